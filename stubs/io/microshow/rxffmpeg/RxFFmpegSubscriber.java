/*
 * Stand-in for RxFFmpeg's subscriber: turns the progress stream into onProgress / onFinish /
 * onError(message); dispose() cancels the run (killing ffmpeg) and reports onCancel.
 */
package io.microshow.rxffmpeg;

import org.reactivestreams.Subscription;

import io.reactivex.FlowableSubscriber;
import io.reactivex.disposables.Disposable;

public abstract class RxFFmpegSubscriber implements FlowableSubscriber<RxFFmpegProgress>, Disposable {
    private Subscription subscription;
    private boolean done;

    public abstract void onFinish();

    public abstract void onProgress(int progress, long progressTime);

    public abstract void onCancel();

    public abstract void onError(String message);

    @Override
    public void onSubscribe(Subscription s) {
        subscription = s;
        s.request(Long.MAX_VALUE);
    }

    @Override
    public void onNext(RxFFmpegProgress p) {
        onProgress(p.progress, p.progressTime);
    }

    @Override
    public void onError(Throwable t) {
        done = true;
        onError(t.getMessage());
    }

    @Override
    public void onComplete() {
        done = true;
        onFinish();
    }

    /** Cancels a running command; does nothing once it has ended. */
    @Override
    public void dispose() {
        if (done) return;
        done = true;
        if (subscription != null) subscription.cancel();
        onCancel();
    }

    @Override
    public boolean isDisposed() {
        return done;
    }
}
