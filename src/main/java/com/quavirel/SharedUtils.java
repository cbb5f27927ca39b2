package com.quavirel;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.Resources;
import android.location.Location;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;
import android.util.Patterns;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.quavirel.activities.HelpActivity;
import com.quavirel.activities.WebViewActivity;
import com.quavirel.data.UserManager;
import com.quavirel.engine.datasets.Space;
import com.quavirel.exceptions.GooglePlayServicesUnavailableException;
import com.quavirel.location.LocationHelper;

import java.lang.reflect.Field;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;

public class SharedUtils {
    public static List<String> requiredPermissions = new ArrayList<String>(Arrays.asList(
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    ));

    /**
     * Both required permissions start out as denied until addAllowedPermission removes them. Any
     * permission not in this list reports as not denied.
     */
    private static final List<String> deniedPermissions = new ArrayList<String>(Arrays.asList(
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    ));

    /**
     * Create a String with its first character in upper case format
     *
     * @param s the String/Text/CharSequence
     * @return a capitalized String.
     */
    public static CharSequence capitalize(CharSequence s) {
        final int strLength;

        if (null == s) {
            return s;
        }

        // Changes only the first character, using the default locale, e.g. "main st" becomes "Main
        // st". Null and empty input are returned unchanged.
        if ((strLength = s.length()) == 0) {
            return s;
        }

        final String firstLetter = String.valueOf(s.charAt(0));

        return firstLetter.toUpperCase() + s.subSequence(1, strLength);
    }

    public static String getVersionName() {
        return "PP2";
    }

    /**
     * Always false, so ParkingApplication.getHost forces non-admin users to Production.
     */
    public static boolean isDebuggable() { return false; }

    public static boolean isUserAdmin() {
        return UserManager.getManager().isUserAdmin();
    }

    public static boolean isDataCollector() {
        return isUserAdmin() || UserManager.getManager().doesUserHaveRole("data_collector");
    }

    /**
     * Check String value for null or empty.
     *
     * @param chkSTR the string to check for nullity or an empty string.
     * @return boolean value indicating if String is null or empty.
     */
    public static boolean StringIsEmpty(String chkSTR) {
        boolean retVal = false;
        if (chkSTR == null || chkSTR.isEmpty()) {
            retVal = true;
        }
        return retVal;
    }

    /**
     * Indicate if the user can perform an action at this space.
     *
     * @param space the space to run the check against.
     * @param context the context calling this method
     * @return A value indicating if the space can be parked at.
     */
    public static boolean actionConditionsSatisfied(Space space, Context context) {
        return actionConditionsSatisfied(null, space, context);
    }

    /**
     * Indicate if the user can perform an action given location or network conditions.
     *
     * @param action Text descriptor for the action. Used in error messages.
     * @param context the context calling this method
     * @return A value indicating if the action can continue
     */
    public static boolean actionConditionsSatisfied(String action, Context context) {
        return actionConditionsSatisfied(action, null, context);
    }

    /**
     * Indicate if the user can perform an action at this space.
     *
     * @param action Text descriptor for the action. Used in error messages.
     * @param space the space to run the check against.
     * @param context the context calling this method
     * @return A value indicating if the space can be parked at.
     */
    public static boolean actionConditionsSatisfied(String action, Space space, Context context) {
        // Airplane mode or no connection
        if (!SharedUtils.isInternetAvailable(context)) {
            // Checks run in this order: network, then known location, then distance to the space.
            // The first failure shows its own message and returns false. A null space skips the
            // distance check.
            Dialogs.showNoNetworkDialog(context, action);
            return false;
        }

        LocationHelper locHelper = LocationHelper.getLocationHelper();
        Location loc = locHelper.getLastLocation();

        // No location is known for the user
        if(null == loc) {
            Dialogs.showNoLocationDialog(context, action);
            return false;
        }

        // Check that the user is in range
        if(null != space) {
            boolean valid = true;
            // Create a dummy location using the space lat lon
            Location target = new Location("space");
            target.setLatitude(space.getLatitude());
            target.setLongitude(space.getLongitude());
            float distance = loc.distanceTo(target);

            // test that the user is within a reasonable distance away
            if(distance > 500) {
                valid = false;
            }

            if(!valid) {
                String msg = context.getString(R.string.invalidLocation);

                // Prepend any action information
                if(!StringUtils.IsEmpty(action)) {
                    // Produces the formatted error string for the action, then " - ", then the
                    // invalid-location text.
                    msg = String.format(context.getString(R.string.error), action) + " - " + msg;
                }
                ToastManager.getInstance().showErrorMessage(msg);
                return false;
            }
        }

        return true;
    }

