/*
 * Drives the booking screen's pager through the helpers it inherits: bookFromLink opens a booking
 * for a space, next presses the footer, and page, input and type reach the fields of one page.
 * After each press, the test reads the pager index to see whether a check held the user back.
 * Index 1 is the details page and 2 is the payment page. The remaining tests cover a space whose
 * booking goes through a partner's web page, and a quote that goes stale before the user pays.
 */
package com.quavirel;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.quavirel.activities.BookingActivity;
import com.quavirel.activities.ResultsActivity_;
import com.quavirel.activities.WebViewActivity;
import com.quavirel.booking.PendingBookingManager;
import com.quavirel.fragments.BookingDateTimeFragment;
import com.quavirel.fragments.BookingDetailsFragment;
import com.quavirel.network.api.users.booking.responses.BookingResponse;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;
import com.wdullaer.materialdatetimepicker.time.TimePickerDialog;

import org.joda.time.DateTime;
import org.junit.Test;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The checks the booking pages make before they let the user on, a price that changed, and a partner's booking link. */
public class BookingRulesTest extends BookingTestBase {

    private static int pageShown(BookingActivity booking) {
        // The ViewPager index counts from zero, so the date and time page is 0.
        return ((ViewPager) booking.findViewById(R.id.viewPagerBooking)).getCurrentItem();
    }

    /** Picks a date and then a time in the pickers the page opens, as a user would. */
    private static void pick(BookingActivity booking, int button, String which, DateTime when) {
        // The picker dialogs are tagged with which plus "_date" or "_time", for example
        // "arrive_date", and the waits below look them up by those tags.
        page(booking, BookingDateTimeFragment.class).findViewById(button).performClick();
        FragmentManager dialogs = booking.getSupportFragmentManager();
        // The dialog is added as a fragment after the click, so waitFor keeps idling the main
        // looper until the fragment manager holds it.
        waitFor("the date picker", () -> dialogs.findFragmentByTag(which + "_date") != null);
        DatePickerDialog date = (DatePickerDialog) dialogs.findFragmentByTag(which + "_date");
        // Joda months run from 1 to 12, but the picker's listener takes months from 0 to 11, so
        // tomorrow in March is passed as 2.
        date.getOnDateSetListener().onDateSet(date, when.getYear(), when.getMonthOfYear() - 1, when.getDayOfMonth());
        waitFor("the time picker", () -> dialogs.findFragmentByTag(which + "_time") != null);
        TimePickerDialog time = (TimePickerDialog) dialogs.findFragmentByTag(which + "_time");
        // The last argument sets the seconds to 0, which matches the whole hours this test picks.
        time.getOnTimeSetListener().onTimeSet(time, when.getHourOfDay(), when.getMinuteOfHour(), 0);
        // Each pick asks for a new quote, and a one-hour window quotes £4.00. Waiting for that
        // text keeps the next pick from racing the reply.
        waitFor("the new quote", () -> Screens.texts(page(booking, BookingDateTimeFragment.class)).contains("£4.00"));
    }

    @Test
    public void aDepartureBeforeTheArrivalMovesTheArrivalAnHourEarlier() {
        BookingActivity booking = bookFromLink(101);
        DateTime tomorrow = DateTime.now().plusDays(1).withTime(10, 0, 0, 0);
        pick(booking, R.id.btn_change_arrive_date_time, "arrive", tomorrow);
        // Departure is set to 09:00 while arrival is still 10:00. The page moves the arrival to
        // 08:00 to keep the window one hour long.
        pick(booking, R.id.btn_change_depart_date_time, "depart", tomorrow.withHourOfDay(9));

        List<String> shown = Screens.texts(page(booking, BookingDateTimeFragment.class));
        assertEquals("08:00", ((TextView) page(booking, BookingDateTimeFragment.class).findViewById(R.id.label_arrive_time)).getText().toString());
        assertEquals("09:00", ((TextView) page(booking, BookingDateTimeFragment.class).findViewById(R.id.label_depart_time)).getText().toString());
        assertTrue(shown.toString(), shown.contains("1 hour"));
        // The pending booking's start hour is checked as well, so the model moved and not just the
        // labels.
        assertEquals(8, PendingBookingManager.getExistingInstance().getBooking().getStartTime().getHourOfDay());
    }

