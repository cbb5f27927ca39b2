package com.quavirel;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.util.ArrayMap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.quavirel.activities.BookingActivity;
import com.quavirel.data.UserManager;
import com.quavirel.fragments.BookingDetailsFragment;
import com.quavirel.fragments.BookingPaymentDetailsFragment;
import com.quavirel.network.api.Response;
import com.quavirel.network.api.users.booking.BookingApiClient;
import com.quavirel.network.api.users.booking.requests.MakeBookingRequest;
import com.quavirel.network.api.users.booking.requests.QuoteRequest;
import com.quavirel.network.api.users.booking.responses.BookingResponse;

import org.joda.time.DateTime;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.atomic.AtomicReference;

import static org.junit.Assert.assertEquals;

/** What the booking tests share: finding the pages, typing as a user does, bookings made ahead. */
public abstract class BookingTestBase extends AppTestBase {

    /** The view of the booking page the fragment class names. */
    static View page(Activity booking, Class<? extends Fragment> type) {
        for (Fragment f : ((FragmentActivity) booking).getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) return f.getView();
        }
        throw new AssertionError("no page " + type.getSimpleName());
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

    /** An hour's booking of space 101 for the signed-in driver, made with the app's booking calls (once a test has set payments paid). */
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
        assertEquals(BookingActivity.class.getName(), RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(link, 0).activityInfo.name);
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
}
