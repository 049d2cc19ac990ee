/*
 * Shows four menu entries; each opens the media picker and then sends the picked file's path to
 * one of four editor screens. A click builds PickOptions carrying a tag from 0 to 3, the launcher
 * registered in onAttach runs the picker, and the result callback uses the same tag to choose
 * which editor starts. It also holds a pending article, which lazyLoad opens once and then clears.
 */
package com.elnodor.image.nten.fragment;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.OnClick;

import com.elnodor.image.nten.activity.ArticleDetailActivity;
import com.elnodor.image.nten.activity.function.CcActivity;
import com.elnodor.image.nten.activity.function.FilterActivity;
import com.elnodor.image.nten.activity.function.InvertedActivity;
import com.elnodor.image.nten.activity.function.MirrorActivity;
import com.elnodor.image.nten.base.BaseFragment;
import com.elnodor.image.nten.entity.DataModel;
import com.wdgcer.nvbx.sewrgx.R;

import picker.PickMediaContract;
import picker.PickOptions;
import picker.PickResult;

public class HomeFrament extends BaseFragment {
    /**
     * This is registered in onAttach and used by onClick, so it must exist before any menu click
     * arrives.
     */
    private ActivityResultLauncher<PickOptions> launcher;
    @BindView(R.id.fl_feed)
    FrameLayout fl;
    private DataModel pendingArticle;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home;
    }

    @Override
    protected void initView() {
        applyStatusBarPadding(fl);
    }


    @Override
    protected void lazyLoad() {
        // Posting to the feed view defers the work to a later turn of the main thread rather than
        // running it inside lazyLoad.
        fl.post(new Runnable() {
            @Override
            public void run() {
                if (pendingArticle != null) ArticleDetailActivity.start2(mActivity, pendingArticle);
                // This is cleared whether or not it was set, so one pending article opens at most
                // once across repeated lazyLoad calls.
                pendingArticle = null;
            }
        });
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Registration sits in onAttach because the result API needs the launcher registered
        // before the fragment is created; registering later, for example inside a click, throws.
        launcher = registerForActivityResult(new PickMediaContract(), new ActivityResultCallback<PickResult>() {
            @Override
            public void onActivityResult(PickResult result) {
                // A cancelled or failed pick is not a success, so nothing starts.
                if (result.isSuccess()) {
                    // Case numbers mirror the 0–3 given to setTag for menu0–menu3 in onClick. Any other
                    // value does nothing, so keep both lists in step.
                    switch (result.getTag()) {
                        case 0:
                            CcActivity.startEditor(HomeFrament.this.mActivity, result.getPath());
                            break;
                        case 1:
                            FilterActivity.launch(HomeFrament.this.mActivity, result.getPath());
                            break;
                        case 2:
                            MirrorActivity.launch(HomeFrament.this.mActivity, result.getPath());
                            break;
                        case 3:
                            InvertedActivity.launch(HomeFrament.this.mActivity, result.getPath());
                            break;
                        default:
                            break;
                    }
                }
            }
        });
    }

    @OnClick
    public void onClick(View view) {
        // Every branch builds a fresh PickOptions, so a tag from an earlier click never carries
        // into the next launch. A view id outside menu0 to menu3 falls through without launching.
        PickOptions config;
        switch (view.getId()) {
            case R.id.menu0:
                config = new PickOptions();
                config.pickVideo();
                config.setTag(0);
                launcher.launch(config);
                break;
            case R.id.menu1:
                config = new PickOptions();
                config.pickVideo();
                config.setTag(1);
                launcher.launch(config);
                break;
            case R.id.menu2:
                config = new PickOptions();
                config.pickVideo();
                config.setTag(2);
                launcher.launch(config);
                break;
            case R.id.menu3:
                config = new PickOptions();
                config.pickVideo();
                config.setTag(3);
                launcher.launch(config);
                break;
        }
    }

}
