/*
 * Shows the in-car splash layout for one second, then chooses the next screen and finishes itself.
 * An intent carrying the MirrorLink terminate action instead closes the task at once, before any
 * setup. Otherwise MySpin and MirrorLink are set up first, and onResume and onPause resume and
 * pause MySpin while the splash is in front. The delayed task sends non-premium users to
 * InCarConnectedActivity_ and premium users to InCarSearchActivity, except that
 * DefaultNavChooserActivity is chosen when MirrorLink is connected and no valid default navigation
 * app is set.
 */
package com.quavirel.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;

import com.quavirel.R;
import com.quavirel.data.PremiumManager;
import com.quavirel.data.user.DefaultNavApp_;
import com.quavirel.data.user.NavApp;
import com.quavirel.incar.InCarUtils;

public class InCarSplashActivity extends Activity
{

    // Splash screen timer
    private final int SPLASH_DISPLAY_LENGTH = 1000;

    @Override
    protected void onCreate(Bundle savedInstanceState) 
    {
        super.onCreate(savedInstanceState);

        Intent intent = getIntent();

        // With the MirrorLink terminate action the app closes at once, with no setup and no
        // next screen scheduled.
        if("com.mirrorlink.android.app.TERMINATE".equals(intent.getAction()))
        {
            finishAffinity();
            return;
        }

		InCarUtils.setupMySpin();
		InCarUtils.setupMirrorLink();

        // Must come before setContentView; Android rejects window features requested after content
        // is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE); 

        enterImmersiveMode();

        setContentView(R.layout.splash_incar);

        /* New Handler to start the next activity after a delay. */
        new Handler().postDelayed(new Runnable()
        {
            @Override
            public void run() 
            { 
                // Stays true only when a default navigation app is saved and it is still among the
                // system navigation apps. For example, a premium user on MirrorLink with no saved
                // app gets false and goes to the chooser. A premium user without MirrorLink goes
                // to search either way.
                boolean hideNavOption = true; 

                NavApp defaultNavApp = DefaultNavApp_.getInstance_(InCarSplashActivity.this.getApplicationContext()).getDefaultNavApp();

                if(defaultNavApp == null || !DefaultNavChooserActivity.getSystemNavApps(InCarSplashActivity.this.getApplicationContext()).contains(defaultNavApp))
                {
                    hideNavOption = false;
                }

                Intent mainIntent;

                if(!PremiumManager.getPremiumManager().isPremium())
                {
                    mainIntent = new Intent(InCarSplashActivity.this.getApplicationContext(), InCarConnectedActivity_.class);
                }
                else if(hideNavOption || !InCarUtils.isMirrorLinkConnected())
                {
                    mainIntent = new Intent(InCarSplashActivity.this.getApplicationContext(), InCarSearchActivity.class);
                }
                else
                {
                    mainIntent = new Intent(InCarSplashActivity.this.getApplicationContext(), DefaultNavChooserActivity.class);
                }
    			
    			// finish() below removes the splash, so Back from the next screen does not return
    			// to it.
    			mainIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);

                InCarSplashActivity.this.startActivity(mainIntent);
                InCarSplashActivity.this.finish();
            }

        }, SPLASH_DISPLAY_LENGTH);
    }
    
    @Override
    protected void onResume()
    {
        super.onResume();

        InCarUtils.resumeMySpin();
    }
    
    @Override
    protected void onPause()
    {
        super.onPause();

        InCarUtils.pauseMySpin();
    }

    public void enterImmersiveMode()
    {
        int modeFlags = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;

        modeFlags |= View.SYSTEM_UI_FLAG_FULLSCREEN;
        modeFlags |= View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;

        // ORs the flags into the current visibility so flags already set are kept; sticky
        // immersive hides the navigation and status bars until the user swipes them in.
        getWindow().getDecorView().setSystemUiVisibility(getWindow().getDecorView().getSystemUiVisibility() | modeFlags);
    }
}
