/*
 * Binds LianJieActivity's top bar, image and address field, and routes the play button's clicks to
 * its onClick method.
 */
package com.elnodor.image.nten.activity;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUIRadiusImageView2;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.wdgcer.nvbx.sewrgx.R;

public class LianJieActivity_ViewBinding implements Unbinder {
    private View bofang;

    public LianJieActivity_ViewBinding(final LianJieActivity activity, View view) {
        activity.topbar = Utils.findRequiredViewAsType(view, R.id.topbar, "field 'topbar'", QMUITopBarLayout.class);
        activity.img = Utils.findRequiredViewAsType(view, R.id.img, "field 'img'", QMUIRadiusImageView2.class);
        activity.et_url = Utils.findRequiredViewAsType(view, R.id.et_url, "field 'et_url'", EditText.class);
        // The button is kept in a field, and the lookup's error label names the method it serves
        // if the id is missing.
        bofang = Utils.findRequiredView(view, R.id.bofang, "method 'onClick'");
        // DebouncingOnClickListener ignores taps that arrive before the previous click has been
        // handled, so a quick burst opens the player once.
        bofang.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                activity.onClick(view);
            }
        });
    }

    /**
     * Unbinding leaves the click listener and the activity's fields in place.
     */
    @Override
    public void unbind() {
    }
}
