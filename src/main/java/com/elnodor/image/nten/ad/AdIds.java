/*
 * Holds the ad settings for the whole process in static fields, which start at their defaults in
 * each new process. The setters store values from the server's config, and screens read them; for
 * example, BaseActivity.showBanner checks adClosed and uses getBannerCodeId for its request.
 */
package com.elnodor.image.nten.ad;

/**
 * Ad settings of this run, filled from the server's ad config at launch. Empty code ids mean no
 * server config: the launcher then counts ads as closed.
 */
public class AdIds {
    /**
     * False by default, so banners are requested until it is set.
     */
    public static boolean adClosed;
    public static int bannerType;
    public static boolean splashDisabled;
    public static boolean videoDisabled;
    public static String adMode;
    public static String umengId = "000000000000000000000000";
    public static String umengAppKey = "000000000000000000000000";
    public static String recordNumber = "";

    /**
     * Code ids start as "" rather than null. The setters store what they are given, null included.
     * Only setShowCaptcha replaces null.
     */
    private static String appId = "";
    private static String splashCodeId = "";
    private static String videoCodeId = "";
    private static String dialogCodeId = "";
    private static String bannerCodeId = "";
    private static String feedCodeId = "";
    private static String bannerCodeId600x150 = "";
    private static String splashCodeIdOther = "";
    private static String showCaptcha = "0";

    public static void setAdAppId(String id) {
        appId = id;
    }

    public static void setSplashCodeId(String id) {
        splashCodeId = id;
    }

    public static void setVideoCodeId(String id) {
        videoCodeId = id;
    }

    public static void setDialogCodeId(String id) {
        dialogCodeId = id;
    }

    public static void setBannerCodeId(String id) {
        bannerCodeId = id;
    }

    public static void setFeedCodeId(String id) {
        feedCodeId = id;
    }

    public static void setBannerCodeId600x150(String id) {
        bannerCodeId600x150 = id;
    }

    public static void setSplashCodeIdOther(String id) {
        splashCodeIdOther = id;
    }

    /** "1" shows the slide captcha at launch; a missing value counts as "0". */
    public static void setShowCaptcha(String value) {
        showCaptcha = value == null ? "0" : value;
    }

    public static String getAppId() {
        return appId;
    }

    public static String getSplashCodeId() {
        return splashCodeId;
    }

    public static String getBannerCodeId() {
        return bannerCodeId;
    }

    /**
     * Returns the captcha switch, which is "0" until setShowCaptcha receives a value.
     */
    public static String getAdShowType() {
        return showCaptcha;
    }
}
