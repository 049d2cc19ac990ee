/*
 * Binds a fragment to its inflated layout. The constructor looks up the root and the five entries,
 * and gives each entry a debouncing click listener that calls the fragment's onClick with the
 * clicked view. unbind removes those listeners. The constructor fills the entries array and unbind
 * reads it, so unbind depends on the constructor having finished.
 */
package com.elnodor.image.nten.fragment;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.wdgcer.nvbx.sewrgx.R;

/**
 * ButterKnife binding for Tab3Frament: the root for the status bar padding and the five entries,
 * all sent to onClick.
 */
public class Tab3Frament_ViewBinding implements Unbinder {
    private static final int[] ENTRY_IDS = {R.id.clean_album, R.id.clean_video, R.id.clean_audio,
            R.id.clean_zip, R.id.clean_large};
    private View[] entries = new View[ENTRY_IDS.length];

    @UiThread
    public Tab3Frament_ViewBinding(final Tab3Frament target, View source) {
        target.root = Utils.findRequiredViewAsType(source, R.id.ll_clean, "field 'root'", LinearLayout.class);
        for (int i = 0; i < ENTRY_IDS.length; i++) {
            // Index i of entries matches index i of ENTRY_IDS. A missing id makes the lookup fail
            // with a message that names onClick.
            entries[i] = Utils.findRequiredView(source, ENTRY_IDS[i], "method 'onClick'");
            entries[i].setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    target.onClick(v);
                }
            });
        }
    }

    @Override
    @CallSuper
    public void unbind() {
        for (View view : entries) view.setOnClickListener(null);
        entries = null;
    }
}
