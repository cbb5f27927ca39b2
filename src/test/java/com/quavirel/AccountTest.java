/*
 * Robolectric tests of sign-in, sign-up, consent, password reset, the profile, sign-out and token
 * refresh, each driven through the screens a user would use, against a local test server whose
 * outbox and token lifetime the tests read and set. Helpers at the top build the common starting
 * points: the profile button on a fresh launcher, the e-mail log-in form and the sign-up form.
 * Asynchronous results are awaited with waitFor on a condition, and app callbacks are caught in
 * AtomicReference holders filled through listener.
 */
package com.quavirel;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.quavirel.activities.BookingActivity;
import com.quavirel.activities.BookingLoginActivity;
import com.quavirel.activities.LoginActivity;
import com.quavirel.activities.ProfileActivity;
import com.quavirel.activities.ResetPasswordActivity;
import com.quavirel.activities.SearchActivity;
import com.quavirel.data.AuthProvider;
import com.quavirel.data.UserManager;
import com.quavirel.data.app.GameConfig;
import com.quavirel.data.auth.UserTokenManager;
import com.quavirel.fragments.BookingDetailsFragment;
import com.quavirel.network.api.game.responses.Action;
import com.quavirel.network.api.users.users.responses.User;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.concurrent.atomic.AtomicReference;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The account jobs, each from the screen a user starts it on, against the backend stand-in. */
public class AccountTest extends AppTestBase {

    // ---- helpers ----

