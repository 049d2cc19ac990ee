/*
 * Connects FeedbackActivity to its layout: the constructor looks up each required view, stores it
 * into the activity's fields and wires the submit button to onViewClick through a debouncing click
 * listener.
 */
package com.elnodor.image.nten.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.wdgcer.nvbx.sewrgx.R;

public class FeedbackActivity_ViewBinding implements Unbinder {
    private View submitView;

    public FeedbackActivity_ViewBinding(final FeedbackActivity target, View source) {

        // Each description string names the field or method in the error ButterKnife raises when
        // the view is absent or of the wrong type.
        target.etContent = Utils.findRequiredViewAsType(source, R.id.etContent, "field 'etContent'", EditText.class);
        target.topBar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topBar'", QMUITopBarLayout.class);
        target.bannerView = Utils.findRequiredViewAsType(source, R.id.bannerView, "field 'bannerView'", FrameLayout.class);
        submitView = Utils.findRequiredView(source, R.id.btnSubmit, "method 'onViewClick'");

        submitView.setOnClickListener(new button(target));
    }

    @Override
    public void unbind() {
    }

    /**
     * Forwards only clicks that pass DebouncingOnClickListener's filter, so rapid repeat taps do
     * not run onViewClick twice.
     */
    static class button extends DebouncingOnClickListener {
        FeedbackActivity target;

        button(FeedbackActivity target) {
            this.target = target;
        }

        @Override
        public void doClick(View view) {
            target.onViewClick(view);
        }
    }
}
