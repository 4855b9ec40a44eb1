/*
 * Rate screen: tapping the rate text opens the store page once and adds 100 coins to
 * "reward_coins" 15 seconds later. It uses the same "is_app_rated" flag as the toolbar animation
 * in MainActivity, so rating from either screen blocks the other. Later taps show a full-screen
 * "Sorry" dialog. A native ad fills ad_view through the shared MainActivity.adManager, which is
 * created here when null.
 */
package com.example.spc.earnmoneyusingvideo.EarnVideo.DecompiledClass;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fullscreenvideo.watchvideo.makemoney.latestvideo.vidcash.earnmoney.R;

public class Rate_App extends BaseActivity {
    ImageView backButton;
    TextView rateUserText;
    Dialog congratsDialog;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.rate_app_layout);
        // prefs is created here because the click listener below reads and writes it.
        prefs = new PreferenceHelper(this);
        if (MainActivity.adManager != null) {
            LinearLayout adLayout = findViewById(R.id.ad_view);
            MainActivity.adManager.loadFbNative(this, adLayout, 400);
        } else {
            MainActivity.adManager = new AdHelper(this);
            MainActivity.adManager.loadFbInterstitial();
            MainActivity.adManager.loadAdMobInterstitial();
            LinearLayout adLayout = findViewById(R.id.ad_view);
            MainActivity.adManager.loadFbNative(this, adLayout, 400);
        }
        rateUserText = findViewById(R.id.rate_user);
        backButton = findViewById(R.id.back);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Rate_App.this.onBackPressed();
            }
        });
        rateUserText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The flag is stored before the store opens, so a failed launch still counts as
                // rated and later taps get the dialog.
                if (prefs.getInt("is_app_rated", 0) != 1) {
                    prefs.putInt("is_app_rated", 1);
                    Uri myUri = Uri.parse("market://details?id=" + Rate_App.this.getPackageName());
                    Intent intent = new Intent(Intent.ACTION_VIEW, myUri);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_MULTIPLE_TASK | Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
                    try {
                        startActivity(intent);
                    } catch (ActivityNotFoundException e) {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + Rate_App.this.getPackageName())));
                    }

                    // the reward is credited some time after the store was opened
                    new Handler().postDelayed(
                            new Runnable() {
                                @Override
                                public void run() {
                                    // This screen adds 100, not the 500 the toolbar animation in
                                    // MainActivity gives, and shows no toast. For example, a
                                    // balance of 250 becomes 350.
                                    int previousReward = prefs.getInt("reward_coins", 0);
                                    prefs.putInt("reward_coins", 100 + previousReward);
                                }
                            }, 15000);
                } else {
                    showAlreadyRatedDialog();
                }
            }
        });
    }

    /**
     * Reuses the congratulation layout with a sorry image and text. Each call builds a new dialog
     * and stores it in the field, which the button listener dismisses.
     */
    private void showAlreadyRatedDialog() {
        congratsDialog = new Dialog(this, R.style.creativeDialogTheme);
        congratsDialog.setContentView(R.layout.congretulation_dialog);
        // MATCH_PARENT in both directions makes the dialog fill the screen instead of wrapping its
        // content.
        congratsDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        congratsDialog.setCancelable(true);
        ImageView dialogImage = congratsDialog.findViewById(R.id.dialog_image);
        LinearLayout dialogButton = congratsDialog.findViewById(R.id.dialog_btn);
        TextView dialogTitle = congratsDialog.findViewById(R.id.dialog_title);
        TextView rewardText = congratsDialog.findViewById(R.id.reward_text);
        dialogImage.setImageResource(R.drawable.ic_sorry_emoji);
        dialogTitle.setText("Sorry");
        rewardText.setText("You have already rated the app");
        dialogButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                congratsDialog.dismiss();
            }
        });
        congratsDialog.setCanceledOnTouchOutside(true);
        congratsDialog.show();
    }
}
