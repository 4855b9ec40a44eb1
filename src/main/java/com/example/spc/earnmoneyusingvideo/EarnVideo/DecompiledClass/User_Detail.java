/*
 * Shows and edits the user's profile: picture, name, mobile number, email and gender, all stored
 * as strings in preferences. onCreate fills the form from the saved values. A tap on the picture
 * opens the system image picker, and onActivityResult puts the chosen image into the view. Save
 * requires a non-empty email, then writes every field back, passing the displayed picture through
 * encodeBitmap, and leaves the screen.
 */
package com.example.spc.earnmoneyusingvideo.EarnVideo.DecompiledClass;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.fullscreenvideo.watchvideo.makemoney.latestvideo.vidcash.earnmoney.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class User_Detail extends BaseActivity {
    CircleImageView profileImage;
    EditText nameInput, mobileInput, emailInput;
    TextView saveButton;
    String userName, userEmail, userMobile;
    RadioGroup genderGroup;
    RadioButton femaleButton, maleButton;
    ImageView backButton;

    protected void onCreate(Bundle savedInstanceState) {
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.user_detail);
        // prefs is assigned before any saved value is read or any handler can run.
        prefs = new PreferenceHelper(this);
        LinearLayout linearLayout = findViewById(R.id.ad_view);
        if (MainActivity.adManager != null) {
            MainActivity.adManager.showFbInterstitial();
            MainActivity.adManager.loadFbNativeBanner(this, linearLayout);
        } else {
            MainActivity.adManager = new AdHelper(this);
            MainActivity.adManager.loadFbInterstitial();
            MainActivity.adManager.loadAdMobInterstitial();
            MainActivity.adManager.loadFbNativeBanner(this, linearLayout);
        }

        genderGroup = findViewById(R.id.radio_group);
        femaleButton = findViewById(R.id.female);
        maleButton = findViewById(R.id.male);
        backButton = findViewById(R.id.back);
        saveButton = findViewById(R.id.btnsave);
        profileImage = findViewById(R.id.profile_image);
        nameInput = findViewById(R.id.name);
        mobileInput = findViewById(R.id.mobnum);
        emailInput = findViewById(R.id.email);
        backButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                onBackPressed();
            }
        });
        // The saved picture is decoded only when a non-empty string is stored; otherwise the
        // layout's own image stays in place.
        if (!prefs.getString("user_image").equals("") && !prefs.getString("user_image").equals(null)) {
            profileImage.setImageBitmap(decodeBitmap(prefs.getString("user_image")));
        }
        nameInput.setText(prefs.getString("user_name"));
        // The mobile number lives under the key "mobile_name", which User_Pay also reads to show
        // the number; both screens must use the same key.
        mobileInput.setText(prefs.getString("mobile_name"));
        emailInput.setText(prefs.getString("user_email"));
        // Any stored gender other than exactly "male", including none saved yet, checks the female
        // button, so one option is always selected.
        if (prefs.getString("gender").equals("male")) {
            maleButton.setChecked(true);
        } else {
            femaleButton.setChecked(true);
        }
        profileImage.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Request code 1 is the code matched in onActivityResult.
                startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), 1);
            }
        });
        saveButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // The cast requires the image view to hold a BitmapDrawable. The bitmap is
                // captured before validation but is only stored after the email check passes.
                Bitmap bitmap = ((BitmapDrawable) profileImage.getDrawable()).getBitmap();
                userName = nameInput.getText().toString();
                userEmail = emailInput.getText().toString();
                userMobile = mobileInput.getText().toString();
                // Only the email is required; an empty name or mobile is saved as is. With no
                // email, an error is shown on the field, nothing is saved and the screen stays
                // open.
                if (userEmail.equals("") || userEmail.equals(null)) {
                    emailInput.setError("Please Enter Email Id");
                    return;
                }
                prefs.putString("user_image", encodeBitmap(bitmap));
                prefs.putString("user_name", userName);
                prefs.putString("mobile_name", userMobile);
                prefs.putString("user_email", userEmail);
                // Gender is taken from the radio group's checked button at save time; anything
                // other than the male button is saved as "female".
                if (genderGroup.getCheckedRadioButtonId() == R.id.male) {
                    prefs.putString("gender", "male");
                } else {
                    prefs.putString("gender", "female");
                }
                onBackPressed();
            }
        });
    }

    /**
     * Codes 0 and 1 are handled the same way. Any other code, or any result other than RESULT_OK
     * such as a cancelled pick, leaves the picture unchanged. The picked image is only displayed
     * here; it reaches preferences when Save encodes the displayed bitmap.
     */
    protected void onActivityResult(int requestCode, int resultCode, Intent imageReturnedIntent) {
        super.onActivityResult(requestCode, resultCode, imageReturnedIntent);
        Uri selectedImage;
        switch (requestCode) {
            case 0:
                if (resultCode == RESULT_OK) {
                    selectedImage = imageReturnedIntent.getData();
                    profileImage.setImageURI(selectedImage);
                    return;
                }
                return;
            case 1:
                if (resultCode == RESULT_OK) {
                    selectedImage = imageReturnedIntent.getData();
                    profileImage.setImageURI(selectedImage);
                    return;
                }
                return;
            default:
                return;
        }
    }
}
