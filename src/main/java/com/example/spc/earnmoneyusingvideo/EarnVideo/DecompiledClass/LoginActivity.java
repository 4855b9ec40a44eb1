/*
 * A one-time registration gate. Once "one_time_login" is 1, it forwards to MainActivity with a
 * "splash_ad" extra and finishes. Otherwise it shows a StartApp splash ad and a form. The checks
 * are nested in order: user name, phone, email, then password. Only the first failing field gets
 * an error, and the later checks are skipped. On success it stores the name, phone and email,
 * grants 500 coins for a six-character referral code and sets the flag so later launches skip the
 * form.
 */
package com.example.spc.earnmoneyusingvideo.EarnVideo.DecompiledClass;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.fullscreenvideo.watchvideo.makemoney.latestvideo.vidcash.earnmoney.R;
import com.startapp.android.publish.ads.splash.SplashConfig;
import com.startapp.android.publish.adsCommon.StartAppAd;

public class LoginActivity extends BaseActivity {
    EditText emailInput,userNameInput, phoneInput, passwordInput, referralCodeInput;
    TextView registerButton;
    int rewardCoins = 0;
    String emailPattern = "[a-zA-Z0-9._-]+@[a-z]+\\.+[a-z]+";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.login_activity);
        prefs=new PreferenceHelper(this);
        if(prefs.getInt("one_time_login",0)==1)
        {
            Intent intent=new Intent(LoginActivity.this,MainActivity.class);
            intent.putExtra("splash_ad",true);
            startActivity(intent);
            finish();
        }
        else
        {
            StartAppAd.disableAutoInterstitial();
            StartAppAd.showSplash(this, savedInstanceState,
                    new SplashConfig()
                            .setTheme(SplashConfig.Theme.OCEAN)
                            .setAppName(getResources().getString(R.string.app_name))
                            .setLogo(R.drawable.logo)
                            .setOrientation(SplashConfig.Orientation.PORTRAIT));
        }
        emailInput=findViewById(R.id.email_id);
        userNameInput=findViewById(R.id.user_name);
        phoneInput=findViewById(R.id.phone_number);
        passwordInput=findViewById(R.id.pass_word);
        referralCodeInput=findViewById(R.id.referal_code);
        registerButton=findViewById(R.id.register);
        registerButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String userName=userNameInput.getText().toString();
                String phoneNumber=phoneInput.getText().toString();
                String passWord=passwordInput.getText().toString();
                String referralCode=referralCodeInput.getText().toString();
                String emailId=emailInput.getText().toString();
                // A name of at least four characters is required. For example, "abc" fails here
                // and leaves the other fields unchecked.
                if(!userName.equals("") && userName.length()>=4)
                {
                    // The length is that of the phone field's text, so at least 10 characters are
                    // needed.
                    if(!phoneInput.equals("") && phoneInput.length()>=10)
                    {
                        if(!emailId.equals("") && emailId.matches(emailPattern) && emailId.length()>=4)
                        {
                            if(!passWord.equals("") && passWord.length()>=8)
                            {


                                // The password is checked only for length and is not stored.
                                prefs.putString("user_name",userName);
                                prefs.putString("mobile_name",phoneNumber);
                                prefs.putString("user_email",emailId);
                                // Only the length is checked, not the content, so any six
                                // characters earn the bonus. For example, a balance of 200 becomes
                                // 700.
                                if(referralCodeInput.getText().length()==6) {
                                    rewardCoins = prefs.getInt("reward_coins", 0);
                                    rewardCoins = rewardCoins + 500;
                                    prefs.putInt("reward_coins", rewardCoins);
                                    Toast.makeText(LoginActivity.this, "You get 500 coins", Toast.LENGTH_SHORT).show();
                                }
                                // This flag sends every later launch straight to MainActivity
                                // through the first branch of onCreate.
                                prefs.putInt("one_time_login",1);
                                Intent intent=new Intent(LoginActivity.this,MainActivity.class);
                                startActivity(intent);
                                finish();
                            }
                            else
                                passwordInput.setError("Enter Atlist 8 Character ");
                        }
                        else
                            emailInput.setError("Enter Proper Emailid");
                    }
                    else
                        phoneInput.setError("Enter Valid Phone Number");
                }
                else
                    userNameInput.setError("Enter Valid Username");
            }
        });
    }
}
