/*
 * Stand-in for the VideoEffect library's GL preview view (plain stand-in): a TextureView that hands
 * its SurfaceTexture to the listener; the preview shows the video without the filter.
 */
package com.marvhong.videoeffect;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.util.AttributeSet;
import android.view.TextureView;

public class GlVideoView extends TextureView implements TextureView.SurfaceTextureListener {
    private SurfaceCallback listener;

    public GlVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setSurfaceTextureListener(this);
    }

    /** The listener gets the SurfaceTexture once it is available. */
    public void setSurfaceCallback(SurfaceCallback listener) {
        this.listener = listener;
        if (isAvailable()) listener.onSurfaceCreated(getSurfaceTexture());
    }

    /** The plain preview does not draw the filter; the export applies it. */
    public void setFilter(String filter) {
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
        if (listener != null) listener.onSurfaceCreated(surface);
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface) {
    }
}
