/*
 * Sets up the app-wide RxHttp client: an OkHttp client with an on-disk cookie store and 10-second
 * timeouts, debug logging, and a response cache in the app's external cache directory.
 */
package com.elnodor.image.nten.util;

import android.app.Application;

import java.io.File;
import java.util.concurrent.TimeUnit;

import rxhttp.RxHttpPlugins;
import rxhttp.wrapper.cache.CacheMode;
import rxhttp.wrapper.cookie.CookieStore;
import rxhttp.wrapper.param.RxHttp;

import okhttp3.OkHttpClient;

public class HttpInitializer {

    private static final OkHttpClient okHttpClient = new OkHttpClient.Builder().build();

    public static void init(Application app) {
        File jar = new File(app.getExternalCacheDir(), "RxHttpCookie");
        OkHttpClient client = new OkHttpClient.Builder()
                .cookieJar(new CookieStore(jar))
                .connectTimeout(10, TimeUnit.SECONDS)
                .readTimeout(10, TimeUnit.SECONDS)
                .writeTimeout(10, TimeUnit.SECONDS)
                .build();
        //设置全局默认的OkHttpClient
        RxHttp.init(client);

        //开启日志输出
        RxHttp.setDebug(true, true);

        //设置缓存目录、缓存大小与缓存模式
        RxHttpPlugins.setCache(new File(app.getExternalCacheDir(), "RxHttpCache"),
                100_000L,
                CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE);
        RxHttpPlugins.setExcludeCacheKeys("time");
    }

}
