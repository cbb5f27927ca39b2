/*
 * Shows the details of one booking and lets the user cancel it, view its parking pass or get
 * directions. The fragment reads a booking id from its arguments and binds its views. It then
 * passes itself as the BookingDashboardDetailView to a presenter and asks the presenter to load
 * and populate that booking. Button clicks are forwarded to the presenter, except the
 * cancellation-policy link, which opens a web page directly. Cancellation goes through a separate
 * dialog activity, and its result returns to the presenter through onActivityResult.
 */
package com.quavirel.fragments;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.quavirel.R;
import com.quavirel.activities.BookingDashboardDetailActivity;
import com.quavirel.activities.CancelBookingDialogActivity;
import com.quavirel.activities.WebViewActivity;
import com.quavirel.mvp.presenters.BookingDashboardDetailPresenter;
import com.quavirel.mvp.presenters.impl.BookingDashboardDetailPresenterImpl;
import com.quavirel.mvp.views.BookingDashboardDetailView;

public class BookingDashboardDetailsFragment extends CancellationAdvisoryFragment implements BookingDashboardDetailView
{
    /**
     * Fully qualified class name, usable as a unique tag string for this fragment.
     */
    public static final String BOOKING_DASHBOARD_DETAILS_FRAGMENT_TAG = BookingDashboardDetailsFragment.class.getName();

    @BindView(R.id.label_location_name)
    TextView mLocationName;

    @BindView(R.id.label_location_address)
    TextView mLocationAddress;

    @BindView(R.id.label_arrive_time)
    TextView mArriveTime;

    @BindView(R.id.label_arrive_date)
    TextView mArriveDate;

    @BindView(R.id.label_depart_time)
    TextView mDepartTime;

    @BindView(R.id.label_depart_date)
    TextView mDepartDate;

    @BindView(R.id.label_duration)
    TextView mDuration;

    @BindView(R.id.label_quoted_price)
    TextView mQuotedPrice;

    @BindView(R.id.label_booking_ref_value)
    TextView mBookingRef;

    @BindView(R.id.status_tag)
    View mStatusTag;

    @BindView(R.id.status_tag_text)
    TextView mStatusText;

    @BindView(R.id.btn_view_parking_pass)
    Button mBtnViewParkingPass;

    @BindView(R.id.btn_cancel_booking)
    Button mBtnCancelBooking;

    @BindView(R.id.cancel_booking_container)
    View mCancelBookingContainer;

    @BindView(R.id.cancel_booking_not_possible_container)
    View mUnableToCancelView;

    @BindView(R.id.link_cancellation_policy)
    TextView mCancellationPolicy;

    @BindView(R.id.refund_advisory)
    TextView mRefundAdvisory;

    @BindView(R.id.cancellation_advisory)
    TextView mCancellationAdvisory;

    /**
     * Created in onCreateView. onResume and the click handlers rely on onCreateView having run
     * first, which the fragment lifecycle ensures for onResume.
     */
    private BookingDashboardDetailPresenter mPresenter;

    /**
     * Stays 0 until onCreateView reads the argument. It is also sent with the cancel-dialog
     * intent.
     */
    int mBookingId = 0;
    private BookingDashboardDetailActivity.BookingState mState = null;

    /**
     * Stores the id under "bookingId", the key that onCreateView reads unconditionally. The
     * fragment must therefore be created here or be given the same argument.
     */
    public static BookingDashboardDetailsFragment newInstance(int bookingId)
    {
        BookingDashboardDetailsFragment frag = new BookingDashboardDetailsFragment();

        Bundle args = new Bundle();
        args.putInt("bookingId", bookingId);
        frag.setArguments(args);

        return frag;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View v = inflater.inflate(R.layout.booking_dashboard_details_fragment, container, false);
        // Views are bound before the presenter is created, so any setter the presenter calls
        // during populateBookingInformation already has its view.
        ButterKnife.bind(this, v);
        mBookingId = getArguments().getInt("bookingId");

        mPresenter = new BookingDashboardDetailPresenterImpl(this);
        // Loads, then populates. onResume repeats the same pair, so on first display the booking
        // is populated twice, and each later resume looks the booking up again by id.
        mPresenter.getBookingFromId(mBookingId);
        mPresenter.populateBookingInformation();

        return v;
    }

    @Override
    public void onResume()
    {
        super.onResume();
        mPresenter.getBookingFromId(mBookingId);
        mPresenter.populateBookingInformation();
    }

    /**
     * Bound as a click handler by the binding class, which is why it may stay package-private.
     */
    @OnClick(R.id.btn_view_parking_pass)
    void viewParkingPass()
    {
        mPresenter.handleViewParkingPassPressed();
    }

    @OnClick(R.id.btn_get_directions)
    void getDirections()
    {
        mPresenter.handleGetDirectionsPressed();
    }

    @Override
    public void setLocationName(String locationName)
    {
        mLocationName.setText(locationName);
    }

    @Override
    public void setAddress(String address)
    {
        mLocationAddress.setText(address);
    }

