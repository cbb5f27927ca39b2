package com.quavirel;

import android.app.Activity;
import android.content.Intent;

import com.bosch.myspin.serversdk.MySpinServerSDK;
import com.quavirel.activities.InCarConnectedActivity_;
import com.quavirel.activities.SearchActivity;
import com.quavirel.incar.InCarUtils;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** In-car mode: each job starts from a head unit's connection played through the mySPIN or MirrorLink stand-in. */
public class InCarTest extends AppTestBase {

    @After
    public void forgetHeadUnit() throws Exception {
        for (String name : new String[]{"sMySpinConnected", "sMlsConnection", "sMirrorLinkService", "sDeviceStatusManager", "sMirrorLinkConnectionManager"}) {
            Field field = InCarUtils.class.getDeclaredField(name);
            field.setAccessible(true);
            field.set(null, name.equals("sMySpinConnected") ? Boolean.FALSE : null);
        }
    }

    private static void clearStarted() {
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) ;
    }

    private static Intent nextStarted(Class<? extends Activity> expected) {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return intent;
    }

    @Test
    public void mySpinConnectingTakesAPhoneUserWithoutPremiumToTheConnectedScreenAndBack() throws Exception {
        Screens.startLauncher();
        clearStarted();
        MySpinServerSDK.sharedInstance().setConnected(true);
        Intent intent = nextStarted(InCarConnectedActivity_.class);
        Activity connected = Robolectric.buildActivity(InCarConnectedActivity_.class, intent).setup().get();
        assertEquals("Connected to your car. Use the car display to find parking.", Screens.texts(connected).get(0));

        MySpinServerSDK.sharedInstance().setConnected(false);
        nextStarted(SearchActivity.class);
    }
}
