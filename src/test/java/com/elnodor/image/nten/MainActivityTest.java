/*
 * Each test builds a fresh MainActivity, selects tabs through the QMUI segment, and idles the main
 * looper so the page change and title update run before the asserts. shown finds the visible page
 * by its user-visible hint among the fragment manager's fragments. pageClass gives the page class
 * expected at a tab index. The second test clicks the notice icon twice and, after each click,
 * checks the stored flag, the icon resource, the toast and the ad SDK config.
 */
package com.elnodor.image.nten;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.elnodor.image.nten.ad.AdManager;
import com.elnodor.image.nten.fragment.HomeFrament;
import com.elnodor.image.nten.fragment.SettingFragment;
import com.elnodor.image.nten.fragment.Tab3Frament;
import com.qmuiteam.qmui.widget.QMUIViewPager;
import com.qmuiteam.qmui.widget.tab.QMUITabSegment;
import com.wdgcer.nvbx.sewrgx.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * The main tabs and the personalised-ad switch on the 我的 tab.
 */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private MainActivity open() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /**
     * Returns the first fragment whose user-visible hint is set, or null if none is. A null makes
     * the caller's getClass throw, which fails the test.
     */
    private static Fragment shown(MainActivity activity) {
        return activity.getSupportFragmentManager().getFragments().stream()
                .filter(Fragment::getUserVisibleHint).findFirst().orElse(null);
    }

    /**
     * Index i must match titles[i] and the tab order of the segment.
     */
    private static Class<?> pageClass(int index) {
        return new Class<?>[]{HomeFrament.class, Tab3Frament.class, SettingFragment.class}[index];
    }

    @Test
    public void selectingATabShowsItsPageAndTitle() {
        MainActivity activity = open();
        QMUITabSegment tabs = activity.findViewById(R.id.tabs);
        String[] titles = {"首页", "空间清理", "我的"};
        // Tab 0 comes last, so it is checked after leaving and returning to it rather than in its
        // opening state.
        for (int i : new int[]{1, 2, 0}) {
            tabs.selectTab(i);
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(titles[i], TestSupport.title(activity, R.id.topbar));
            assertEquals(i, ((QMUIViewPager) activity.findViewById(R.id.pager)).getCurrentItem());
            assertEquals(pageClass(i), shown(activity).getClass());
        }
    }

    @Test
    public void personalisedAdSwitchFlipsFlagIconAndSdkConfig() {
        MainActivity activity = open();
        ((QMUITabSegment) activity.findViewById(R.id.tabs)).selectTab(2);
        // Idling lets the switch to tab 2 complete before the notice icon is looked up.
        shadowOf(Looper.getMainLooper()).idle();
        ImageView notice = activity.findViewById(R.id.qib_user_notice);
        assertEquals(View.VISIBLE, notice.getVisibility());
        // A fresh test application starts with the flag open.
        assertTrue(AdManager.isAdNoticeOpen());

        TestSupport.click(notice);
        // The read's default of true means a missing key fails here as well as a true value.
        assertFalse(activity.getSharedPreferences("ADNotice", Context.MODE_PRIVATE).getBoolean("isOpen", true));
        assertEquals(R.mipmap.icon_set_notice_close, shadowOf(notice.getDrawable()).getCreatedFromResId());
        assertEquals("个性化推荐已关闭", ShadowToast.getTextOfLatestToast());
        // The SDK config data is a JSON array with one name/value pair: personal_ads_type is "0"
        // when closed and "1" after reopening.
        assertEquals("[{\"name\":\"personal_ads_type\",\"value\":\"0\"}]", TTAdSdk.getConfig().getData());

        TestSupport.click(notice);
        assertTrue(AdManager.isAdNoticeOpen());
        assertEquals(R.mipmap.icon_set_notice_open, shadowOf(notice.getDrawable()).getCreatedFromResId());
        assertEquals("个性化推荐已开启", ShadowToast.getTextOfLatestToast());
        assertEquals("[{\"name\":\"personal_ads_type\",\"value\":\"1\"}]", TTAdSdk.getConfig().getData());
    }
}
