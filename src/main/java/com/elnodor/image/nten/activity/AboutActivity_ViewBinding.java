package com.elnodor.image.nten.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.b.c_2;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.wdgcer.nvbx.sewrgx.R;

public class AboutActivity_ViewBinding implements Unbinder {
    public AboutActivity_ViewBinding(AboutActivity activity, View view) {
        activity.topBar = c_2.c(view, R.id.topbar, "field 'topBar'", QMUITopBarLayout.class);
        activity.version = c_2.c(view, R.id.version, "field 'version'", TextView.class);
    }
}
