package com.elnodor.image.nten.util;

import android.app.Application;

import java.io.File;
import java.util.concurrent.TimeUnit;

import m.f.i.o;

import okhttp3.OkHttpClient;

public class HttpInitializer {

    private static final OkHttpClient okHttpClient = new OkHttpClient.Builder().build();

    /**
     * Cookies and the response cache both live under the external cache directory. The client uses
     * 10-second connect, read and write timeouts.
     */
    public static void init(Application app) {
        File jar = new File(app.getExternalCacheDir(), "RxHttpCookie");
        OkHttpClient client = new OkHttpClient.Builder()
                .cookieJar(new m.f.e.a(jar))
                .connectTimeout(10, TimeUnit.SECONDS)
                .readTimeout(10, TimeUnit.SECONDS)
                .writeTimeout(10, TimeUnit.SECONDS)
                .build();
        //设置全局默认的OkHttpClient
        o.m(client);

        //开启日志输出
        o.p(true, true);

        //设置缓存目录、缓存大小与缓存模式
        m.e_2.h(new File(app.getExternalCacheDir(), "RxHttpCache"),
                100_000L,
                m.f.b.b.REQUEST_NETWORK_FAILED_READ_CACHE);
        m.e_2.j("time");
    }

}
