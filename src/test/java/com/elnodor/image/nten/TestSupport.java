package com.elnodor.image.nten;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import java.io.IOException;
import java.net.ServerSocket;
import java.time.Duration;
import java.util.function.BooleanSupplier;

/**
 * Shared test helpers: waiting on the main looper while worker threads finish, and reading what a
 * screen shows.
 */
public final class TestSupport {
    private TestSupport() {
    }

    /**
     * Runs the main looper, its clock moving 50 ms a step, until the condition holds; fails after
     * ten seconds.
     */
    public static void await(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            if (condition.getAsBoolean()) return;
            if (System.currentTimeMillis() > end) fail("condition not met in time");
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /**
     * Waits for the activity to start another one and returns that intent.
     */
    public static Intent awaitStarted(Activity activity) {
        Intent[] started = new Intent[1];
        await(() -> (started[0] = shadowOf(activity).getNextStartedActivity()) != null);
        return started[0];
    }

    public static String title(Activity activity, int topBarId) {
        QMUITopBarLayout bar = activity.findViewById(topBarId);
        return bar.getTitleView().getText().toString();
    }

    /**
     * A port on 127.0.0.1 where nothing listens.
     */
    public static int closedPort() throws IOException {
        try (ServerSocket socket = new ServerSocket(0)) {
            return socket.getLocalPort();
        }
    }
}
