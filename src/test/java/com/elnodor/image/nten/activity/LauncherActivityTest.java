/*
 * Starts LauncherActivity against a local HTTP server that returns a config JSON and checks where
 * the app goes: straight to MainActivity when ads are closed, through the splash ad request, after
 * a failing server, or through the slide captcha. Static ad state in AdIds is reset before each
 * test and the server is stopped after it. The captcha test makes VerifyView's gap predictable by
 * swapping its private Random through reflection, then drags the SeekBar with touch events to a
 * chosen fraction of its track.
 */
package com.elnodor.image.nten.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.SeekBar;

import com.elnodor.image.nten.MainActivity;
import com.elnodor.image.nten.TestSupport;
import com.elnodor.image.nten.ad.AdIds;
import com.elnodor.image.nten.view.VerifyView;
import com.sun.net.httpserver.HttpServer;
import com.wdgcer.nvbx.sewrgx.R;

import java.lang.reflect.Field;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.Random;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import server.StubServer;

/**
 * App start and the slide captcha, with the server stand-in on 127.0.0.1.
 */
@RunWith(RobolectricTestRunner.class)
public class LauncherActivityTest {
    /**
     * Config answer with ads open and showCaptcha "1", so the captcha panel is shown.
     */
    private static final String CAPTCHA = "{\"code\":200,\"status\":1,\"showCaptcha\":\"1\",\"closeAd\":0,"
            + "\"vivo\":\"1.0\",\"splashCodeId\":\"887000001\",\"isShowSplashAd\":1}";
    private StubServer server;

    @Before
    public void resetAdState() {
        // AdIds holds static fields, so they are reset for each test to start from the same ad
        // state whatever an earlier test set.
        AdIds.adClosed = false;
        AdIds.setSplashCodeId("");
        AdIds.setShowCaptcha("0");
    }

    @After
    public void stopServer() {
        // server stays null when a test starts none, and the splash test nulls it after stopping
        // it itself.
        if (server != null) server.stop();
    }

    private LauncherActivity launch() {
        return Robolectric.buildActivity(LauncherActivity.class).setup().get();
    }

    @Test
    public void closedAdsGoStraightToMain() throws Exception {
        server = TestSupport.startServer("{\"code\":200,\"status\":1,\"closeAd\":1,\"showCaptcha\":\"1\"}", "{}");
        LauncherActivity launcher = launch();
        assertEquals(MainActivity.class.getName(), TestSupport.awaitStarted(launcher).getComponent().getClassName());
        assertEquals(View.GONE, launcher.findViewById(R.id.cons).getVisibility());
        assertTrue(AdIds.adClosed);
    }

    @Test
    public void splashIsRequestedOnlyWhenShownAndMainOpensEitherWay() throws Exception {
        // Runs once with isShowSplashAd 0 and once with 1, starting a fresh server for each
        // launch.
        for (int shown = 0; shown < 2; shown++) {
            server = TestSupport.startServer("{\"code\":200,\"status\":1,\"closeAd\":0,\"vivo\":\"1.0\","
                    + "\"splashCodeId\":\"887000001\",\"isShowSplashAd\":" + shown + "}", "{}");
            // Clears the log so the TTAdNative count covers this launch only: zero entries when
            // the splash is off, one when it is on.
            ShadowLog.clear();
            LauncherActivity launcher = launch();
            assertEquals(MainActivity.class.getName(), TestSupport.awaitStarted(launcher).getComponent().getClassName());
            assertEquals(shown == 0, AdIds.splashDisabled);
            assertEquals(shown, ShadowLog.getLogsForTag("TTAdNative").size());
            assertFalse(AdIds.adClosed);
            server.stop();
            // Nulled so stopServer does not stop the same server a second time.
            server = null;
        }
    }

