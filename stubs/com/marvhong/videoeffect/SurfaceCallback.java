/*
 * Stand-in for the VideoEffect library's surface callback: receives the preview's SurfaceTexture.
 */
package com.marvhong.videoeffect;

import android.graphics.SurfaceTexture;

public interface SurfaceCallback {
    void onSurfaceCreated(SurfaceTexture texture);
}
