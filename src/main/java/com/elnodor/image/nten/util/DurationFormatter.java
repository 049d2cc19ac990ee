package com.elnodor.image.nten.util;

import android.annotation.SuppressLint;

import java.util.ArrayList;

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
            int all = totalTime - seconds;
            int hour = all / 3600;
            int minute = all % 3600 / 60;
            int second = all % 60;
            duration = String.format("%s%02d:%02d:%02d", restTip, hour, minute, second);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Empty when formatting failed.
        return duration;
    }


}
