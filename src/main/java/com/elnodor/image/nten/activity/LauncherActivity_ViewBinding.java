package com.elnodor.image.nten.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.b.c_2;

import com.elnodor.image.nten.view.VerifyView;
import com.wdgcer.nvbx.sewrgx.R;

public class LauncherActivity_ViewBinding implements Unbinder {
    public LauncherActivity_ViewBinding(LauncherActivity activity, View view) {
        activity.mSplashContainer = c_2.c(view, R.id.splash_container, "field 'mSplashContainer'", FrameLayout.class);
        activity.tvRecordNumber = c_2.c(view, R.id.tvRecordNumber, "field 'tvRecordNumber'", TextView.class);
        activity.verifyView = c_2.c(view, R.id.verifyView1, "field 'verifyView'", VerifyView.class);
        activity.seekBar = c_2.c(view, R.id.seekBar1, "field 'seekBar'", SeekBar.class);
        activity.cons = c_2.c(view, R.id.cons, "field 'cons'", ConstraintLayout.class);
    }
}
