/*
 * Finds the navigation apps that handle both a geo view intent and a second launch action, lists
 * them, and saves the user's choice as the default before opening InCarSearchActivity. When no app
 * qualifies, a NavApp with null fields is saved and the OK button opens the same screen. A
 * selection also saves the package names of all listed apps into the app config. The window is
 * made full screen and immersive before the layout is set.
 */
package com.quavirel.activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ListView;

import com.quavirel.Logger;
import com.quavirel.ParkingApplication;
import com.quavirel.R;
import com.quavirel.adapters.DefaultNavAppAdapter;
import com.quavirel.data.AppConfigManager;
import com.quavirel.data.app.AppConfig;
import com.quavirel.data.user.DefaultNavApp_;
import com.quavirel.data.user.NavApp;
import com.quavirel.widgets.RobotoButton;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Shows a list of available navigation apps installed on the phone so the user can select
 * their default.
 */
public class DefaultNavChooserActivity extends Activity {

    private DefaultNavAppAdapter mlistAdapter;



    /**
     * The geo URI is only a probe for apps that can view a location. retainAll keeps only the apps
     * that also answer the second action.
     */
    public static Set<NavApp> getSystemNavApps(Context context) {
        Intent dummyIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("geo:0,0?q=55.858,-4.259"));
        Set<NavApp> allNavApps = getAppsForIntent(dummyIntent, context);

        Set<NavApp> carrierNavApps = getAppsForIntent(new Intent("com.mirrorlink.android.app.LAUNCH"), context);
        allNavApps.retainAll(carrierNavApps);

        return allNavApps;
    }

    /**
     * Creates one NavApp per matching activity, labelled with its application name, and skips
     * entries without activityInfo.
     */
    private static Set<NavApp> getAppsForIntent(Intent i, Context c) {
        List<ResolveInfo> available = c.getPackageManager().queryIntentActivities(i, 0);
        Set<NavApp> result = new HashSet<>();
        for (ResolveInfo app : available) {
            if (app.activityInfo != null) {

                String appName = c.getPackageManager().getApplicationLabel(app.activityInfo.applicationInfo).toString();
                String packageName = app.activityInfo.packageName;
                result.add(new NavApp(packageName, appName));
            }
        }
        return result;

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The title feature must be requested before setContentView, which comes later in this
        // method.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        enterImmersiveMode();
        setContentView(R.layout.nav_selector_layout);
        final Set<NavApp> availableApps = getSystemNavApps(this);
        // With no qualifying app, a NavApp with null package and name is saved as the default, so
        // a default is still recorded.
        if (availableApps.size() == 0) {
            // Set default nav app to dummy object
            DefaultNavApp_
                    .getInstance_(getApplicationContext()).
                    setDefaultNavApp(new NavApp(null,null));
            RobotoButton btnOk = (RobotoButton)findViewById(R.id.btnOkNoNav);
            btnOk.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(getApplicationContext(), InCarSearchActivity.class);
                    startActivity(intent);
                }
            });
            Logger.debug("No navigation apps available to set as default");
        } else if (availableApps.size() > 0) {

            // Replaces the no-apps message with the selectable list.
            findViewById(R.id.noNavApps).setVisibility(View.GONE);
            findViewById(R.id.navAppSelectionContainer).setVisibility(View.VISIBLE);
            mlistAdapter = new DefaultNavAppAdapter(ParkingApplication.getAppContext(), availableApps);
            ListView lvAppList = (ListView) findViewById(R.id.navAppsList);
            lvAppList.setAdapter(mlistAdapter);
            lvAppList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                    // The row index reads from the adapter, so the saved default is the app in the
                    // tapped row.
                    NavApp selectedApp = mlistAdapter.getItem(i);
                    DefaultNavApp_
                            .getInstance_(getApplicationContext()).
                            setDefaultNavApp(selectedApp);
                    StringBuilder sb = new StringBuilder();

                    // Names are joined with no separator, so packages a.b and c.d are saved as
                    // "a.bc.d".
                    for (NavApp app : availableApps)
                        sb.append(app.getNavAppPackageName());


                    AppConfig config = AppConfigManager.get().getAppConfig();
                    config.setNavAppPackageNames(sb.toString());
                    config.save();
                    Intent intent = new Intent(getApplicationContext(), InCarSearchActivity.class);
                    // This screen stays in the back stack, so returning and tapping another row
                    // saves a new default and starts the search screen again.
                    startActivity(intent);
                }

            });
        }

    }

    public void enterImmersiveMode() {
        int uiOptions = getWindow().getDecorView().getSystemUiVisibility();
        // OR-ing keeps the flags already set while adding sticky immersive mode, full screen and
        // hidden navigation.
        uiOptions |= View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_FULLSCREEN
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
        getWindow().getDecorView().setSystemUiVisibility(uiOptions);
    }
}
