// Stand-in for the StartApp SDK (SplashConfig); no network.
package com.startapp.android.publish.ads.splash;

/**
 * Every setter ignores its value, unlike StartApp's, which uses them to style the splash screen.
 */
public class SplashConfig {
    public enum Theme {
        OCEAN
    }

    public enum Orientation {
        PORTRAIT
    }

    public SplashConfig setTheme(Theme theme) {
        return this;
    }

    public SplashConfig setAppName(String appName) {
        return this;
    }

    public SplashConfig setLogo(int logoResId) {
        return this;
    }

    public SplashConfig setOrientation(Orientation orientation) {
        return this;
    }
}
