/*
 * Binds AddBjActvity's three view fields by id and wires the add view to the activity's onClick.
 * DebouncingOnClickListener routes clicks through doClick and suppresses rapid repeat clicks.
 * unbind clears neither the fields nor the listener.
 */
package com.elnodor.image.nten.activity;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.wdgcer.nvbx.sewrgx.R;

public class AddBjActvity_ViewBinding implements Unbinder {
    /**
     * Holds the add view; unbind leaves both it and its listener in place.
     */
    private View addButton;

    public AddBjActvity_ViewBinding(AddBjActvity activity, View view) {
        activity.topbar = Utils.findRequiredViewAsType(view, R.id.topbar, "field 'topbar'", QMUITopBarLayout.class);
        activity.content = Utils.findRequiredViewAsType(view, R.id.content, "field 'content'", EditText.class);
        activity.img = Utils.findRequiredViewAsType(view, R.id.img, "field 'img'", QMUIRadiusImageView.class);
        View view2 = Utils.findRequiredView(view, R.id.add, "method 'onClick'");
        this.addButton = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View clicked) {
                // The clicked view is passed on so onClick can check its id.
                activity.onClick(clicked);
            }
        });
    }

    @Override
    public void unbind() {
    }
}
