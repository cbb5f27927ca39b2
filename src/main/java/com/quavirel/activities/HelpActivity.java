/*
 * Help screen that fills a localized help text with an example search query chosen from the device
 * locale, shows the version name, and offers an email-support button. A back button appears only
 * when a mySpin connection is active, and the email button is hidden on in-car devices. The search
 * key opens the search screen, and back slides the screen down on exit.
 */
package com.quavirel.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;

import com.quavirel.Logger;
import com.quavirel.R;
import com.quavirel.SharedUtils;
import com.quavirel.incar.InCarUtils;
import com.quavirel.widgets.RobotoTextView;

import java.util.Locale;

public class HelpActivity extends Activity implements View.OnClickListener {


    /**
     * Matches a two-letter code case-insensitively; onCreate passes either a country or a language
     * code. An unmatched or null code gives the GB example, because equalsIgnoreCase on the
     * literal returns false for null.
     */
    public static String getExampleQuery(String locales) {
        if ("GB".equalsIgnoreCase(locales))
            return "Wembley Stadium, London or EC1";
        if ("US".equalsIgnoreCase(locales))
            return "San Francisco, Yankee Stadium or 94133";
        if ("CA".equalsIgnoreCase(locales))
            return "Vancouver, Calgary Airport or T2P";
        if ("AU".equalsIgnoreCase(locales))
            return "Sydney, Melbourne Cricket Ground or NSW 2000";
        if ("IE".equalsIgnoreCase(locales))
            return "Cork, O2 or Dublin 1";
        if ("IT".equalsIgnoreCase(locales))
            return "Roma, Firenze o Napoli";
        if ("FR".equalsIgnoreCase(locales))
            return "Paris, Lyon ou Nantes";
        if ("ES".equalsIgnoreCase(locales))
            return "Barcelona, Madrid o Valencia";

        if ("DE".equalsIgnoreCase(locales))
            return "Berlin, Allianz Arena oder 80331";

        if ("ZH".equalsIgnoreCase(locales))
            return "体育中心，五棵松，首都机场";

        if ("RU".equalsIgnoreCase(locales))
            return "Лужники, Саратов или Киевский вокзал";

        if ("NL".equalsIgnoreCase(locales))
            return "Amsterdam Arena, Rotterdam of 1234 AB";

        if ("BR".equalsIgnoreCase(locales))
            return "São Paulo, Brasília or Rio de Janeiro";

        return "Wembley Stadium, London or EC1";

    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.help_layout2);
        RobotoTextView txtHelp = (RobotoTextView) findViewById(R.id.helpText);
        View doneButton = findViewById(R.id.btnBack);
        if (InCarUtils.isMySpinConnected()) {
            doneButton.setVisibility(View.VISIBLE);
            doneButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
        }
        // The language code is used by default, so "de" matches DE. For English and Portuguese the
        // country decides instead: en_US gives "US", pt_BR gives "BR", and pt_PT gives "PT", which
        // falls back to the default.
        String exampleKey = Locale.getDefault().getLanguage();
        if ("en".equalsIgnoreCase(exampleKey) || "pt".equalsIgnoreCase(exampleKey))
            exampleKey = Locale.getDefault().getCountry();
        // The "%@" marker in the help string is replaced by the chosen example.
        txtHelp.setText(

                getString(R.string.HELP_SCREEN_TEXT).replace("%@", getExampleQuery(exampleKey))

        );

        Button helpEmail = (Button) findViewById(R.id.helpEmail);

        // Only helpEmail is null-checked among the views looked up here.
        if (helpEmail != null) {
            if (InCarUtils.isInCarDevice()) {
                helpEmail.setVisibility(View.GONE);
            } else {
                helpEmail.setOnClickListener(this);
            }
        }

        RobotoTextView versionNumber = (RobotoTextView) findViewById(R.id.versionNumber);
        versionNumber.setText(SharedUtils.getVersionName());
    }

    @Override
    public void onClick(View view) {
        try {
            Intent mailer = new Intent(Intent.ACTION_SEND);
            mailer.setType("message/rfc822");
            // The recipient is built from the lowercase language and country; for example, German
            // in Austria yields "support-de-at" before the domain, and an empty country leaves a
            // trailing hyphen.
            String country = getResources().getConfiguration().locale.getCountry();

            country = country.toLowerCase();

            String language = Locale.getDefault().getLanguage();
            language = language.toLowerCase();

            String email = "support-" + language + "-" + country + "@support-mail.example";
            mailer.putExtra(Intent.EXTRA_EMAIL, new String[]{email});
            // "{0}" in the subject is replaced with a fixed version label, not the version name
            // shown on screen.
            mailer.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.emailSubject).replace("{0}", "version:PP2"));
            final Intent chooser = Intent.createChooser(mailer, getString(R.string.selectEmailClient));
            startActivity(chooser);
        } catch (Exception ex) {
            // Any failure is logged at debug level and the help screen stays open.
            Logger.debug("SendEmail " + ex);
        }


    }

    @Override
    public boolean onSearchRequested() {
        // Opens the search screen in place of the system search dialog and returns false.
        Intent intent = new Intent(this, SearchActivity.class);

        startActivity(intent);
        return false;
    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(R.anim.hold, R.anim.exit_down);
    }
}
