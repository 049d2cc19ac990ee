/*
 * Binds HomeFrament's views: it finds the feed container and the four menu views in the inflated
 * layout, and routes clicks on all four menus to the fragment's onClick through debouncing
 * listeners. The menu views are kept in fields so unbind can remove those listeners.
 */
package com.elnodor.image.nten.fragment;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.wdgcer.nvbx.sewrgx.R;

public class HomeFrament_ViewBinding implements Unbinder {
    private View menu0View;
    private View menu1View;
    private View menu2View;
    private View menu3View;

    @UiThread
    public HomeFrament_ViewBinding(final HomeFrament target, View source) {
        View view;
        // findRequiredView fails at bind time if the id is missing from the layout, so the
        // fragment never runs with a null fl.
        target.fl = Utils.findRequiredViewAsType(source, R.id.fl_feed, "field 'fl'", FrameLayout.class);
        view = Utils.findRequiredView(source, R.id.menu0, "method 'onClick'");
        menu0View = view;
        // The debouncing listener drops a click that arrives right after another, which keeps a
        // double tap from launching the picker twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.menu1, "method 'onClick'");
        menu1View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.menu2, "method 'onClick'");
        menu2View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.menu3, "method 'onClick'");
        menu3View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // Each listener is detached and its reference dropped so the views can go with the
        // fragment's view; target.fl is not cleared here.
        menu0View.setOnClickListener(null);
        menu0View = null;
        menu1View.setOnClickListener(null);
        menu1View = null;
        menu2View.setOnClickListener(null);
        menu2View = null;
        menu3View.setOnClickListener(null);
        menu3View = null;
    }
}
