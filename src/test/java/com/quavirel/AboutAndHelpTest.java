package com.quavirel;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;

import com.quavirel.activities.HelpActivity;
import com.quavirel.activities.InCarSearchActivity;
import com.quavirel.activities.LegalActivity_;
import com.quavirel.activities.WebViewActivity;
import com.quavirel.activities.WhatsNewDialogActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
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

    /** Clicks the view and returns the intent of the screen it started. */
    static Intent click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        return shadowOf(activity).getNextStartedActivity();
    }

    /** The started screen of this class, looked for among all those the activity started. */
    static Intent started(Activity activity, Class<?> type) {
        for (Intent intent; (intent = shadowOf(activity).getNextStartedActivity()) != null; ) {
            if (intent.getComponent() != null && intent.getComponent().getClassName().equals(type.getName())) return intent;
        }
        return null;
    }

    static String loadedUrl(Activity page) {
        return shadowOf((WebView) page.findViewById(R.id.webView)).getLastLoadedUrl();
    }

    @Test
    public void aboutPageOpensWhatsNewShareRateFeedbackAndTheLegalPages() throws Exception {
        Activity home = Screens.startLauncher();
        Activity about = Robolectric.buildActivity(LegalActivity_.class, click(home, R.id.help)).setup().get();

        Activity whatsNew = Robolectric.buildActivity(WhatsNewDialogActivity.class, click(about, R.id.whatsnew)).setup().get();
        assertEquals("file:///android_asset/whatsnew.html", loadedUrl(whatsNew));

        Intent share = click(about, R.id.shareApp);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals(about.getString(R.string.share_text), share.getStringExtra(Intent.EXTRA_TEXT));
        assertEquals(Uri.parse("market://details?id=com.quavirel"), click(about, R.id.rateApp).getData());
        Intent mail = click(about, R.id.sendFeedback).getParcelableExtra(Intent.EXTRA_INTENT);
        assertArrayEquals(new String[]{"support-en-us@company.example"}, mail.getStringArrayExtra(Intent.EXTRA_EMAIL));

        String[][] pages = {{"openSourceAcks", "acks.html", "Acknowledgements"}, {"terms", "terms.html", "Terms and conditions"},
                {"privacy", "privacy.html", "Privacy policy"}};
        for (String[] page : pages) {
            int id = about.getResources().getIdentifier(page[0], "id", "com.quavirel");
            Activity shown = Robolectric.buildActivity(WebViewActivity.class, click(about, id)).setup().get();
            assertEquals("file:///android_asset/" + page[1], loadedUrl(shown));
            assertTrue(Screens.texts(shown).contains(page[2]));
            try (InputStream in = RuntimeEnvironment.getApplication().getAssets().open(page[1])) {
                assertTrue(new String(in.readAllBytes(), StandardCharsets.UTF_8).contains("<h1>" + page[2] + "</h1>"));
            }
        }
    }

    @Test
    public void nonAdminSeesNoAdminButton() throws Exception {
        signIn("driver@example.com", "driver123");
        Activity home = Screens.startLauncher();
        Activity about = Robolectric.buildActivity(LegalActivity_.class, click(home, R.id.help)).setup().get();
        assertFalse(about.findViewById(R.id.admin).isShown());
    }

    @Test
    public void whatsNewOpensOnTheFirstStartOfTheVersionOnly() throws Exception {
        Activity first = Screens.startLauncher();
        Activity whatsNew = Robolectric.buildActivity(WhatsNewDialogActivity.class, started(first, WhatsNewDialogActivity.class)).setup().get();
        assertEquals("file:///android_asset/whatsnew.html", loadedUrl(whatsNew));
        whatsNew.findViewById(R.id.btn_dismiss).performClick();
        assertTrue(whatsNew.isFinishing());

        Activity second = Screens.startLauncher();
        assertNull(started(second, WhatsNewDialogActivity.class));
    }

    @Test
    public void helpMenuItemOpensTheHelpPage() throws Exception {
        Activity inCarSearch = Robolectric.buildActivity(InCarSearchActivity.class).setup().get();
        shadowOf(inCarSearch).clickMenuItem(R.id.menu_help);
        Activity help = Robolectric.buildActivity(HelpActivity.class, started(inCarSearch, HelpActivity.class)).setup().get();

        assertTrue(Screens.texts(help).contains("PP2"));
        assertTrue(Screens.texts(help).stream().anyMatch(text -> text.contains("for example Wembley Stadium, London or EC1")));
        Intent mail = click(help, R.id.helpEmail).getParcelableExtra(Intent.EXTRA_INTENT);
        assertArrayEquals(new String[]{"support-en-us@support-mail.example"}, mail.getStringArrayExtra(Intent.EXTRA_EMAIL));
    }
}
