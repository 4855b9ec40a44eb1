package com.example.spc.earnmoneyusingvideo;

import android.os.Looper;

import com.example.spc.earnmoneyusingvideo.EarnVideo.DecompiledClass.MainActivity;
import com.example.spc.earnmoneyusingvideo.EarnVideo.DecompiledClass.VideoDatabase;
import com.example.spc.earnmoneyusingvideo.stub.ApiServer;

import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Shared by the tests: the API stand-in, the app's static state between tests, and waiting. */
public final class TestSupport {
    /**
     * This is static and started once, so every test in the JVM shares one server and one port.
     */
    private static ApiServer server;

    /** Starts the API stand-in once and points the app's api.host setting at it. */
    public static synchronized String startServer() throws Exception {
        if (server == null) {
            // Port 0 takes any free port, so no fixed port can already be in use.
            server = ApiServer.start(0);
        }
        // This is set on every call, not only at start, so each test gets the property whatever
        // earlier tests left.
        System.setProperty("api.host", server.baseUrl());
        return server.baseUrl();
    }

    /** Statics the app keeps across activities would outlive each test's application. */
    public static void resetStatics() throws Exception {
        MainActivity.adManager = null;
        // The field is cleared through reflection and set to null, so no test sees another test's
        // instance.
        Field database = VideoDatabase.class.getDeclaredField("database");
        database.setAccessible(true);
        database.set(null, null);
    }

    /** Runs the main looper, letting background work (HTTP, AsyncTask) finish, until done. */
    public static void waitFor(BooleanSupplier done) throws InterruptedException {
        // The deadline is 15 seconds, after which the assert below fails with "timed out".
        long end = System.currentTimeMillis() + 15000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            // Idling runs the tasks that background work posted to the main thread. The sleep
            // gives that work time to post more.
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        // One last idle lets tasks posted during the final wait run before the check.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("timed out", done.getAsBoolean());
    }
}