    /**
     * Initiate feedback from the user by e-mail
     *
     * @param callingActivity Text for the error report subject, or null for general feedback
     */
    public static void sendFeedback(Context context, String callingActivity) {
        Intent intent = new Intent(android.content.Intent.ACTION_SEND);

        Resources r = ParkingApplication.getInstance().getResources();

        intent.setType("message/rfc822");

        String support = "support-";

        // Language comes from the default locale but country from the resource configuration. A
        // "de" language with an "at" country gives support-de-at.
        String language = Locale.getDefault().getLanguage().toLowerCase();
        String locale = r.getConfiguration().locale.getCountry().toLowerCase();

        support += language + "-" + locale + "@company.example";

        intent.putExtra(android.content.Intent.EXTRA_EMAIL, new String[]{support});


        String emailSubject = r.getString(R.string.reportErrorSubject);
        // If formatting throws, the subject stays as the raw reportErrorSubject string.
        try {
            if (callingActivity == null) {
                emailSubject = MessageFormat.format(r.getString(R.string.emailSubject), r.getString(R.string.app_name) + " v" + SharedUtils.getVersionName());
            } else {
                emailSubject = MessageFormat.format(emailSubject, "" + callingActivity);
            }

        } catch (Exception e) {
            Logger.debug("emailContent: " + e);
        }

        intent.putExtra(android.content.Intent.EXTRA_SUBJECT, emailSubject);

        context.startActivity(Intent.createChooser(intent, r.getString(R.string.selectEmailClient)));
    }

    /**
     * Join the string representations of an array of objects using a delimiter
     *
     * @param tokens    The objects to concatenate
     * @param delimiter The token to place between the objects
     * @return A string constructed from its token string representation
     */
    public static String join(Object[] tokens, String delimiter) {
        StringBuilder sb = new StringBuilder();
        boolean firstTime = true;
        // Null tokens are appended as "null". An empty array gives "".
        for (Object token : tokens) {
            if (firstTime) {
                firstTime = false;
            } else {
                sb.append(delimiter);
            }
            sb.append(String.valueOf(token));
        }
        return sb.toString();
    }

    /**
     * Check Connectivity of device.
     * <p>
     *
     * @param context the application context.
     * @return boolean value indicating true for connectivity
     */
    public static boolean isInternetAvailable(Context context) {
        boolean isConnected = false;
        // A null context reports no connectivity.
        if (context != null) {
            ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo activeNetwork = connectivityManager.getActiveNetworkInfo();
            isConnected = (activeNetwork != null && activeNetwork.isAvailable() && activeNetwork.isConnected());
        }
        return isConnected;
    }

    /**
     * Check if an intent can be handled
     */
    public static boolean isIntentSupported(Context context, Intent intent) {
        PackageManager pm = context.getPackageManager();
        List<ResolveInfo> supportedIntents = pm.
                queryIntentActivities(intent, PackageManager.MATCH_ALL);
        return supportedIntents.size() > 0;
    }

    /**
     * Run a UI thread task after a specified delay
     */
    public static void RunAfter(final int delayMillis, final Runnable mainThreadTask) {
        // The timer thread only waits. The task itself is posted to the main thread.
        final Timer t = new Timer();
        t.schedule(new TimerTask() {
            final Handler mHandler = new Handler(Looper.getMainLooper());

            public void run() {
                mHandler.post(mainThreadTask);
                t.cancel();
            }
        }, delayMillis);
    }

