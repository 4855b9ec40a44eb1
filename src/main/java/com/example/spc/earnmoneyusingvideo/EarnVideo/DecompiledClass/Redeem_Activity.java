/*
 * Redeem screen: twelve payout tiles, six under paytm and six under paypal, all handled by one
 * onClick. Each tile opens User_Pay with a boolean for the method and a coin amount. The back
 * image goes through the same handler, and a native banner ad loads through the shared
 * MainActivity.adManager.
 */
package com.example.spc.earnmoneyusingvideo.EarnVideo.DecompiledClass;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.fullscreenvideo.watchvideo.makemoney.latestvideo.vidcash.earnmoney.R;

public class Redeem_Activity extends BaseActivity implements View.OnClickListener {
    /**
     * Each tile's id selects a fixed coin amount in onClick. The fields only keep the views for
     * attaching listeners.
     */
    LinearLayout paytmOption1, paytmOption2, paytmOption3, paytmOption4, paytmOption5, paytmOption6;
    LinearLayout paypalOption1, paypalOption2, paypalOption3, paypalOption4, paypalOption5, paypalOption6;
    ImageView backButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.redeem_money);

        // Looked up once before the branch because both branches load the native banner into it.
        LinearLayout adLayout = findViewById(R.id.ad_view);

        // An existing helper also shows an interstitial. A new one only requests interstitials, so
        // no interstitial appears on that visit.
        if (MainActivity.adManager != null) {
            MainActivity.adManager.showFbInterstitial();
            MainActivity.adManager.loadFbNativeBanner(this, adLayout);
        } else {
            MainActivity.adManager = new AdHelper(this);
            MainActivity.adManager.loadFbInterstitial();
            MainActivity.adManager.loadAdMobInterstitial();
            MainActivity.adManager.loadFbNativeBanner(this, adLayout);
        }
        paytmOption1 = findViewById(R.id.paytm1);
        paytmOption2 = findViewById(R.id.paytm2);
        paytmOption3 = findViewById(R.id.paytm3);
        paytmOption4 = findViewById(R.id.paytm4);
        paytmOption5 = findViewById(R.id.paytm5);
        paytmOption6 = findViewById(R.id.paytm6);

        paypalOption1 = findViewById(R.id.paypal1);
        paypalOption2 = findViewById(R.id.paypal2);
        paypalOption3 = findViewById(R.id.paypal3);
        paypalOption4 = findViewById(R.id.paypal4);
        paypalOption5 = findViewById(R.id.paypal5);
        paypalOption6 = findViewById(R.id.paypal6);

        backButton = findViewById(R.id.back);
        backButton.setOnClickListener(this);

        paytmOption1.setOnClickListener(this);
        paytmOption2.setOnClickListener(this);
        paytmOption3.setOnClickListener(this);
        paytmOption4.setOnClickListener(this);
        paytmOption5.setOnClickListener(this);
        paytmOption6.setOnClickListener(this);

        paypalOption1.setOnClickListener(this);
        paypalOption2.setOnClickListener(this);
        paypalOption3.setOnClickListener(this);
        paypalOption4.setOnClickListener(this);
        paypalOption5.setOnClickListener(this);
        paypalOption6.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // paytm tiles rise by 6000, from 6000 to 36000. paypal tiles are 6000, 10000, 14000,
        // 18000, 24000 and 30000. For example, paytm3 gives (true, 18000) and paypal4 gives
        // (false, 18000): the same amount, told apart only by the flag. Unmatched ids are ignored.
        switch (v.getId()) {
            case R.id.back:
                onBackPressed();
                break;
            case R.id.paytm1:
                openPayoutScreen(true, 6000);
                break;
            case R.id.paytm2:
                openPayoutScreen(true, 12000);
                break;
            case R.id.paytm3:
                openPayoutScreen(true, 18000);
                break;
            case R.id.paytm4:
                openPayoutScreen(true, 24000);
                break;
            case R.id.paytm5:
                openPayoutScreen(true, 30000);
                break;
            case R.id.paytm6:
                openPayoutScreen(true, 36000);
                break;
            case R.id.paypal1:
                openPayoutScreen(false, 6000);
                break;
            case R.id.paypal2:
                openPayoutScreen(false, 10000);
                break;
            case R.id.paypal3:
                openPayoutScreen(false, 14000);
                break;
            case R.id.paypal4:
                openPayoutScreen(false, 18000);
                break;
            case R.id.paypal5:
                openPayoutScreen(false, 24000);
                break;
            case R.id.paypal6:
                openPayoutScreen(false, 30000);
                break;
            default:
                break;
        }
    }

    /**
     * The method and amount are passed to User_Pay as the "paytm" and "coins" extras. This screen
     * does not compare the amount with the stored balance.
     */
    private void openPayoutScreen(Boolean isPaytm, int coins) {
        Intent payIntent = new Intent(this, User_Pay.class);
        payIntent.putExtra("paytm", isPaytm);
        payIntent.putExtra("coins", coins);
        startActivity(payIntent);
    }
}
