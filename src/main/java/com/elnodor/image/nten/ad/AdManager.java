/*
 * Wraps the ad SDK's setup and the personalized-ads switch. initAds calls init, which runs
 * TTAdSdk.init once per process because of the initialized flag, then calls start. start calls
 * TTAdSdk.start and passes its result on to the caller's callback. The switch is stored in the
 * "ADNotice" shared preferences under "isOpen". createConfig reads it into the SDK config at init
 * time, and setAdNoticeOpen writes it and pushes a new config to the SDK.
 */
package com.elnodor.image.nten.ad;

import android.content.Context;

import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.elnodor.image.nten.App;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 广告管理类
 */
public class AdManager {
  /**
   * Set after the first TTAdSdk.init call and never cleared, so init reaches the SDK at most once.
   */
  private static boolean initialized;
  /**
   * Set before TTAdSdk.start runs and cleared only on failure; while it is true, later calls are
   * told success at once, including calls made before the first start has reported back.
   */
  private static boolean started;

  /**
   * The data JSON reflects the stored switch at the moment of the call, so a value saved before
   * initAds takes effect at init.
   */
  private static TTAdConfig createConfig() {
    return new TTAdConfig.Builder()
        .appId(AdIds.getAppId())
        .directDownloadNetworkType()
        .data(buildPersonalAdsJson(isAdNoticeOpen()))
        .allowShowNotify(true)
        .debug(false)
        .supportMultiProcess(false)
        .build();
  }

  private static void init(final TTAdSdk.Callback callback) {
    if (!initialized) {
      TTAdSdk.init(App.getInstance(), createConfig());
      initialized = true;
    }
    start(callback);
  }

  private static void start(final TTAdSdk.Callback callback) {
    if (!started) {
      started = true;
      // The caller's callback may be null, so both branches check it before forwarding.
      TTAdSdk.start(new TTAdSdk.Callback() {
        @Override
        public void success() {
          if (callback != null) {
            callback.success();

          }
        }

        @Override
        public void fail(int code, String msg) {
          // Clearing the flag lets the next initAds call try TTAdSdk.start again.
          started = false;
          if (callback != null) {
            callback.fail(code, msg);
          }
        }
      });
    } else if (callback != null) {
      // Already started, so success is reported synchronously without calling the SDK.
      callback.success();
    }
  }

  public static TTAdManager getAdManager() {
    return TTAdSdk.getAdManager();
  }

  /**
   * Builds a one-element array; true gives [{"name":"personal_ads_type","value":"1"}] and false
   * gives value "0". If JSON building throws, an empty string is returned instead.
   */
  private static String buildPersonalAdsJson(boolean isOpen) {
    try {
      JSONArray jsonArray = new JSONArray();
      JSONObject jsonObject = new JSONObject();
      jsonObject.put("name", "personal_ads_type");
      jsonObject.put("value", isOpen ? "1" : "0");
      jsonArray.put(jsonObject);
      return jsonArray.toString();
    } catch (Exception e) {
      e.printStackTrace();
      return "";
    }
  }

  public static boolean isAdNoticeOpen() {
    // Defaults to true when nothing has been stored yet.
    return App.getInstance().getSharedPreferences("ADNotice", Context.MODE_PRIVATE)
        .getBoolean("isOpen", true);
  }

  public static void initAds(TTAdSdk.Callback callback) {
    AdManager.init(callback);
  }

  /**
   * 设置开关状态，同时设置个性化广告SDK。
   */
  public static void setAdNoticeOpen(boolean isOpen) {
    App.getInstance().getSharedPreferences("ADNotice", Context.MODE_PRIVATE)
        .edit().putBoolean("isOpen", isOpen).apply();
    // The pushed config carries only the data JSON built from the new value.
    TTAdConfig config = new TTAdConfig.Builder()
        .data(buildPersonalAdsJson(isOpen))
        .build();
    TTAdSdk.updateAdConfig(config);
  }


}
