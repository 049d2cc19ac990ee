/*
 * Stand-in for the video editor library: exports a VideoClip (time range and crop) with Debian's
 * ffmpeg; the listener is called on the main thread.
 */
package editor;

import android.os.Handler;
import android.os.Looper;

import java.util.Arrays;

import c.c_2;

public class VideoEditor {
    public static class Output {
        final String path;

        public Output(String path) {
            this.path = path;
        }
    }

    public static void exec(VideoClip clip, Output output, OnEditorListener listener) {
        // ffmpeg takes "-t 0" as no limit; a length of 0 makes no video, so the export fails.
        if (clip.length <= 0) {
            new Handler(Looper.getMainLooper()).post(listener::onFailure);
            return;
        }
        // The encoder needs even sizes, so the rectangle is rounded down to even pixels.
        String crop = "crop=" + even(clip.width) + ":" + even(clip.height) + ":" + even(clip.x) + ":" + even(clip.y);
        c_2.run(Arrays.asList("-ss", String.valueOf(clip.start), "-t", String.valueOf(clip.length),
                "-i", clip.path, "-vf", crop, output.path), clip.length * 1000L, listener);
    }

    private static int even(float value) {
        return (int) value / 2 * 2;
    }
}
