/*
 * Shows the in-car help text with a sample search query that fits the device locale, and offers an
 * email button outside in-car mode. The screen closes itself whenever MirrorLink drive mode is
 * active: on create, on resume and when the drive-mode event reports it turned on. That event is
 * subscribed only between onResume and onPause.
 */
package com.quavirel.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;

import com.quavirel.Logger;
import com.quavirel.R;
import com.quavirel.events.Events;
import com.quavirel.events.IEventSubscriber;
import com.quavirel.incar.InCarUtils;
import com.quavirel.widgets.RobotoTextView;

import java.util.Locale;

/**
 * The Class InCarHelpActivity.
 *
 * InCarHelpActivity is a simple activity showing help for the incar version of the app.
 */
public class InCarHelpActivity extends Activity implements
         OnClickListener {
   
   
   /**
    * Maps a two-letter code, compared case-insensitively, to a sample query; any other code,
    * including an empty one, gives the GB query. The codes are all different, so at most one
    * branch replaces the default.
    */
   public static String getExampleQuery(String language) 
   {
      String query = "Wembley Stadium, London or EC1";
      if("GB".equalsIgnoreCase(language))  query ="Wembley Stadium, London or EC1";
      if("US".equalsIgnoreCase(language))  query ="San Francisco, Yankee Stadium or 94133";
      if("CA".equalsIgnoreCase(language))  query ="Vancouver, Calgary Airport or T2P";
      if("AU".equalsIgnoreCase(language))  query ="Sydney, Melbourne Cricket Ground or NSW 2000";
      if("IE".equalsIgnoreCase(language))  query ="Cork, O2 or Dublin 1";
      if("IT".equalsIgnoreCase(language))  query ="Roma, Firenze o Napoli";
      if("FR".equalsIgnoreCase(language))  query ="Paris, Lyon ou Nantes";
      if("ES".equalsIgnoreCase(language))  query ="Barcelona, Madrid o Valencia";
      if("DE".equalsIgnoreCase(language))  query ="Berlin, Allianz Arena oder 80331";
      if("ZH".equalsIgnoreCase(language))  query ="体育中心，五棵松，首都机场";
      if("RU".equalsIgnoreCase(language))  query ="Лужники, Саратов или Киевский вокзал";
      if("NL".equalsIgnoreCase(language))  query ="Amsterdam Arena, Rotterdam of 1234 AB";
      if("BR".equalsIgnoreCase(language))  query ="São Paulo, Brasília or Rio de Janeiro";
      
      return query;
   }

   /**
    * {@inheritDoc}
    */
   @Override
   public void onCreate(final Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      
      // finish() only marks the activity to close, so onCreate still runs to the end and builds
      // the view below.
      if(InCarUtils.isMirrorLinkConnected() && InCarUtils.isMirrorLinkDriveModeEnabled())
         enterDriveMode();
   	
	  // The no-title feature has to be requested before setContentView, which is why it comes
	  // first.
	  requestWindowFeature(Window.FEATURE_NO_TITLE); 
	  getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);
      if (InCarUtils.isMySpinConnected())
         setContentView(R.layout.help_layout_incar2_myspin);
      else
      {
         enterImmersiveMode();
         setContentView(R.layout.help_layout_incar2);
      }
      
      final RobotoTextView helpText = (RobotoTextView) findViewById(R.id.helpText);
      findViewById(R.id.in_car_back_btn).setOnClickListener(new View.OnClickListener() 
      {
         @Override
         public void onClick(View v)
         {
            onBackPressed();
         }
      });
      // "%@" in the help text is replaced with the example query for the current locale's
      // language, or else for its country.
      String exampleQuery = getExampleQuery(Locale.getDefault().getLanguage());
      // Language codes are tried first; if they give the default text, the country is tried. For
      // example, en_US: "en" matches nothing, so country "US" gives the US query, while de_DE
      // already matches on "de".
      if (exampleQuery.equals(getExampleQuery("")))
         exampleQuery = getExampleQuery(Locale.getDefault().getCountry());
      helpText.setText(getString(R.string.HELP_SCREEN_TEXT).replace("%@", exampleQuery));
      final Button button = (Button) findViewById(R.id.helpEmail);
      if (button != null) {
         
         // In in-car mode the email button is hidden; elsewhere this activity handles its clicks.
         if (InCarUtils.isInCarMode()){
            button.setVisibility(View.GONE);
         }
         else{
            button.setOnClickListener(this);
         }
      }
      
   }

   /**
    * Open in app an Email client to send an Email report.
    * 
    * {@inheritDoc}
    */
   @Override
   public void onClick(final View v) {
      try {
         // The message/rfc822 type limits the chooser to email apps; the recipient is built from
         // the lower-cased language and country, and "{0}" in the subject becomes the version
         // text.
         final Intent i = new Intent(Intent.ACTION_SEND);
         i.setType("message/rfc822");
         final String country = this.getResources().getConfiguration().locale
                  .getCountry().toLowerCase();
         
         i.putExtra(Intent.EXTRA_EMAIL, new String[] { "support-"
                  + Locale.getDefault().getLanguage().toLowerCase() + "-"
                  + country + "@mail.example" });
         i.putExtra(
                  Intent.EXTRA_SUBJECT,
                  this.getString(R.string.emailSubject).replace(
                           "{0}", "version:PP2"));
         startActivity(Intent.createChooser(i,
                  this.getString(R.string.selectEmailClient)));
      }
      catch (final Exception e) {
         // Any failure, such as no app able to take the intent, is only logged.
         Logger.debug("SendEmail " + e);
      }
   }

   /**
    * Override the onSearchRequested method to show the SearchActivity.
    * 
    * {@inheritDoc}
    */
   @Override
   public boolean onSearchRequested() {
      final Intent intent = new Intent(this, SearchActivity.class);
      startActivity(intent);
      // SearchActivity is started directly; returning false tells the framework this activity did
      // not start its own search UI.
      return false;
   }
   
   @Override
   protected void onResume()
   {
      super.onResume();

      if(InCarUtils.isMirrorLinkConnected() && InCarUtils.isMirrorLinkDriveModeEnabled())
         enterDriveMode();
      
      Events.MirrorLinkDriveModeChangedEvent.addOnLooper(mirrorLinkDriveModeChangedEventHandler, Looper.getMainLooper());
   }
   
   @Override
   protected void onPause()
   {
      super.onPause();
      Events.MirrorLinkDriveModeChangedEvent.remove(mirrorLinkDriveModeChangedEventHandler);
   }
   
   private IEventSubscriber<Boolean> mirrorLinkDriveModeChangedEventHandler = new IEventSubscriber<Boolean>()
   {
      @Override
      public void onEventTriggered(final Boolean driveModeEnabled)
      {
         // Only a switch into drive mode matters: the screen closes, and nothing happens when
         // drive mode turns off.
         if(driveModeEnabled)
            enterDriveMode();
      }
   };
   
   private void enterDriveMode()
   {
      finish();
   }
   
   public void enterImmersiveMode()
   {
      // The new flags are ORed onto the current ones so other settings are kept; sticky immersive
      // hides the status and navigation bars, and a swipe shows them only briefly.
      int uiOptions = getWindow().getDecorView().getSystemUiVisibility();
      int newUiOptions = uiOptions;
      newUiOptions |= View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
      newUiOptions |= View.SYSTEM_UI_FLAG_FULLSCREEN;
      newUiOptions |= View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
      getWindow().getDecorView().setSystemUiVisibility(newUiOptions);
   }
}
