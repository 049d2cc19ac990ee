/*
 * Passes FFmpeg run events (progress, finish, error and cancel) on to a Callback, adding the
 * output path on finish and error. Each event goes through only while the weakly held
 * ActivityHelper is still alive and a callback is set; otherwise it is dropped.
 */
package com.elnodor.image.nten.util;

import io.microshow.rxffmpeg.RxFFmpegSubscriber;

import com.elnodor.image.nten.base.ActivityHelper;

import java.lang.ref.WeakReference;

public class ProgressSubscriber extends RxFFmpegSubscriber {
    /**
     * Held weakly so that a long run does not keep the helper alive.
     */
    private final WeakReference<ActivityHelper> helperRef;
    private Callback callback;
    private String outputPath;

    public ProgressSubscriber(ActivityHelper helper) {
        helperRef = new WeakReference<>(helper);
    }

    /**
     * Both setters return this, so they can be chained after the constructor.
     */
    public ProgressSubscriber setCallback(Callback callback) {
        this.callback = callback;
        return this;
    }

    public ProgressSubscriber setOutputPath(String outputPath) {
        this.outputPath = outputPath;
        return this;
    }

    @Override
    public void onCancel() {
        if (helperRef.get() != null) {
            if (callback != null) callback.cancel();
        }
    }

    @Override
    public void onError(String message) {
        System.out.println("出错了 onError：" + message);
        if (helperRef.get() != null) {
            if (callback != null) callback.onFailure(message, outputPath);
        }
    }

    @Override
    public void onFinish() {
        if (helperRef.get() != null) {
            if (callback != null) callback.onSuccess(outputPath);
        }
    }

    @Override
    public void onProgress(int progress, long progressTime) {
        if (helperRef.get() != null) {
            if (callback != null) callback.onProgress2(progress);
        }
    }


    public interface Callback {
        void onSuccess(String outputPath);

        void onFailure(String message, String outputPath);

        /**
         * The default cancel and progress handlers only print, so an implementer has to supply
         * just onSuccess and onFailure.
         */
        default void cancel() {
            System.out.println("cancel");
        }

        default void onProgress2(int progress) {
            System.out.println("onProgress " + progress);
        }

    }
}
