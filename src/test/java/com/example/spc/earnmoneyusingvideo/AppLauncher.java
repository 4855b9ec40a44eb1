/*
 * Runs the app's launch path under Robolectric. NATIVE graphics mode is what makes drawing the
 * decor view produce real pixels. The server is started first and stopped in finally, so it shuts
 * down even if the launch or the PNG write throws. The flow is: build the launcher intent, create,
 * start and resume the activity, drain the main looper, print the texts, then draw and save the
 * bitmap.
 */
package com.example.spc.earnmoneyusingvideo;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.example.spc.earnmoneyusingvideo.EarnVideo.DecompiledClass.LoginActivity;
import com.example.spc.earnmoneyusingvideo.stub.ApiServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

import static org.robolectric.Shadows.shadowOf;

/**
 * The README's start command: starts the API stand-in, points the app at it, launches the
 * launcher activity as Android would (MyApplication first), prints the texts on screen and saves
 * a picture of the screen to target/launch.png. It drives no screen.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppLauncher {
    @Test
    public void start() throws Exception {
        ApiServer server = ApiServer.start(0);
        // The property is set before the activity is built, so code that reads it during launch
        // already sees the server's URL.
        System.setProperty("api.host", server.baseUrl());
        try {
            Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
            LoginActivity activity = Robolectric.buildActivity(LoginActivity.class, launch).setup().get();
            // Runs the tasks queued on the main looper during setup, so the printout and the
            // picture show their results.
            shadowOf(Looper.getMainLooper()).idle();
            View screen = activity.getWindow().getDecorView();
            print(screen);
            // The decor view must already be laid out: a width or height of 0 makes createBitmap
            // throw.
            Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
            screen.draw(new Canvas(bitmap));
            // The path is relative to the working directory, and the target directory must already
            // exist or the stream constructor throws.
            try (FileOutputStream out = new FileOutputStream("target/launch.png")) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("Screen saved to target/launch.png");
        } finally {
            server.stop();
        }
    }

    /**
     * Walks the view tree depth first. It prints only TextViews that are shown, which also covers
     * Buttons and EditTexts, as "entryName: text [hint]". A view with no id prints an empty name,
     * and a missing hint drops the brackets. A TextView is never a ViewGroup, so the first branch
     * cannot hide any children.
     */
    private static void print(View view) {
        if (view instanceof TextView && view.isShown()) {
            TextView text = (TextView) view;
            String name = view.getId() == View.NO_ID ? "" : view.getResources().getResourceEntryName(view.getId());
            System.out.println(name + ": " + text.getText() + (text.getHint() == null ? "" : " [" + text.getHint() + "]"));
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