    /**
     * Continuously run a UI thread task for a period
     *
     * @param durationMillis The amount of time to run the task for
     * @param frequency      The time between executions
     */
    public static void RunContinuouslyFor(final long durationMillis, final long frequency, final Runnable mainThreadTask) {
        final Timer t = new Timer();
        t.schedule(new TimerTask() {
            final Handler mHandler = new Handler(Looper.getMainLooper());
            final long finish = System.currentTimeMillis() + durationMillis;

            public void run() {
                // The cancel check comes before the post, so the task still runs once after the
                // finish time. With a duration of 1000 and a frequency of 300, it runs at roughly
                // 0, 300, 600, 900 and 1200 ms.
                if (finish < System.currentTimeMillis()) {
                    t.cancel();
                }
                mHandler.post(mainThreadTask);
            }
        }, 0, frequency);
    }

    /**
     * Get the current application name
     */
    public static String getApplicationName(Context context) {
        return context.getString(context.getApplicationInfo().labelRes);
    }

    /**
     * Handler for user selecting from the options menu
     */
    public static boolean onOptionsItemSelected(Context context, MenuItem item) {
        if (item.getItemId() == R.id.menu_help) {
            context.startActivity(new Intent(context, HelpActivity.class));
        }
        // Reports every item as handled, not only the help item.
        return true;
    }

    /**
     * Indicate if GooglePlay services are enabled
     *
     * @throws GooglePlayServicesUnavailableException
     */
    public static boolean isGooglePlayServicesConnected(Context context) throws GooglePlayServicesUnavailableException {
        int resultCode = GooglePlayServicesUtil.
                isGooglePlayServicesAvailable(context);
        if (resultCode == ConnectionResult.SUCCESS) return true;
        // Unavailability is signalled by the exception, which carries the result code, never by a
        // false return.
        throw new GooglePlayServicesUnavailableException("Google Play Services is unavailable", resultCode);
    }

    /**
     * Dereferences views from their parent layout, allowing them to be freed by
     * the GC.
     */
    public static void unbindDrawables(View view) {
        if (view.getBackground() != null) {
            view.getBackground().setCallback(null);
        }
        // AdapterView is skipped because it does not support removeAllViews.
        if (view instanceof ViewGroup && !(view instanceof AdapterView<?>)) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                unbindDrawables(((ViewGroup) view).getChildAt(i));
            }
            ((ViewGroup) view).removeAllViews();
        }
    }

    public static int getResourceIdByName(String resName) {
        // Stays -1 when no drawable field has that name.
        int id = -1;

        try {
            Class id_class = R.drawable.class;
            Field f = id_class.getField(resName);
            id = f.getInt(null);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return id;
    }


    public static boolean isEmailFormatValid(String target) {
        // Matches against the platform's email pattern. The whole string must match.
        return Patterns.EMAIL_ADDRESS.matcher(target).matches();
    }

    public static boolean showBookableSpaces() { return true; }

    public static void addAllowedPermission(String permission) {
        deniedPermissions.remove(permission);
    }

    public static boolean isPermissionDenied(String permission) {
        return deniedPermissions.contains(permission);
    }

    public static boolean localeLanguageUsesSpaces(String localeLanguage) {
        List<String> usesSpaces = Arrays.asList(
                Locale.CHINESE.getLanguage(),
                Locale.JAPANESE.getLanguage()
        );

        // Only Chinese and Japanese language codes return false. Everything else, null included,
        // returns true.
        return !usesSpaces.contains(localeLanguage);
    }

    public static void openInBrowser(String url) {
        Context context = ParkingApplication.getAppContext();
        Intent intent = new Intent(context, WebViewActivity.class);
        // Required because the activity is started from the application context, not from an
        // activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("url", url);
        context.startActivity(intent);
    }
}
