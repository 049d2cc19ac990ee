/*
 * Reads the screen's pixel size from the display metrics. The express sizes divide pixels by
 * density to give the dp values that ad requests take.
 */
package com.elnodor.image.nten.ad;

import android.content.Context;

/**
 * Screen sizes for ad requests: pixels from the display metrics, express sizes in dp.
 */
public class ScreenUtils {
    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    /**
     * Float division, so 1080 px at density 2.75 gives about 392.7 dp.
     */
    public static float getExpressWidth(Context context) {
        return getScreenWidth(context) / context.getResources().getDisplayMetrics().density;
    }

    /**
     * Takes the pixel height from the caller instead of reading the screen.
     */
    public static float getExpressHeight(Context context, int screenHeightPx) {
        return screenHeightPx / context.getResources().getDisplayMetrics().density;
    }
}
