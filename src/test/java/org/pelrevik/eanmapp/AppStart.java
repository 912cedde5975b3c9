/*
 * Starts the StubServer and writes its URL into the app's "server" prefs. It then takes the
 * launcher activity from the package manager's launch intent and builds it through its full
 * startup. The screen is drawn to a PNG and printed, and the test asserts that MainActivity_New is
 * the activity that started. The finally block resets TestWorkManager and stops the server, even
 * when a step fails.
 */
package org.pelrevik.eanmapp;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import stubserver.StubServer;

/**
 * Starts the app here, under Robolectric: the server stand-in in-process, then the launcher activity that the
 * manifest names, as Android starts it. Prints what the screen shows and draws it to target/start-screen.png.
 *
 *     mvn -B -q test -Dtest=AppStart
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppStart {

    @Test
    public void start() throws Exception {
        StubServer server = StubServer.start(0);
        Application app = RuntimeEnvironment.getApplication();
        // TestWorkManager is set up before any activity is built and reset in finally, so that
        // state does not carry into later tests.
        TestWorkManager.init(app);
        try {
            // commit writes server_url synchronously, so the first screen already reads the
            // in-process server's URL.
            app.getSharedPreferences("server", Context.MODE_PRIVATE).edit().putString("server_url", server.getUrl()).commit();
            Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
            // The class is taken from the launch intent's component, so the manifest decides which
            // activity starts; asSubclass throws ClassCastException for a class that is not an
            // Activity.
            Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
            // setup takes the activity through create, start, resume and visible; idle then runs
            // the main-looper tasks posted during startup before the screen is drawn.
            Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();
            shadowOf(Looper.getMainLooper()).idle();

            File png = new File("target/start-screen.png");
            Screen.writePng(png);
            System.out.println("app " + app.getClass().getName() + " started " + activity.getClass().getName()
                    + " (server stand-in " + server.getUrl() + ")");
            System.out.print(Screen.show());
            System.out.println("screen drawn to " + png.getAbsolutePath());
            // The assertion comes after the printing, so the screen is drawn and shown even when a
            // different launcher starts.
            assertEquals(MainActivity_New.class, activity.getClass());
        } finally {
            TestWorkManager.reset();
            server.stop();
        }
    }
}
