/*
 * Drives the app through Robolectric from a finished booking onwards: the payment step that leads
 * to the confirmation screen, the parking pass PDF handed to a viewer, the My bookings dashboard
 * with its current and past lists, a booking's detail screen and the cancel dialog. Helpers from
 * BookingTestBase sign in, step through pages and follow started activities. Several steps wait
 * with waitFor for asynchronous loads before reading views, and the checks rely on the test
 * server's existing bookings such as QV-000801 and QV-000802.
 */
package com.quavirel;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.CompoundButton;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.quavirel.activities.BookingActivity;
import com.quavirel.activities.BookingConfirmedActivity;
import com.quavirel.activities.BookingDashboardDetailActivity;
import com.quavirel.activities.BookingsDashboardActivity;
import com.quavirel.activities.CancelBookingDialogActivity;
import com.quavirel.activities.LoginActivity;
import com.quavirel.data.UserManager;
import com.quavirel.fragments.BookingDetailsFragment;
import com.quavirel.fragments.BookingPaymentDetailsFragment;
import com.quavirel.fragments.BookingsDashboardFragment;
import com.stripe.android.Stripe;
import com.stripe.android.model.Token;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** After booking: the confirmation and parking pass, my bookings, a booking's details, cancelling. */
public class MyBookingsTest extends BookingTestBase {

    /** My bookings' current and past lists, once both show the signed-in user's bookings. */
    private static RecyclerView[] bookingLists(BookingsDashboardActivity dashboard) {
        // The car park name appears only once booking rows are rendered, so this text signals that
        // the dashboard has loaded the user's bookings.
        waitFor("the bookings", () -> Screens.texts(dashboard).contains("Charing Cross Car Park, London"));
        RecyclerView[] lists = new RecyclerView[2]; // current, past
        for (Fragment f : dashboard.getSupportFragmentManager().getFragments()) {
            // Each fragment is cast to BookingsDashboardFragment and placed by title: "Current
            // bookings" goes to slot 0 and any other title to slot 1, so a fragment of another
            // type would fail the cast.
            lists["Current bookings".equals(((BookingsDashboardFragment) f).getTitle()) ? 0 : 1] = f.getView().findViewById(R.id.recycler_bookings);
        }
        // The rows can show before both adapters are attached, and callers read getAdapter()
        // counts straight away.
        waitFor("both lists", () -> lists[0].getAdapter() != null && lists[1].getAdapter() != null);
        return lists;
    }

    /** The signed-in driver's upcoming booking in the given row of My bookings, opened from the home screen. */
    private static Activity upcomingBooking(int row) throws Exception {
        Activity home = Screens.startLauncher();
        home.findViewById(R.id.btn_bookings).performClick();
        BookingsDashboardActivity dashboard = follow(home, BookingsDashboardActivity.class);
        // getChildAt counts laid-out child views, so row is a position among the rows currently on
        // screen in the current list.
        bookingLists(dashboard)[0].getChildAt(row).performClick();
        return follow(dashboard, BookingDashboardDetailActivity.class);
    }

