/*
 * Lets the user request a payout of a coin amount passed in the launching intent, checked against
 * the "reward_coins" balance that the spin screen credits. onCreate reads the extras, shows the
 * stored mobile number and wires the request button. Each request tap shows a dialog that cannot
 * be cancelled. If the balance covered the amount at tap time, pressing OK deducts it.
 */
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
    ImageView backButton;
    /**
     * hasEnoughCoins is set on each request tap and read again by that dialog's OK handler.
     */
    Boolean isPaytm = false, hasEnoughCoins = false;
    int requestedCoins = 0;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.user_pay);

        prefs=new PreferenceHelper(this);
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

        Intent intent = getIntent();
        isPaytm = intent.getBooleanExtra("paytm", false);
        // A missing "coins" extra gives 0, which any non-negative balance covers, so the deduction
        // is then zero.
        requestedCoins = intent.getIntExtra("coins", 0);
        numberText = findViewById(R.id.number);
        requestPaymentButton = findViewById(R.id.request_payment);
        numberText.setText(getResources().getString(R.string.number_hint) + " " + prefs.getString("mobile_name"));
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

                // Equal amounts count as enough. Example: a balance of 120 with a request of 100
                // gives true; a request of 150 gives false.
                if (requestedCoins <= prefs.getInt("reward_coins", 0)) {

                    hasEnoughCoins = true;
                } else {
                    hasEnoughCoins = false;
                }


                final Dialog dialog = new Dialog(User_Pay.this, R.style.custom_dialog_theme);
                dialog.setContentView(R.layout.successfull_payment_dialog);
                // Back and outside touches are ignored, so the OK button is the way to close it.
                dialog.setCancelable(false);
                TextView dialogTitle = dialog.findViewById(R.id.dialog_title);
                TextView dialogMessage = dialog.findViewById(R.id.dialog_message);
                TextView okButton = dialog.findViewById(R.id.ok);
                // Only the shortfall case overrides the title and message; the success wording
                // comes from the layout itself.
                if (!hasEnoughCoins) {
                    dialogTitle.setText("Sorry");
                    dialogMessage.setText("You have not enough coins");
                }
                okButton.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View view) {
                        if (hasEnoughCoins) {
                            // The balance is reread at OK time rather than reused from the check.
                            // Example: a stored 120 minus a requested 100 leaves 20.
                            int coins = prefs.getInt("reward_coins", 0) - requestedCoins;
                            prefs.putInt("reward_coins", coins);
                        }
                        dialog.dismiss();
                    }
                });
                dialog.show();
            }
        });
    }
}
