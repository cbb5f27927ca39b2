/*
 * The Application subclass starts app-wide services at launch and hands out shared network
 * clients, each built lazily. onCreate stores the instance and context in statics, keeps a
 * persistent device id and creates the check-in notification channel. It then loads saved check-in
 * and dialog state and starts user and game-config loading. Every API client, the image loader and
 * the upload queue are built on first request on top of one Volley request queue. Static host
 * state decides which API host getHost returns, and setHost and stopCustomApiUrl pass changes on
 * to QuavirelRequestBase.
 */
package com.quavirel;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.util.LruCache;

import androidx.core.app.NotificationChannelCompat;
import androidx.core.app.NotificationManagerCompat;
import androidx.multidex.MultiDex;
import androidx.multidex.MultiDexApplication;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.Volley;
import com.google.android.gms.maps.MapsInitializer;
import com.google.gson.Gson;
import com.quavirel.data.PremiumManager;
import com.quavirel.data.UserManager;
import com.quavirel.data.app.GameConfig;
import com.quavirel.data.auth.UserTokenManager;
import com.quavirel.data.user.CheckIn;
import com.quavirel.data.user.DialogPreferences;
import com.quavirel.events.Events;
import com.quavirel.events.IEventSubscriber;
import com.quavirel.exceptions.ErrorCode;
import com.quavirel.incar.InCarUtils;
import com.quavirel.listeners.SuccessFailListener;
import com.quavirel.network.api.QuavirelRequestBase;
import com.quavirel.network.api.admin.AdminApiClient;
import com.quavirel.network.api.auth.UserApiClient;
import com.quavirel.network.api.game.GameClient;
import com.quavirel.network.api.page.PageClient;
import com.quavirel.network.api.search.SearchClient;
import com.quavirel.network.api.users.booking.BookingApiClient;
import com.quavirel.network.api.users.tokens.TokenApiClient;
import com.quavirel.network.api.users.users.UsersApiClient;
import com.quavirel.network.api.users.users.responses.User;
import com.quavirel.network.imageuploader.AddPhotoUploadTask;
import com.quavirel.network.imageuploader.AddSpaceUploadTask;
import com.quavirel.network.imageuploader.ImageUploadTask;
import com.quavirel.network.imageuploader.ImageUploadTaskQueue;

import java.io.IOException;
import java.util.UUID;

public class ParkingApplication extends MultiDexApplication implements Application.ActivityLifecycleCallbacks {

    public static final String TAG = "DefaultVolleyTag";

    /**
     * isDeviceTablet compares the screen_type string resource against this value.
     */
    public static final String TAB10 = "10-inch-tablet";

    /** Channel of the check-in and reminder notifications; from Android 8 none shows without one. */
    public static final String NOTIFICATION_CHANNEL = "checkin";

    /**
     * Built once when the class loads; model M, brand B and device D give "M;[B];D".
     */
    public static final String FIRMWARE_ID = android.os.Build.MODEL + ";[" + android.os.Build.BRAND + "];" + android.os.Build.DEVICE;

    private static Context sContext;

    /**
     * Null until onCreate runs generateUUID; after that it holds the id kept in the "rid"
     * preferences.
     */
    private static String sDeviceId = null;

    private float mDensity;

    /**
     * getHost, setHost and stopCustomApiUrl all rewrite this, so the value in effect is known only
     * after getHost has run.
     */
    private static Environment sEnvironment = Environment.Production;

    /**
     * Kept in a static field so onTerminate can remove the same handler instance that onCreate
     * registered.
     */
    private static final IEventSubscriber<Void> sConfigInitialiseEventHandler = (sender) -> InCarUtils.setupMySpin();

    private static String sCustomApiUrl = "";
    private static Boolean usingCustomApiUrl = false;

    private static ParkingApplication sInstance;

