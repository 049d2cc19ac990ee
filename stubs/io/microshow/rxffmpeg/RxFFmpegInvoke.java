/*
 * Stand-in for RxFFmpeg's runner: runs Debian's ffmpeg on Schedulers.io() and emits its progress
 * on the main thread; completes on exit code 0, fails otherwise; cancelling kills ffmpeg.
 */
package io.microshow.rxffmpeg;

import java.io.IOException;
import java.util.Arrays;

import ffmpeg.FFmpegProcess;
import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class RxFFmpegInvoke {
    private static final RxFFmpegInvoke INSTANCE = new RxFFmpegInvoke();

    public static RxFFmpegInvoke getInstance() {
        return INSTANCE;
    }

    public Flowable<RxFFmpegProgress> runCommandRxJava(String[] command) {
        return Flowable.<RxFFmpegProgress>create(emitter -> {
            // tryOnError: after a cancel (which kills ffmpeg) the failure is dropped.
            try {
                Process process = FFmpegProcess.start(Arrays.asList(command));
                emitter.setCancellable(process::destroy);
                int code = FFmpegProcess.await(process, 0,
                        (time, total) -> emitter.onNext(new RxFFmpegProgress((int) (time * 100 / total), time)));
                if (code != 0) throw new IOException("ffmpeg exited with code " + code);
                emitter.onComplete();
            } catch (Exception e) {
                emitter.tryOnError(e);
            }
        }, BackpressureStrategy.BUFFER).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }
}
