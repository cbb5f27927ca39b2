/*
 * Lists a user's past or current bookings. The list is chosen from the title argument: only the
 * exact title "Current bookings" selects current bookings, and any other or missing title keeps
 * the past-bookings default. onCreateView binds the views and creates the presenter. Each onResume
 * asks the presenter for the bookings, and the presenter reports back through the progress, list
 * and error methods. A NO_BOOKINGS error shows an empty-list message, and any other error shows
 * the global error container. The progress-button and paging methods do nothing.
 */
package com.quavirel.fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quavirel.R;
import com.quavirel.adapters.BookingDashboardArrayAdapter;
import com.quavirel.exceptions.ErrorCode;
import com.quavirel.mvp.presenters.BookingsDashboardPresenter;
import com.quavirel.mvp.presenters.impl.BookingsDashboardPresenterImpl;
import com.quavirel.mvp.views.BookingsDashboardView;
import com.quavirel.network.api.users.booking.responses.BookingResponse;

import java.util.List;

public class BookingsDashboardFragment extends Fragment implements BookingsDashboardView {

    @BindView(R.id.recycler_bookings) RecyclerView mBookingsRecycler;
    @BindView(R.id.progress_indicator) ProgressBar mProgressBar;
    @BindView(R.id.label_no_bookings) TextView mLabelNoBookings;
    @BindView(R.id.global_error_text) TextView mErrorText;
    @BindView(R.id.global_error_container) View mErrorView;
    private String mTitle;
    /**
     * True means past bookings. Only onAttach sets it to false.
     */
    private boolean mPastBookingsFragment = true;
    private BookingsDashboardPresenter mPresenter;

    /**
     * The title is stored in the arguments bundle, which the framework restores when the fragment
     * is recreated, so onAttach can read it again.
     */
    public static BookingsDashboardFragment newInstance(String title){
        BookingsDashboardFragment fragment = new BookingsDashboardFragment();
        Bundle args = new Bundle();
        args.putString("title", title);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        Bundle args = getArguments();
        if (args != null) {
            mTitle = args.getString("title");

            // The match is exact and case-sensitive, so a title such as "current bookings" would
            // still select past bookings.
            if (mTitle != null && mTitle.equals("Current bookings")) {
                mPastBookingsFragment = false;
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Bookings are fetched again on every resume. This relies on onCreateView, which runs
        // earlier in the lifecycle, having created mPresenter.
        mPresenter.getBookings(mPastBookingsFragment);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.bookings_dashboard_fragment, container, false);
        ButterKnife.bind(this, v);
        mPresenter = new BookingsDashboardPresenterImpl(this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        mBookingsRecycler.setLayoutManager(layoutManager);
        return v;
    }

    public String getTitle() {
        return mTitle;
    }

    @Override
    public void showProgress() {
        mBookingsRecycler.setVisibility(View.GONE);
        mProgressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideProgress() {
        mProgressBar.setVisibility(View.GONE);
        mBookingsRecycler.setVisibility(View.VISIBLE);
    }

    @Override
    public void showErrorMessage(ErrorCode errorCode, int errorMessageResId) {
        switch (errorCode){
            // An empty result is shown as the no-bookings label, not as the global error.
            case NO_BOOKINGS:
                showNoBookingsFoundText();
                break;
            default:
                mLabelNoBookings.setVisibility(View.GONE);
                // The resource id is passed to setText(int), which loads the string resource. The
                // no-bookings label is hidden so the two messages never show together.
                mErrorText.setText(errorMessageResId);
                mErrorView.setVisibility(View.VISIBLE);
                break;
        }
    }

    @Override
    public void hideGlobalError() {
        // Only the global error container is hidden, and the no-bookings label keeps its current
        // state.
        mErrorView.setVisibility(View.GONE);
    }

    @Override
    public void hideAllErrors() {
        mErrorView.setVisibility(View.GONE);
    }

    @Override
    public void showBookings(List<BookingResponse> bookings) {
        mLabelNoBookings.setVisibility(View.GONE);
        mBookingsRecycler.setVisibility(View.VISIBLE);
        // A new adapter is built and set on every call, replacing any earlier list.
        BookingDashboardArrayAdapter adapter = new BookingDashboardArrayAdapter(getActivity(), bookings);
        mBookingsRecycler.setAdapter(adapter);
    }

    @Override
    public void showNoBookingsFoundText() {
        mBookingsRecycler.setVisibility(View.GONE);

        // The empty-list message matches the list kind chosen in onAttach.
        if (mPastBookingsFragment) {
            mLabelNoBookings.setText(getResources().getString(R.string.noPastBookings));
        } else {
            mLabelNoBookings.setText(getResources().getString(R.string.noCurrentBookings));
        }

        mLabelNoBookings.setVisibility(View.VISIBLE);
    }

    @Override
    public void disableProgressButton() {

    }

    @Override
    public void enableProgressButton() {

    }

    @Override
    public void goToPage(int pageIndex) {

    }
}
