/*
 * Stand-in for the video editor library: exports a VideoClip (time range and crop), or runs an
 * ffmpeg command, with Debian's ffmpeg on a worker thread; the listener is called on the main
 * thread.
 */
package editor;

import android.os.Handler;
import android.os.Looper;

import java.util.Arrays;
import java.util.List;

import ffmpeg.FFmpegProcess;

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
        run(Arrays.asList("-ss", String.valueOf(clip.start), "-t", String.valueOf(clip.length),
                "-i", clip.path, "-vf", crop, output.path), clip.length * 1000L, listener);
    }

    /** cmd is ffmpeg's arguments without "ffmpeg"; durationMs (of the input) scales the progress. */
    public static void execCmd(String cmd, long durationMs, OnEditorListener listener) {
        run(Arrays.asList(cmd.trim().split("\\s+")), durationMs, listener);
    }

    private static void run(List<String> args, long durationMs, OnEditorListener listener) {
        Handler main = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            int code;
            try {
                code = FFmpegProcess.await(FFmpegProcess.start(args), durationMs,
                        (time, total) -> main.post(() -> listener.onProgress(time / (float) total)));
            } catch (Exception e) {
                e.printStackTrace();
                code = -1;
            }
            main.post(code == 0 ? listener::onSuccess : listener::onFailure);
        }).start();
    }

    private static int even(float value) {
        return (int) value / 2 * 2;
    }
}
