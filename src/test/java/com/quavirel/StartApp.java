package com.quavirel;

import android.app.Activity;

import com.quavirel.location.Geocoder;
import com.quavirel.widgets.GMapV2Direction;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import stubserver.StubServer;

/**
 * Not part of the test suite: the README's start command runs it. Starts the backend stand-in,
 * points the app at it, starts the launcher activity as a phone would, prints the texts on screen
 * and saves target/screens/start.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        StubServer server = StubServer.start();
        try {
            ParkingApplication.setHost(server.getUrl());
            Geocoder.sHost = server.getUrl();
            GMapV2Direction.sHost = server.getUrl();
            System.out.println("Backend stand-in: " + server.getUrl());
            Activity activity = Screens.startLauncher();
            System.out.println("Started " + activity.getClass().getName());
            for (String text : Screens.texts(activity)) System.out.println("  | " + text);
            System.out.println("Screenshot: " + Screens.screenshot(activity, "start").getAbsolutePath());
        } finally {
            server.stop();
        }
    }
}
