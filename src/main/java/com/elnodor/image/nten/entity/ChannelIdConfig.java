/*
 * Turns the build's channel name, read from R.string.channel through the App instance, into the
 * server's channel id string. The map is filled once, when the class loads, and is only read after
 * that.
 */
package com.elnodor.image.nten.entity;

import com.elnodor.image.nten.App;
import com.wdgcer.nvbx.sewrgx.R;

import java.util.HashMap;
import java.util.Map;

/**
 * The server's channel id for the app's channel (R.string.channel); unknown channels give "0".
 */
public class ChannelIdConfig {
    private static final Map<String, String> IDS = new HashMap<>();

    static {
        IDS.put("huawei", "1");
        IDS.put("xiaomi", "2");
        IDS.put("oppo", "3");
        IDS.put("vivo", "4");
        IDS.put("honor", "5");
        IDS.put("tecent", "6");
        IDS.put("baidu", "7");
        IDS.put("three", "8");
    }

    public static String getValue() {
        // The match is exact and case-sensitive, so "Huawei" gives "0". App.getInstance() must
        // already exist.
        String id = IDS.get(App.getInstance().getString(R.string.channel));
        return id == null ? "0" : id;
    }
}
