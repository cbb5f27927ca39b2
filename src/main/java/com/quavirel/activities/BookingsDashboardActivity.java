/*
 * Shows booking lists in a tabbed pager and sends the user to login when nobody is logged in.
 * onCreate binds the views, sets up the toolbar, builds the adapter and starts an AsyncTask. That
 * task's empty background step only defers attaching the adapter and tabs to onPostExecute on the
 * main thread. onResume checks the login state. The first time it finds no user, it starts
 * LoginActivity and sets attemptingLogin; if the activity resumes again still logged out, it
 * finishes instead.
 */
package com.quavirel.activities;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.collection.ArrayMap;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.tabs.TabLayout;
import com.quavirel.ParkingApplication;
import com.quavirel.R;
import com.quavirel.data.UserManager;
import com.quavirel.fragments.BookingsDashboardFragment;

import java.lang.ref.WeakReference;

public class BookingsDashboardActivity extends BaseMaterialActivity {
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.fixed_tabs)
    TabLayout mTabs;
    @BindView(R.id.view_pager)
    ViewPager mViewPager;
    BookingDashboardPagerAdapter mDetailPagerAdapter;
    /**
     * Set to true once LoginActivity has been started, so that the next onResume can tell a failed
     * login apart from a first visit.
     */
    boolean attemptingLogin = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bookings_dashboard_activity);
        attemptingLogin = false;
        ButterKnife.bind(this);
        setupToolbar();
        mDetailPagerAdapter = new BookingDashboardPagerAdapter(getSupportFragmentManager());
        // doInBackground does nothing, so the only effect of this task is that the pager setup
        // runs on the main thread after onCreate returns.
        new setAdapterTask().execute();
    }

    private class setAdapterTask extends AsyncTask<Void, Void, Void> {
        @Override
        protected Void doInBackground(Void... params) {
            return null;
        }

        @Override
        protected void onPostExecute(Void v) {
            mViewPager.setAdapter(mDetailPagerAdapter);
            mTabs.setupWithViewPager(mViewPager);
            // setupWithViewPager installs its own page-change listener; clearing all listeners
            // first leaves only the custom listener below to drive the tabs.
            mViewPager.clearOnPageChangeListeners();
            mViewPager.addOnPageChangeListener(new TabLayoutOnPageChangeListener(mTabs));
        }
    }

    /**
     * Keeps the tab strip in step with pager swipes. It holds the TabLayout through a weak
     * reference, so this listener does not keep the tabs alive.
     */
    private static class TabLayoutOnPageChangeListener implements ViewPager.OnPageChangeListener {
        private final WeakReference<TabLayout> mTabLayoutRef;
        private int mPreviousScrollState;
        private int mScrollState;

        public TabLayoutOnPageChangeListener(TabLayout tabLayout) {
            mTabLayoutRef = new WeakReference<>(tabLayout);
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            TabLayout tabLayout = mTabLayoutRef.get();
            if (tabLayout != null) {
                // The third argument updates the selected tab text only during a drag, or while
                // settling right after a drag. For example, DRAGGING followed by SETTLING gives
                // true, while IDLE followed by SETTLING gives false.
                tabLayout.setScrollPosition(position, positionOffset,
                        mScrollState == ViewPager.SCROLL_STATE_DRAGGING || (mScrollState == ViewPager.SCROLL_STATE_SETTLING &&
                                mPreviousScrollState == ViewPager.SCROLL_STATE_DRAGGING));
            }
        }

        @Override
        public void onPageSelected(int position) {
            TabLayout tabLayout = mTabLayoutRef.get();
            if (tabLayout != null && tabLayout.getTabAt(position) != null) {
                mTabLayoutRef.get().getContext().getApplicationContext();
                tabLayout.getTabAt(position).select();
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            // Keeps the previous state so that onPageScrolled can recognise settling that follows
            // a drag.
            mPreviousScrollState = mScrollState;
            mScrollState = state;
        }
    }
    public class BookingDashboardPagerAdapter extends FragmentPagerAdapter {
        /**
         * Keys serve as tab titles. Positions follow ArrayMap's internal order, which is sorted by
         * key hash code rather than by insertion order.
         */
        private ArrayMap<String, BookingsDashboardFragment> mDashboardFragments;

        public BookingDashboardPagerAdapter(FragmentManager fm) {
            super(fm);
            mDashboardFragments = new ArrayMap<>();
            mDashboardFragments.put("Past bookings", BookingsDashboardFragment.newInstance("Past bookings"));
            mDashboardFragments.put("Current bookings", BookingsDashboardFragment.newInstance("Current bookings"));
        }

        @Override
        public int getCount() {
            return mDashboardFragments.size();
        }

        @Override
        public Fragment getItem(int position) {
            // Position and title come from the same index, so each tab's title matches its
            // fragment.
            return mDashboardFragments.valueAt(position);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mDashboardFragments.keyAt(position);
        }
    }

    /**
     * The flag is set before starting LoginActivity, so the onResume after returning takes the
     * finish branch if the login did not succeed.
     */
    private void loginIfNecessary() {
        if (!UserManager.getManager().isUserLoggedIn()) {
            attemptingLogin = true;
            Intent login = new Intent(this, LoginActivity.class);
            startActivity(login);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Trace: the first resume while logged out starts login and sets the flag. Returning still
        // logged out finishes the activity, and returning logged in skips both branches.
        if (!UserManager.getManager().isUserLoggedIn()) {
            if (attemptingLogin) {
                finish();
            } else {
                loginIfNecessary();
            }
        }
    }

    private void setupToolbar() {
        setSupportActionBar(mToolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setHomeAsUpIndicator(R.drawable.ic_navigation_back_light);
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setTitle(ParkingApplication.getAppContext().getString(R.string.my_bookings));
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The up arrow closes this activity rather than navigating to a parent screen.
            case android.R.id.home:
                finish();
                return true;
            default:
                // Returning false leaves unhandled items to other handlers.
                return false;
        }
    }
}