    private Gson gson;
    private RequestQueue requestQueue;
    private ImageLoader imageLoader;
    private UserApiClient userApiClient;
    private SearchClient searchClient;
    private BookingApiClient bookingApiClient;
    private TokenApiClient tokenApiClient;
    private UsersApiClient usersApiClient;
    private ImageUploadTaskQueue imageUploadTaskQueue;
    /**
     * Set by the created, started, resumed and paused callbacks; the stopped, save-state and
     * destroyed callbacks leave it unchanged, so it keeps the last activity reported by those
     * four.
     */
    private Activity currentActivity;

    public Activity getCurrentActivity() {
        return currentActivity;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle bundle) {
        currentActivity = activity;
    }

    @Override
    public void onActivityStarted(Activity activity) {
        currentActivity = activity;
    }

    @Override
    public void onActivityResumed(Activity activity) {
        currentActivity = activity;
    }

    @Override
    public void onActivityPaused(Activity activity) {
        currentActivity = activity;
    }

    @Override
    public void onActivityStopped(Activity activity) {

    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {

    }

    @Override
    public void onActivityDestroyed(Activity activity) {

    }

    public enum Environment {
        Development,
        PreProduction,
        Custom,
        Production
    }

    public static Context getAppContext() {
        return sContext;
    }

    public static String getDeviceIdString() {
        return sDeviceId;
    }

    public static ParkingApplication getInstance() {
        return sInstance;
    }

    public static Environment getEnvironment() {
        return sEnvironment;
    }

    /**
     * Recomputes sEnvironment on every call before choosing a host. For an admin, Development
     * stays Development, and any other value becomes PreProduction on a debuggable build or
     * Production otherwise; an active custom URL then wins and is returned directly. A non-admin
     * on a build that is not debuggable is forced to Production, which ignores any custom URL.
     * Example: a non-admin with sEnvironment Custom and isDebuggable false gets Production and the
     * secure host.
     */
    public static String getHost() {

        if (SharedUtils.isUserAdmin()) {
            if (ParkingApplication.sEnvironment != Environment.Development && SharedUtils.isDebuggable()) {
                sEnvironment = Environment.PreProduction;
            } else if (ParkingApplication.sEnvironment != Environment.Development) {
                sEnvironment = Environment.Production;
            } else {
                sEnvironment = Environment.Development;
            }

            if (usingCustomApiUrl) {
                sEnvironment = Environment.Custom;
                return sCustomApiUrl;
            }
        } else if (!SharedUtils.isDebuggable() && sEnvironment != Environment.Production) {
            sEnvironment = Environment.Production;
        }

        String host = null;

        switch (sEnvironment) {
            case PreProduction:
            // PreProduction and Production resolve to the same secure host.
            case Production:
                host = getHostSecure();
                break;
            case Development:
                return "https://www.localhost.co.uk";
        }
        return host;
    }

    /**
     * Also pushes the URL to QuavirelRequestBase, so later requests use it at once. getHost
     * returns it only for admin users.
     */
    public static void setHost(String customUrl) {
        sCustomApiUrl = customUrl;
        usingCustomApiUrl = true;
        sEnvironment = Environment.Custom;
        QuavirelRequestBase.setHost(customUrl);
    }

    /**
     * Falls back to PreProduction or Production by build type; getHost may change this again for
     * admins.
     */
    public static void stopCustomApiUrl() {
        usingCustomApiUrl = false;
        if (SharedUtils.isDebuggable()) {
            sEnvironment = Environment.PreProduction;
        } else {
            sEnvironment = Environment.Production;
        }
        // getHost runs only after the flag is cleared, so it cannot return the old custom URL.
        QuavirelRequestBase.setHost(ParkingApplication.getHost());
    }

    private CheckIn mCheckIn;
    private DialogPreferences mDialogPreferences;
    private GameClient mGameClient;
    private AdminApiClient sAdminClient;
    private PageClient mPageClient;

    /**
     * Built on first use on the shared request queue, like the other client getters.
     */
    public PageClient getPageRequestClient() {
        if (mPageClient == null) {
            mPageClient = new PageClient(getRequestQueue());
        }

        return mPageClient;
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Loads the secondary dex files before any class in them is needed.
        MultiDex.install(this);
    }

    static public Boolean isUsingCustomApiUrl() {
        return usingCustomApiUrl;
    }

    /** The production API host; a run or test may point it at a local server. */
    public static String sHostSecure = "https://secure.api-host.example";

    static public String getHostSecure() {
        return sHostSecure;
    }

    public CheckIn getCheckIn() {
        return mCheckIn;
    }

    public DialogPreferences getDialogPreferences() {
        return mDialogPreferences;
    }

    public float getDensity() {
        return mDensity;
    }

    public GameClient getGameClient() {
        if (mGameClient == null) {
            mGameClient = new GameClient(getRequestQueue());
        }

        return mGameClient;
    }

    public Gson getGson() {
        if (gson == null) {
            gson = new Gson();
        }

        return gson;
    }

    public ImageUploadTaskQueue getImageUploadTaskQueue() {
        if (imageUploadTaskQueue == null) {
            imageUploadTaskQueue = ImageUploadTaskQueue.create(this, getGson());
        }

        return imageUploadTaskQueue;
    }

    /**
     * The single queue that every client, the image loader and the upload queue are built on.
     */
    public RequestQueue getRequestQueue() {
        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(this);
        }

        return requestQueue;
    }

