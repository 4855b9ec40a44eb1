/*
 * Base Activity that creates a PreferenceHelper in onCreate and offers Base64 bitmap helpers plus
 * a once-per-day check. isDateStored, saveDate and storeCurrentDate all use prefs, so onCreate
 * must run before they are called.
 */
package com.example.spc.earnmoneyusingvideo.EarnVideo.DecompiledClass;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.Base64;
import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.text.SimpleDateFormat;
import java.util.Calendar;

public class BaseActivity extends androidx.appcompat.app.AppCompatActivity {

    Typeface typeface;
    PreferenceHelper prefs;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        prefs = new PreferenceHelper(this);
    }

    /**
     * Encodes as lossless PNG, where the quality value of 100 has no effect. The whole Base64 text
     * is written to the log, so a large image produces a very long log line.
     */
    public static String encodeBitmap(Bitmap bitmap) {
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, byteArrayOutputStream);
        String encoded = Base64.encodeToString(byteArrayOutputStream.toByteArray(), Base64.DEFAULT);
        Log.d("Image Log:", encoded);
        return encoded;
    }

    /**
     * BitmapFactory returns null when the decoded bytes are not an image.
     */
    public static Bitmap decodeBitmap(String base64Str) {
        byte[] decodedBytes = Base64.decode(base64Str, Base64.DEFAULT);
        return BitmapFactory.decodeByteArray(decodedBytes, 0, decodedBytes.length);
    }

    // Returns true if the stored value equals today's date text; otherwise stores it and returns false
    public boolean isDateStored(String prefName) {
        String prevData = prefs.getString(prefName);
        // storeCurrentDate also writes today's text under "date" on every call, so this check
        // updates that key whatever the result.
        if (prevData.equals(storeCurrentDate())) {
            return true;
        } else {
            saveDate(prefName);
            return false;
        }
    }

    /**
     * saveDate and storeCurrentDate build the same text with day precision in the default time
     * zone. The comparison in isDateStored therefore changes result only when the calendar day
     * changes.
     */
    private void saveDate(String prefName) {
        String date;
        Calendar calendar = Calendar.getInstance();
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy / MM / dd ");
        date = "Current Date : " + simpleDateFormat.format(calendar.getTime());
        prefs.putString(prefName, date);
    }

    public String storeCurrentDate() {
        String date;
        Calendar calendar = Calendar.getInstance();
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy / MM / dd ");
        date = "Current Date : " + simpleDateFormat.format(calendar.getTime());
        prefs.putString("date", date);
        return date;
    }
}
