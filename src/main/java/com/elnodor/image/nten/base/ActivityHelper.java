package com.elnodor.image.nten.base;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

import lib.app.utils.media.permission.PermissionUtil;

/**
 * Base of every screen: sets the layout from getLayoutId, binds the ButterKnife fields, then runs
 * init. Also holds the loading dialog, the tip shown at a view and the back hook.
 */
public abstract class ActivityHelper extends AppCompatActivity {
    /**
     * This screen, for code that needs it as an activity or as a context.
     */
    protected ActivityHelper mActivity;
    private Unbinder unbinder;
    private QMUITipDialog loadingDialog;

    protected abstract int getLayoutId();

    protected abstract void init();

    /**
     * Runs after the views are bound and before init.
     */
    protected void onPrepareViews() {
    }

    /**
     * Runs after init.
     */
    protected void onReady() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mActivity = this;
        setContentView(getLayoutId());
        unbinder = ButterKnife.bind(this);
        onPrepareViews();
        init();
        onReady();
    }

    /**
     * Shows the loading dialog; a null message shows "加载中...".
     */
    public void showLoading(String msg) {
        hideLoading();
        loadingDialog = new QMUITipDialog.Builder(this)
                .setIconType(QMUITipDialog.Builder.ICON_TYPE_LOADING)
                .setTipWord(msg == null ? "加载中..." : msg)
                .create();
        loadingDialog.show();
    }

    public void hideLoading() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
    }

    /**
     * Shows msg in a small popup below anchor for two seconds.
     */
    public void showTip(View anchor, String msg) {
        TextView text = new TextView(this);
        int padding = QMUIDisplayHelper.dp2px(this, 10);
        text.setPadding(padding, padding, padding, padding);
        text.setText(msg);
        text.setTextColor(0xFFFFFFFF);
        text.setBackgroundColor(0xCC333333);
        PopupWindow popup = new PopupWindow(text, -2, -2);
        popup.showAsDropDown(anchor, 0, 0, Gravity.CENTER_HORIZONTAL);
        anchor.postDelayed(() -> {
            if (!isFinishing()) popup.dismiss();
        }, 2000);
    }

    /**
     * Back hook: screens override it to ask before leaving.
     */
    protected void onExitRequested() {
        super.onBackPressed();
    }

    @Override
    public void onBackPressed() {
        onExitRequested();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionUtil.onResult(requestCode, grantResults);
    }

    @Override
    protected void onDestroy() {
        hideLoading();
        if (unbinder != null) unbinder.unbind();
        super.onDestroy();
    }
}
