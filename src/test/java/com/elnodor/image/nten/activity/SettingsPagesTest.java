/*
 * Drives the feedback, policy and about screens under Robolectric and checks their toasts, titles,
 * loaded URLs and whether each screen finishes. The policy tests start a StubServer through
 * TestSupport and read the base URL from the app.server.url system property. They expect
 * PrivacyActivity's WebView to load a server path when the server's data names one for the page,
 * and a bundled asset otherwise. openPolicy builds the screen for a type extra, and awaitUrl polls
 * the shadow WebView until a URL has been recorded.
 */
package com.elnodor.image.nten.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.elnodor.image.nten.TestSupport;
import com.wdgcer.nvbx.sewrgx.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import server.StubServer;

/**
 * Feedback, the privacy policy and user agreement, and about.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingsPagesTest {
    @Test
    public void feedbackNeedsTextBeforeItIsSent() {
        // setup() takes the activity through create, start and resume, so its views exist before
        // the form is filled in.
        FeedbackActivity activity = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
        EditText content = activity.findViewById(R.id.etContent);
        // Text made only of spaces counts as empty: the submit is refused with a toast and the
        // screen stays open.
        content.setText("   ");
        TestSupport.click(activity.findViewById(R.id.btnSubmit));
        assertEquals("未输入内容", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());

        // Any text that is not blank is accepted, and the activity then finishes.
        content.setText("视频无法导出");
        TestSupport.click(activity.findViewById(R.id.btnSubmit));
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
    }

    /**
     * Type 0 opens the privacy policy and type 1 the user agreement, as the titles checked below
     * show.
     */
    private static PrivacyActivity openPolicy(int type) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PrivacyActivity.class).putExtra("type", type);
        return Robolectric.buildActivity(PrivacyActivity.class, intent).setup().get();
    }

    private static String awaitUrl(PrivacyActivity activity) {
        WebView web = activity.findViewById(R.id.webView);
        // The page is not loaded by the time setup returns, so the helper waits until the shadow
        // WebView has recorded a URL and then returns the most recent one.
        TestSupport.await(() -> shadowOf(web).getLastLoadedUrl() != null);
        return shadowOf(web).getLastLoadedUrl();
    }

    @Test
    public void policyPagesComeFromTheServerWhenItKnowsThem() throws Exception {
        // The second argument maps each page's key to a relative path, and the app prefixes that
        // path with the server base plus m/, as the expected URLs show.
        StubServer server = TestSupport.startServer("{}", "{\"com.wdgcer.nvbx.sewrgx|4\":\"p/privacy.html\","
                + "\"com.wdgcer.nvbx.sewrgx.UserRule|4\":\"p/rules.html\"}");
        try {
            String base = System.getProperty("app.server.url");
            PrivacyActivity privacy = openPolicy(0);
            assertEquals("隐私政策", TestSupport.title(privacy, R.id.topbar));
            assertEquals(base + "m/p/privacy.html", awaitUrl(privacy));
            PrivacyActivity rules = openPolicy(1);
            assertEquals("用户协议", TestSupport.title(rules, R.id.topbar));
            assertEquals(base + "m/p/rules.html", awaitUrl(rules));

            // With an empty policies map, a newly opened agreement screen falls back to the
            // bundled asset, so the lookup is repeated for each screen rather than kept from the
            // first response.
            server.setData("{\"adConfigs\":{},\"policies\":{}}");
            assertEquals("file:///android_asset/user_agreement.html", awaitUrl(openPolicy(1)));
        } finally {
            // Stopped in finally so that a failed assertion does not leave the server running for
            // later tests.
            server.stop();
        }
    }

    @Test
    public void policyPagesFallBackToTheAppsOwnWithoutServer() throws Exception {
        // Pointing the base URL at a port with no listener makes the request fail, and the privacy
        // page then loads its bundled asset.
        System.setProperty("app.server.url", "http://127.0.0.1:" + TestSupport.closedPort() + "/");
        assertEquals("file:///android_asset/privacy_policy.html", awaitUrl(openPolicy(0)));
    }

    @Test
    public void aboutShowsVersionAndBackCloses() {
        AboutActivity activity = Robolectric.buildActivity(AboutActivity.class).setup().get();
        assertEquals("关于我们", TestSupport.title(activity, R.id.topbar));
        assertEquals("V1.2", ((TextView) activity.findViewById(R.id.version)).getText().toString());
        // On this screen the top bar's right button closes the activity.
        TestSupport.click(activity.findViewById(R.id.topbar_right_btn));
        assertTrue(activity.isFinishing());
    }
}
