/*
 * Static helpers for a video app: posting form data to an API host, turning JSON arrays into
 * VideoModel lists, converting between dp and px, reading theme backgrounds, finding the app's
 * folder on external storage, and sharing a stored video. Sharing runs from shareFile through
 * getAppFile and getAppDir to a FileProvider content URI, then branches on an integer app type to
 * a viewer, a general chooser, a single-package chooser, or a helper that builds explicit
 * component intents. Liking runs from postLike through post, createHttpClient and buildUrl, and
 * its reply goes to LikeResponseHandler, which Base64-decodes it and logs it. The static
 * shareIntent is shared state that each general or single-package share overwrites.
 */
package com.example.spc.earnmoneyusingvideo.EarnVideo.DecompiledClass;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.TypedArray;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Parcelable;
import android.util.Base64;
import android.util.Log;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.ResponseHandlerInterface;
import com.loopj.android.http.TextHttpResponseHandler;

import com.fullscreenvideo.watchvideo.makemoney.latestvideo.vidcash.earnmoney.R;
import com.google.android.gms.ads.AdView;

import cz.msebera.android.httpclient.Header;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class VideoParser {

    /**
     * Path relative to the external storage root; getAppDir joins the two, so every shared file
     * resolves under this folder.
     */
    public static final String APP_DIR = "Gallery2018" + File.separator + "VideoStatusApp";
    public static int count = 0;
    private static AdView adView = null;
    private static boolean isSharing = false;
    public static int total = 0;
    private static ShareListener shareListener;
    /**
     * Holds the last share intent built by the general and single-package branches of shareFile;
     * each such call replaces it.
     */
    private static Intent shareIntent;

    public interface ShareListener {
    }


    /**
     * A new client is built for every request, so these settings apply per call: 5000 ms timeout
     * and up to two retries with a 1000 ms pause between them.
     */
    private static AsyncHttpClient createHttpClient() {
        AsyncHttpClient httpClient = new AsyncHttpClient();
        httpClient.setTimeout(5000);
        httpClient.setMaxRetriesAndTimeout(2, 1000);
        return httpClient;
    }


    /**
     * The relative path is resolved by buildUrl; the request is asynchronous and the callback
     * receives the outcome later.
     */
    public static void post(String url, RequestParams params, ResponseHandlerInterface callback) {
        createHttpClient().post(buildUrl(url), params, callback);
    }

    /**
     * densityDpi divided by 160 is the scale factor; 24 dp at 480 dpi gives 24 * 3.0 = 72 px, and
     * the int cast truncates any fraction.
     */
    public static int dpToPx(int dp, Context context) {
        return (int) (dp * (context.getResources().getDisplayMetrics().densityDpi / 160.0f));
    }

    public static int pxToDp(int px, Context context) {
        // Inverse of dpToPx; 100 px at 420 dpi gives 100 / 2.625 = 38.09, truncated to 38, so a
        // round trip can lose a pixel.
        return (int) (px / (context.getResources().getDisplayMetrics().densityDpi / 160.0f));
    }

    /**
     * Only when isRated returns false does it look at the stored date; it stores the current time
     * only if getDate returns 0, so a later call that reads a nonzero date leaves it as it is and
     * just logs it with the count.
     */
    public static void checkRateDate(Context context) {
        NetworkState networkState = new NetworkState(context);
        if (!networkState.isRated()) {
            if (networkState.getDate() == 0) {
                networkState.setDate(System.currentTimeMillis());
            }
            Log.d("myRaterCount", "Date long : " + networkState.getDate());
            Log.d("myRaterCount", "count Download : " + networkState.getCount());
        }
    }

    private static String buildUrl(String relativeUrl) {
        // The host comes from the "api.host" system property when set, otherwise from the built-in
        // default; a relative path such as "postLike" becomes host + "/Api/postLike".
        return System.getProperty("api.host", "https://www.api-server.example") + "/Api/" + relativeUrl;
    }

    public static String decodeBase64(String str) throws UnsupportedEncodingException {
        // Malformed input makes decode throw IllegalArgumentException, which is not declared.
        str = new String(Base64.decode(str, Base64.DEFAULT), "UTF-8");
        // The decoded text is logged before it is returned, so LikeResponseHandler ends up logging
        // each reply twice.
        Log.d("myRes", str + "");
        return str;
    }

    /**
     * Missing string keys read as "" through optString, and a missing "videosize" leaves 0, which
     * is stored as the timestamp; getJSONObject throws JSONException if an element is not an
     * object. For a three-element array where one entry has an empty "thumburl", the result holds
     * two models.
     */
    public static ArrayList<VideoModel> parseVideos(JSONArray array) throws JSONException {
        ArrayList<VideoModel> list = new ArrayList<>();
        for (int i = 0; i < array.length(); i++) {
            JSONObject jsonObject = array.getJSONObject(i);
            String videoId = jsonObject.optString("id");
            // Title and video path both read the "videourl" key.
            String title = jsonObject.optString("videourl");
            String thumbImage = jsonObject.optString("thumburl");
            String videoPath = jsonObject.optString("videourl");
            String tags = jsonObject.optString("Tags");
            String likes = jsonObject.optString("Likes");
            long videoSize = 0;
            if (jsonObject.has("videosize")) {
                videoSize = jsonObject.optLong("videosize");
            }
            // entries without a thumbnail are skipped
            if (!thumbImage.equals("")) {
                list.add(new VideoModel.VideoModelBuilder().setVideoId(videoId).setTitle(title).setThumbImage(thumbImage).setVideoPath(videoPath).setTags(tags).setLikes(likes).setTimestamp(videoSize).build());
            }
        }
        return list;
    }

    /**
     * Unlike parseVideos, every element is added with no filtering. Id, title, thumbnail, path,
     * tags and likes all take "category_name", while "thumburl1" through "thumburl8" go in order
     * into the channel, url, status, subtitle, views, uploader, duration and rating fields; the
     * timestamp is fixed at 0.
     */
    public static ArrayList<VideoModel> parseCategories(JSONArray array) throws JSONException {
        ArrayList<VideoModel> list = new ArrayList<>();
        for (int i = 0; i < array.length(); i++) {
            JSONObject jsonObject = array.getJSONObject(i);
            String videoId = jsonObject.optString("category_name");
            String title = jsonObject.optString("category_name");
            String thumbImage = jsonObject.optString("category_name");
            String thumb1 = jsonObject.optString("thumburl1");
            String thumb2 = jsonObject.optString("thumburl2");
            String thumb3 = jsonObject.optString("thumburl3");
            String thumb4 = jsonObject.optString("thumburl4");
            String thumb5 = jsonObject.optString("thumburl5");
            String thumb6 = jsonObject.optString("thumburl6");
            String thumb7 = jsonObject.optString("thumburl7");
            String thumb8 = jsonObject.optString("thumburl8");
            String videoPath = jsonObject.optString("category_name");
            String tags = jsonObject.optString("category_name");
            String likes = jsonObject.optString("category_name");
            list.add(new VideoModel.VideoModelBuilder().setVideoId(videoId).setTitle(title).setThumbImage(thumbImage).setChannel(thumb1).setUrl(thumb2).setStatus(thumb3).setSubtitle(thumb4).setViews(thumb5).setUploader(thumb6).setDuration(thumb7).setRating(thumb8).setVideoPath(videoPath).setTags(tags).setLikes(likes).setTimestamp(0).build());
        }
        return list;
    }

    public static int getBackgroundResId(Context context) {
        int[] attrs;
        // API 21 and above get the borderless ripple attribute; older versions fall back to the
        // bounded one.
        if (Build.VERSION.SDK_INT >= 21) {
            attrs = new int[]{R.attr.selectableItemBackgroundBorderless};
        } else {
            attrs = new int[]{R.attr.selectableItemBackground};
        }
        TypedArray typedArray = context.obtainStyledAttributes(attrs);
        // Returns 0 when the theme does not define the attribute; recycle must follow so the
        // TypedArray can be reused.
        int resourceId = typedArray.getResourceId(0, 0);
        typedArray.recycle();
        return resourceId;
    }

    public static int getDefaultBackgroundResId(Context context) {
        // Same lookup as getBackgroundResId but always the bounded attribute, whatever the API
        // level.
        TypedArray typedArray = context.obtainStyledAttributes(new int[]{R.attr.selectableItemBackground});
        int resourceId = typedArray.getResourceId(0, 0);
        typedArray.recycle();
        return resourceId;
    }


    /**
     * Returns null only when the folder is missing and mkdirs fails. If the path already exists,
     * even as a plain file, it is returned unchanged without creating anything.
     */
    public static File getAppDir() {
        boolean isCreated;
        File project = new File(Environment.getExternalStorageDirectory() + File.separator + APP_DIR);
        if (!project.exists() && !project.isDirectory()) {
            isCreated = project.mkdirs();
            if (isCreated) {
                Log.i("CreateDir", "App dir created");
            } else {
                Log.w("CreateDir", "Unable to create app dir!");
                project = null;
            }
        } else {
            Log.i("CreateDir", "App dir already exists");
        }
        return project;
    }

    public static File getAppFile(String fileName) {
        File file = null;
        // Underscores become spaces before lookup, so "my_clip_1.mp4" resolves to "my clip 1.mp4"
        // inside the app folder.
        String spacedName = fileName.replaceAll("_", " ");
        File appDir = getAppDir();
        if (appDir != null) {
            // Only a File handle is built; whether the file exists is not checked here, so callers
            // see a missing video only when opening it fails.
            file = new File(appDir, spacedName);
        }
        return file;
    }

    // apptype: 1 WhatsApp, 2 Instagram, 3 Facebook, 4 Hike, 5 Facebook Messenger
    public static boolean isAppAvailable(Activity activity, int apptype) {
        // Each code from 1 to 5 checks one package and, if it is absent, shows a toast and returns
        // false. Any other code, such as 0 or 6, matches no branch and returns true without a
        // check.
        String WHATSAPP = "com.whatsapp";
        String INSTAGRAM = "com.instagram.android";
        String FACEBOOK = "com.facebook.katana";
        String FACEBOOK_MESSENGER = "com.facebook.orca";
        String HIKE = "com.bsb.hike";
        if (apptype == 1) {
            if (!isPackageInstalled(activity, WHATSAPP)) {
                showToast(activity, "Install WhatsApp first");
                return false;
            }
        }
        if (apptype == 2) {
            if (!isPackageInstalled(activity, INSTAGRAM)) {
                showToast(activity, "Install Instagram first");
                return false;
            }
        }
        if (apptype == 3) {
            if (!isPackageInstalled(activity, FACEBOOK)) {
                showToast(activity, "Install Facebook first");
                return false;
            }
        }
        if (apptype == 5) {
            if (!isPackageInstalled(activity, FACEBOOK_MESSENGER)) {
                showToast(activity, "Install Facebook Messenger first");
                return false;
            }
        }
        if (apptype == 4) {
            if (!isPackageInstalled(activity, HIKE)) {
                showToast(activity, "Install Hike First");
                return false;
            }
        }
        return true;
    }


    // apptype 0 opens the video, 6 shares it with any app, the others as in isAppAvailable
    public static void shareFile(final Activity activity, int apptype, String filePath) {
        // Order matters: resolve the file, start a media scan, build the content URI, then
        // dispatch on apptype. A value outside 0 to 6 matches no branch, so only the scan happens.
        Log.d("myReceiver", "shareFileCalled");
        String SUBJECT = "Download Videos for WhatsApp status";
        String TEXT = "Earn Money Online  (1 Video - RS.10) :- India's Number #01 Pay App  which gives you the highest amount of money, just watching video And get Rupee (1 Video - Rs.10). Download the app now from below link...\n" + "https://play.google.com/store/apps/details?id=videostatus.toget.cash";
        // getAppFile returns null when the app directory cannot be created: there is no file to
        // share then.
        File appFile = getAppFile(filePath);
        if (appFile == null) {
            showToast(activity, "Video not found");
            return;
        }
        String srcpath = appFile.getAbsolutePath();
         // The scan is asynchronous and its callback only logs, so sharing continues without
         // waiting for it to finish.
         MediaScannerConnection.scanFile(activity, new String[]{srcpath}, null, new MediaScannerConnection.OnScanCompletedListener() {
            @Override
            public void onScanCompleted(String path, Uri uri) {
                Log.i("ExternalStorage", "Scanned " + path + ":");
                Log.i("ExternalStorage", "-> uri=" + uri);
            }
        });
        // The content URI is built from the same file inside the app directory that the media
        // scan above uses.
        Uri videoUri = FileProvider.getUriForFile(activity, "videostatus.toget.cash.provider", appFile);
        if (apptype == 0) {
            // The read grant, as in the WhatsApp and Instagram branches, lets the player read the
            // content URI.
            Intent intent = new Intent(Intent.ACTION_VIEW, videoUri);
            intent.setDataAndType(videoUri, "video/mp4");
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
            try {
                activity.startActivity(intent);
            } catch (ActivityNotFoundException e) {
                showToast(activity, "Not any app found that handle Video");
            }


        } else if (apptype == 6) {
            // No package is set here, so the chooser lists every app that accepts video; any
            // exception, not just a missing activity, ends in a toast.
            try {
                VideoParser.shareIntent = new Intent(Intent.ACTION_SEND);
                VideoParser.shareIntent.setType("video/*");
                VideoParser.shareIntent.putExtra(Intent.EXTRA_SUBJECT, SUBJECT);
                VideoParser.shareIntent.putExtra(Intent.EXTRA_STREAM, videoUri);
                VideoParser.shareIntent.putExtra(Intent.EXTRA_TEXT, TEXT);
                VideoParser.shareIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
                activity.startActivity(Intent.createChooser(VideoParser.shareIntent, "Choose one..."));
            } catch (Exception e) {
                showToast(activity, "Open The Video");
            }
        } else if (apptype == 1) {
            try {
                // Setting the package limits the chooser to that one app; if it cannot be
                // resolved, ActivityNotFoundException leads to the install toast.
                VideoParser.shareIntent = new Intent(Intent.ACTION_SEND);
                VideoParser.shareIntent.setPackage("com.whatsapp");
                VideoParser.shareIntent.setType("video/*");
                VideoParser.shareIntent.putExtra(Intent.EXTRA_SUBJECT, SUBJECT);
                VideoParser.shareIntent.putExtra(Intent.EXTRA_STREAM, videoUri);
                VideoParser.shareIntent.putExtra(Intent.EXTRA_TEXT, TEXT);
                // Lets the receiving app read the content URI.
                VideoParser.shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                VideoParser.shareIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
                activity.startActivity(Intent.createChooser(VideoParser.shareIntent, "Choose one..."));
            } catch (ActivityNotFoundException e) {
                showToast(activity, "Install WhatsApp first");
            }
        } else if (apptype == 2) {
            try {
                VideoParser.shareIntent = new Intent(Intent.ACTION_SEND);
                VideoParser.shareIntent.setPackage("com.instagram.android");
                VideoParser.shareIntent.setType("video/*");
                VideoParser.shareIntent.putExtra(Intent.EXTRA_SUBJECT, SUBJECT);
                VideoParser.shareIntent.putExtra(Intent.EXTRA_STREAM, videoUri);
                VideoParser.shareIntent.putExtra(Intent.EXTRA_TEXT, TEXT);
                VideoParser.shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                VideoParser.shareIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
                activity.startActivity(Intent.createChooser(VideoParser.shareIntent, "Choose one..."));
            } catch (ActivityNotFoundException e) {
                showToast(activity, "Install Instagram first");
            }
        } else if (apptype == 3) {
            // The remaining three codes go to helpers that build explicit component intents
            // instead of using the shared shareIntent field.
            shareToFacebook(activity, videoUri, SUBJECT, TEXT);
        } else if (apptype == 4) {
            shareToHike(activity, videoUri, SUBJECT, TEXT);
        } else if (apptype == 5) {
            shareToMessenger(activity, videoUri, SUBJECT, TEXT);
        }
    }

    /**
     * Posting to the UI thread lets this be called from background callbacks.
     */
    static void showToast(final Activity activity, final String msg) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show();
            }
        });
    }

    private static void shareToFacebook(Activity activity, Uri videoUri, String SUBJECT, String TEXT) {
        List<Intent> targetedShareIntents = new ArrayList<>();
        if (isPackageInstalled(activity, "com.facebook.katana")) {
            PackageManager pm = activity.getPackageManager();
            Intent shareIntent = new Intent(Intent.ACTION_SEND);
            shareIntent.setType("video/*");
            List<ResolveInfo> resInfos = pm.queryIntentActivities(shareIntent, 0);
            for (int i = 0; i < resInfos.size(); i++) {
                ResolveInfo resInfo = resInfos.get(i);
                String packageName = resInfo.activityInfo.packageName;
                Log.i("Package Name", packageName);
                if (packageName.contains("com.facebook.katana")) {
                    Intent intent = new Intent();
                    intent.setComponent(new ComponentName(packageName, resInfo.activityInfo.name));
                    intent.setAction(Intent.ACTION_SEND);
                    intent.setType("video/*");
                    intent.putExtra(Intent.EXTRA_TEXT, TEXT);
                    intent.putExtra(Intent.EXTRA_SUBJECT, SUBJECT);
                    intent.putExtra(Intent.EXTRA_STREAM, videoUri);
                    intent.setPackage(packageName);
                    targetedShareIntents.add(intent);
                }
            }
            if (targetedShareIntents.isEmpty()) {
                System.out.println("Do not Have Intent");
            } else {
                System.out.println("Have Intent");
                // The first intent is removed before the rest become EXTRA_INITIAL_INTENTS, so it
                // is not listed twice; with two matches, one is the main target and one is extra.
                Intent chooserIntent = Intent.createChooser(targetedShareIntents.remove(0), "Choose app to share");
                chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, targetedShareIntents.toArray(new Parcelable[0]));
                activity.startActivity(chooserIntent);
            }
            return;
        }
        showToast(activity, "Install Facebook First");
    }

    /**
     * Same flow as shareToFacebook, matching a different package and with its own toast.
     */
    private static void shareToMessenger(Activity activity, Uri videoUri, String SUBJECT, String TEXT) {
        List<Intent> targetedShareIntents = new ArrayList<>();
        if (isPackageInstalled(activity, "com.facebook.orca")) {
            PackageManager pm = activity.getPackageManager();
            Intent shareIntent = new Intent(Intent.ACTION_SEND);
            shareIntent.setType("video/*");
            List<ResolveInfo> resInfos = pm.queryIntentActivities(shareIntent, 0);
            for (int i = 0; i < resInfos.size(); i++) {
                ResolveInfo resInfo = resInfos.get(i);
                String packageName = resInfo.activityInfo.packageName;
                Log.i("Package Name", packageName);
                if (packageName.contains("com.facebook.orca")) {
                    Intent intent = new Intent();
                    intent.setComponent(new ComponentName(packageName, resInfo.activityInfo.name));
                    intent.setAction(Intent.ACTION_SEND);
                    intent.setType("video/*");
                    intent.putExtra(Intent.EXTRA_TEXT, TEXT);
                    intent.putExtra(Intent.EXTRA_SUBJECT, SUBJECT);
                    intent.putExtra(Intent.EXTRA_STREAM, videoUri);
                    intent.setPackage(packageName);

                    targetedShareIntents.add(intent);
                }
            }
            if (targetedShareIntents.isEmpty()) {
                System.out.println("Do not Have Intent");
            } else {
                System.out.println("Have Intent");
                Intent chooserIntent = Intent.createChooser(targetedShareIntents.remove(0), "Choose app to share");
                chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, targetedShareIntents.toArray(new Parcelable[0]));
                activity.startActivity(chooserIntent);
            }
            return;
        }
        showToast(activity, "Install Facebook Messenger First");
    }

    /**
     * Same flow as shareToFacebook, matching a different package and with its own toast.
     */
    private static void shareToHike(Activity activity, Uri videoUri, String SUBJECT, String TEXT) {
        List<Intent> targetedShareIntents = new ArrayList<>();
        if (isPackageInstalled(activity, "com.bsb.hike")) {
            PackageManager pm = activity.getPackageManager();
            Intent shareIntent = new Intent(Intent.ACTION_SEND);
            shareIntent.setType("video/*");
            List<ResolveInfo> resInfos = pm.queryIntentActivities(shareIntent, 0);
            for (int i = 0; i < resInfos.size(); i++) {
                ResolveInfo resInfo = resInfos.get(i);
                String packageName = resInfo.activityInfo.packageName;
                Log.i("Package Name", packageName);
                if (packageName.contains("com.bsb.hike")) {
                    Intent intent = new Intent();
                    intent.setComponent(new ComponentName(packageName, resInfo.activityInfo.name));
                    intent.setAction(Intent.ACTION_SEND);
                    intent.setType("video/*");
                    intent.putExtra(Intent.EXTRA_TEXT, TEXT);
                    intent.putExtra(Intent.EXTRA_SUBJECT, SUBJECT);
                    intent.putExtra(Intent.EXTRA_STREAM, videoUri);
                    intent.setPackage(packageName);

                    targetedShareIntents.add(intent);
                }
            }
            if (targetedShareIntents.isEmpty()) {
                System.out.println("Do not Have Intent");
            } else {
                System.out.println("Have Intent");
                Intent chooserIntent = Intent.createChooser(targetedShareIntents.remove(0), "Choose app to share");
                chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, targetedShareIntents.toArray(new Parcelable[0]));
                activity.startActivity(chooserIntent);
            }
            return;
        }
        showToast(activity, "Install Hike First");
    }

    public static boolean isPackageInstalled(Context context, String packagename) {
        try {
            // Flags 0 ask for only the basic package info; the lookup throws NameNotFoundException
            // when the package is absent, which maps to false.
            context.getPackageManager().getPackageInfo(packagename, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return false;
        }
    }


    /**
     * Handles the like request's reply: a successful body is Base64-decoded and logged, and
     * failures only print a stack trace. Nothing is passed back to postLike's caller.
     */
    static class LikeResponseHandler extends TextHttpResponseHandler {
        LikeResponseHandler() {
        }

        @Override
        public void onSuccess(int statusCode, Header[] headers, String result) {
            try {
                Log.d("myRes", decodeBase64(result));
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            } catch (Exception e) {
                // Also catches the IllegalArgumentException that decodeBase64 raises on malformed
                // Base64, so a bad reply cannot crash the callback.
                e.printStackTrace();
            }
        }

        @Override
        public void onFailure(int statusCode, Header[] headers, String error, Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends VideoID and UniqueKey as form parameters to the "postLike" path; it returns at once,
     * and the reply is only logged by LikeResponseHandler.
     */
    public static void postLike(String VideoId, String UniqueKey) {
        RequestParams params = new RequestParams();
        params.put("VideoID", VideoId);
        params.put("UniqueKey", UniqueKey);
        post("postLike", params, new LikeResponseHandler());
    }
}
