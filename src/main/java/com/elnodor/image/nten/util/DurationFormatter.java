/*
 * Formats time spans as clock text: a remaining time with a prefix as hh:mm:ss, and milliseconds
 * as mm:ss.
 */
package com.elnodor.image.nten.util;

import android.annotation.SuppressLint;

import java.util.ArrayList;
import java.util.Locale;

public class DurationFormatter {
    static {
        new ArrayList<>();
        new ArrayList<>();
        new ArrayList<>();
        new ArrayList<>();
        new ArrayList<>();
    }

    @SuppressLint("DefaultLocale")
    public static String formatDuration(String restTip, int totalTime, int seconds) {
        String duration = "";
        try {
            // The remaining seconds are split into parts; for example, totalTime 3725 and seconds
            // 0 give 1, 2 and 5, formatted as restTip + "01:02:05".
            int all = totalTime - seconds;
            int hour = all / 3600;
            int minute = all % 3600 / 60;
            int second = all % 60;
            duration = String.format("%s%02d:%02d:%02d", restTip, hour, minute, second);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return duration;
    }

    /**
     * Milliseconds as mm:ss, e.g. 83000 gives "01:23".
     */
    public static String format(int ms) {
        int seconds = ms / 1000;
        // Minutes are not wrapped into hours, so 3725000 ms gives "62:05".
        return String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60);
    }
}
