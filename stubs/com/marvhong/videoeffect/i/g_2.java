/*
 * Stand-in for the VideoEffect library's exporter: writes the job's input with its filter to the
 * output path with Debian's ffmpeg on a worker thread; callbacks come from that thread.
 */
package com.marvhong.videoeffect.i;

import java.io.IOException;
import java.util.Arrays;

import com.marvhong.videoeffect.a;
import ffmpeg.FFmpegProcess;

public class g_2 {
    public interface b {
        /** Progress from 0 to 1. */
        void a(double progress);

        void b(Exception e);

        void c();
    }

    private final a job;
    private b listener;
    private volatile Process process;
    private volatile boolean cancelled;

    public g_2(a job) {
        this.job = job;
    }

    public void h(b listener) {
        this.listener = listener;
    }

    /** Starts the export. */
    public void i() {
        new Thread(() -> {
            try {
                process = FFmpegProcess.start(Arrays.asList("-i", job.a, "-vf", job.d, "-c:a", "copy", job.b_3));
                int code = FFmpegProcess.await(process, 0, (time, total) -> listener.a(time / (double) total));
                if (cancelled) return;
                if (code == 0) {
                    listener.c();
                } else {
                    listener.b(new IOException("ffmpeg exited with code " + code));
                }
            } catch (Exception e) {
                if (!cancelled) listener.b(e);
            }
        }).start();
    }

    /** Cancels the export; no callback follows. */
    public void f() {
        cancelled = true;
        if (process != null) process.destroy();
    }
}
