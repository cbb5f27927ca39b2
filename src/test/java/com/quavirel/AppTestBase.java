package com.quavirel;

import com.bosch.myspin.serversdk.MySpinServerSDK;
import com.quavirel.data.AuthProvider;
import com.quavirel.data.auth.UserTokenManager;
import com.quavirel.exceptions.ErrorCode;
import com.quavirel.listeners.SuccessFailListener;
import com.quavirel.location.Geocoder;
import com.quavirel.location.LocationHelper;
import com.quavirel.network.api.users.users.responses.User;
import com.quavirel.widgets.GMapV2Direction;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

import stubserver.StubServer;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Base of the tests that run the app against the backend stand-in: a server of its own for each
 * test, and the app's process-wide singletons dropped after it, so the next test's application
 * starts them afresh (Robolectric keeps app classes' statics between tests of one JVM).
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

    private static final String[][] SINGLETONS = {
            {"com.quavirel.events.EventBase", "sEventMap"},
            {"com.quavirel.ToastManager", "mToastManager"},
            {"com.quavirel.data.auth.UserTokenManager", "sInstance"},
            {"com.quavirel.data.UserManager", "sInstance"},
            {"com.quavirel.data.PremiumManager", "sInstance"},
            {"com.quavirel.data.AppConfigManager", "sInstance"},
            {"com.quavirel.data.user.SharedPrefsSavable", "sSharedPrefsSavable"},
            {"com.quavirel.billing.PurchaseManager", "sInstance"},
            {"com.quavirel.engine.bookings.BookingsCache", "sInstance"},
            {"com.quavirel.booking.PaymentCardTokenProvider", "sInstance"},
            {"com.quavirel.booking.PendingBookingManager", "sPendingBookingManager"},
            {"com.quavirel.mvp.presenters.BookingPresenterCache", "cacheInstance"},
            {"com.quavirel.location.LocationHelper", "sLocationHelper"},
            {"com.quavirel.AppReview", "mInstance"},
            {"com.quavirel.AppReview", "sPromptedThisSession"},
            {"com.quavirel.DataModel", "sResultSet"},
            {"com.quavirel.network.api.QuavirelRequestBase", "sHost"},
    };

    protected StubServer server;

    @Before
    public void startBackend() throws Exception {
        server = StubServer.start();
        ParkingApplication.setHost(server.getUrl());
        Geocoder.sHost = server.getUrl();
        GMapV2Direction.sHost = server.getUrl();
    }

    @After
    public void stopBackend() throws Exception {
        server.stop();
        ParkingApplication.stopCustomApiUrl();
        MySpinServerSDK.reset();
        LocationHelper.stopMockLocation();
        ToastManager.getInstance().cancelAllCroutons();
        for (String[] singleton : SINGLETONS) {
            Field field = Class.forName(singleton[0]).getDeclaredField(singleton[1]);
            field.setAccessible(true);
            field.set(null, field.getType() == HashMap.class ? new HashMap<>() : field.getType() == boolean.class ? false : null);
        }
    }

    /** Runs the main looper until the condition holds, while replies arrive from other threads. */
    public static void waitFor(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            assertTrue("timed out waiting for " + what, System.currentTimeMillis() < end);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /** Signs in through the app's own token and user calls. */
    protected static User signIn(String email, String password) {
        AtomicReference<Object> result = new AtomicReference<>();
        UserTokenManager.get().fetchNewTokenAndUserDetails(email, password, AuthProvider.quavirel, new SuccessFailListener<User>() {
            @Override
            public void onSuccess(User user) {
                result.set(user);
            }

            @Override
            public void onFailure(ErrorCode error, String message) {
                result.set(error);
            }
        });
        waitFor("sign-in", () -> result.get() != null);
        assertTrue("sign-in failed: " + result.get(), result.get() instanceof User);
        return (User) result.get();
    }
}
