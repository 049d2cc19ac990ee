package com.elnodor.image.nten;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.b.c_2;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.qmuiteam.qmui.widget.QMUIViewPager;
import com.qmuiteam.qmui.widget.tab.QMUITabSegment;
import com.wdgcer.nvbx.sewrgx.R;

public class MainActivity_ViewBinding implements Unbinder {
    public MainActivity_ViewBinding(MainActivity activity, View source) {
        activity.viewPager = c_2.c(source, R.id.pager, "field 'viewPager'", QMUIViewPager.class);
        activity.tabSegment = c_2.c(source, R.id.tabs, "field 'tabSegment'", QMUITabSegment.class);
        activity.bannerView = c_2.c(source, R.id.bannerView, "field 'bannerView'", FrameLayout.class);
        activity.topbar = c_2.c(source, R.id.topbar, "field 'topbar'", QMUITopBarLayout.class);
    }
}