    /** Home profile button → the screen it starts. */
    private static <T extends Activity> T fromHomeProfileButton(Class<T> expected) throws Exception {
        // Launches the home screen, presses its profile button and returns the activity of the
        // expected class that the press started.
        Activity home = Screens.startLauncher();
        click(home, R.id.btn_profile);
        return follow(home, expected);
    }

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
        // The condition is already true, so the wait ends at its first check; the call is there as
        // a step after the text change, not for the condition.
        waitFor("typing", () -> true);
    }

    /** Clicks a view the user can see. */
    private static void click(Activity activity, int id) {
        // performClick fires even on hidden views, so visibility is asserted first, and the
        // failure names the view's resource entry.
        assertTrue("not shown: " + activity.getResources().getResourceEntryName(id), activity.findViewById(id).isShown());
        activity.findViewById(id).performClick();
        waitFor("click", () -> true);
    }

    private static boolean shows(Activity activity, String text) {
        return Screens.texts(activity).contains(text);
    }

    /** LoginActivity → e-mail log-in form with the given credentials typed in. */
    private static LoginActivity loginForm(String email, String password) throws Exception {
        LoginActivity login = fromHomeProfileButton(LoginActivity.class);
        // The first press of the e-mail button opens the e-mail form; pressing it again later
        // submits it.
        click(login, R.id.btn_email);
        type(login, R.id.edit_username, email);
        type(login, R.id.edit_password, password);
        return login;
    }

    /** LoginActivity → sign-up link → e-mail sign-up form. */
    private static LoginActivity signUpForm() throws Exception {
        // The sign-up link switches the same LoginActivity to sign-up, and the e-mail button then
        // opens that form.
        LoginActivity login = fromHomeProfileButton(LoginActivity.class);
        click(login, R.id.txt_signup);
        click(login, R.id.btn_email);
        return login;
    }

    /** A new account that has not consented, made by the app's own sign-up call, then signed out. */
    private static void accountWithoutConsent() {
        // The callback from listener(done) stores its outcome in done, and waitFor polls until
        // that is non-null.
        AtomicReference<Object> done = new AtomicReference<>();
        UserManager.getManager().createQuavirelUser("newbie", "newbie@example.com", "newbie123", listener(done));
        waitFor("account", () -> done.get() != null);
        // Signing out means the next log-in has to go through the form and meet the consent step
        // there.
        UserManager.getManager().logout();
    }

    private static String string(int id) {
        return ParkingApplication.getInstance().getString(id);
    }

    // ---- jobs ----

    @Test
    public void logInAsksForConsentRecordsItAndKeepsTheUser() throws Exception {
        accountWithoutConsent();
        LoginActivity login = loginForm("newbie@example.com", "newbie123");
        // This second press submits the typed credentials.
        click(login, R.id.btn_email);
        waitFor("consent step", () -> login.findViewById(R.id.layout_consent).getVisibility() == View.VISIBLE);

        click(login, R.id.chk_accept);
        // After the box is ticked, the same button carries on with the log-in.
        click(login, R.id.btn_email);
        waitFor("login to finish", login::isFinishing);

        assertEquals("newbie", UserManager.getManager().getUser().username);
        AtomicReference<Object> user = new AtomicReference<>();
        // The user is fetched again from the server, so the consent date checked here is the one
        // the server recorded.
        UserManager.getManager().fetchUserDetails(UserManager.getManager().getUser().userId, listener(user));
        waitFor("user", () -> user.get() != null);
        assertNotNull(((User) user.get()).consentDate);
    }

    @Test
    public void signUpChecksNameAndEmailThenSignsTheNewUserIn() throws Exception {
        LoginActivity login = signUpForm();
        type(login, R.id.edit_username, "newdriver");
        type(login, R.id.edit_email, "newdriver@example.com");
        type(login, R.id.edit_password, "longenough");
        click(login, R.id.chk_accept);
        // The submit container only appears once the name and e-mail checks have both come back as
        // free.
        waitFor("both names free", () -> login.findViewById(R.id.btn_email_container).getVisibility() == View.VISIBLE);

        click(login, R.id.btn_email);
        waitFor("sign-up to finish", login::isFinishing);
        assertEquals("newdriver", UserManager.getManager().getUser().username);
        assertNotNull(UserTokenManager.get().getValidToken());
    }

    @Test
    public void resetPasswordFromTheLoginForm() throws Exception {
        // The password is left empty; a reset needs only the e-mail address.
        LoginActivity login = loginForm("driver@example.com", "");
        click(login, R.id.btn_reset_password);
        // The server's outbox records sent mail, and exactly one reset mail is expected.
        waitFor("reset e-mail", () -> server.getOutbox().size() == 1);
        assertEquals("driver@example.com", server.getOutbox().get(0).get("to").getAsString());
        waitFor("status message", () -> shows(login, string(R.string.password_reset_email_sent)));
    }

    @Test
    public void resetPasswordFromBookingLoginsForgotPassword() {
        // Opens booking for space 101 from a link, and next moves on to the details page with its
        // log-in button.
        BookingActivity booking = BookingTestBase.bookFromLink(101);
        BookingTestBase.next(booking);
        BookingTestBase.page(booking, BookingDetailsFragment.class).findViewById(R.id.btn_login).performClick();
        BookingLoginActivity bookingLogin = follow(booking, BookingLoginActivity.class);
        click(bookingLogin, R.id.btn_forgot_password);
        ResetPasswordActivity reset = follow(bookingLogin, ResetPasswordActivity.class);

        type(reset, R.id.edit_email, "nobody@example.com");
        // On this screen the booking footer is the submit button.
        click(reset, R.id.booking_footer);
        // An unknown address is answered with the general technical-problem message.
        waitFor("unknown address", () -> shows(reset, string(R.string.technical_problem)));

        type(reset, R.id.edit_email, "collector@example.com");
        click(reset, R.id.booking_footer);
        waitFor("success", () -> shows(reset, string(R.string.reset_password_prompt)));
        // The earlier error must be gone once a reset succeeds.
        assertFalse(shows(reset, string(R.string.technical_problem)));
        assertEquals("collector@example.com", server.getOutbox().get(0).get("to").getAsString());
    }

    @Test
    public void profileShowsNamePointsRankAndUpgrade() throws Exception {
        signIn("driver@example.com", "driver123");
        AtomicReference<Object> event = new AtomicReference<>();
        // One check-in at space 101 earns points; success stores the result in event, and failure
        // stores the second callback argument.
        ParkingApplication.getInstance().getGameClient().addEvent(Action.ActionIdEnum.CHECK_IN, "101", "", event::set, (m, c) -> event.set(c));
        waitFor("check-in points", () -> event.get() != null);

        ProfileActivity profile = fromHomeProfileButton(ProfileActivity.class);
        waitFor("rank", () -> profile.findViewById(R.id.profileRank).getVisibility() == View.VISIBLE);
        assertEquals("driver", text(profile, R.id.profileUsername));
        // After that single check-in the user is first in the rank and has 10 points both in total
        // and over seven days.
        assertEquals("#1", text(profile, R.id.profileRank));
        assertEquals("10", text(profile, R.id.profileTotalPoints));
        assertEquals("10", text(profile, R.id.profile7DaysPoints));
        assertEquals(View.VISIBLE, profile.findViewById(R.id.txt_checkin_points).getVisibility());
        assertEquals(View.VISIBLE, profile.findViewById(R.id.btn_upgrade_to_premium).getVisibility());
        assertEquals(View.GONE, profile.findViewById(R.id.profilePremiumStatus).getVisibility());
    }

    @Test
    public void profileWithoutANetworkSaysSoAndFreesTheScreen() throws Exception {
        signIn("driver@example.com", "driver123");
        // The server stops after sign-in, so the profile's requests fail.
        server.stop();
        fromHomeProfileButton(ProfileActivity.class);
        waitFor("error", () -> !messages().isEmpty());
        // The progress dialog must be closed once the error is shown.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void signOutFromTheProfileClearsTheSession() throws Exception {
        signIn("driver@example.com", "driver123");
        // Being checked in first makes the check that sign-out clears the check-in meaningful.
        checkIn(searchFromHome(), 101);
        ProfileActivity profile = fromHomeProfileButton(ProfileActivity.class);
        click(profile, R.id.profileSignOutButton);

        Intent next = shadowOf(profile).getNextStartedActivity();
        assertEquals(SearchActivity.class.getName(), next.getComponent().getClassName());
        // The flag is tested as a bit, since other flags may be set as well.
        assertTrue((next.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
        assertFalse(UserManager.getManager().isUserLoggedIn());
        assertFalse(ParkingApplication.getInstance().getCheckIn().isCheckedIn());
        // Reloading from shared preferences shows that the stored token was cleared too, not just
        // the copy in memory.
        UserTokenManager.get().loadTokensFromSharedPrefs();
        assertNull(UserTokenManager.get().getTokenString());
    }

    @Test
    public void anExpiredTokenIsRefreshedBeforeARequestThatCarriesIt() throws Exception {
        signIn("driver@example.com", "driver123");
        // swap in a token that lapses a second after it is issued
        StubServer.tokenLifetimeSeconds = 1;
        AtomicReference<Object> token = new AtomicReference<>();
        UserTokenManager.get().fetchNewTokenOnly("driver@example.com", "driver123", AuthProvider.quavirel, listener(token));
        waitFor("short token", () -> token.get() != null);
        // Restored to an hour, so the refreshed token gets a long lifetime.
        StubServer.tokenLifetimeSeconds = 3600;
        String expired = UserTokenManager.get().getTokenString();
        // Sleeping 1.1 seconds takes the clock past the one-second lifetime.
        Thread.sleep(1100);

        // what ParkingApplication.onCreate sends for a stored token: user details and the points
        // table, both with the token and at once, so both refresh it
        AtomicReference<Object> user = new AtomicReference<>();
        UserManager.getManager().fetchUserDetails(UserTokenManager.get().getValidToken().getUserId(), listener(user));
        // The points table is requested by constructing GameConfig, and its result is read later
        // through getPointsConfig.
        GameConfig gameConfig = new GameConfig(ParkingApplication.getInstance().getGameClient());
        waitFor("user details", () -> user.get() != null);
        assertTrue(user.get() instanceof User);
        waitFor("points table", () -> gameConfig.getPointsConfig() != null);
        // A different token string shows that a refresh took place.
        assertNotEquals(expired, UserTokenManager.get().getTokenString());
        long exp = Long.parseLong(UserTokenManager.get().getValidToken().getExpiresAt());
        // The refreshed token must last more than 3000 seconds from now; an hour-long token passes
        // with 600 seconds to spare.
        assertTrue(exp > System.currentTimeMillis() / 1000 + 3000);
    }

    // ---- rules ----

    @Test
    public void wrongPasswordShowsSignInFailedAndKeepsTheFormOpen() throws Exception {
        LoginActivity login = loginForm("driver@example.com", "wrong-password");
        click(login, R.id.btn_email);
        // startsWith allows more text after the sign-in-failed message.
        waitFor("error message", () -> Screens.texts(login).stream().anyMatch(t -> t.startsWith(string(R.string.signinFailed))));
        assertFalse(login.isFinishing());
        assertFalse(UserManager.getManager().isUserLoggedIn());
    }

    @Test
    public void refusedConsentKeepsSignInClosedAndBackingOutSignsOut() throws Exception {
        accountWithoutConsent();
        LoginActivity login = loginForm("newbie@example.com", "newbie123");
        click(login, R.id.btn_email);
        waitFor("consent step", () -> login.findViewById(R.id.layout_consent).getVisibility() == View.VISIBLE);
        // Until consent is given the submit stays hidden, even though the user is already signed
        // in at this point.
        assertNotEquals(View.VISIBLE, login.findViewById(R.id.btn_email_container).getVisibility());
        assertTrue(UserManager.getManager().isUserLoggedIn());

        // Backing out of the consent step signs the user out and removes the stored token.
        login.onBackPressed();
        assertFalse(UserManager.getManager().isUserLoggedIn());
        assertNull(UserTokenManager.get().getTokenString());
    }

    @Test
    public void takenEmailAndNameAreReportedAndSignUpStaysClosed() throws Exception {
        LoginActivity login = signUpForm();
        // An e-mail that differs from a taken one only in letter case must still be reported as
        // taken.
        type(login, R.id.edit_email, "Driver@example.com");
        waitFor("e-mail check", () -> shows(login, string(R.string.emailTaken)));
        type(login, R.id.edit_username, "driver");
        waitFor("name check", () -> shows(login, string(R.string.username_not_available)));
        type(login, R.id.edit_password, "longenough");
        click(login, R.id.chk_accept);
        // Lets pending checks settle before the container's visibility is read.
        waitFor("idle", () -> true);
        assertNotEquals(View.VISIBLE, login.findViewById(R.id.btn_email_container).getVisibility());

        // a free name leaves it closed while the e-mail is taken
        type(login, R.id.edit_username, "newdriver");
        // The free name is confirmed, but the taken e-mail still keeps sign-up closed.
        waitFor("free name", () -> shows(login, string(R.string.usernamevalid)));
        assertNotEquals(View.VISIBLE, login.findViewById(R.id.btn_email_container).getVisibility());
    }

    @Test
    public void nameAndPasswordRulesOfTheSignUpForm() throws Exception {
        LoginActivity login = signUpForm();
        click(login, R.id.chk_accept);
        type(login, R.id.edit_password, "short");
        // These rules are checked right after each text change, with no wait: too short a
        // password, a two-letter name, then a name with a space.
        assertTrue(shows(login, string(R.string.invalid_password)));
        type(login, R.id.edit_username, "ab");
        assertTrue(shows(login, string(R.string.nameTooShort)));
        type(login, R.id.edit_username, "bad name");
        assertTrue(shows(login, string(R.string.nameLettersAndNumbersOnly)));
        assertNotEquals(View.VISIBLE, login.findViewById(R.id.btn_email_container).getVisibility());
    }

    /**
     * Returns the view's text as a plain string for equality checks.
     */
    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
