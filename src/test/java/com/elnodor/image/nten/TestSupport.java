package com.elnodor.image.nten;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import java.io.IOException;

import server.StubServer;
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

    /**
     * Starts the app's server stand-in on 127.0.0.1 with this ad config for the app's package and
     * these policy pages, and points the app at it.
     */
    public static StubServer startServer(String adConfig, String policies) throws IOException {
        StubServer server = new StubServer("{\"adConfigs\":{\"com.wdgcer.nvbx.sewrgx.vivo\":" + adConfig
                + "},\"policies\":" + policies + "}");
        System.setProperty("app.server.url", "http://127.0.0.1:" + server.start(0) + "/");
        return server;
    }

    /**
     * Clicks and lets the main looper run what the click posted (ButterKnife's debounce is lifted
     * by a posted task, so a click left unrun would block the next test's clicks).
     */
    public static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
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