    /** The parking pass the app wrote and handed to a PDF viewer through its FileProvider. */
    private static String openedPass(Activity screen) throws Exception {
        // The AtomicReference lets the lambda polled by waitFor keep the found intent from one
        // poll to the next.
        AtomicReference<Intent> viewer = new AtomicReference<>();
        waitFor("the pass", () -> {
            // what the screens started before (a permission request) goes by
            for (Intent i; viewer.get() == null && (i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
                if ("application/pdf".equals(i.getType())) viewer.set(i);
            }
            return viewer.get() != null;
        });
        assertEquals(Intent.ACTION_VIEW, viewer.get().getAction());
        // The URI is the FileProvider path rather than a file path, so changing the provider
        // authority or the passes path breaks this check.
        assertEquals("content://com.quavirel.provider/passes/parking_pass.pdf", viewer.get().getData().toString());
        // ISO-8859-1 maps every byte to one char, so the binary parts of the PDF decode without
        // loss and plain-text markers such as "%PDF" stay searchable.
        return new String(Files.readAllBytes(new File(screen.getExternalFilesDir(null), "parking_pass.pdf").toPath()), StandardCharsets.ISO_8859_1);
    }

    @Test
    public void theConfirmationOpensTheParkingPassAndTheBooking() throws Exception {
        signIn("driver@example.com", "driver123");
        // Opens the booking screen for space 101 through bookFromLink; each next() below advances
        // the flow one page.
        BookingActivity booking = bookFromLink(101);
        next(booking);
        View details = page(booking, BookingDetailsFragment.class);
        input(details.findViewById(R.id.booking_form_field_reg)).setText("CD34EFG");
        input(((ViewGroup) details.findViewById(R.id.additionalFieldsRoot)).getChildAt(0)).setText("07700 900123");
        next(booking);
        View payment = page(booking, BookingPaymentDetailsFragment.class);
        payment.findViewById(R.id.btn_use_new_card).performClick();
        type(payment, R.id.edit_card_number, "5555555555554444");
        type(payment, R.id.edit_expiry_date, "10/29");
        type(payment, R.id.edit_cvc, "737").onEditorAction(EditorInfo.IME_ACTION_DONE);
        ((CompoundButton) payment.findViewById(R.id.check_save_card_details)).setChecked(true);
        next(booking);
        // The tokenizer is swapped for one that always succeeds with a fixed token, and restored
        // in the finally block so a failed wait cannot leak the fake into later tests.
        Stripe.Tokenizer unpaid = Stripe.sTokenizer;
        Stripe.sTokenizer = (card, callback) -> callback.onSuccess(new Token("tok_paid"));
        server.bookingsPaid = true;
        try {
            next(booking);
            // The booking screen finishing marks that payment went through and the confirmation
            // was started.
            waitFor("the booking", booking::isFinishing);
        } finally {
            Stripe.sTokenizer = unpaid;
        }
        Activity confirmed = follow(booking, BookingConfirmedActivity.class);
        // The user's cards arrive after the confirmation, so the saved-card check waits until the
        // cards array is set.
        waitFor("the saved card", () -> UserManager.getManager().getUser().cards != null);
        // Index 1 holds the card entered above; its last digits match the typed number ending
        // 4444.
        assertEquals("4444", UserManager.getManager().getUser().cards[1].lastDigits);

        confirmed.findViewById(R.id.link_view_instructions).performClick();
        String pass = openedPass(confirmed);
        // The pass carries this booking's reference and the registration typed on the details
        // page.
        assertTrue(pass, pass.startsWith("%PDF") && pass.contains("Booking reference: QV-000901") && pass.contains("Vehicle: CD34EFG"));

        confirmed.findViewById(R.id.link_view_booking).performClick();
        Activity shown = follow(confirmed, BookingDashboardDetailActivity.class);
        List<String> texts = Screens.texts(shown);
        assertTrue(texts.toString(), texts.contains("Booking Details") && texts.contains("QV-000901") && texts.contains("£4.00")
                && texts.contains("Charing Cross Car Park"));
    }

    @Test
    public void myBookingsAsksToSignInThenListsTheBookingsAndOpensOne() throws Exception {
        Activity home = Screens.startLauncher();
        home.findViewById(R.id.btn_bookings).performClick();
        // The dashboard is rebuilt through a controller from the intent home started, so the test
        // can later pause and resume it like a returning user.
        ActivityController<BookingsDashboardActivity> controller = Robolectric.buildActivity(BookingsDashboardActivity.class,
                started(home, BookingsDashboardActivity.class)).setup();
        BookingsDashboardActivity dashboard = controller.get();
        // the driver signs in on the screen it opened, then is back on my bookings
        LoginActivity login = follow(dashboard, LoginActivity.class);
        login.findViewById(R.id.btn_email).performClick();
        // The email form appears only after the first click on btn_email; the second click below
        // submits it.
        waitFor("the form", () -> login.findViewById(R.id.edit_username) != null);
        ((EditText) login.findViewById(R.id.edit_username)).setText("driver@example.com");
        ((EditText) login.findViewById(R.id.edit_password)).setText("driver123");
        waitFor("a frame", () -> true); // ButterKnife takes one click per frame
        login.findViewById(R.id.btn_email).performClick();
        waitFor("signed in", login::isFinishing);
        // Pausing and resuming the dashboard replays what happens when the login screen closes and
        // the dashboard comes back to the front.
        controller.pause().resume();

        RecyclerView[] lists = bookingLists(dashboard);
        List<String> texts = Screens.texts(dashboard);
        assertTrue(texts.toString(), texts.contains("Current bookings") && texts.contains("Past bookings")
                && !texts.contains(dashboard.getString(R.string.noPastBookings)));
        // the driver's earlier bookings: two upcoming, one past
        assertEquals(2, lists[0].getAdapter().getItemCount());
        assertEquals(1, lists[1].getAdapter().getItemCount());
        lists[0].getChildAt(0).performClick();
        Activity shown = follow(dashboard, BookingDashboardDetailActivity.class);
        texts = Screens.texts(shown);
        assertTrue(texts.toString(), texts.contains("QV-000801") && texts.contains("£7.50") && texts.contains("2 hours")
                && texts.contains("Cancel booking") && texts.contains("View parking pass"));
        shown.findViewById(R.id.btn_get_directions).performClick();
        // Directions start an activity whose data is a maps URL with the car park's coordinates as
        // destination.
        assertEquals("http://maps.google.com/maps?daddr=51.5082,-0.124", shadowOf(shown).getNextStartedActivity().getDataString());
        waitFor("a frame", () -> true); // ButterKnife takes one click per frame
        shown.findViewById(R.id.btn_view_parking_pass).performClick();
        String pass = openedPass(shown);
        // This pass carries the existing booking's reference and vehicle AB12CDE.
        assertTrue(pass, pass.startsWith("%PDF") && pass.contains("Booking reference: QV-000801") && pass.contains("Vehicle: AB12CDE"));
    }

    @Test
    public void aCancelledBookingShowsCancelled() throws Exception {
        signIn("driver@example.com", "driver123");
        Activity shown = upcomingBooking(0);
        assertTrue(Screens.texts(shown).contains("QV-000801"));
        shown.findViewById(R.id.btn_cancel_booking).performClick();
        // The cancel button only records a started intent; Robolectric does not run the dialog, so
        // it is started from that same intent.
        Intent ask = shadowOf(shown).getNextStartedActivity();
        Activity dialog = start(CancelBookingDialogActivity.class, ask);
        dialog.findViewById(R.id.btn_positive).performClick();
        waitFor("the cancellation", () -> dialog.findViewById(R.id.booking_cancel_successful).isShown());
        // The first outbox message is the cancellation email; only the end of its subject is
        // checked.
        assertTrue(server.getOutbox().get(0).get("subject").getAsString().endsWith("cancelled"));
        dialog.findViewById(R.id.btn_return_to_booking).performClick();
        assertTrue(dialog.isFinishing());
        // The dialog's result is handed back by hand, as Robolectric does not deliver activity
        // results between the two screens on its own.
        shadowOf(shown).receiveResult(ask, shadowOf(dialog).getResultCode(), shadowOf(dialog).getResultIntent());

        List<String> texts = Screens.texts(shown);
        // After the result, the detail screen shows CANCELLED with the refund advisory and hides
        // both the cancel and pass buttons.
        assertTrue(texts.toString(), texts.contains("CANCELLED") && texts.contains(shown.getString(R.string.booking_refund_advisory)) && !texts.contains("Cancel booking") && !texts.contains("View parking pass"));
    }

    @Test
    public void aBookingPastItsCancelByTimeCantBeCancelled() throws Exception {
        signIn("driver@example.com", "driver123");
        // Row 1 is booking QV-000802, which is past its cancel-by time, so the screen shows the
        // notice in place of the cancel button.
        Activity shown = upcomingBooking(1);
        List<String> texts = Screens.texts(shown);
        assertTrue(texts.toString(), texts.contains("QV-000802") && texts.contains("This booking can no longer be cancelled.") && !texts.contains("Cancel booking"));
    }
}
