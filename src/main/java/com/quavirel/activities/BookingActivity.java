/*
 * Runs a four-step booking flow (date/time, details, payment, confirm) in a pager, for the space
 * chosen by the launching intent. setupBooking resolves that space in one of two ways. A
 * view-action deeplink with an rid query value loads the space through the search client.
 * Otherwise an rid extra is looked up in the result set already cached in DataModel. Once the
 * space is known, a presenter is built with this activity as its view, and only then is the pager
 * created, so the pager-related fields stay null until that point. The footer next button, the
 * back key and goToPage move between pages, and each page change redraws the footer and the step
 * header from the fragment at that index.
 */
package com.quavirel.activities;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.quavirel.DataModel;
import com.quavirel.Logger;
import com.quavirel.ParkingApplication;
import com.quavirel.R;
import com.quavirel.engine.datasets.MapSpace;
import com.quavirel.engine.datasets.ResultSet;
import com.quavirel.engine.datasets.Space;
import com.quavirel.exceptions.ErrorCode;
import com.quavirel.fragments.BookingBaseFragment;
import com.quavirel.fragments.BookingConfirmFragment;
import com.quavirel.fragments.BookingDateTimeFragment;
import com.quavirel.fragments.BookingDetailsFragment;
import com.quavirel.fragments.BookingPaymentDetailsFragment;
import com.quavirel.listeners.SuccessFailListener;
import com.quavirel.mvp.presenters.BookingPresenter;
import com.quavirel.mvp.presenters.BookingPresenterCache;
import com.quavirel.mvp.presenters.impl.BookingPresenterImpl;
import com.quavirel.mvp.views.BookingView;
import com.quavirel.network.api.Response;
import com.quavirel.network.api.search.SearchClient;
import com.quavirel.network.api.search.responses.SearchResponse;
import com.quavirel.widgets.NonSwipeableViewPager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class BookingActivity extends BaseMaterialActivity implements BookingView,
        BookingBaseFragment.BookingPagerCallbacks {

    /**
     * Shown and hidden only through the two processing-indicator methods; nothing in this class
     * toggles it on its own.
     */
    @BindView(R.id.processing_booking_indicator)
    View mBookingProcessingIndicator;

    /**
     * Holds the error text and stays visible until hideGlobalError runs, which onBackPressed
     * always does first.
     */
    @BindView(R.id.global_error_container)
    View mGlobalErrorContainer;

    @BindView(R.id.global_error_text)
    TextView mGlobalErrorText;

    // header
    @BindView(R.id.header_booking_details)
    TextView mHeaderBookingDetails;
    @BindView(R.id.header_your_details)
    TextView mHeaderYourDetails;
    @BindView(R.id.header_payment_details)
    TextView mHeaderPaymentDetails;
    @BindView(R.id.header_confirm_booking)
    TextView mHeaderConfirmBooking;

    /**
     * The three bars sit between the four step labels; setupHeader colours bars 1 through the
     * current page index with the accent colour and the rest grey.
     */
    @BindView(R.id.progress_indicator_bar_1)
    View mHeaderProgess1;
    @BindView(R.id.progress_indicator_bar_2)
    View mHeaderProgess2;
    @BindView(R.id.progress_indicator_bar_3)
    View mHeaderProgess3;

    /**
     * Step icons: steps before the current page get the green checked circle, the current step the
     * green unchecked circle, and later steps the grey circle.
     */
    @BindView(R.id.check_booking_1)
    ImageView mHeaderCheck1;
    @BindView(R.id.check_booking_2)
    ImageView mHeaderCheck2;
    @BindView(R.id.check_booking_3)
    ImageView mHeaderCheck3;
    @BindView(R.id.check_booking_4)
    ImageView mHeaderCheck4;

    /**
     * Page changes in this class come only from setCurrentItem calls in the footer, back and
     * goToPage handlers.
     */
    @BindView(R.id.viewPagerBooking)
    NonSwipeableViewPager mViewPager;

    @BindView(R.id.booking_footer_next)
    View mBtnBookingFooterNext;
    @BindView(R.id.progress_indicator)
    ProgressBar mProgressBar;

    @BindView(R.id.bookingHeader)
    Toolbar mToolbar;

    // footer navigation
    @BindView(R.id.footer_left_drawable)
    ImageView mFooterButtonLeftDrawable;

    @BindView(R.id.footer_right_drawable)
    ImageView mFooterButtonRightDrawable;

    @BindView(R.id.footerText)
    TextView mFooterButtonText;

    @BindView(R.id.booking_footer_back)
    View mBookingFooterBack;

    /**
     * Created in setupBooking with this activity as its view and the resolved space; on the
     * deeplink path it is assigned only when the network reply arrives.
     */
    private BookingPresenter mPresenter;
    /**
     * Null until setupViewPager runs, which on the deeplink path happens inside the async success
     * callback; onPostResume checks for null for that reason.
     */
    private BookingFragmentPagerAdapter mBookingFragmentPagerAdapter;
    /**
     * Gate for the footer next button, set by enableProgressButton and cleared by
     * disableProgressButton. Because it starts false, bookingNavigateButton short-circuits before
     * touching the adapter while the pager may not exist yet.
     */
    boolean mProgressEnabled = false;

    /**
     * ButterKnife.bind must come before setupBooking, because setupViewPager writes to the bound
     * mViewPager.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.booking_layout);
        ButterKnife.bind(this);

        setupBooking();
        setupToolbar();
    }

    /**
     * The page-change listener is attached here, so footer and header updates start only once a
     * presenter exists.
     */
    private void setupViewPager() {
        mBookingFragmentPagerAdapter = new BookingFragmentPagerAdapter(getSupportFragmentManager());
        mViewPager.setAdapter(mBookingFragmentPagerAdapter);
        mViewPager.addOnPageChangeListener(new BookingPageChangeListener());
    }

    @Override
    protected void onPostResume() {
        super.onPostResume();
        // Refreshes the fragment on screen each time the activity resumes, so its content is
        // redrawn after returning from another screen.
        if (mBookingFragmentPagerAdapter != null && mViewPager != null) {
            mBookingFragmentPagerAdapter.refreshCurrentPage(mViewPager.getCurrentItem());
        }
    }

    /**
     * Advances one page only when the progress flag is on and the current fragment reports its
     * conditions met; for example, from page 1 with both true it moves to page 2. ViewPager clamps
     * an index past the last page to the last page.
     */
    @OnClick(R.id.booking_footer_next)
    public void bookingNavigateButton(View v) {
        if (mProgressEnabled && mBookingFragmentPagerAdapter.checkConditionsToAdvance(mViewPager.getCurrentItem())) {
            int nextPage = mViewPager.getCurrentItem() + 1;
            mViewPager.setCurrentItem(nextPage);
        }
    }

    /**
     * Required by BookingView; does nothing in this activity.
     */
    @Override
    public void clearUserProperties() {
    }

    /**
     * Required by BookingView; does nothing in this activity.
     */
    @Override
    public void setNewUserId(String userId) {
    }

    /**
     * Replaces any earlier message in the shared error area rather than stacking messages.
     */
    @Override
    public void showErrorMessage(String s) {
        mGlobalErrorText.setText(s);
        mGlobalErrorContainer.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideGlobalError() {
        mGlobalErrorContainer.setVisibility(View.GONE);
    }

    @Override
    public void showBookingProcessingIndicator() {
        mBookingProcessingIndicator.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideBookingProcessingIndicator() {
        mBookingProcessingIndicator.setVisibility(View.GONE);
    }

    /**
     * Smooth-scrolls to the page; if the index changes, onPageSelected then redraws the footer and
     * header for it.
     */
    @Override
    public void goToPage(final int page) {
        mViewPager.setCurrentItem(page, true);
    }

    /**
     * The colour change gives a visual cue only; the click handler itself checks mProgressEnabled.
     */
    @Override
    public void enableProgressButton() {
        mProgressEnabled = true;
        mBtnBookingFooterNext.setBackgroundColor(getResources().getColor(R.color.pp3_accent_color));
    }

    /**
     * Greys the button and clears the flag, so clicks on next are ignored until
     * enableProgressButton runs again.
     */
    @Override
    public void disableProgressButton() {
        mProgressEnabled = false;
        mBtnBookingFooterNext.setBackgroundColor(getResources().getColor(R.color.pp3_grey_9));
    }

    /**
     * Required by BookingView; does nothing in this activity.
     */
    @Override
    public void timeEvent(String event) {
    }

    /**
     * Required by BookingView; does nothing here, so onExitClicked's event has no effect beyond
     * building its map.
     */
    @Override
    public void logEvent(String event, Map<String, Object> map) {
    }

    /**
     * Required by BookingView; does nothing in this activity.
     */
    @Override
    public void logIdentify(String identity) {
    }

    /**
     * The text set here lasts only until the next page change, when onPageSelected sets the
     * fragment's own footer text.
     */
    @Override
    public void setFooterText(String text) {
        mFooterButtonText.setText(text);
    }

    /**
     * Chooses the entry route. An ACTION_VIEW intent is treated as a deeplink and reads rid from
     * the URI. Any other intent reads the rid extra against the cached result set. A null intent
     * finishes at once.
     */
    private void setupBooking() {
        Intent starterIntent = getIntent();
        // -1 is the fallback when no rid is supplied; getIntExtra below uses the same default.
        Integer rid = -1;
        if (starterIntent != null) {
            String action = starterIntent.getAction();
            if (action != null && action.equals(Intent.ACTION_VIEW)) {

                // deeplink
                Uri uri = starterIntent.getData();
                if (uri != null) {
                    // Only a URI that carries an rid parameter starts loading; without one, no
                    // presenter or pager is built on this path.
                    Set<String> names = uri.getQueryParameterNames();
                    if (names.contains("rid")) {
                        String ridStr = uri.getQueryParameter("rid");
                        // The rid query value must be a decimal integer, or the activity closes.
                        try {
                            rid = Integer.parseInt(ridStr);
                        } catch (NumberFormatException e) {
                            finish();
                            return;
                        }

                        // Loading is asynchronous, so onCreate returns with an empty screen, and
                        // the pager appears when onSuccess builds the presenter.
                        loadSpace(rid, new SuccessFailListener<Space>() {
                            @Override
                            public void onSuccess(Space space) {
                                mPresenter = new BookingPresenterImpl(BookingActivity.this, space);
                                setupViewPager();
                            }

                            @Override
                            public void onFailure(ErrorCode errorCode, String s) {
                                // A failed load is logged, and the activity closes as there is
                                // nothing to book.
                                Logger.error("Failed to load space info from bookings deeplink: " +
                                        errorCode.mApiErrorCode);
                                finish();
                            }
                        });
                    }
                }
            } else {
                // This route depends on a result set left in DataModel by an earlier search;
                // without one there is no space to look up, so the activity closes.
                if (DataModel.getResultSet() != null) {
                    rid = starterIntent.getIntExtra("rid", -1);
                    ResultSet rs = DataModel.getResultSet();
                    // getSpace returns null when the rid is not in the set, for example when the
                    // default -1 is used because the extra was absent.
                    MapSpace ms = rs.getSpace(rid);
                    // When the space is missing, neither presenter nor pager is created and the
                    // activity stays open.
                    if (ms != null) {
                        mPresenter = new BookingPresenterImpl(BookingActivity.this, ms);
                        setupViewPager();
                    }
                } else {
                    finish();
                }
            }
        } else {
            finish();
        }
    }

    /**
     * Requests a single space by wrapping the one rid in a list. On success the space is read back
     * from the stored response by the same rid. On error the code string is converted to an
     * ErrorCode before reaching the callback.
     */
    private void loadSpace(@NonNull final Integer rid,
                           @NonNull final SuccessFailListener<Space> callback) {

        SearchClient client = ParkingApplication.getInstance().getSearchClient();
        List<Integer> rids = new ArrayList<>();
        rids.add(rid);
        client.getSpace(rids, null, null,
                new Response.Listener<SearchResponse>() {
                    @Override
                    public void onResponse(SearchResponse response) {
                        // Replaces DataModel's shared result set with this response, which the
                        // non-deeplink route of a later launch would then read.
                        DataModel.setResultSet(response);
                        // If the response does not contain this rid, the null result is passed on
                        // to onSuccess unchanged.
                        MapSpace space = DataModel.getResultSet().getSpace(rid);
                        callback.onSuccess(space);

                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(String message, String errorCodeStr) {
                        ErrorCode errorCode = ErrorCode.fromString(errorCodeStr);
                        callback.onFailure(errorCode, message);
                    }
                });
    }

    /**
     * Keeps the footer, back button and header in step with the selected page; only onPageSelected
     * does work.
     */
    private class BookingPageChangeListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrolled(final int position, final float positionOffset,
                                   final int positionOffsetPixels) {
        }

        /**
         * Footer contents come from the fragment instance at the new index, which is then
         * refreshed before the header is redrawn.
         */
        @Override
        public void onPageSelected(int position) {
            // update footer button
            mFooterButtonLeftDrawable.setImageDrawable(mBookingFragmentPagerAdapter.getFooterLeftDrawable(position));
            mFooterButtonRightDrawable.setImageDrawable(mBookingFragmentPagerAdapter.getFooterRightDrawable(position));
            mFooterButtonText.setText(mBookingFragmentPagerAdapter.getFooterText(position));

            mBookingFragmentPagerAdapter.refreshCurrentPage(position);
            // The footer back button is hidden on the first page, which has nothing before it, and
            // on the confirm page; the system back key still steps back from page 3 through
            // onBackPressed.
            if (position == 0 || position == 3) {
                mBookingFooterBack.setVisibility(View.GONE);
            } else {
                mBookingFooterBack.setVisibility(View.VISIBLE);
            }
            setupHeader(position);
        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }
    }

    /**
     * Redraws the step header for page index current. For current 2, checks 1 and 2 are checked, 3
     * is green unchecked, 4 is grey, bars 1 and 2 use the accent colour, bar 3 is grey, and only
     * the payment label uses the accent colour. An index outside 0–3 leaves the header unchanged.
     */
    private void setupHeader(int current){
        if (current==0){
            mHeaderCheck1.setImageDrawable(ResourcesCompat.getDrawable(getResources(),
                    R.drawable.circle_green_unchecked, null));
            mHeaderCheck2.setImageDrawable(ResourcesCompat.getDrawable(getResources(),
                    R.drawable.circle_grey_unchecked, null));
            mHeaderCheck3.setImageDrawable(ResourcesCompat.getDrawable(getResources(),
                    R.drawable.circle_grey_unchecked, null));
            mHeaderCheck4.setImageDrawable(ResourcesCompat.getDrawable(getResources(),
                    R.drawable.circle_grey_unchecked, null));

            mHeaderProgess1.setBackgroundColor(getResources().getColor(R.color.pp3_grey_c));
            mHeaderProgess2.setBackgroundColor(getResources().getColor(R.color.pp3_grey_c));
            mHeaderProgess3.setBackgroundColor(getResources().getColor(R.color.pp3_grey_c));

            mHeaderBookingDetails.setTextColor(getResources().getColor(R.color.pp3_accent_color));
            mHeaderYourDetails.setTextColor(getResources().getColor(R.color.pp3_light_text_on_white_bg));
            mHeaderPaymentDetails.setTextColor(getResources().getColor(R.color.pp3_light_text_on_white_bg));
            mHeaderConfirmBooking.setTextColor(getResources().getColor(R.color.pp3_light_text_on_white_bg));

        }else if (current==1){
            mHeaderCheck1.setImageDrawable(ResourcesCompat.getDrawable(getResources(),
                    R.drawable.circle_green_checked, null));
            mHeaderCheck2.setImageDrawable(ResourcesCompat.getDrawable(getResources(),
                    R.drawable.circle_green_unchecked, null));
            mHeaderCheck3.setImageDrawable(ResourcesCompat.getDrawable(getResources(),
                    R.drawable.circle_grey_unchecked, null));
            mHeaderCheck4.setImageDrawable(ResourcesCompat.getDrawable(getResources(),
                    R.drawable.circle_grey_unchecked, null));

            mHeaderProgess1.setBackgroundColor(getResources().getColor(R.color.pp3_accent_color));
            mHeaderProgess2.setBackgroundColor(getResources().getColor(R.color.pp3_grey_c));
            mHeaderProgess3.setBackgroundColor(getResources().getColor(R.color.pp3_grey_c));

            mHeaderYourDetails.setTextColor(getResources().getColor(R.color.pp3_accent_color));
            mHeaderBookingDetails.setTextColor(getResources().getColor(R.color.pp3_light_text_on_white_bg));
            mHeaderPaymentDetails.setTextColor(getResources().getColor(R.color.pp3_light_text_on_white_bg));
            mHeaderConfirmBooking.setTextColor(getResources().getColor(R.color.pp3_light_text_on_white_bg));
        }else if (current==2){
            mHeaderCheck1.setImageDrawable(ResourcesCompat.getDrawable(getResources(),
                    R.drawable.circle_green_checked, null));
            mHeaderCheck2.setImageDrawable(ResourcesCompat.getDrawable(getResources(),
                    R.drawable.circle_green_checked, null));
            mHeaderCheck3.setImageDrawable(ResourcesCompat.getDrawable(getResources(),
                    R.drawable.circle_green_unchecked, null));
            mHeaderCheck4.setImageDrawable(ResourcesCompat.getDrawable(getResources(),
                    R.drawable.circle_grey_unchecked, null));

            mHeaderProgess1.setBackgroundColor(getResources().getColor(R.color.pp3_accent_color));
            mHeaderProgess2.setBackgroundColor(getResources().getColor(R.color.pp3_accent_color));
            mHeaderProgess3.setBackgroundColor(getResources().getColor(R.color.pp3_grey_c));

            mHeaderPaymentDetails.setTextColor(getResources().getColor(R.color.pp3_accent_color));
            mHeaderConfirmBooking.setTextColor(getResources().getColor(R.color.pp3_light_text_on_white_bg));
            mHeaderYourDetails.setTextColor(getResources().getColor(R.color.pp3_light_text_on_white_bg));
            mHeaderBookingDetails.setTextColor(getResources().getColor(R.color.pp3_light_text_on_white_bg));


        }else if (current==3){
            mHeaderCheck1.setImageDrawable(ResourcesCompat.getDrawable(getResources(),
                    R.drawable.circle_green_checked, null));
            mHeaderCheck2.setImageDrawable(ResourcesCompat.getDrawable(getResources(),
                    R.drawable.circle_green_checked, null));
            mHeaderCheck3.setImageDrawable(ResourcesCompat.getDrawable(getResources(),
                    R.drawable.circle_green_checked, null));
            mHeaderCheck4.setImageDrawable(ResourcesCompat.getDrawable(getResources(),
                    R.drawable.circle_green_unchecked, null));

            mHeaderProgess1.setBackgroundColor(getResources().getColor(R.color.pp3_accent_color));
            mHeaderProgess2.setBackgroundColor(getResources().getColor(R.color.pp3_accent_color));
            mHeaderProgess3.setBackgroundColor(getResources().getColor(R.color.pp3_accent_color));

            mHeaderConfirmBooking.setTextColor(getResources().getColor(R.color.pp3_accent_color));
            mHeaderPaymentDetails.setTextColor(getResources().getColor(R.color.pp3_light_text_on_white_bg));
            mHeaderBookingDetails.setTextColor(getResources().getColor(R.color.pp3_light_text_on_white_bg));
            mHeaderYourDetails.setTextColor(getResources().getColor(R.color.pp3_light_text_on_white_bg));



        }
    }

    /**
     * Tags the close event with the name of the current step, using the same 0–3 page order as the
     * adapter; any other index leaves the map empty. The activity then finishes whatever the page.
     */
    @OnClick(R.id.exit_button)
    void onExitClicked(View v) {
        Map<String,Object> properties = new HashMap<>(1);
        switch (mViewPager.getCurrentItem()) {
            case 0:
                properties.put("screen_name", "booking_details");
                break;
            case 1:
                properties.put("screen_name", "your_details");
                break;
            case 2:
                properties.put("screen_name", "payment_details");
                break;
            case 3:
                properties.put("screen_name", "confirm_and_pay");
                break;
        }
        logEvent("click_close", properties);
        finish();
    }

    /**
     * Steps back one page instead of leaving, and logs on the fragment being left. For example,
     * from page 2 it moves to page 1 and calls logPreviousPressed(2). Only on page 0 does the
     * default behaviour run.
     */
    @Override
    public void onBackPressed() {
        hideGlobalError();
        int currentPage = mViewPager.getCurrentItem();
        if (currentPage > 0) {
            mViewPager.setCurrentItem(currentPage - 1);
            mBookingFragmentPagerAdapter.logPreviousPressed(currentPage);
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Clears the shared cache returned by getBookingPresenterCache whenever this activity is
     * destroyed.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        BookingPresenterCache.getBookingPresenterCache().clear();
    }

    /**
     * The toolbar's home slot shows the logo as its up indicator; tapping it is handled in
     * onOptionsItemSelected.
     */
    private void setupToolbar(){
        setSupportActionBar(mToolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setHomeAsUpIndicator(R.drawable.quavirel_logo_white);
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setTitle("Quavirel");
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {

            // Home closes the whole flow directly instead of stepping back a page as the back key
            // does.
            case android.R.id.home: {
                finish();
                return true;
            }
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Routes through onBackPressed so the footer button also hides the error, logs and steps back
     * in the same way as the back key.
     */
    @OnClick(R.id.booking_footer_back)
    void footer_back_pressed(View v){
        onBackPressed();
    }

    /**
     * Page indices follow this list order: 0 date/time, 1 details, 2 payment, 3 confirm.
     * setupHeader, onPageSelected and onExitClicked rely on that mapping. The list is updated with
     * the instance the pager actually uses for each page, so the helper methods can call them
     * directly.
     */
    public class BookingFragmentPagerAdapter extends FragmentPagerAdapter {

        /**
         * Starts with new instances in page order; instantiateItem overwrites each slot with the
         * fragment the pager actually attached. After a restore, that can be a fragment the
         * FragmentManager recreated rather than one built here.
         */
        private List<BookingBaseFragment> mFragments;

        public BookingFragmentPagerAdapter(FragmentManager fragmentManager) {
            super(fragmentManager);

            mFragments = new ArrayList<>();
            mFragments.add(new BookingDateTimeFragment());
            mFragments.add(new BookingDetailsFragment());
            mFragments.add(new BookingPaymentDetailsFragment());
            mFragments.add(new BookingConfirmFragment());
        }

        /**
         * All index helpers read mFragments directly, so valid indices are 0–3 and anything else
         * throws IndexOutOfBoundsException.
         */
        public String getFooterText(int index) {
            return mFragments.get(index).getFooterButtonText();
        }

        public Drawable getFooterLeftDrawable(int index) {
            return mFragments.get(index).getFooterButtonLeftDrawable();
        }

        public Drawable getFooterRightDrawable(int index) {
            return mFragments.get(index).getFooterButtonRightDrawable();
        }

        public void logPreviousPressed(int index) {
            mFragments.get(index).logPreviousPressed();
        }

        /**
         * Called both on page selection and on resume, so refresh may run more than once for the
         * same page.
         */
        public void refreshCurrentPage(int index) {
            mFragments.get(index).refresh();
        }

        /**
         * FragmentPagerAdapter calls this only when the FragmentManager holds no fragment for the
         * position yet.
         */
        @Override
        public Fragment getItem(int position) {
            return mFragments.get(position);
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            // The superclass returns the existing fragment when one is already attached, which is
            // why the list slot is replaced with its result.
            BookingBaseFragment fragment = (BookingBaseFragment) super.instantiateItem(container, position);
            mFragments.set(position, fragment);
            return fragment;
        }

        /**
         * Always 4, because the constructor adds exactly four fragments and instantiateItem only
         * replaces entries.
         */
        @Override
        public int getCount() {
            return mFragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mFragments.get(position).getTitle();
        }

        /**
         * Asks the fragment at the index whether its page is complete; bookingNavigateButton
         * combines this with mProgressEnabled before moving on.
         */
        public Boolean checkConditionsToAdvance(int index) {
            return mFragments.get(index).checkPageAdvanceConditionsSatisfied();
        }
    }
}
