/*
 * Takes a driver through the booking screen's four pages up to payment, which the test server
 * refuses. Both tests check that the server's outbox stays empty. One test enters a new card. The
 * other starts signed out from the results screen, signs in from the details page, and pays with
 * the saved card. After the refusal, the test reads the driver's bookings back to confirm nothing
 * was added.
 */
package com.quavirel;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.quavirel.activities.BookingActivity;
import com.quavirel.activities.BookingLoginActivity;
import com.quavirel.activities.ResultsActivity_;
import com.quavirel.data.UserManager;
import com.quavirel.engine.bookings.BookingsCache;
import com.quavirel.fragments.BookingConfirmFragment;
import com.quavirel.fragments.BookingDateTimeFragment;
import com.quavirel.fragments.BookingDetailsFragment;
import com.quavirel.fragments.BookingPaymentDetailsFragment;
import com.quavirel.network.api.users.booking.responses.BookingResponse;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Booking a space: its details' Book button, the four pages, then the payment, which the stand-in rejects. */
public class BookingTest extends BookingTestBase {

    /** The booking screen the Book button of space 101's details opens, after a search from home. */
    ActivityController<BookingActivity> bookFromDetails() throws Exception {
        // searchFromHome places the phone near Charing Cross, so space 101 is among the results
        // that chooseSpace taps.
        ResultsActivity_ results = searchFromHome();
        chooseSpace(results, 101);
        detailsPage(results, 101).findViewById(R.id.btn_book).performClick();
        // The test builds the controller itself, instead of calling start, so it can drive the
        // lifecycle later when the login screen closes.
        ActivityController<BookingActivity> booking = Robolectric.buildActivity(BookingActivity.class,
                started(results, BookingActivity.class)).setup();
        // The screen is ready once the one-hour quote of £4.00 appears.
        waitFor("a quote", () -> Screens.texts(booking.get()).contains("£4.00"));
        return booking;
    }

    @Test
    public void aNewCardIsFormattedAndItsPaymentShowsTheCardCouldNotBeVerifiedError() {
        signIn("driver@example.com", "driver123");
        BookingActivity booking = bookFromLink(101);
        View payment = toPayment(booking);
        payment.findViewById(R.id.btn_use_new_card).performClick();
        EditText number = type(payment, R.id.edit_card_number, "4000056655665556");
        // The field regroups the 16 digits into four blocks of four as they are typed.
        assertEquals("4000 0566 5566 5556", number.getText().toString());
        // Index 2 of getCompoundDrawables is the right-hand drawable, which is set once this
        // number is entered.
        assertTrue(number.getCompoundDrawables()[2] != null);
        type(payment, R.id.edit_expiry_date, "11/31");
        // Pressing Done on the CVC field is the keyboard's way of finishing the form.
        type(payment, R.id.edit_cvc, "321").onEditorAction(EditorInfo.IME_ACTION_DONE);
        next(booking);
        // The confirm page shows only the last four digits of the new card.
        assertTrue(Screens.texts(page(booking, BookingConfirmFragment.class)).contains("Ending in: 5556"));

        next(booking);
        waitFor("the payment error", () -> booking.findViewById(R.id.global_error_container).isShown());
        // The card is refused before any booking is sent, with the error that the card could not
        // be verified.
        assertEquals(booking.getString(R.string.internal_error_stripe_token), ((TextView) booking.findViewById(R.id.global_error_text)).getText().toString());
        assertTrue(server.getOutbox().isEmpty());
    }

    @Test
    public void signedOutDriverSignsInOnTheDetailsPageAndTheSavedCardsPaymentIsRejected() throws Exception {
        ActivityController<BookingActivity> controller = bookFromDetails();
        BookingActivity booking = controller.get();
        List<String> quote = Screens.texts(page(booking, BookingDateTimeFragment.class));
        assertTrue(quote.toString(), quote.contains("Charing Cross Car Park, Villiers Street, London") && quote.contains("1 hour")
                && quote.contains("You can cancel this booking up to 2 hours before it starts."));

        next(booking);
        View details = page(booking, BookingDetailsFragment.class);
        // While nobody is signed in, the details page shows its logged-out layout with a sign-in
        // button instead of the form.
        assertTrue(details.findViewById(R.id.logged_out_layout).isShown());
        details.findViewById(R.id.btn_login).performClick();
        BookingLoginActivity login = follow(booking, BookingLoginActivity.class);
        ((EditText) login.findViewById(R.id.edit_email)).setText("driver@example.com");
        ((EditText) login.findViewById(R.id.edit_password)).setText("driver123");
        // The footer submits the email and password. The login screen finishes once the sign-in
        // call returns.
        login.findViewById(R.id.booking_footer).performClick();
        waitFor("sign-in", login::isFinishing);
        // The booking screen must be paused and resumed as if the login screen closed over it, so
        // the details page can redraw for the signed-in user.
        controller.pause().resume().postResume();

        assertTrue(details.findViewById(R.id.logged_in_layout).isShown());
        // The plate comes from the signed-in user's profile on the server, while the provider's
        // required field must still be typed.
        assertEquals("AB12CDE", input(details.findViewById(R.id.booking_form_field_reg)).getText().toString());
        input(((ViewGroup) details.findViewById(R.id.additionalFieldsRoot)).getChildAt(0)).setText("07700 900123");
        next(booking);
        assertTrue(Screens.texts(page(booking, BookingPaymentDetailsFragment.class)).contains("Ending in: 4242"));

        next(booking);
        List<String> summary = Screens.texts(page(booking, BookingConfirmFragment.class));
        // The summary gathers the email, plate and saved card from the earlier pages.
        assertTrue(summary.toString(), summary.contains("driver@example.com") && summary.contains("AB12CDE") && summary.contains("ending in: 4242"));
        assertEquals("Book and pay £4.00", ((TextView) booking.findViewById(R.id.footerText)).getText().toString());
        page(booking, BookingConfirmFragment.class).findViewById(R.id.view_terms).performClick();
        Intent terms = shadowOf(booking).getNextStartedActivity();
        // The terms link opens a bundled asset page, and its title must appear in that asset's
        // text.
        assertEquals("file:///android_asset/terms.html", terms.getStringExtra("url"));
        assertTrue(new String(booking.getAssets().open("terms.html").readAllBytes(), StandardCharsets.UTF_8).contains(terms.getStringExtra("title")));
        next(booking);
        waitFor("the payment error", () -> booking.findViewById(R.id.global_error_container).isShown());
        assertEquals(booking.getString(R.string.error_payment_rejected), ((TextView) booking.findViewById(R.id.global_error_text)).getText().toString());
        assertTrue(server.getOutbox().isEmpty());
        // the stand-in holds the driver's earlier bookings alone
        AtomicReference<Object> held = new AtomicReference<>();
        BookingsCache.getBookingsCache().fetchBookingsForUser(UserManager.getManager().getUser().userId, listener(held));
        waitFor("the bookings", () -> held.get() != null);
        // The server started with three bookings for this driver, and the refused payment did not
        // add a fourth.
        assertEquals(3, ((BookingResponse[]) held.get()).length);
    }
}
