/*
 * Stand-in for NiceVideoPlayer (a plain stand-in for the renderer): a FrameLayout over a
 * VideoView with the controller on top; start() plays the url and makes this the current player.
 */
package com.xiao.nicevideoplayer;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.VideoView;

import java.util.Map;

public class NiceVideoPlayer extends FrameLayout {
    private final VideoView videoView;
    private int playerType;
    private String url;
    private Map<String, String> headers;
    private boolean fullScreen;

    public NiceVideoPlayer(Context context) {
        this(context, null);
    }

    public NiceVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        videoView = new VideoView(context);
        addView(videoView, new LayoutParams(-1, -1));
    }

    public void setPlayerType(int playerType) {
        this.playerType = playerType;
    }

    /** Sets the url (or file path) and its request headers. */
    public void setUp(String url, Map<String, String> headers) {
        this.url = url;
        this.headers = headers;
    }

    public void setController(TxVideoPlayerController controller) {
        addView(controller, new LayoutParams(-1, -1));
    }

    public void start() {
        NiceVideoPlayerManager.instance().setCurrentNiceVideoPlayer(this);
        if (headers == null) videoView.setVideoURI(Uri.parse(url));
        else videoView.setVideoURI(Uri.parse(url), headers);
        videoView.start();
    }

    /** Whether the player is full screen. */
    public boolean isFullScreen() {
        return fullScreen;
    }

    public void enterFullScreen() {
        setSystemUiVisibility(View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        fullScreen = true;
    }

    /** Leaves full screen; false when it was not full screen. */
    public boolean exitFullScreen() {
        if (!fullScreen) return false;
        setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
        fullScreen = false;
        return true;
    }

    public void release() {
        videoView.stopPlayback();
    }
}
