/*
 * Base for in-car screens, plus static helpers that route into the in-car flow or back to
 * SearchActivity. startInCarActivity sends non-premium users who are not on an in-car device to
 * InCarConnectedActivity_. Everyone else goes to DefaultNavChooserActivity when a MirrorLink
 * nav-app prompt is needed, otherwise to InCarSearchActivity. Instances hide the title and use
 * sticky immersive mode on MirrorLink, reapplied after each focus change; on other connections
 * they use the fullscreen window flag. Certain gamepad buttons are swallowed.
 */
package com.quavirel.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.quavirel.Logger;
import com.quavirel.SharedUtils;
import com.quavirel.data.AppConfigManager;
import com.quavirel.data.PremiumManager;
import com.quavirel.data.user.NavApp;
import com.quavirel.events.IncarConnectionType;
import com.quavirel.incar.InCarUtils;

import java.util.Set;

public abstract class BaseInCarFragmentActivity extends BaseFragmentActivity {

    public static void startInCarActivity(IncarConnectionType connectionType, Context context) {
        Intent i;
        // Example: a non-premium user on an in-car device skips InCarConnectedActivity_ and goes
        // on to the nav-app check.
        if (!PremiumManager.getPremiumManager().isPremium() && !(InCarUtils.isInCarDevice())) {
            i = new Intent(context, InCarConnectedActivity_.class);
        } else {
            if (promptForNavApp(connectionType, context)) {
                i = new Intent(context, DefaultNavChooserActivity.class);
            } else {
                i = new Intent(context, InCarSearchActivity.class);
            }
        }

        // NEW_TASK is required because callers pass the application context; CLEAR_TOP removes
        // activities above an existing instance of the target.
        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        context.startActivity(i);
    }

    public static void stopInCarActivity(Context context) {
        Intent i;
        // Return to the normal search activity, clearing the in car activities above it.
        i = new Intent(context, SearchActivity.class);
        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(i);
    }

    // Only prompts on MirrorLink, when no selection is stored
    // or the installed nav apps differ from the stored selection.
    private static boolean promptForNavApp(IncarConnectionType connectionType, Context context) {
        // Any other connection returns false without reading installed apps or the config.
        if (connectionType != IncarConnectionType.MirrorLink) {
            return false;
        }
        boolean promptRequired = false;

        Set<NavApp> installedNavAppSet = DefaultNavChooserActivity.getSystemNavApps(context);
        String savedNavAppPackageNames = AppConfigManager.get().getAppConfig().getNavAppPackageNames();
        StringBuilder dAppNames = new StringBuilder();

        if (savedNavAppPackageNames != null) {
            for (NavApp dnav : installedNavAppSet) {
                // contains matches substrings, so an installed name that appears inside a longer
                // stored name still counts as present.
                if (!savedNavAppPackageNames.contains(dnav.getNavAppPackageName())) {
                    promptRequired = true;
                    Logger.debug("Prompting for new nav apps as previous selection is no longer valid");
                }
                // collected to detect apps added or removed since the selection was stored.
                dAppNames.append(dnav.getNavAppPackageName());
            }

            // Catches removed apps that the loop misses: if only a.nav (5 chars) is installed but
            // the stored string is 10 chars long, 5 differs from 10 and a prompt follows. Sets
            // whose total lengths happen to be equal pass this check.
            if (savedNavAppPackageNames.length() != dAppNames.toString().length()) {
                promptRequired = true;
                Logger.debug("Prompting for new nav app since set of nav apps has changed");
            }
        } else {
            promptRequired = true; // no stored selection.
            Logger.debug("Prompting for new nav app since no previous nav app names found");
        }
        return promptRequired;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature must run before content is added, so subclasses have to call
        // super.onCreate before setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        if (InCarUtils.isMirrorLinkConnected()) {
            enterImmersiveMode();
        }
        else {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // L1, R1, L2, R2 and BUTTON_1 to BUTTON_4 are consumed with no action; all other keys get
        // default handling.
        switch(keyCode){
            case KeyEvent.KEYCODE_BUTTON_L1:
            case KeyEvent.KEYCODE_BUTTON_R1:
            case KeyEvent.KEYCODE_BUTTON_L2:
            case KeyEvent.KEYCODE_BUTTON_R2:
                return true;
        }
        switch (keyCode) {
            case KeyEvent.KEYCODE_BUTTON_1:
            case KeyEvent.KEYCODE_BUTTON_2:
            case KeyEvent.KEYCODE_BUTTON_3:
            case KeyEvent.KEYCODE_BUTTON_4:
                return true;
            default:
                return super.onKeyDown(keyCode, event);
        }
    }

    public void enterImmersiveMode() {
        // ORs into the current flags so system UI bits already set are kept.
        int flags = getWindow().getDecorView().getSystemUiVisibility();
        flags |= View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_FULLSCREEN
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
        getWindow().getDecorView().setSystemUiVisibility(flags);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);

        // Runs after every focus change, gained or lost, and re-checks the MirrorLink connection
        // when the delay ends.
        SharedUtils.RunAfter(300, new Runnable() {
            @Override
            public void run() {
                if (InCarUtils.isMirrorLinkConnected()) {
                    enterImmersiveMode();
                }
            }
        });
    }
}
