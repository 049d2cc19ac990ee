/*
 * A tab page of cleanup entries. BaseFragment inflates fragment_tab3 and binds root, and initView
 * pads root below the status bar. The click handler sends each entry's id to its screen; most
 * screens also get an int "type" extra.
 */
package com.elnodor.image.nten.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.elnodor.image.nten.activity.AudioOrAppClearActivity;
import com.elnodor.image.nten.activity.ClearActivity;
import com.elnodor.image.nten.activity.LargeFileCleanupActivity;
import com.elnodor.image.nten.base.BaseFragment;
import com.wdgcer.nvbx.sewrgx.R;

/**
 * 空间清理 tab: each entry opens its cleanup screen; "type" is 0 photos, 1 videos (ClearActivity),
 * 2 audio, 3 zip files (AudioOrAppClearActivity).
 */
public class Tab3Frament extends BaseFragment {
    /**
     * The page's root layout, which is the one padded for the status bar.
     */
    @BindView(R.id.ll_clean)
    LinearLayout root;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_tab3;
    }

    @Override
    protected void initView() {
        applyStatusBarPadding(root);
    }

    @OnClick
    public void onClick(View view) {
        // An id not listed here does nothing.
        switch (view.getId()) {
            case R.id.clean_album:
                open(ClearActivity.class, 0);
                break;
            case R.id.clean_video:
                open(ClearActivity.class, 1);
                break;
            case R.id.clean_audio:
                open(AudioOrAppClearActivity.class, 2);
                break;
            case R.id.clean_zip:
                open(AudioOrAppClearActivity.class, 3);
                break;
            case R.id.clean_large:
                // Started without a "type" extra, unlike the other entries.
                startActivity(new Intent(mActivity, LargeFileCleanupActivity.class));
                break;
        }
    }

    /**
     * Builds an explicit intent from the host activity, which BaseFragment sets in onAttach. For
     * example, clean_zip opens AudioOrAppClearActivity with type 3.
     */
    private void open(Class<?> screen, int type) {
        Intent intent = new Intent(mActivity, screen);
        intent.putExtra("type", type);
        startActivity(intent);
    }
}
