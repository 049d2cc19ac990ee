package com.elnodor.image.nten.activity;

import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.b.c_2;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.wdgcer.nvbx.sewrgx.R;

public class PrivacyActivity_ViewBinding implements Unbinder {

    public PrivacyActivity_ViewBinding(final PrivacyActivity activity, View view) {
        activity.webView = c_2.c(view, R.id.webView, "field 'webView'", WebView.class);
        activity.topBar = c_2.c(view, R.id.topbar, "field 'topBar'", QMUITopBarLayout.class);
    }
}
