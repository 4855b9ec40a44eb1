/*
 * Shows the user's referral code and lets them copy it to the clipboard or share it with other
 * apps. A code already stored under "refer_code" is reused. Otherwise a random six-character code
 * is generated, shown and stored, so shareApp and later visits see the same value. A native ad is
 * loaded into the ad container on both the existing-helper and new-helper paths.
 */
package com.example.spc.earnmoneyusingvideo.EarnVideo.DecompiledClass;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.fullscreenvideo.watchvideo.makemoney.latestvideo.vidcash.earnmoney.R;

public class Invite_User extends BaseActivity {


    TextView shareButton;
    TextView referText;
    ImageView backButton,copyButton;
    TextView referCodeText;
    Typeface referFont;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        getWindow().setFlags( WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN );
        super.onCreate(savedInstanceState);
        setContentView(R.layout.invite_user_layout);
        if(MainActivity.adManager!=null){
            MainActivity.adManager.showFbInterstitial();
            LinearLayout adContainer=findViewById(R.id.ad_view);
            MainActivity.adManager.loadFbNative(this,adContainer,300);
        }
        else
        {
            MainActivity.adManager=new AdHelper(this);
            MainActivity.adManager.loadFbInterstitial();
            MainActivity.adManager.loadAdMobInterstitial();
            LinearLayout adContainer=findViewById(R.id.ad_view);
            MainActivity.adManager.loadFbNative(this,adContainer,300);
        }

        // prefs must be assigned before the "refer_code" reads below and before generateReferCode
        // writes to it.
        prefs=new PreferenceHelper(this);
        referFont = Typeface.createFromAsset(getAssets() , "fonts/referal_font.ttf");
        referText=findViewById(R.id.refer_text);
        copyButton=findViewById(R.id.copy_code);
        referCodeText=findViewById(R.id.refer_code);
        shareButton=findViewById(R.id.share_app);
        backButton=findViewById(R.id.back);

        // An empty stored code counts as absent and triggers generation, which also persists the
        // new code.
        if(!prefs.getString("refer_code").equals("") && !prefs.getString("refer_code").equals(null))
            referCodeText.setText(prefs.getString("refer_code"));
        else
          referCodeText.setText(generateReferCode(6));


         backButton.setOnClickListener(new View.OnClickListener() {
             @Override
             public void onClick(View v) {
                 onBackPressed();
             }
         });
        shareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               shareApp();
            }
        });
        copyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClipboardManager clipboardManager = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                // Copies whatever the code view shows, which equals the stored code after the
                // branch above.
                ClipData clipData=ClipData.newPlainText("label",referCodeText.getText().toString());
                clipboardManager.setPrimaryClip(clipData);
                Toast.makeText(Invite_User.this, "Code Copied", Toast.LENGTH_SHORT).show();
            }
        });
    }
    private String generateReferCode(int count)
    {
        StringBuilder builder = new StringBuilder();
        String possibleCharacters="ABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789";
        // The post-decrement runs the body exactly count times, for example six iterations for 6.
        while (count-- != 0)
        {
            // Math.random() is below 1, so the index spans 0..35 across the 36 uppercase letters
            // and digits.
            int character = (int)(Math.random() * possibleCharacters.length());
            builder.append(possibleCharacters.charAt(character));
        }
        prefs.putString("refer_code",builder.toString());
        return builder.toString();
    }
    public void shareApp() {
        try {
            String shareText=getResources().getString(R.string.share_text);

            // The message is share_text, a space, the stored code, a space, share_text1 and then
            // the store listing address built from this app's package name.
            String shareTextUrl=" "+prefs.getString("refer_code") + " "+getResources().getString(R.string.share_text1);
            Intent share = new Intent();
            share.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            share.setAction(Intent.ACTION_SEND);
            share.putExtra(Intent.EXTRA_TEXT, shareText  + shareTextUrl +"https://play.google.com/store/apps/details?id=" + getPackageName());
            share.setType("text/plain");
            startActivity(Intent.createChooser(share, getResources().getString(R.string.share_using)));
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }
}
