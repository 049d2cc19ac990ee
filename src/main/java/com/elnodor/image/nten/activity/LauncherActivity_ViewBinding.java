/*
 * Binds LauncherActivity's five view fields to views in the inflated layout by id.
 */
package com.elnodor.image.nten.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elnodor.image.nten.view.VerifyView;
import com.wdgcer.nvbx.sewrgx.R;

public class LauncherActivity_ViewBinding implements Unbinder {
    /**
     * findRequiredViewAsType throws when an id is missing or the view has another type, and its
     * message names the field.
     */
    public LauncherActivity_ViewBinding(LauncherActivity activity, View view) {
        activity.mSplashContainer = Utils.findRequiredViewAsType(view, R.id.splash_container, "field 'mSplashContainer'", FrameLayout.class);
        activity.tvRecordNumber = Utils.findRequiredViewAsType(view, R.id.tvRecordNumber, "field 'tvRecordNumber'", TextView.class);
        activity.verifyView = Utils.findRequiredViewAsType(view, R.id.verifyView1, "field 'verifyView'", VerifyView.class);
        activity.seekBar = Utils.findRequiredViewAsType(view, R.id.seekBar1, "field 'seekBar'", SeekBar.class);
        activity.cons = Utils.findRequiredViewAsType(view, R.id.cons, "field 'cons'", ConstraintLayout.class);
    }

    /**
     * Unbinding does nothing, so the activity's fields keep their views.
     */
    @Override
    public void unbind() {
    }
}