    @Override
    public void setArriveTime(String time)
    {
        mArriveTime.setText(time);
    }

    @Override
    public void setArriveDate(String date)
    {
        mArriveDate.setText(date);
    }

    @Override
    public void setDepartTime(String time)
    {
        mDepartTime.setText(time);
    }

    @Override
    public void setDepartDate(String date)
    {
        mDepartDate.setText(date);
    }

    @Override
    public void setDuration(String duration)
    {
        mDuration.setText(duration);
    }

    @Override
    public void setTotalPrice(String price)
    {
        mQuotedPrice.setText(price);
    }

    @Override
    public void setBookingReference(String reference)
    {
        mBookingRef.setText(reference);
    }

    @Override
    public void showStatusTag(String text)
    {
        // The text is set before the tag is made visible. Nothing in this class hides the tag
        // again.
        mStatusText.setText(text);
        mStatusTag.setVisibility(View.VISIBLE);
    }

    @Override
    public void openUrl(String title, Uri url)
    {
        Intent intent = new Intent(getActivity(), WebViewActivity.class);
        intent.putExtra("url", url.toString());
        intent.putExtra("title", title);
        startActivity(intent);
    }

    /**
     * This overload takes coordinates and is separate from the no-argument click handler. %s
     * formats each double with its toString, so 51.5 and -0.12 give daddr=51.5,-0.12. ACTION_VIEW
     * lets the system choose an app for that link.
     */
    @Override
    public void getDirections(double latitude, double longitude)
    {
        final String format = "http://maps.google.com/maps?daddr=%s,%s";
        String url = String.format(format, latitude, longitude);
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        startActivity(intent);
    }

    @Override
    public void hideViewPassButton()
    {
        mBtnViewParkingPass.setVisibility(View.GONE);
    }

    @Override
    public void showCancellationConfirmDialog()
    {
        // The booking id travels with the intent so the dialog knows which booking is meant. Its
        // result comes back to onActivityResult below.
        Intent intent = new Intent(getActivity(), CancelBookingDialogActivity.class);
        intent.putExtra("bookingId", mBookingId);
        startActivityForResult(intent, 1);
    }

    @Override
    public void showCancellationOption()
    {
        mCancelBookingContainer.setVisibility(View.VISIBLE);
    }

    @Override
    public void showCancellationPeriodExpired()
    {
        mUnableToCancelView.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideCancellationPeriodExpired()
    {
        mUnableToCancelView.setVisibility(View.GONE);
    }

    @Override
    public void hideCancellationPolicy()
    {
        mCancellationPolicy.setVisibility(View.GONE);
    }

    /**
     * Hides the same container as hideCancellationPeriodExpired, so both methods have the same
     * effect.
     */
    @Override
    public void hideCancelNotPossible()
    {
        mUnableToCancelView.setVisibility(View.GONE);
    }

    @Override
    public void hideCancelButton()
    {
        mCancelBookingContainer.setVisibility(View.GONE);
    }

    /**
     * Only shows or hides views and never restores them, so each state starts from the layout's
     * initial visibility. Any value not listed leaves the screen unchanged, and a null state
     * throws NullPointerException from the switch. For example, PAST hides the cancel container,
     * the pass button and the policy link.
     */
    @Override
    public void setState(BookingDashboardDetailActivity.BookingState state)
    {
        mState = state;

        switch(state)
        {
            case CURRENT:
                showCancellationOption();
                break;

            // Both cancelled states share one branch. For example, PAST_CANCELLED shows the
            // "CANCELLED" tag and the refund advisory and hides the cancel container and the pass
            // button. Unlike PAST, it keeps the policy link visible.
            case PAST_CANCELLED:
            case CURRENT_CANCELLED:
                showStatusTag("CANCELLED");
                hideCancelButton();
                hideViewPassButton();
                mRefundAdvisory.setVisibility(View.VISIBLE);
                break;

            case CURRENT_CANCEL_EXPIRED:
                showCancellationPeriodExpired();
                hideCancelButton();
                break;

            case PAST:
                hideCancelButton();
                hideViewPassButton();
                hideCancellationPolicy();
                break;
        }
    }

    @OnClick(R.id.btn_cancel_booking)
    void cancelBooking()
    {
        mPresenter.cancelBooking();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        // Only an OK result whose data carries confirmCancel true reaches the presenter. A
        // dismissed dialog or a false flag does nothing.
        if(resultCode == Activity.RESULT_OK)
        {
            boolean wantsToCancel = data.getBooleanExtra("confirmCancel", false);

            if(wantsToCancel)
            {
                mPresenter.confirmCancellation();
            }
        }
    }

    /**
     * Bypasses the presenter and opens a fixed policy page with a fixed title in the in-app web
     * view.
     */
    @OnClick(R.id.link_cancellation_policy)
    void viewCancellationPolicy()
    {
        Intent intent = new Intent(getActivity(), WebViewActivity.class);
        intent.putExtra("url", "https://www.quavirel.com/terms-and-conditions#bookings");
        intent.putExtra("title", "Cancellation Policy");
        startActivity(intent);
    }
}
