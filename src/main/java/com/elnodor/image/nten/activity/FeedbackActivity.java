/*
 * Screen for typing feedback: its views are filled in by the generated binding class, init sets up
 * a titled top bar with a back button and two banner slots, and submit either warns about empty
 * input or confirms and closes the screen.
 */
package com.elnodor.image.nten.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.elnodor.image.nten.ad.BaseActivity;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.wdgcer.nvbx.sewrgx.R;

public class FeedbackActivity extends BaseActivity {

    /**
     * These fields are assigned by the FeedbackActivity_ViewBinding constructor, not by this
     * class.
     */
    @BindView(R.id.etContent)
    EditText etContent;
    @BindView(R.id.topbar)
    QMUITopBarLayout topBar;
    @BindView(R.id.bannerView)
    FrameLayout bannerView;


    private void onBackClick(View view) {
        finish();
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_feedback;
    }

    @Override
    protected void init() {
        topBar.setTitle("问题反馈");
        topBar.addLeftImageButton(R.mipmap.back_white_icon, R.id.qmui_topbar_item_left_back)
                .setOnClickListener(this::onBackClick);
        showBanner(bannerView, (ViewGroup) findViewById(R.id.bannerView2));
    }

    @OnClick(R.id.btnSubmit)
    public void onViewClick(View v) {
        switch (v.getId()) {
            case R.id.btnSubmit:
                // Trimming first means input made only of spaces or line breaks counts as empty,
                // so the toast shows and the screen stays open.
                if (etContent.getText().toString().trim().isEmpty()) {
                    Toast.makeText(mActivity, "未输入内容", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(mActivity, "提交成功", Toast.LENGTH_SHORT).show();
                    finish();
                }
                break;
        }
    }

}
