package com.elnodor.image.nten.activity;

import android.view.View;
import android.view.ViewGroup;

import butterknife.Unbinder;
import butterknife.b.c_2;

import com.elnodor.image.nten.view.ProgressWebView;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.wdgcer.nvbx.sewrgx.R;

public class ArticleDetailActivity_ViewBinding implements Unbinder {
    /**
     * bannerView is bound as ViewGroup, matching the field's type.
     */
    public ArticleDetailActivity_ViewBinding(ArticleDetailActivity activity, View view) {
        activity.topBar = c_2.c(view, R.id.topbar, "field 'topBar'", QMUITopBarLayout.class);
        activity.webView = c_2.c(view, R.id.webView, "field 'webView'", ProgressWebView.class);
        activity.bannerView = c_2.c(view, R.id.bannerView, "field 'bannerView'", ViewGroup.class);
    }
}
