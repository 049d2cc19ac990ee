/*
 * Application subclass that publishes itself through a static accessor once onCreate runs. At
 * startup it initializes the UI, HTTP, database and analytics libraries, and it keeps the casting
 * device list and the current selection. selectDevice is the one path that updates both
 * selectedDevice and the ScreeningManager, so onCreate must create the manager before it selects
 * the local device. Each call to the two directory getters builds a public media path ending in
 * the app name and tries to create it.
 */
package com.elnodor.image.nten;

import android.app.Application;
import android.content.Context;
import android.os.Environment;

import com.elnodor.image.nten.ad.AdIds;
import com.elnodor.image.nten.util.FileUtil;
import com.elnodor.image.nten.util.HttpInitializer;
import androidx.multidex.MultiDex;
import com.qmuiteam.qmui.arch.QMUISwipeBackActivityManager;
import com.toupin.lib.screening.ScreeningManager;
import com.toupin.lib.screening.device.Device;
import com.umeng.commonsdk.UMConfigure;

import java.util.ArrayList;
import java.util.List;

import org.litepal.LitePal;
import org.litepal.R;

public class App extends Application {
    /**
     * Null until onCreate assigns it, so getInstance returns null before that point.
     */
    private static App instance;
    public ScreeningManager screening;

    public List<Device> devices = new ArrayList<>();
    public Device selectedDevice;


    public static App getInstance() {
        return instance;
    }

    public String getMusicDir() {
        // For example, the public Music directory + "/" + the app name. The createDirectory result
        // is only printed, so the path is returned even when creation fails.
        String p = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MUSIC).getAbsolutePath() + "/" + getText(R.string.app_name);
        System.out.println(FileUtil.createDirectory(p));
        return p;
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);

        // MultiDex.install runs here, before onCreate, so classes in secondary dex files can be
        // loaded during startup.
        MultiDex.install(this);
    }

    public String getMoviesDir() {
        String p = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES).getAbsolutePath() + "/" + getText(R.string.app_name);
        System.out.println(FileUtil.createDirectory(p));
        return p;
    }

    public void selectDevice(Device dev) {
        selectedDevice = dev;
        // Dereferences screening, so this works only after onCreate has created the manager.
        screening.selectDevice(dev);
    }

    @Override
    public void onCreate() {
        super.onCreate();


        instance = this;
        QMUISwipeBackActivityManager.init(this);
        HttpInitializer.init(this);
        LitePal.initialize(this);
        UMConfigure.preInit(this, AdIds.umengAppKey, getString(com.wdgcer.nvbx.sewrgx.R.string.channel));
        // The cast service starts with this phone itself as the selected device.
        screening = new ScreeningManager(this);
        // Starts the device list with one local entry, so devices is never empty after onCreate.
        Device local = new Device("local", "本机");
        devices.add(local);
        selectDevice(local);

    }

}
