/*
 * Stand-in for the EpMedia-like FFmpeg wrapper (EpEditor.execCmd): runs Debian's ffmpeg with the
 * space-separated command on a worker thread; progress and result arrive on the main thread.
 */
package c;

import android.os.Handler;
import android.os.Looper;

import java.util.Arrays;
import java.util.List;

import editor.OnEditorListener;
import ffmpeg.FFmpegProcess;

public class c_2 {
    /** cmd is ffmpeg's arguments without "ffmpeg"; durationMs (of the input) scales the progress. */
    public static void c(String cmd, long durationMs, OnEditorListener listener) {
        run(Arrays.asList(cmd.trim().split("\\s+")), durationMs, listener);
    }

    /** Runs ffmpeg with args on a worker thread (shared with editor.VideoEditor). */
    public static void run(List<String> args, long durationMs, OnEditorListener listener) {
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
}
