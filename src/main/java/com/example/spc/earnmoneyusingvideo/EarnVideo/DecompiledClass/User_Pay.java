package com.example.spc.earnmoneyusingvideo.EarnVideo.DecompiledClass;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fullscreenvideo.watchvideo.makemoney.latestvideo.vidcash.earnmoney.R;

public class User_Pay extends BaseActivity {
    TextView numberText, requestPaymentButton;
    PreferenceHelper prefs8;
    ImageView backButton;
    Boolean isPaytm = Boolean.valueOf(false), hasEnoughCoins = Boolean.valueOf(false);
    int requestedCoins = 0;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.user_pay);

        prefs8=new PreferenceHelper(this);
        LinearLayout linearLayout=findViewById(R.id.ad_view);
        if (MainActivity.adManager!=null){
            MainActivity.adManager.showFbInterstitial();
            MainActivity.adManager.loadFbNativeBanner(this,linearLayout);
        }else {
            MainActivity.adManager=new AdHelper(this);
            MainActivity.adManager.loadFbInterstitial();
            MainActivity.adManager.loadAdMobInterstitial();
            MainActivity.adManager.loadFbNativeBanner(this,linearLayout);
        }

        Intent p = getIntent();
        isPaytm = Boolean.valueOf(p.getBooleanExtra("paytm", false));
        requestedCoins = p.getIntExtra("coins", 0);
        numberText = findViewById(R.id.number);
        requestPaymentButton = findViewById(R.id.request_payment);
        numberText.setText(getResources().getString(R.string.number_hint) + " " + prefs8.getString("mobile_name"));
        backButton = findViewById(R.id.back);
        backButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                onBackPressed();
            }
        });
        requestPaymentButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {

                if (MainActivity.adManager!=null){
                    MainActivity.adManager.showFbInterstitial();
                }else {
                    MainActivity.adManager=new AdHelper(User_Pay.this);
                    MainActivity.adManager.loadFbInterstitial();
                    MainActivity.adManager.loadAdMobInterstitial();
                }

                if (requestedCoins <= prefs8.getInt("reward_coins", 0)) {

                    hasEnoughCoins = Boolean.valueOf(true);
                } else {
                    hasEnoughCoins = Boolean.valueOf(false);
                }


                final Dialog d = new Dialog(User_Pay.this, R.style.custom_dialog_theme);
                d.setContentView(R.layout.successfull_payment_dialog);
                d.setCancelable(false);
                TextView dialog_title = d.findViewById(R.id.dialog_title);
                TextView dialog_message = d.findViewById(R.id.dialog_message);
                TextView ok = d.findViewById(R.id.ok);
                if (!hasEnoughCoins.booleanValue()) {
                    dialog_title.setText("Sorry");
                    dialog_message.setText("You have not enough coins");
                }
                ok.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View view) {
                        if (hasEnoughCoins.booleanValue()) {
                            int coins = prefs8.getInt("reward_coins", 0) - requestedCoins;
                            prefs8.putInt("reward_coins", coins);
                        }
                        d.dismiss();
                    }
                });
                d.show();
            }
        });
    }
}
