/*
 * Runs a ten-slice prize wheel that turns a daily spin quota into coins, both kept in preferences
 * under "daily_limit" and "reward_coins". onCreate sets up ads, then either carries the saved
 * quota over or resets it, depending on isDateStored("spin_date"). It then builds the slices and
 * wires the listeners. A play tap checks the network, rereads the quota, and either starts the
 * wheel at a random slice or shows the out-of-spins dialog. The wheel's selection callback then
 * spends one spin and credits that slice's value, and watching a rewarded video to the end adds
 * five spins to the stored quota.
 */
package com.example.spc.earnmoneyusingvideo.EarnVideo.DecompiledClass;

import android.app.Dialog;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.example.spc.earnmoneyusingvideo.FullScreenVideo.data.NetworkChecker;
import com.fullscreenvideo.watchvideo.makemoney.latestvideo.vidcash.earnmoney.R;
import com.startapp.android.publish.adsCommon.Ad;
import com.startapp.android.publish.adsCommon.StartAppAd;
import com.startapp.android.publish.adsCommon.VideoListener;
import com.startapp.android.publish.adsCommon.adListeners.AdEventListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import rubikstudio.library.LuckyWheelView;
import rubikstudio.library.model.LuckyItem;

public class Spin_And_Win extends BaseActivity {
    LuckyWheelView luckyWheel;
    ImageView backButton, extraSpinButton;
    TextView playButton,quotaText;
    /**
     * Wheel slices in display order, filled in onCreate with values 5 to 50 in steps of 5. The
     * selection listener indexes this list to find the prize.
     */
    List<LuckyItem> spinItems = new ArrayList<>();
    /**
     * remainingSpins mirrors the stored "daily_limit" but is only refreshed from preferences at
     * startup, on each play tap and when a spin completes; rewardCoins likewise mirrors
     * "reward_coins".
     */
    int remainingSpins = 0, rewardCoins = 0;
    Dialog congratsDialog;
    /**
     * The single rewarded-video object; loadRewardedAd and showRewardedAd both act on this same
     * instance.
     */
    StartAppAd rewardedAd;