    public void clearRequestQueue() {
        // Only clears the field, so the next getRequestQueue call creates a new Volley queue.
        // Clients and the image loader already cached are not rebuilt by this.
        requestQueue = null;
    }

    public ImageLoader getImageLoader() {
        if (imageLoader == null) {
            imageLoader = new ImageLoader(this.getRequestQueue(), new ImageLoader.ImageCache() {
                // With the default size measure of one per entry, at most 10 bitmaps are kept, and
                // the least recently used is evicted first.
                private final LruCache<String, Bitmap>
                        mCache = new LruCache<String, Bitmap>(10);

                public void putBitmap(String url, Bitmap bitmap) {
                    mCache.put(url, bitmap);
                }

                public Bitmap getBitmap(String url) {
                    return mCache.get(url);
                }
            });
        }
        return imageLoader;
    }

    public UserApiClient getUserApiClient() {
        if (userApiClient == null) {
            userApiClient = new UserApiClient(this.getRequestQueue());
        }

        return userApiClient;
    }

    public SearchClient getSearchClient() {
        if (searchClient == null) {
            searchClient = new SearchClient(this.getRequestQueue());
        }

        return searchClient;
    }

    public BookingApiClient getBookingApiClient() {
        if (bookingApiClient == null) {
            bookingApiClient = new BookingApiClient(this.getRequestQueue());
        }

        return bookingApiClient;
    }


    public TokenApiClient getTokenApiClient() {
        if (tokenApiClient == null) {
            tokenApiClient = new TokenApiClient(this.getRequestQueue());
        }

        return tokenApiClient;
    }

    public UsersApiClient getUsersApiClient() {
        if (usersApiClient == null) {
            usersApiClient = new UsersApiClient(this.getRequestQueue());
        }

        return usersApiClient;
    }

    private GameConfig mGameConfig;

    /**
     * Builds its GameClient, and through it the request queue, if they do not exist yet.
     */
    public GameConfig getGameConfig() {
        if (mGameConfig == null) {
            mGameConfig = new GameConfig(getGameClient());
        }

        return mGameConfig;
    }

