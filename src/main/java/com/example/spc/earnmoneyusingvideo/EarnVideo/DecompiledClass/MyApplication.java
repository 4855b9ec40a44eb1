/*
 * Keeps a static reference to the running Application and its context, then starts multidex
 * support, the StartApp SDK (with the key from R.string.StartApp) and the Mobile Ads SDK in
 * onCreate. getInstance and getAppContext return null until onCreate has run.
 */
package com.example.spc.earnmoneyusingvideo.EarnVideo.DecompiledClass;

import android.app.Application;
import android.content.Context;

import com.fullscreenvideo.watchvideo.makemoney.latestvideo.vidcash.earnmoney.R;
import com.google.android.gms.ads.MobileAds;
import com.startapp.android.publish.adsCommon.StartAppSDK;

public class MyApplication extends Application {
    public static synchronized MyApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();

        // appContext is set only the first time, while instance is overwritten on every onCreate.
        if (appContext == null) {
            appContext = this;
        }

        // initialize the singleton
        instance = this;

        androidx.multidex.MultiDex.install(this);
        StartAppSDK.init(this, appContext.getResources().getString(R.string.StartApp), false);
        MobileAds.initialize(this, "ca-app-pub-0000000000000000~0000000000");
    }

    private static MyApplication instance;

    public static Context getAppContext() {
        return appContext;
    }

    private static Context appContext;

    private String className = MyApplication.this.getClass().getSimpleName();
}
