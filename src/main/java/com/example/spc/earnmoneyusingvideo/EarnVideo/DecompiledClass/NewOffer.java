/*
 * Full-screen offer page that shows ads through the shared MainActivity.adManager, creating it
 * when null. Its back image acts like the system back key.
 */
package com.example.spc.earnmoneyusingvideo.EarnVideo.DecompiledClass;

import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.fullscreenvideo.watchvideo.makemoney.latestvideo.vidcash.earnmoney.R;

public class NewOffer extends BaseActivity {
    ImageView backButton;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        super.onCreate(savedInstanceState);
        setContentView(R.layout.new_offer_layout);
        // An existing helper shows an interstitial and then a native ad sized 400. A helper made
        // here only requests interstitials and loads the native ad, so no interstitial is shown on
        // that visit.
        if (MainActivity.adManager != null) {
            MainActivity.adManager.showFbInterstitial();
            LinearLayout adLayout = findViewById(R.id.ad_view);
            MainActivity.adManager.loadFbNative(this, adLayout, 400);
        } else {
            MainActivity.adManager = new AdHelper(this);
            MainActivity.adManager.loadFbInterstitial();
            MainActivity.adManager.loadAdMobInterstitial();
            LinearLayout adLayout = findViewById(R.id.ad_view);
            MainActivity.adManager.loadFbNative(this, adLayout, 400);
        }
        backButton = findViewById(R.id.back);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Delegates to onBackPressed, so the image behaves exactly like system back.
                NewOffer.this.onBackPressed();
            }
        });
    }
}