    @Override
    public void onCreate() {
        super.onCreate();

        // Asks for the latest map renderer; the callback only logs which renderer was granted.
        MapsInitializer.initialize(getApplicationContext(), MapsInitializer.Renderer.LATEST, renderer -> {
            if (renderer.name().equals(MapsInitializer.Renderer.LATEST.name())) {
                System.out.println("using latest renderer");
            } else {
                System.out.println("renderer: " + renderer.name());
            }
        });

        // Set before anything else in startup so code run from later steps can reach getInstance.
        sInstance = this;
        registerActivityLifecycleCallbacks(this);

        sContext = getApplicationContext();
        // sContext must be assigned first, because generateUUID reads preferences through it.
        sDeviceId = generateUUID(ParkingApplication.sContext);

        // Uses high importance; creating the channel again on each launch with the same id is
        // allowed.
        NotificationManagerCompat.from(sContext).createNotificationChannel(new NotificationChannelCompat.Builder(
                NOTIFICATION_CHANNEL, NotificationManagerCompat.IMPORTANCE_HIGH).setName(getString(R.string.notification_channel)).build());

        DisplayMetrics metrics = sContext.getResources().getDisplayMetrics();
        mDensity = metrics.density;

        mCheckIn = new CheckIn(ParkingApplication.sContext);

        try {
            // On a failed load, startup continues with the CheckIn as constructed and only logs a
            // warning.
            mCheckIn.load();
        } catch (IOException e) {
            Logger.warning("Unable to load CheckIn");
        }

        mDialogPreferences = new DialogPreferences(ParkingApplication.sContext);

        try {
            mDialogPreferences.load();
        } catch (IOException e) {
            Logger.warning("Unable to load DialogPreferences");
        }

        AppReview.getInstance().incrementLaunchCount();

        // The handler runs on the main looper whenever the config-initialised event fires.
        Events.ConfigInitialisedEvent.addOnLooper(sConfigInitialiseEventHandler, Looper.getMainLooper());

        PremiumManager.getPremiumManager().init(true, null);

        // User details are fetched only when a valid token exists. A success needs no action here,
        // and a failure is only logged.
        if (UserTokenManager.get().getValidToken() != null) {
            String guid = UserTokenManager.get().getValidToken().getUserId();
            UserManager.getManager().fetchUserDetails(guid, new SuccessFailListener<User>() {
                @Override
                public void onFailure(ErrorCode error, String message) {
                    Logger.debug(error.mApiErrorCode + " " + getResources().getString(error.mErrorMessage));
                }

                @Override
                public void onSuccess(User user) {
                }
            });
        }

        // Forces GameConfig to be built during startup rather than on first request.
        getGameConfig();
    }

    public AdminApiClient getAdminClient() {
        if (sAdminClient == null) {
            sAdminClient = new AdminApiClient(getRequestQueue());
        }
        return sAdminClient;
    }

    @Override
    public void onTerminate() {
        // Removes the handler that onCreate registered, so the static event no longer holds it.
        Events.ConfigInitialisedEvent.remove(sConfigInitialiseEventHandler);

        super.onTerminate();
    }

    /**
     * Shows the uploading status message first, then queues the task on the lazily built upload
     * queue.
     */
    public void addSpaceUploadTask(String clientId) {
        ToastManager.getInstance().showStatusMessage(R.string.uploading_photo);
        addImageUploadTask(new AddSpaceUploadTask(clientId));
    }

    public void addPhotoUploadTask(String colorId, String realpath) {
        ToastManager.getInstance().showStatusMessage(R.string.uploading_photo);
        addImageUploadTask(new AddPhotoUploadTask(colorId, realpath));
    }

    /**
     * Returns the id stored under "uuid" in the private "rid" preferences. On first run it stores
     * a new random UUID there. If reading or writing fails, it returns a fresh random UUID that is
     * not saved, so the id can differ on the next launch.
     */
    private static String generateUUID(Context context) {
        String uniqueID = UUID.randomUUID().toString();

        try {
            SharedPreferences prefs = context.getSharedPreferences("rid", 0);
            String id = prefs.getString("uuid", null);

            if (id == null) {
                id = uniqueID;

                SharedPreferences.Editor editor = prefs.edit();
                editor.putString("uuid", id);
                editor.apply();
            } else {
                uniqueID = id;
            }
        } catch (Exception ex) {
            Logger.error("Unable generate/store UUID", ex);
        }

        return uniqueID;
    }

    private void addImageUploadTask(ImageUploadTask task) {
        getImageUploadTaskQueue().add(task);
    }

    /**
     * True only when the screen_type resource equals TAB10.
     */
    public boolean isDeviceTablet() {
        return getString(R.string.screen_type).equals(ParkingApplication.TAB10);
    }
}
