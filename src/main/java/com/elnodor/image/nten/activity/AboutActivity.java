/*
 * About screen with a fixed title, a back button that finishes the activity, and a fixed version
 * string of "V1.2".
 */
package com.elnodor.image.nten.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.elnodor.image.nten.base.ActivityHelper;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.wdgcer.nvbx.sewrgx.R;

public class AboutActivity extends ActivityHelper {
    @BindView(R.id.topbar)
    QMUITopBarLayout topBar;

    @BindView(R.id.version)
    TextView version;
    @Override
    protected int getLayoutId() {
        return R.layout.about_ui;
    }

    @Override
    protected void init() {
        topBar.setTitle("关于我们");
        // addLeftImageButton returns the button, so the click listener is attached in the same
        // expression.
        topBar.addLeftImageButton(R.mipmap.back_white_icon,R.id.topbar_right_btn).setOnClickListener(this::onBackClick);
        version.setText("V1.2");
    }

    private void onBackClick(View view) {
        finish();
    }
}
