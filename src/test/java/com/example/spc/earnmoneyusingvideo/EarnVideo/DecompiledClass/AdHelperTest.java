package com.example.spc.earnmoneyusingvideo.EarnVideo.DecompiledClass;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.spc.earnmoneyusingvideo.TestSupport;
import com.fullscreenvideo.watchvideo.makemoney.latestvideo.vidcash.earnmoney.R;
import com.facebook.ads.AdSettings;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.startapp.android.publish.ads.banner.Banner;
import com.startapp.android.publish.adsCommon.StartAppSDK;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A screen's ad container gets the view of the first network in the chain that fills. */
@RunWith(RobolectricTestRunner.class)
public class AdHelperTest {
    @After
    public void tearDown() throws Exception {
        // The fill flags are statics on the ad test doubles and outlive a test. Clearing them
        // means the next test starts with every network failing.
        AdSettings.fill = false;
        MobileAds.fill = false;
        StartAppSDK.fill = false;
        TestSupport.resetStatics();
    }

    /** Opens the screen with no shared ad helper yet and returns its ad container once ads settle. */
    private static LinearLayout adContainer(Class<? extends Activity> screen) throws Exception {
        // Clearing statics first makes the screen build its own ad helper. Each call then reads
        // the fill flags as they are set now, not as they were for an earlier screen.
        TestSupport.resetStatics();
        Activity activity = Robolectric.buildActivity(screen).setup().get();
        // Ad results arrive through the main looper, so without idling the container would still
        // be empty.
        shadowOf(Looper.getMainLooper()).idle();
        LinearLayout container = activity.findViewById(R.id.ad_view);
        // One child even after earlier networks failed: a fallback ends with a single view in the
        // container.
        assertEquals(1, container.getChildCount());
        return container;
    }

    @Test
    public void nativeBannerFallsBackToAdMobThenStartApp() throws Exception {
        // Facebook and AdMob fail: the StartApp banner is added.
        assertTrue(adContainer(Redeem_Activity.class).getChildAt(0) instanceof Banner);

        // Facebook fails, AdMob fills: the AdMob banner layout is added.
        MobileAds.fill = true;
        // AdMob fills here, so the child is the banner layout that holds the AdView, not the
        // StartApp banner.
        View banner = adContainer(Redeem_Activity.class).getChildAt(0);
        assertTrue(banner.findViewById(R.id.adView) instanceof AdView);
    }

    @Test
    public void nativeAdShowsFacebookLayoutOrFallsBackToStartApp() throws Exception {
        AdSettings.fill = true;
        View facebook = adContainer(Rate_App.class).getChildAt(0);
        assertEquals("Ad", ((TextView) facebook.findViewById(R.id.native_ad_title)).getText().toString());
        assertEquals("Sponsored", ((TextView) facebook.findViewById(R.id.native_ad_sponsored_label)).getText().toString());
        assertEquals(400, facebook.findViewById(R.id.native_ad_media).getLayoutParams().height);
        assertEquals(1, ((LinearLayout) facebook.findViewById(R.id.ad_choices_container)).getChildCount());

        // Facebook fails, StartApp fills: the StartApp native layout is added.
        AdSettings.fill = false;
        StartAppSDK.fill = true;
        View startApp = adContainer(Rate_App.class).getChildAt(0);
        assertEquals("Ad", ((TextView) startApp.findViewById(R.id.txtFreeApp)).getText().toString());
    }
}
