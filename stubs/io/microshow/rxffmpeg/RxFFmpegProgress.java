/*
 * Stand-in for RxFFmpeg's progress event: percent done and the position reached.
 */
package io.microshow.rxffmpeg;

public class RxFFmpegProgress {
    public final int progress;
    /** Position reached in the input, in milliseconds. */
    public final long progressTime;

    public RxFFmpegProgress(int progress, long progressTime) {
        this.progress = progress;
        this.progressTime = progressTime;
    }
}
