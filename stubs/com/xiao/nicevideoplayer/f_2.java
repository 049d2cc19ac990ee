/*
 * Stand-in for NiceVideoPlayerManager: holds the player that started last; b() releases it.
 */
package com.xiao.nicevideoplayer;

public class f_2 {
    private static final f_2 INSTANCE = new f_2();
    private NiceVideoPlayer current;

    public static f_2 a() {
        return INSTANCE;
    }

    /** Makes player the current one, releasing the one before it. */
    public void setCurrentNiceVideoPlayer(NiceVideoPlayer player) {
        if (current != null && current != player) current.release();
        current = player;
    }

    /** Releases the current player. */
    public void b() {
        if (current != null) current.release();
        current = null;
    }
}
