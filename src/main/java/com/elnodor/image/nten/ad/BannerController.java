package com.elnodor.image.nten.ad;

import android.app.Activity;

import java.lang.ref.WeakReference;

/**
 * Holds the screen the banner belongs to (weakly, so it does not outlive it) and whether the
 * banner is enabled.
 */
public class BannerController {
    private static final BannerController INSTANCE = new BannerController();
    private WeakReference<Activity> activity = new WeakReference<>(null);
    private boolean enabled = true;

    public static BannerController getInstance() {
        return INSTANCE;
    }

    public void attach(Activity activity) {
        this.activity = new WeakReference<>(activity);
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
