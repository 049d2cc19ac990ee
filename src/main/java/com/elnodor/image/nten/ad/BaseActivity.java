/*
 * Adds banner ads on top of ActivityHelper's flow of layout, binding and init. showBanner builds
 * an express banner request from AdIds and a screen width in dp, then loads the ad into the first
 * container it is given.
 */
package com.elnodor.image.nten.ad;

import android.view.View;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.elnodor.image.nten.base.ActivityHelper;

import java.util.List;

/**
 * Screens that may carry a banner ad.
 */
public abstract class BaseActivity extends ActivityHelper {
    /**
     * Reset by LauncherActivity at every cold start.
     */
    public static long startTime = 0L;
    public static long endTime = 0L;
    public static boolean firstLaunch = true;

    /**
     * Loads a banner into the first container; every container stays hidden while ads are closed
     * or no ad is filled.
     */
    public void showBanner(ViewGroup... containers) {
        // Everything is hidden first, so extra containers stay hidden and an old banner is not
        // shown while the new one loads.
        for (ViewGroup container : containers) {
            if (container != null) container.setVisibility(View.GONE);
        }
        // An empty varargs call or a null first container returns with the containers already
        // hidden.
        if (AdIds.adClosed || containers.length == 0 || containers[0] == null) return;
        ViewGroup container = containers[0];
        // The width is in dp; for example, 1080 px at density 3 gives 360.
        AdSlot slot = new AdSlot.Builder()
                .setCodeId(AdIds.getBannerCodeId())
                .setExpressViewAcceptedSize(ScreenUtils.getExpressWidth(this), 0)
                .build();
        AdManager.getAdManager().createAdNative(this).loadBannerExpressAd(slot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String message) {
                container.setVisibility(View.GONE);
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                // The load can finish after the screen starts closing, so a finishing screen adds
                // nothing.
                if (ads == null || ads.isEmpty() || isFinishing()) return;
                // removeAllViews stops repeated calls from stacking banners in the container.
                container.removeAllViews();
                container.addView(ads.get(0).getExpressAdView());
                container.setVisibility(View.VISIBLE);
                // Only the first ad is shown, and it is rendered after its view is attached.
                ads.get(0).render();
            }
        });
    }
}
