/*
 * Robolectric tests that walk from the launcher to the about page, the what's-new page and the
 * help page, checking the intents each button starts and the local asset each web page loads. Each
 * screen is opened with start on the intent that the previous click produced, so every step
 * depends on the one before it.
 */
package com.quavirel;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;

import com.bosch.myspin.serversdk.MySpinServerSDK;
import com.quavirel.activities.HelpActivity;
import com.quavirel.activities.InCarSearchActivity;
import com.quavirel.activities.LegalActivity_;
import com.quavirel.activities.WebViewActivity;
import com.quavirel.activities.WhatsNewDialogActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The about page and what it opens, what's new on a new version's first start, the help page. */
public class AboutAndHelpTest extends AppTestBase {

    /**
     * Reads the URL the page's web view last loaded through its Robolectric shadow, so a test can
     * check which asset a page shows without rendering it.
     */
    static String loadedUrl(Activity page) {
        return shadowOf((WebView) page.findViewById(R.id.webView)).getLastLoadedUrl();
    }

    @Test
    public void aboutPageOpensWhatsNewShareRateFeedbackAndTheLegalPages() throws Exception {
        Activity home = Screens.startLauncher();
        Activity about = start(LegalActivity_.class, startedByClick(home, R.id.help));

        Activity whatsNew = start(WhatsNewDialogActivity.class, startedByClick(about, R.id.whatsnew));
        assertEquals("file:///android_asset/whatsnew.html", loadedUrl(whatsNew));

        Intent share = startedByClick(about, R.id.shareApp);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals(about.getString(R.string.share_text), share.getStringExtra(Intent.EXTRA_TEXT));
        // The rate button's intent carries a market URI for the app's own package.
        assertEquals(Uri.parse("market://details?id=com.quavirel"), startedByClick(about, R.id.rateApp).getData());
        // The mail intent travels inside the started intent's EXTRA_INTENT, so it is unpacked
        // before its recipients are checked.
        Intent mail = startedByClick(about, R.id.sendFeedback).getParcelableExtra(Intent.EXTRA_INTENT);
        assertArrayEquals(new String[]{"support-en-us@company.example"}, mail.getStringArrayExtra(Intent.EXTRA_EMAIL));

        // Each row holds the button's id name, the asset the page loads and the title it must
        // show.
        String[][] pages = {{"openSourceAcks", "acks.html", "Acknowledgements"}, {"terms", "terms.html", "Terms and conditions"},
                {"privacy", "privacy.html", "Privacy policy"}};
        for (String[] page : pages) {
            // The button id is looked up from its name at run time; a name with no matching id
            // gives 0.
            int id = about.getResources().getIdentifier(page[0], "id", "com.quavirel");
            Activity shown = start(WebViewActivity.class, startedByClick(about, id));
            assertEquals("file:///android_asset/" + page[1], loadedUrl(shown));
            assertTrue(Screens.texts(shown).contains(page[2]));
            // The asset itself must hold the same title as its h1 heading, so the on-screen title
            // and the page agree.
            try (InputStream in = RuntimeEnvironment.getApplication().getAssets().open(page[1])) {
                assertTrue(new String(in.readAllBytes(), StandardCharsets.UTF_8).contains("<h1>" + page[2] + "</h1>"));
            }
        }
    }

    @Test
    public void nonAdminSeesNoAdminButton() throws Exception {
        // A signed-in user without admin rights, for whom the admin button must stay hidden.
        signIn("driver@example.com", "driver123");
        Activity home = Screens.startLauncher();
        Activity about = start(LegalActivity_.class, startedByClick(home, R.id.help));
        assertFalse(about.findViewById(R.id.admin).isShown());
    }

    @Test
    public void whatsNewOpensOnTheFirstStartOfTheVersionOnly() throws Exception {
        Activity first = Screens.startLauncher();
        Activity whatsNew = follow(first, WhatsNewDialogActivity.class);
        assertEquals("file:///android_asset/whatsnew.html", loadedUrl(whatsNew));
        whatsNew.findViewById(R.id.btn_dismiss).performClick();
        // Dismissing the page finishes it.
        assertTrue(whatsNew.isFinishing());

        Activity second = Screens.startLauncher();
        // A second start in the same run must not show the page again.
        assertNull(started(second, WhatsNewDialogActivity.class));
    }

    @Test
    public void helpMenuItemOpensTheHelpPage() throws Exception {
        // a premium user's phone joined to a mySPIN head unit opens on the in-car search
        signInWithPremiumFromPoints();
        // The in-car connection flag is set before launching, which sends the launcher on to the
        // in-car search.
        MySpinServerSDK.sharedInstance().setConnected(true);
        Screens.startLauncher();
        // The in-car search is followed from the application context, not from an activity.
        Activity inCarSearch = follow(RuntimeEnvironment.getApplication(), InCarSearchActivity.class);
        inCarSearch.openOptionsMenu();
        selectMenuItem(inCarSearch, R.id.menu_help);
        Activity help = follow(inCarSearch, HelpActivity.class);

        // The help page must show the text and the example search hint the assertions name.
        assertTrue(Screens.texts(help).contains("PP2"));
        assertTrue(Screens.texts(help).stream().anyMatch(text -> text.contains("for example San Francisco, Yankee Stadium or 94133")));
        Intent mail = startedByClick(help, R.id.helpEmail).getParcelableExtra(Intent.EXTRA_INTENT);
        assertArrayEquals(new String[]{"support-en-us@support-mail.example"}, mail.getStringArrayExtra(Intent.EXTRA_EMAIL));
    }
}