    protected void onCreate(Bundle savedInstanceState) {
        // Applied before the content view is set, so the window is created fullscreen.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.spin_and_win);

        prefs = new PreferenceHelper(this);
        LinearLayout linearLayout = findViewById(R.id.ad_view);
        // The ad helper is a static shared with other screens. When it already exists, an
        // interstitial is shown and a banner goes into ad_view. On first creation, the
        // interstitials are only loaded here, not shown.
        if (MainActivity.adManager!=null){
            MainActivity.adManager.showFbInterstitial();
            MainActivity.adManager.loadFbNativeBanner(this,linearLayout);
        }else {
            MainActivity.adManager=new AdHelper(this);
            MainActivity.adManager.loadFbInterstitial();
            MainActivity.adManager.loadAdMobInterstitial();
            MainActivity.adManager.loadFbNativeBanner(this,linearLayout);
        }

        rewardedAd=new StartAppAd(this);
        loadRewardedAd();

        // The listener is registered before quotaText is looked up further down. That order works
        // because no video can finish before onCreate has returned.
        rewardedAd.setVideoListener(new VideoListener() {
            @Override
            public void onVideoCompleted() {
                Toast.makeText(Spin_And_Win.this, "You are rewarded with 5 spin quota", Toast.LENGTH_SHORT).show();
                // Adds to the stored quota, not to the remainingSpins field; the play handler
                // rereads the preference before each spin, so the field catches up there. Example:
                // with 0 spins left, a finished video makes the stored limit 5.
                int remainingSpin=prefs.getInt("daily_limit",0)+5;
                prefs.putInt("daily_limit",remainingSpin);
                quotaText.setText(String.valueOf(remainingSpin));
            }
        });

        quotaText = findViewById(R.id.spin_quota);
        luckyWheel = findViewById(R.id.luckyWheel);
        luckyWheel.setLuckyWheelTextColor(getResources().getColor(R.color.white));
        playButton = findViewById(R.id.play);
        backButton = findViewById(R.id.back);
        extraSpinButton = findViewById(R.id.get_extra_spin);

        // When isDateStored reports true, the saved quota carries over; otherwise the quota is
        // reset to 10 before being read back. In both branches, coins are loaded from the stored
        // balance, defaulting to 0.
        if (isDateStored("spin_date")) {
            remainingSpins = prefs.getInt("daily_limit", 0);
            rewardCoins = prefs.getInt("reward_coins", 0);
            quotaText.setText(String.valueOf(remainingSpins));
        }else {
            prefs.putInt("daily_limit", 10);
            remainingSpins = prefs.getInt("daily_limit", 0);
            rewardCoins = prefs.getInt("reward_coins", 0);
            quotaText.setText(String.valueOf(remainingSpins));
        }

        // The cast below requires the background to be an AnimationDrawable, which an
        // animation-list resource provides; start() runs its frames.
        extraSpinButton.setBackgroundResource(R.drawable.animation_list_filling);
        AnimationDrawable frameAnimation = (AnimationDrawable) extraSpinButton.getBackground();
        frameAnimation.start();

        extraSpinButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                showRewardDialog(true);
            }
        });

        backButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                onBackPressed();
            }
        });


        playButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Spinning requires a network connection; without one, only a toast is shown and
                // the quota is untouched.
                if (new NetworkChecker(Spin_And_Win.this).isNetworkAvailable()) {
                    remainingSpins = prefs.getInt("daily_limit", 0);
                    // If isDateStored is false at tap time, the quota is reset to 10 and this tap
                    // does not spin.
                    if (isDateStored("spin_date")) {
                        if (remainingSpins>0) {
                            // pickRandomIndex returns 0 to 9, so any slice can be the target; the
                            // wheel later reports its result to the selection listener below.
                            luckyWheel.startLuckyWheelWithTargetIndex(pickRandomIndex());
                        }else{
                            showRewardDialog(false);
                        }
                    }else {
                        prefs.putInt("daily_limit",10);
                    }
                } else {
                    Toast.makeText(Spin_And_Win.this, "Please Connect Internet", Toast.LENGTH_SHORT).show();
                }
            }
        });
        // All ten slices share the coin icon and differ only in colour and topText. topText must
        // stay a plain integer, because the listener parses it with Integer.parseInt.
        LuckyItem dataElement = new LuckyItem();
        dataElement.topText = "5";
        dataElement.icon = R.drawable.ic_coin;
        dataElement.color = getResources().getColor(R.color.spin_color_1);
        spinItems.add(dataElement);
        LuckyItem dataElement2 = new LuckyItem();
        dataElement2.topText = "10";
        dataElement2.icon = R.drawable.ic_coin;
        dataElement2.color = getResources().getColor(R.color.spin_color_2);
        spinItems.add(dataElement2);
        LuckyItem dataElement3 = new LuckyItem();
        dataElement3.topText = "15";
        dataElement3.icon = R.drawable.ic_coin;
        dataElement3.color = getResources().getColor(R.color.spin_color_3);
        spinItems.add(dataElement3);
        LuckyItem dataElement4 = new LuckyItem();
        dataElement4.topText = "20";
        dataElement4.icon = R.drawable.ic_coin;
        dataElement4.color = getResources().getColor(R.color.spin_color_4);
        spinItems.add(dataElement4);
        LuckyItem dataElement5 = new LuckyItem();
        dataElement5.topText = "25";
        dataElement5.icon = R.drawable.ic_coin;
        dataElement5.color = getResources().getColor(R.color.spin_color_5);
        spinItems.add(dataElement5);
        LuckyItem dataElement6 = new LuckyItem();
        dataElement6.topText = "30";
        dataElement6.icon = R.drawable.ic_coin;
        dataElement6.color = getResources().getColor(R.color.spin_color_6);
        spinItems.add(dataElement6);
        LuckyItem dataElement7 = new LuckyItem();
        dataElement7.topText = "35";
        dataElement7.icon = R.drawable.ic_coin;
        dataElement7.color = getResources().getColor(R.color.spin_color_7);
        spinItems.add(dataElement7);
        LuckyItem dataElement8 = new LuckyItem();
        dataElement8.topText = "40";
        dataElement8.icon = R.drawable.ic_coin;
        dataElement8.color = getResources().getColor(R.color.spin_color_8);
        spinItems.add(dataElement8);
        LuckyItem dataElement9 = new LuckyItem();
        dataElement9.topText = "45";
        dataElement9.icon = R.drawable.ic_coin;
        dataElement9.color = getResources().getColor(R.color.spin_color_9);
        spinItems.add(dataElement9);
        LuckyItem dataElement10 = new LuckyItem();
        dataElement10.topText = "50";
        dataElement10.icon = R.drawable.ic_coin;
        dataElement10.color = getResources().getColor(R.color.spin_color_10);
        spinItems.add(dataElement10);

        luckyWheel.setData(spinItems);
        // pickRandomRound supplies a value from 7 to 10, chosen once when the screen is created.
        luckyWheel.setRound(pickRandomRound());
        luckyWheel.setLuckyRoundItemSelectedListener(new LuckyWheelView.LuckyRoundItemSelectedListener() {
            @Override
            public void LuckyRoundItemSelected(int index) {
                // A spin is spent only while the in-memory count is positive; otherwise both the
                // field and the preference are pinned at 0.
                if (remainingSpins > 0) {
                    if (MainActivity.adManager!=null){
                        MainActivity.adManager.showFbInterstitial();
                    }else {
                        MainActivity.adManager=new AdHelper(Spin_And_Win.this);
                        MainActivity.adManager.loadFbInterstitial();
                        MainActivity.adManager.loadAdMobInterstitial();
                    }
                    // The decrement is saved at once so the quota survives leaving the screen.
                    // Coins are reread from preferences before adding, so a change made elsewhere,
                    // such as a payout deduction, is not overwritten by a stale field.
                    remainingSpins--;
                    prefs.putInt("daily_limit", remainingSpins);
                    rewardCoins = prefs.getInt("reward_coins", 0);
                    // The wheel reports a 1-based index; 0 falls back to the first item
                    if (index > 0) {
                        // Example: index 3 maps to spinItems.get(2), whose topText is "15", so a
                        // stored balance of 40 becomes 55.
                        rewardCoins = rewardCoins + Integer.parseInt(spinItems.get(index - 1).topText);
                        prefs.putInt("reward_coins", rewardCoins);
                        quotaText.setText(String.valueOf(remainingSpins));
                    }else {
                        rewardCoins = rewardCoins + Integer.parseInt(spinItems.get(0).topText);
                        prefs.putInt("reward_coins", rewardCoins);
                        quotaText.setText(String.valueOf(remainingSpins));
                    }
                } else {
                    remainingSpins=0;
                    prefs.putInt("daily_limit",remainingSpins);
                }
            }
        });
    }

    /**
     * Requests a rewarded video. On failure, it logs the SDK's error message and calls itself
     * again at once, with no delay or retry count in this code. Success needs no action, because
     * showing is left to showRewardedAd.
     */
    private void loadRewardedAd() {
        rewardedAd.loadAd(StartAppAd.AdMode.REWARDED_VIDEO, new AdEventListener() {
            @Override
            public void onReceiveAd(Ad ad) {
            }

            @Override
            public void onFailedToReceiveAd(Ad ad) {
                Log.e("MainActivity", "Failed to load rewarded video with reason: " + ad.getErrorMessage());
                loadRewardedAd();
            }
        });
    }

    /**
     * Builds a new full-screen dialog on each call and keeps it in congratsDialog so the button
     * handlers can dismiss it. true comes from the extra-spin button and offers a video; false
     * comes from a play tap with no spins left and only tells the user to wait.
     */
    private void showRewardDialog(Boolean isWatchAd) {
        congratsDialog = new Dialog(this, R.style.creativeDialogTheme);

        congratsDialog.setContentView(R.layout.congretulation_dialog);
        congratsDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        congratsDialog.setCancelable(true);

        ImageView dialogImage = congratsDialog.findViewById(R.id.dialog_image);
        LinearLayout dialogButton = congratsDialog.findViewById(R.id.dialog_btn);
        TextView dialogTitle = congratsDialog.findViewById(R.id.dialog_title);
        TextView rewardText = congratsDialog.findViewById(R.id.reward_text);

        if (isWatchAd) {
            dialogImage.setImageResource(R.drawable.ic_happy_emoji);
            dialogTitle.setText("Watch Ad");
            rewardText.setText("Watch ad to get more spin");
            dialogButton.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                        // Showing the ad does not grant spins by itself; the five extra spins
                        // arrive only through onVideoCompleted when the video plays to the end.
                        showRewardedAd();
                        congratsDialog.dismiss();
                }
            });
        } else {
            dialogImage.setImageResource(R.drawable.ic_sorry_emoji);
            dialogTitle.setText("Sorry");
            rewardText.setText("You have to wait for the next day");
            dialogButton.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    congratsDialog.dismiss();
                }
            });
        }
        // Together with setCancelable above, both back and a touch outside close the dialog
        // without showing an ad.
        congratsDialog.setCanceledOnTouchOutside(true);
        congratsDialog.show();
    }

    public void showRewardedAd() {
        rewardedAd.showAd();
    }

    private int pickRandomRound() {
        // nextInt(4) yields 0 to 3, so the result is 7 to 10.
        return new Random().nextInt(4) + 7;
    }

    private int pickRandomIndex() {
        // Bounded by the list size, so adding or removing slices keeps every target index valid.
        return new Random().nextInt(spinItems.size());
    }
}
