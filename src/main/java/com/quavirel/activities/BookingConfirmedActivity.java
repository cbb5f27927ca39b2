/*
 * Shows the booking-completed screen and reads the finished booking from the existing
 * PendingBookingManager instance. On creation, if that manager says card details were to be saved,
 * it asks UserManager to fetch the current user's details again. The links open the booking's
 * confirmation through ConfirmationViewer or open BookingDashboardDetailActivity for the booking's
 * id. The finish button and the back button both close the screen.
 */
package com.quavirel.activities;

import android.content.Intent;
import android.os.Bundle;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.quavirel.R;
import com.quavirel.booking.ConfirmationViewer;
import com.quavirel.booking.PendingBookingManager;
import com.quavirel.data.UserManager;
import com.quavirel.network.api.users.booking.responses.BookingResponse;
import com.quavirel.network.api.users.users.responses.User;

public class BookingConfirmedActivity extends BaseMaterialActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.booking_completed_layout);
        ButterKnife.bind(this);

        PendingBookingManager manager = PendingBookingManager.getExistingInstance();

        // The user refresh runs only when saving the card was requested; otherwise onCreate does
        // nothing beyond binding views.
        if(manager.getSaveCardDetails()) {

            // Booking has succeeded, so refresh the user's details to pick up the saved payment
            User user = UserManager.getManager().getUser();

            // With no signed-in user there is no id to fetch, so the refresh is skipped.
            if(user != null) {

                String userId = user.userId;

                UserManager.getManager().fetchUserDetails(userId);
            }
        }
    }

    @OnClick(R.id.btn_booking_finish)
    void bookingFinished() {

        onBackPressed();
    }

    @OnClick(R.id.link_view_instructions)
    void setViewInstructionsLink() {

        PendingBookingManager manager = PendingBookingManager.getExistingInstance();
        BookingResponse result = manager.getBookingResponse();

        // With no stored booking response, tapping the instructions link does nothing.
        if(result != null) {

            ConfirmationViewer viewer = new ConfirmationViewer(result);
            viewer.OpenConfirmationForBooking();
        }
    }

    @OnClick(R.id.link_view_booking)
    void viewBooking() {

        BookingResponse result = PendingBookingManager.getExistingInstance().getBookingResponse();

        // Without a booking response, the view booking link does nothing.
        if(result == null) {
            return;
        }

        Intent dashboardIntent = new Intent(this, BookingDashboardDetailActivity.class);
        // The extra key "bookingId" must match the key BookingDashboardDetailActivity reads, or
        // that screen will find its default and close.
        dashboardIntent.putExtra("bookingId", result.id);
        startActivity(dashboardIntent);
    }

    @Override
    public void onBackPressed() {

        super.onBackPressed();
        // finish is called explicitly after the default back handling, and the finish button goes
        // through this same path.
        finish();
    }

    @Override
    protected void onDestroy() {

        super.onDestroy();
    }
}
