/*
 * Stand-in for NiceVideoPlayerManager: holds the player that started last; releaseNiceVideoPlayer() releases
 * it.
 */
package com.xiao.nicevideoplayer;

public class NiceVideoPlayerManager {
    private static final NiceVideoPlayerManager INSTANCE = new NiceVideoPlayerManager();
    private NiceVideoPlayer current;

    public static NiceVideoPlayerManager instance() {
        return INSTANCE;
    }

    /** Makes player the current one, releasing the one before it. */
    public void setCurrentNiceVideoPlayer(NiceVideoPlayer player) {
        if (current != null && current != player) current.release();
        current = player;
    }

    /** Releases the current player. */
    public void releaseNiceVideoPlayer() {
        if (current != null) current.release();
        current = null;
    }
}
