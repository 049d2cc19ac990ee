/*
 * Gives Kotlin screens one class through which they reach the app's generated view ids. Each
 * constant copies its R.id value under the same name, so a screen reads ViewIds.recyclerView
 * instead of importing R.
 */
package com.elnodor.image.nten;

import com.wdgcer.nvbx.sewrgx.R;

/**
 * View ids that the Kotlin-converted screens look up by name.
 */
public final class ViewIds {
    public static final int ad_container = R.id.ad_container;
    public static final int ad_container_bottom = R.id.ad_container_bottom;
    /**
     * bannerView and bannerView2 are separate ids, so each layout must use the one its screen
     * looks up.
     */
    public static final int bannerView = R.id.bannerView;
    public static final int bannerView2 = R.id.bannerView2;
    public static final int emptyView = R.id.emptyView;
    public static final int qibDelete = R.id.qibDelete;
    public static final int qib_play = R.id.qib_play;
    public static final int qib_save = R.id.qib_save;
    public static final int qtvAllCheck = R.id.qtvAllCheck;
    public static final int recordButton = R.id.recordButton;
    public static final int recyclerLargeFile = R.id.recyclerLargeFile;
    public static final int recyclerView = R.id.recyclerView;
    public static final int recycler_compress_vid = R.id.recycler_compress_vid;
    public static final int sb_pixel = R.id.sb_pixel;
    public static final int sb_quality = R.id.sb_quality;
    public static final int sb_video = R.id.sb_video;
    /**
     * topBar and topbar are two different ids; SimplePlayer's binding reads R.id.topbar, as
     * MirrorActivity's layout does.
     */
    public static final int topBar = R.id.topBar;
    public static final int topbar = R.id.topbar;
    public static final int tv_compress_vid_info = R.id.tv_compress_vid_info;
    public static final int tv_pixel = R.id.tv_pixel;
    public static final int tv_quality = R.id.tv_quality;
    public static final int tv_video_time_end = R.id.tv_video_time_end;
    public static final int tv_video_time_start = R.id.tv_video_time_start;
    public static final int video_view = R.id.video_view;

    /**
     * The private constructor means the class is never instantiated; it only holds constants.
     */
    private ViewIds() {
    }
}
