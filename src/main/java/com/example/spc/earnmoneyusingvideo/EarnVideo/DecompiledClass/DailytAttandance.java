/*
 * Runs a full-screen daily reward screen that shows interstitial and native ads. A tap on the
 * claim button opens a dialog that either adds 30 coins to the stored reward_coins total or says
 * today's reward was already taken. The choice rests on isDateStored("daily_attandance"), and the
 * coin count is kept through PreferenceHelper. Ads go through the static MainActivity.adManager,
 * which is created and loaded here while it is still null.
 */
package com.example.spc.earnmoneyusingvideo.EarnVideo.DecompiledClass;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fullscreenvideo.watchvideo.makemoney.latestvideo.vidcash.earnmoney.R;

public class DailytAttandance extends BaseActivity {
    PreferenceHelper coinStore;
    Dialog rewardDialog;
    ImageView backButton;
    ImageView claimCoins;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // Window flags are set before super.onCreate and setContentView so the screen opens
        // without the status bar.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.daily_attandance);
        coinStore = new PreferenceHelper(this);
        // An existing helper shows its interstitial straight away; a new one only starts loading,
        // so no interstitial is shown on this path.
        if (MainActivity.adManager != null) {
            MainActivity.adManager.showFbInterstitial();
            LinearLayout adContainer = findViewById(R.id.ad_view);
            MainActivity.adManager.loadFbNative(this, adContainer, 400);
        } else {
            MainActivity.adManager = new AdHelper(this);
            MainActivity.adManager.loadFbInterstitial();
            MainActivity.adManager.loadAdMobInterstitial();
            LinearLayout adContainer = findViewById(R.id.ad_view);
            MainActivity.adManager.loadFbNative(this, adContainer, 400);
        }
        claimCoins = findViewById(R.id.claim_coins);
        backButton = findViewById(R.id.back);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        claimCoins.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new dialog is built on each tap; the field keeps the latest one for the button
                // listener.
                rewardDialog = new Dialog(DailytAttandance.this, R.style.creativeDialogTheme);
                rewardDialog.setContentView(R.layout.congretulation_dialog);
                LinearLayout dialogButton = rewardDialog.findViewById(R.id.dialog_btn);
                ImageView imageView = rewardDialog.findViewById(R.id.dialog_image);
                TextView dialogTitle = rewardDialog.findViewById(R.id.dialog_title);
                TextView rewardText = rewardDialog.findViewById(R.id.reward_text);
                rewardDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                rewardDialog.setCancelable(true);
                if (isDateStored("daily_attandance")) {
                    imageView.setImageResource(R.drawable.ic_sorry_emoji);
                    rewardText.setText("You have already redeem today reward");
                    dialogTitle.setText("Sorry");
                } else {
                    // Read, add, write: 120 stored coins become 150, and a missing key starts from
                    // 0.
                    int rewardCoins = coinStore.getInt("reward_coins", 0);
                    rewardCoins += 30;
                    coinStore.putInt("reward_coins", rewardCoins);
                    imageView.setImageResource(R.drawable.ic_happy_emoji);
                    rewardText.setText("You are rewarded with 30 coins");
                    dialogTitle.setText("Congretulations");
                }
                dialogButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        rewardDialog.dismiss();
                        // Closing the dialog shows an interstitial when the helper exists, or
                        // creates one and starts loading otherwise.
                        if (MainActivity.adManager != null) {
                            MainActivity.adManager.showFbInterstitial();
                        } else {
                            MainActivity.adManager = new AdHelper(DailytAttandance.this);
                            MainActivity.adManager.loadFbInterstitial();
                            MainActivity.adManager.loadAdMobInterstitial();
                        }
                    }
                });
                rewardDialog.show();



            }
        });
    }

}
