/*
 * Stand-in for the VideoEffect library's exporter: writes the job's input with its filter to the
 * output path with Debian's ffmpeg on a worker thread; callbacks come from that thread.
 */
package com.marvhong.videoeffect.composer;

import java.io.IOException;
import java.util.Arrays;

import com.marvhong.videoeffect.FilterJob;
import ffmpeg.FFmpegProcess;

public class VideoComposer {
    public interface Listener {
        /** Progress from 0 to 1. */
        void onProgress(double progress);

        void onFailed(Exception e);

        void onCompleted();
    }

    private final FilterJob job;
    private Listener listener;
    private volatile Process process;
    private volatile boolean cancelled;

    public VideoComposer(FilterJob job) {
        this.job = job;
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    /** Starts the export. */
    public void start() {
        new Thread(() -> {
            try {
                process = FFmpegProcess.start(Arrays.asList("-i", job.srcPath, "-vf", job.filter, "-c:a", "copy", job.destPath));
                int code = FFmpegProcess.await(process, 0, (time, total) -> listener.onProgress(time / (double) total));
                if (cancelled) return;
                if (code == 0) {
                    listener.onCompleted();
                } else {
                    listener.onFailed(new IOException("ffmpeg exited with code " + code));
                }
            } catch (Exception e) {
                if (!cancelled) listener.onFailed(e);
            }
        }).start();
    }

    /** Cancels the export; no callback follows. */
    public void cancel() {
        cancelled = true;
        if (process != null) process.destroy();
    }
}
