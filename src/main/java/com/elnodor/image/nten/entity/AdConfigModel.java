/*
 * Gson fills these private fields from the response JSON. With no @SerializedName, each JSON key
 * must equal the field name as written, underscores included. A key missing from the response
 * leaves its String null and its int 0. There are no setters; the string ids pair with AdIds'
 * setters, e.g. adAppId with setAdAppId and bannerCodeId_600x150 with setBannerCodeId600x150.
 */
package com.elnodor.image.nten.entity;

/**
 * Answer of api/queryAdIdByPackage (Gson model): ad ids, per-channel switches ("1.2" closes ads
 * on that channel), closeAd 1 = ads closed, showCaptcha "1" = slide captcha on launch.
 */
public class AdConfigModel {
    /**
     * code and status are separate keys; nothing here compares them.
     */
    private int code;
    private int status;
    private String adAppId;
    private String splashCodeId;
    private String videoCodeId;
    private String dialogCodeId;
    private String bannerCodeId;
    private String feedCodeId;
    private String bannerCodeId_600x150;
    private String splashCodeId_other;
    /**
     * A null here becomes "0" if it is passed to AdIds.setShowCaptcha.
     */
    private String showCaptcha;
    /**
     * One switch string per channel, in the same order as ChannelIdConfig's ids 1 to 8.
     */
    private String huawei;
    private String xiaomi;
    private String oppo;
    private String vivo;
    private String honor;
    private String tencent;
    private String baidu;
    private String three;
    private int closeAd;
    private String vacation;
    private String adMode;
    private int isShowSplashAd;
    private int isShowVideoAd;
    /**
     * Same meaning as AdIds.umengId and AdIds.recordNumber, which keep their defaults until they
     * are set.
     */
    private String umengId;
    private String recordNumber;

    public int getCode() {
        return code;
    }

    public int getStatus() {
        return status;
    }

    public String getAdAppId() {
        return adAppId;
    }

    public String getSplashCodeId() {
        return splashCodeId;
    }

    public String getVideoCodeId() {
        return videoCodeId;
    }

    public String getDialogCodeId() {
        return dialogCodeId;
    }

    public String getBannerCodeId() {
        return bannerCodeId;
    }

    public String getFeedCodeId() {
        return feedCodeId;
    }

    public String getBannerCodeId_600x150() {
        return bannerCodeId_600x150;
    }

    public String getSplashCodeId_other() {
        return splashCodeId_other;
    }

    public String getShowCaptcha() {
        return showCaptcha;
    }

    public String getHuawei() {
        return huawei;
    }

    public String getXiaomi() {
        return xiaomi;
    }

    public String getOppo() {
        return oppo;
    }

    public String getVivo() {
        return vivo;
    }

    public String getHonor() {
        return honor;
    }

    public String getTencent() {
        return tencent;
    }

    public String getBaidu() {
        return baidu;
    }

    public String getThree() {
        return three;
    }

    public int getCloseAd() {
        return closeAd;
    }

    public String getVacation() {
        return vacation;
    }

    public String getAdMode() {
        return adMode;
    }

    public int getIsShowSplashAd() {
        return isShowSplashAd;
    }

    public int getIsShowVideoAd() {
        return isShowVideoAd;
    }

    public String getUmengId() {
        return umengId;
    }

    public String getRecordNumber() {
        return recordNumber;
    }
}