    @Test
    public void failingServerIsTriedThreeTimesThenMainOpens() throws Exception {
        AtomicInteger calls = new AtomicInteger();
        // Port 0 lets the system choose a free loopback port; each request is answered with status
        // 500 and no body (length -1).
        HttpServer failing = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        failing.createContext("/", exchange -> {
            calls.incrementAndGet();
            exchange.sendResponseHeaders(500, -1);
            exchange.close();
        });
        failing.start();
        // Points the app at the failing server through the app.server.url system property.
        System.setProperty("app.server.url", "http://127.0.0.1:" + failing.getAddress().getPort() + "/");
        try {
            LauncherActivity launcher = launch();
            assertEquals(MainActivity.class.getName(), TestSupport.awaitStarted(launcher).getComponent().getClassName());
            // Exactly three requests: the first try plus two retries, after which MainActivity
            // still opens.
            assertEquals(3, calls.get());
        } finally {
            failing.stop(0);
        }
    }

    @Test
    public void captchaPassesAtTheGapAndFailsElsewhere() throws Exception {
        server = TestSupport.startServer(CAPTCHA, "{}");
        LauncherActivity launcher = launch();
        View cons = launcher.findViewById(R.id.cons);
        VerifyView verify = launcher.findViewById(R.id.verifyView1);
        SeekBar seekBar = launcher.findViewById(R.id.seekBar1);
        // The gap percent is NaN until the captcha has chosen a gap and the panel is visible.
        TestSupport.await(() -> cons.getVisibility() == View.VISIBLE && !Double.isNaN(verify.getGapPercent()));
        assertTrue(verify.getDrawable() != null);

        // A wrong drag released where the next gap will be: the seek bar, handling that release
        // after the activity's listener, must still check it against the gap that was shown.
        double next = resetWithGapAt(launcher, verify, 0.1);
        // The gap shown is now the one for 0.9, while next holds the one for 0.1.
        resetWithGapAt(launcher, verify, 0.9);
        // The failed check resets the captcha, so its next gap is set to come out at next.
        pickGapsAt(verify, 0.1);
        drag(seekBar, next);
        assertEquals("验证失败", ShadowToast.getTextOfLatestToast());
        assertEquals(0, seekBar.getProgress());
        assertEquals(View.VISIBLE, cons.getVisibility());
        // The failed drag resets the captcha with the gap placed at next.
        TestSupport.await(() -> verify.getGapPercent() == next);

        // Dragging to the gap now shown passes, hides the panel and opens MainActivity.
        drag(seekBar, verify.getGapPercent());
        assertEquals("验证成功", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, cons.getVisibility());
        assertEquals(MainActivity.class.getName(), TestSupport.awaitStarted(launcher).getComponent().getClassName());
        assertFalse(AdIds.adClosed);
    }

    /** Resets the captcha with its gap at value of the random range and returns that gap. */
    private static double resetWithGapAt(LauncherActivity launcher, VerifyView verify, double value) throws Exception {
        // The gap is drawn from nextDouble, so fixing it before the reset fixes where the new gap
        // lands.
        pickGapsAt(verify, value);
        launcher.resetSlideVerify();
        ShadowLooper.idleMainLooper();
        return verify.getGapPercent();
    }

    /** Makes the captcha pick every later gap at value of the random range. */
    private static void pickGapsAt(VerifyView verify, double value) throws Exception {
        // Replaces the private random field, so every later nextDouble call returns value.
        Field random = VerifyView.class.getDeclaredField("random");
        random.setAccessible(true);
        random.set(verify, new Random() {
            @Override
            public double nextDouble() {
                return value;
            }
        });
    }

    /** Presses the seek bar's start, moves to fraction of its track and lets go there. */
    private static void drag(SeekBar seekBar, double fraction) {
        float start = seekBar.getPaddingLeft(), y = seekBar.getHeight() / 2f;
        // Maps fraction onto the track between the paddings: with width 500 and paddings of 20,
        // fraction 0.5 gives x = 20 + 0.5 * 460 = 250.
        float x = (float) (start + fraction * (seekBar.getWidth() - start - seekBar.getPaddingRight()));
        long now = SystemClock.uptimeMillis();
        // Down at the track start, then move and release at x, 50 ms apart, so the bar sees one
        // drag that ends at x.
        seekBar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, start, y, 0));
        seekBar.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_MOVE, x, y, 0));
        seekBar.dispatchTouchEvent(MotionEvent.obtain(now, now + 100, MotionEvent.ACTION_UP, x, y, 0));
    }
}
