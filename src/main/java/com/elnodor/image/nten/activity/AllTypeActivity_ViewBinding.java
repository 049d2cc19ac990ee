/*
 * Binds AllTypeActivity's list, top bar and banner container by id; bannerView2 is not bound here
 * and is looked up in the activity. Each lookup throws if the view is missing or of the wrong
 * type, and unbind clears nothing.
 */
package com.elnodor.image.nten.activity;

import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.wdgcer.nvbx.sewrgx.R;

public class AllTypeActivity_ViewBinding implements Unbinder {
    public AllTypeActivity_ViewBinding(AllTypeActivity activity, View view) {
        activity.tabList = Utils.findRequiredViewAsType(view, R.id.list, "field 'tabList'", RecyclerView.class);
        activity.topBar = Utils.findRequiredViewAsType(view, R.id.topbar, "field 'topBar'", QMUITopBarLayout.class);
        activity.bannerView = Utils.findRequiredViewAsType(view, R.id.bannerView, "field 'bannerView'", FrameLayout.class);
    }

    @Override
    public void unbind() {
    }
}
