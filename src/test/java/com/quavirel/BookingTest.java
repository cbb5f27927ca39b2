package com.quavirel;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.util.ArrayMap;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.google.gson.JsonObject;
import com.quavirel.activities.BookingActivity;
import com.quavirel.activities.BookingConfirmedActivity;
import com.quavirel.activities.BookingLoginActivity;
import com.quavirel.fragments.BookingConfirmFragment;
import com.quavirel.fragments.BookingDateTimeFragment;
import com.quavirel.fragments.BookingDetailsFragment;
import com.quavirel.fragments.BookingPaymentDetailsFragment;
import com.quavirel.fragments.ResultDetailFragment;

import com.stripe.android.Stripe;
import com.stripe.android.model.CardParams;
import com.stripe.android.model.Token;

import com.quavirel.data.UserManager;
import com.quavirel.network.api.Response;
import com.quavirel.network.api.users.booking.BookingApiClient;
import com.quavirel.network.api.users.booking.requests.MakeBookingRequest;
import com.quavirel.network.api.users.booking.requests.QuoteRequest;
import com.quavirel.network.api.users.booking.responses.BookingResponse;

import org.joda.time.DateTime;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Booking a space: its details' Book button, the four pages, then the confirmation. */
public class BookingTest extends AppTestBase {

    private static final Stripe.Tokenizer UNPAID = Stripe.sTokenizer;

