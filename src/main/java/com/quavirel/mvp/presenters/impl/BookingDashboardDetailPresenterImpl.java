/*
 * Presents one stored booking on the dashboard detail screen. getBookingFromId must run first: it
 * loads the booking from the bookings cache and its space from the data model. It then derives
 * cancelled, past and cancellable flags from the status and the UTC times, and maps them to one of
 * five display states. The other methods read those saved fields to fill the view, open directions
 * or the parking pass, and move the state to a cancelled one once the user confirms.
 */
package com.quavirel.mvp.presenters.impl;

import com.quavirel.DataModel;
import com.quavirel.StringUtils;
import com.quavirel.activities.BookingDashboardDetailActivity;
import com.quavirel.booking.ConfirmationViewer;
import com.quavirel.engine.bookings.BookingsCache;
import com.quavirel.engine.datasets.Space;
import com.quavirel.mvp.presenters.BookingDashboardDetailPresenter;
import com.quavirel.mvp.views.BookingDashboardDetailView;
import com.quavirel.network.api.users.booking.responses.BookingResponse;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;

public class BookingDashboardDetailPresenterImpl implements BookingDashboardDetailPresenter {

    private BookingDashboardDetailView mView;
    private BookingResponse mBooking;
    private BookingDashboardDetailActivity.BookingState mState;
    private Space mSpace;
    private boolean mIsPastBooking = false;
    private boolean mIsCancellable = false;
    private boolean mIsCancelled;

    public BookingDashboardDetailPresenterImpl(BookingDashboardDetailView view) {
        this.mView = view;
    }

    @Override
    public void getBookingFromId(int id) {
        mBooking = BookingsCache.getBookingsCache().getBookingById(id);
        mSpace = DataModel.getResultSet().getSpace(mBooking.locationId);
        // The status is compared lower-cased, so "Cancelled" and "CANCELLED" both count.
        mIsCancelled = mBooking.status.toLowerCase().equals("cancelled");
        // A booking is past once the current UTC time is after its stop time.
        mIsPastBooking = DateTime.now(DateTimeZone.UTC).isAfter(StringUtils.getUTCDateTimeFromString(mBooking.stopTimeUtc));
        // A booking is cancellable only before its cancel-by time, and only if it is not already
        // cancelled.
        mIsCancellable = DateTime.now(DateTimeZone.UTC).isBefore(StringUtils.getUTCDateTimeFromString(mBooking.cancelByTimeUtc)) && !mIsCancelled;
        // Cancellability matters only for bookings that are not yet past. For example, a stop time
        // still ahead, not cancelled, with the cancel-by time already gone gives
        // CURRENT_CANCEL_EXPIRED; a past, cancelled booking gives PAST_CANCELLED.
        if (mIsPastBooking) {
            if (mIsCancelled) {
                mState = BookingDashboardDetailActivity.BookingState.PAST_CANCELLED;
            } else {
                mState = BookingDashboardDetailActivity.BookingState.PAST;
            }
        } else {
            if (mIsCancelled) {
                mState = BookingDashboardDetailActivity.BookingState.CURRENT_CANCELLED;
            } else {
                if (mIsCancellable) {
                    mState = BookingDashboardDetailActivity.BookingState.CURRENT;
                } else {
                    mState = BookingDashboardDetailActivity.BookingState.CURRENT_CANCEL_EXPIRED;
                }
            }
        }
        mView.setState(mState);
    }

    @Override
    public void handleGetDirectionsPressed() {
        // Relies on mSpace being set by getBookingFromId.
        mView.getDirections(mSpace.getLatitude(), mSpace.getLongitude());
    }

    @Override
    public void handleViewParkingPassPressed() {
        ConfirmationViewer viewer = new ConfirmationViewer(mBooking);
        viewer.OpenConfirmationForBooking();
    }

    @Override
    public void populateBookingInformation() {
        mView.setLocationName(mSpace.getTitle());
        // The city is shown only when the space lists more than one address; otherwise the address
        // line is blanked.
        if (mSpace.getAddresses() != null && mSpace.getAddresses().length > 1) {
            mView.setAddress(mSpace.getCity());
        } else {
            mView.setAddress("");
        }

        // Times are shown in the space's own time zone rather than the device's, built from the
        // booking's UTC start and stop values.
        DateTime arrivalDateTime = new DateTime(mBooking.startTimeUtc, DateTimeZone.forID(mSpace.getTimezoneid()));
        mView.setArriveDate(StringUtils.getDateStringFromDateTime(arrivalDateTime));
        mView.setArriveTime(StringUtils.getTimeStringFromDateTime(arrivalDateTime));
        DateTime departDateTime = new DateTime(mBooking.stopTimeUtc, DateTimeZone.forID(mSpace.getTimezoneid()));
        mView.setDepartDate(StringUtils.getDateStringFromDateTime(departDateTime));
        mView.setDepartTime(StringUtils.getTimeStringFromDateTime(departDateTime));
        // The duration is taken from the two zoned times above, so it matches the dates and times
        // displayed.
        mView.setDuration(StringUtils.getDurationString(arrivalDateTime, departDateTime));
        mView.setTotalPrice(StringUtils.getPriceString(mBooking.currency, mBooking.price));
        mView.setBookingReference(mBooking.transactionId);
        mView.setCancellationAdvisory(mBooking);

        if (mIsCancelled) {
            // The status tag appears only for cancelled bookings and shows the raw status text.
            mView.showStatusTag(mBooking.status);
        }

        mView.setState(mState);

        // With no confirmation URL there is no pass to open, so the view-pass button is hidden.
        if (StringUtils.IsEmpty(mBooking.confirmationUrl)) {
            mView.hideViewPassButton();
        }
    }

    @Override
    public void cancelBooking() {
        // Only asks the view for a confirmation dialog; the state changes later in
        // confirmCancellation.
        mView.showCancellationConfirmDialog();
    }

    @Override
    public void confirmCancellation() {
        // Changes only the state held here and on the view. Whether the booking counts as past or
        // current is carried over from getBookingFromId.
        if (mIsPastBooking) {
            mState = BookingDashboardDetailActivity.BookingState.PAST_CANCELLED;
        } else {
            mState = BookingDashboardDetailActivity.BookingState.CURRENT_CANCELLED;
        }

        mView.setState(mState);
    }

}
