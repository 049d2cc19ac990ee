package com.elnodor.image.nten.activity;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.b.b;
import butterknife.b.c_2;

import com.qmuiteam.qmui.widget.QMUIRadiusImageView2;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.wdgcer.nvbx.sewrgx.R;

public class LianJieActivity_ViewBinding implements Unbinder {
    private View bofang;

    public LianJieActivity_ViewBinding(final LianJieActivity activity, View view) {
        activity.topbar = c_2.c(view, R.id.topbar, "field 'topbar'", QMUITopBarLayout.class);
        activity.img = c_2.c(view, R.id.img, "field 'img'", QMUIRadiusImageView2.class);
        activity.et_url = c_2.c(view, R.id.et_url, "field 'et_url'", EditText.class);
        bofang = c_2.b(view, R.id.bofang, "method 'onClick'");
        bofang.setOnClickListener(new b() {
            @Override
            public void a(View view) {
                activity.onClick(view);
            }
        });
    }
}