    /** The view of the booking page the fragment class names. */
    static View page(Activity booking, Class<? extends Fragment> type) {
        for (Fragment f : ((FragmentActivity) booking).getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) return f.getView();
        }
        throw new AssertionError("no page " + type.getSimpleName());
    }

    /** The texts shown under a view, in layout order. */
    static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        if (view.getVisibility() != View.VISIBLE) return out;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) out.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) out.addAll(texts(((ViewGroup) view).getChildAt(i)));
        }
        return out;
    }

    /** The text box of a BookingFormField. */
    static EditText input(View formField) {
        return (EditText) ((ViewGroup) formField).getChildAt(2);
    }

    /** Types into a box as a user does: focus it (the one before loses focus), then the text. */
    static EditText type(View page, int id, String text) {
        EditText box = page.findViewById(id);
        box.requestFocus();
        box.setText(text);
        return box;
    }

    static void next(Activity booking) {
        waitFor("a frame", () -> true); // ButterKnife takes one click per frame
        booking.findViewById(R.id.booking_footer_next).performClick();
        waitFor("page", () -> true);
    }

    /** The booking screen the Book button of space 101's details opens, after a search near it. */
    static ActivityController<BookingActivity> bookFromDetails() {
        DataModel.sendSearchRequest(RuntimeEnvironment.getApplication(), null, 51.5080, -0.1247);
        waitFor("search results", () -> DataModel.getResultSet() != null);
        FragmentActivity results = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        results.getSupportFragmentManager().beginTransaction().add(android.R.id.content, ResultDetailFragment.create(101)).commitNow();
        results.findViewById(R.id.btn_book).performClick();
        ActivityController<BookingActivity> booking = Robolectric.buildActivity(BookingActivity.class,
                shadowOf(results).getNextStartedActivity()).setup();
        waitFor("a quote", () -> Screens.texts(booking.get()).contains("£4.00"));
        return booking;
    }

    /** An hour's booking of space 101 for the signed-in driver, made with the app's booking calls. */
    static BookingResponse bookOnServer(DateTime start) {
        BookingApiClient api = ParkingApplication.getInstance().getBookingApiClient();
        String user = UserManager.getManager().getUser().userId;
        AtomicReference<Object> made = new AtomicReference<>();
        Response.ErrorListener failed = (message, code) -> made.set(code);
        api.GetQuote(new QuoteRequest(101, start, start.plusHours(1)), quote -> {
            MakeBookingRequest.Builder request = new MakeBookingRequest.Builder().setUserId(user).setLocation(101)
                    .setStartTime(start).setStopTime(start.plusHours(1)).setQuoteRef(quote.quoteReference).setLicenseId("AB12CDE");
            ArrayMap<String, String> fields = new ArrayMap<>();
            fields.put("phone", "07700 900123");
            request.addExtraFields(fields);
            api.MakeBooking(user, request.build(), made::set, failed);
        }, failed);
        waitFor("a booking", () -> made.get() != null);
        return (BookingResponse) made.get();
    }

    /** The booking screen a `?rid=` link opens, once its quote is shown. */
    static BookingActivity bookFromLink(int rid) {
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("https://secure.api-host.example/bookings?rid=" + rid));
        BookingActivity booking = Robolectric.buildActivity(BookingActivity.class, link).setup().get();
        waitFor("a quote", () -> Screens.texts(booking).contains("£4.00"));
        return booking;
    }

    /** Goes from the quote to the payment page as the signed-in driver. */
    static View toPayment(BookingActivity booking) {
        next(booking);
        input(((ViewGroup) page(booking, BookingDetailsFragment.class).findViewById(R.id.additionalFieldsRoot)).getChildAt(0)).setText("07700 900123");
        next(booking);
        return page(booking, BookingPaymentDetailsFragment.class);
    }

    @Test
    public void aNewCardIsRefusedWhileTheStripeStandInIsUnpaidAndBooksOncePaid() {
        signIn("driver@example.com", "driver123");
        BookingActivity booking = bookFromLink(101);
        View payment = toPayment(booking);
        payment.findViewById(R.id.btn_use_new_card).performClick();
        EditText number = type(payment, R.id.edit_card_number, "4000056655665556");
        assertEquals("4000 0566 5566 5556", number.getText().toString());
        assertTrue(number.getCompoundDrawables()[2] != null);
        type(payment, R.id.edit_expiry_date, "11/31");
        type(payment, R.id.edit_cvc, "321").onEditorAction(EditorInfo.IME_ACTION_DONE);
        ((CompoundButton) payment.findViewById(R.id.check_save_card_details)).setChecked(true);
        next(booking);
        assertTrue(texts(page(booking, BookingConfirmFragment.class)).contains("Ending in: 5556"));

        next(booking);
        waitFor("the payment error", () -> booking.findViewById(R.id.global_error_container).isShown());
        assertEquals(booking.getString(R.string.internal_error_stripe_token), ((TextView) booking.findViewById(R.id.global_error_text)).getText().toString());
        assertTrue(server.getOutbox().isEmpty());

        List<CardParams> tokenised = new ArrayList<>();
        Stripe.sTokenizer = (card, callback) -> {
            tokenised.add(card);
            callback.onSuccess(new Token("tok_paid"));
        };
        try {
            next(booking);
            waitFor("the booking", booking::isFinishing);
        } finally {
            Stripe.sTokenizer = UNPAID;
        }
        assertEquals("5556", tokenised.get(0).getLast4());
        assertTrue(server.getOutbox().get(0).get("body").getAsString().contains("Paid £4.00"));
        assertTrue(signIn("driver@example.com", "driver123").cards.length == 2);
    }

    @Test
    public void signedOutDriverSignsInOnTheDetailsPageAndBooksWithTheSavedCard() {
        ActivityController<BookingActivity> controller = bookFromDetails();
        BookingActivity booking = controller.get();
        List<String> quote = texts(page(booking, BookingDateTimeFragment.class));
        assertTrue(quote.toString(), quote.contains("Charing Cross Car Park, Villiers Street, London") && quote.contains("1 hour")
                && quote.contains("You can cancel this booking up to 2 hours before it starts."));

        next(booking);
        View details = page(booking, BookingDetailsFragment.class);
        assertTrue(details.findViewById(R.id.logged_out_layout).isShown());
        details.findViewById(R.id.btn_login).performClick();
        Intent signIn = shadowOf(booking).getNextStartedActivity();
        assertEquals(BookingLoginActivity.class.getName(), signIn.getComponent().getClassName());
        BookingLoginActivity login = Robolectric.buildActivity(BookingLoginActivity.class, signIn).setup().get();
        ((EditText) login.findViewById(R.id.edit_email)).setText("driver@example.com");
        ((EditText) login.findViewById(R.id.edit_password)).setText("driver123");
        login.findViewById(R.id.booking_footer).performClick();
        waitFor("sign-in", login::isFinishing);
        controller.pause().resume().postResume();

        assertTrue(details.findViewById(R.id.logged_in_layout).isShown());
        assertEquals("AB12CDE", input(details.findViewById(R.id.booking_form_field_reg)).getText().toString());
        input(((ViewGroup) details.findViewById(R.id.additionalFieldsRoot)).getChildAt(0)).setText("07700 900123");
        next(booking);
        assertTrue(texts(page(booking, BookingPaymentDetailsFragment.class)).contains("Ending in: 4242"));

        next(booking);
        List<String> summary = texts(page(booking, BookingConfirmFragment.class));
        assertTrue(summary.toString(), summary.contains("driver@example.com") && summary.contains("AB12CDE") && summary.contains("ending in: 4242"));
        assertEquals("Book and pay £4.00", ((TextView) booking.findViewById(R.id.footerText)).getText().toString());
        next(booking);
        waitFor("the booking", booking::isFinishing);
        assertEquals(BookingConfirmedActivity.class.getName(), shadowOf(booking).getNextStartedActivity().getComponent().getClassName());
        JsonObject mail = server.getOutbox().get(0);
        assertTrue(mail.toString(), mail.get("to").getAsString().equals("driver@example.com") && mail.get("body").getAsString().contains("AB12CDE"));
    }
}
