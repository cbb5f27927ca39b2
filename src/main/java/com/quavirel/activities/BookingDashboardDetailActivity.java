/*
 * Hosts the booking details fragment for the booking id passed in the "bookingId" intent extra,
 * under a toolbar whose up arrow acts like the back button. If the intent or that extra is
 * missing, the activity finishes instead of showing content. On recreation, the fragment already
 * registered under its tag is reused rather than added again.
 */
package com.quavirel.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quavirel.R;
import com.quavirel.fragments.BookingDashboardDetailsFragment;

public class BookingDashboardDetailActivity extends BaseMaterialActivity {

    BookingDashboardDetailsFragment mContentFragment;

    @BindView(R.id.toolbar)
    Toolbar mToolbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.booking_dashboard_details);
        ButterKnife.bind(this);

        setupToolbar();
        setupContentFragment();
    }


    private void setupContentFragment() {
        Intent intent = getIntent();

        if (intent == null) {
            finish();
        } else {

            // -1 is the default returned when the extra is absent, so a missing id and an id of -1
            // are both treated as invalid and finish the screen.
            int bookingId = intent.getIntExtra("bookingId", -1);

            if (bookingId == -1) {
                finish();
            } else {

                // The fragment manager restores added fragments after recreation, so looking up
                // the tag first keeps a second copy from being stacked in fragment_container.
                mContentFragment = (BookingDashboardDetailsFragment) getSupportFragmentManager().findFragmentByTag(BookingDashboardDetailsFragment.BOOKING_DASHBOARD_DETAILS_FRAGMENT_TAG);
                if (mContentFragment == null) {
                    mContentFragment = BookingDashboardDetailsFragment.newInstance(bookingId);

                    FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                    transaction.add(R.id.fragment_container, mContentFragment, BookingDashboardDetailsFragment.BOOKING_DASHBOARD_DETAILS_FRAGMENT_TAG);
                    transaction.commit();
                }
            }
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        switch (id) {
            case android.R.id.home:
                // the toolbar's up arrow behaves like the back button
                onBackPressed();
                return true;
        }
        // Any item other than the up arrow is reported as not handled.
        return false;

    }

    public enum BookingState {
        CURRENT_CANCELLED,
        CURRENT,
        PAST,
        PAST_CANCELLED,
        CURRENT_CANCEL_EXPIRED,
    }

    private void setupToolbar() {
        setSupportActionBar(mToolbar);
        ActionBar ab = getSupportActionBar();
        if (ab != null) {
            ab.setHomeAsUpIndicator(R.drawable.ic_navigation_back_light);
            ab.setDisplayHomeAsUpEnabled(true);
            ab.setTitle("Booking Details");
        }
    }
}
