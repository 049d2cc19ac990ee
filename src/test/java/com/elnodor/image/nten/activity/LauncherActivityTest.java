package com.elnodor.image.nten.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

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

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import server.StubServer;

/**
 * App start (J1) and the slide captcha (J2), with the server stand-in on 127.0.0.1.
 */
@RunWith(RobolectricTestRunner.class)
public class LauncherActivityTest {
    private static final String CAPTCHA = "{\"code\":200,\"status\":1,\"showCaptcha\":\"1\",\"closeAd\":0,"
            + "\"vivo\":\"1.0\",\"splashCodeId\":\"887000001\",\"isShowSplashAd\":1}";
    private StubServer server;

    @Before
    public void resetAdState() {
        AdIds.adClosed = false;
        AdIds.setSplashCodeId("");
        AdIds.setShowCaptcha("0");
    }

    @After
    public void stopServer() {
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
    public void unfilledSplashRequestEndsInMain() throws Exception {
        server = TestSupport.startServer("{\"code\":200,\"status\":1,\"closeAd\":0,\"vivo\":\"1.0\","
                + "\"splashCodeId\":\"887000001\",\"isShowSplashAd\":0}", "{}");
        LauncherActivity launcher = launch();
        assertEquals(MainActivity.class.getName(), TestSupport.awaitStarted(launcher).getComponent().getClassName());
        assertTrue(AdIds.splashDisabled);
        assertFalse(AdIds.adClosed);
    }

    @Test
    public void failingServerIsTriedThreeTimesThenMainOpens() throws Exception {
        AtomicInteger calls = new AtomicInteger();
        HttpServer failing = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        failing.createContext("/", exchange -> {
            calls.incrementAndGet();
            exchange.sendResponseHeaders(500, -1);
            exchange.close();
        });
        failing.start();
        System.setProperty("app.server.url", "http://127.0.0.1:" + failing.getAddress().getPort() + "/");
        try {
            LauncherActivity launcher = launch();
            assertEquals(MainActivity.class.getName(), TestSupport.awaitStarted(launcher).getComponent().getClassName());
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
        TestSupport.await(() -> cons.getVisibility() == View.VISIBLE && !Double.isNaN(verify.getGapPercent()));
        assertTrue(verify.getDrawable() != null);

        double gap = verify.getGapPercent();
        seekBar.setProgress((int) ((gap > 0.5 ? gap - 0.3 : gap + 0.3) * 10000));
        release(seekBar);
        assertEquals("验证失败", ShadowToast.getTextOfLatestToast());
        assertEquals(0, seekBar.getProgress());
        assertEquals(View.VISIBLE, cons.getVisibility());

        seekBar.setProgress((int) Math.round(verify.getGapPercent() * 10000));
        release(seekBar);
        assertEquals("验证成功", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, cons.getVisibility());
        assertEquals(MainActivity.class.getName(), TestSupport.awaitStarted(launcher).getComponent().getClassName());
        assertFalse(AdIds.adClosed);
    }

    private static void release(SeekBar seekBar) {
        long now = SystemClock.uptimeMillis();
        shadowOf(seekBar).getOnTouchListener().onTouch(seekBar, MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 0, 0, 0));
    }
}