    @Test
    public void theDetailsPageHoldsBackAPlateThatFailsItsCheckAndAMissingProviderField() {
        signIn("driver@example.com", "driver123");
        BookingActivity booking = bookFromLink(101);
        next(booking);
        View details = page(booking, BookingDetailsFragment.class);
        View plate = details.findViewById(R.id.booking_form_field_reg);
        // The first child of the extra fields area is the provider's required field, which this
        // test fills with a phone number.
        ViewGroup phone = (ViewGroup) ((ViewGroup) details.findViewById(R.id.additionalFieldsRoot)).getChildAt(0);
        input(plate).setText("");
        next(booking);
        // Both fields failed, so the pager stays on page 1 and both errors show.
        assertEquals(1, pageShown(booking));
        assertTrue(Screens.texts(plate).contains("Enter your vehicle registration") && Screens.texts(phone).contains("This field is required"));

        input(plate).setText("CD34 EFG");
        next(booking);
        // A plate alone is not enough, because the empty required field still holds the page.
        assertEquals(1, pageShown(booking));
        input(phone).setText("07700 900123");
        next(booking);
        assertEquals(2, pageShown(booking));
    }

    @Test
    public void theCardFormRejectsANumberThatFailsItsCheckAndAPastExpiry() {
        signIn("driver@example.com", "driver123");
        BookingActivity booking = bookFromLink(101);
        View payment = toPayment(booking);
        payment.findViewById(R.id.btn_use_new_card).performClick();
        // This number differs from 4242424242424242 only in its last digit, so it fails the Luhn
        // check that the other number passes.
        type(payment, R.id.edit_card_number, "4242424242424241");
        type(payment, R.id.edit_expiry_date, "01/20");
        type(payment, R.id.edit_cvc, "123");
        next(booking);
        assertEquals(2, pageShown(booking));
        List<String> errors = Screens.texts(payment);
        // Only the number and the past expiry are flagged. The CVC 123 passes, so no security code
        // error shows.
        assertTrue(errors.toString(), errors.contains("Invalid card number") && errors.contains("Invalid expiry date") && !errors.contains("Invalid security code"));
    }

    @Test
    public void aSpaceBookedThroughAPartnerOpensItsBookingLinkInsteadOfTheBookingPages() throws Exception {
        ResultsActivity_ results = searchFromHome();
        chooseSpace(results, 105);
        detailsPage(results, 105).findViewById(R.id.btn_book).performClick();
        // Space 105 is booked through a partner, so Book starts WebViewActivity with the partner's
        // page in its "url" extra and opens no BookingActivity.
        assertEquals("https://book.parking-partner.example/leicester-square", started(results, WebViewActivity.class).getStringExtra("url"));
    }

    @Test
    public void aPriceThatChangedBeforeBookingIsQuotedAgainAndBooksAtTheNewPrice() {
        // With this flag set, the flow ends in a made booking. BookingTest leaves it unset and
        // ends in a rejected payment.
        server.bookingsPaid = true;
        signIn("driver@example.com", "driver123");
        BookingActivity booking = bookFromLink(101);
        toPayment(booking);
        // toPayment reaches page 2, and this press moves on to the confirm page. The quote of
        // £4.00 is held from here.
        next(booking);
        // The start time is read so the two server bookings below fall in the same hour.
        DateTime start = PendingBookingManager.getExistingInstance().getBooking().getStartTime();
        // two other bookings of the same hour raise the space's price by a quarter
        bookOnServer(start);
        bookOnServer(start);

        // The first Book press meets the raised price: 4.00 × 1.25 = 5.00. The screen shows the
        // quote-expired error and re-quotes the footer.
        next(booking);
        waitFor("the new quote", () -> booking.findViewById(R.id.global_error_container).isShown());
        assertEquals(booking.getString(R.string.error_quote_expired), ((TextView) booking.findViewById(R.id.global_error_text)).getText().toString());
        assertEquals("Book and pay £5.00", ((TextView) booking.findViewById(R.id.footerText)).getText().toString());
        // A second press accepts the new quote. The screen finishes once the booking is made.
        next(booking);
        waitFor("the booking", booking::isFinishing);
        BookingResponse made = PendingBookingManager.getExistingInstance().getBookingResponse();
        // The tolerance of 0.001 absorbs any floating-point error in the price.
        assertEquals(5.0, made.price, 0.001);
    }
}
