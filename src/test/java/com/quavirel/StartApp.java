package com.quavirel;

import android.app.Activity;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;

/**
 * Not part of the test suite: the README's start command runs it. As each test, it starts the
 * backend stand-in and points the app at it (AppTestBase); then it starts the launcher activity as
 * a phone would, prints the texts on screen and saves target/screens/start.png.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp extends AppTestBase {

    @Test
    public void start() throws Exception {
        System.out.println("Backend stand-in: " + server.getUrl() + ", premium after "
                + ParkingApplication.getInstance().getGameConfig().getPointsConfig().premium_threshold + " points");
        Activity activity = Screens.startLauncher();
        System.out.println("Started " + activity.getClass().getName());
        for (String text : Screens.texts(activity)) System.out.println("  | " + text);
        System.out.println("Screenshot: " + Screens.screenshot(activity, "start").getAbsolutePath());
    }
}
