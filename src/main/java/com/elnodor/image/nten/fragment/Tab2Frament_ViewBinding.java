/*
 * Fills Tab2Frament's rv and fl fields from the inflated page view when constructed.
 */
package com.elnodor.image.nten.fragment;

import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.wdgcer.nvbx.sewrgx.R;

public class Tab2Frament_ViewBinding implements Unbinder {
    public Tab2Frament_ViewBinding(Tab2Frament target, View source) {
        // Required lookups: a missing id or a wrong view type fails with the quoted field name.
        target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
        target.fl = Utils.findRequiredViewAsType(source, R.id.fl, "field 'fl'", FrameLayout.class);
    }

    /**
     * Nothing is cleared, so both fields keep their views.
     */
    @Override
    public void unbind() {
    }
}
