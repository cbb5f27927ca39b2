/*
 * Shows the details of one space, looked up by the "rid" argument in the result set held by
 * DataModel. onCreateView fills the summary strip and then the full section, turning each DGroup
 * into rows. It then subscribes to the detail slider event. When the slider reaches fully open, a
 * delayed task loads the large image and then the ratings and reviews; each step returns early
 * once its view exists. The photo flow checks the storage permission first, starts ImageCapture
 * with request code 391, and queues the upload in onActivityResult. The review flow registers a
 * one-shot static subscriber before RatingActivity starts, and onDestroy removes both
 * subscriptions.
 */
package com.quavirel.fragments;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnLongClickListener;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.android.volley.toolbox.NetworkImageView;
import com.quavirel.DataModel;
import com.quavirel.Dialogs;
import com.quavirel.Logger;
import com.quavirel.ParkingApplication;
import com.quavirel.R;
import com.quavirel.SharedUtils;
import com.quavirel.ToastManager;
import com.quavirel.activities.BaseFragmentActivity;
import com.quavirel.activities.BookingActivity;
import com.quavirel.activities.LoginActivity;
import com.quavirel.activities.PhotoViewerActivity_;
import com.quavirel.activities.RatingActivity_;
import com.quavirel.analytics.Analytics;
import com.quavirel.billing.PurchaseManager;
import com.quavirel.data.AppConfigManager;
import com.quavirel.data.PremiumManager;
import com.quavirel.data.UserManager;
import com.quavirel.engine.datasets.CalculatedPrice;
import com.quavirel.engine.datasets.DGroup;
import com.quavirel.engine.datasets.DItem;
import com.quavirel.engine.datasets.MapSpace;
import com.quavirel.engine.datasets.Space;
import com.quavirel.events.Events;
import com.quavirel.events.IEventSubscriber;
import com.quavirel.events.RatingSubmitRequestEvent;
import com.quavirel.listeners.BasicListener;
import com.quavirel.network.api.Response;
import com.quavirel.network.api.game.responses.Event;
import com.quavirel.network.api.game.responses.Points;
import com.quavirel.network.api.review.ReviewClient;
import com.quavirel.network.api.review.responses.Review;
import com.quavirel.network.imageuploader.ImageCapture;
import com.quavirel.widgets.RobotoButton;

import java.util.ArrayList;

public class ResultDetailFragment extends Fragment {
    /**
     * Prefix added to this class's Logger.debug messages so they can be told apart in the log.
     */
    private static String TAG = "ResultDetailFragment - ";

    /**
     * Root view inflated in onCreateView. setupSummary and setupFull look up their child views in
     * it.
     */
    protected View view;
    /**
     * Stays null when the fragment has no arguments or DataModel has no result set. setupFull and
     * addRatingsAndReviews then return at once.
     */
    protected MapSpace mSpace;
    protected LayoutInflater mInflater;
    protected RobotoButton mBookButton;
    /**
     * Set by setupLargeImage only after every check has passed and the image view is shown. A
     * non-null value means the large image is already set up.
     */
    protected View mContainerPhoto;
    protected View mFullContainer;
    protected View mShadow;
    protected LinearLayout mInnerContainer;
    protected ImageButton mBtnPhone;
    /**
     * Set when the ratings block is first added to mInnerContainer. A non-null value makes later
     * calls to addRatingsAndReviews return without adding a second block.
     */
    protected View mRatingView;
    protected ProgressBar mReviewProgress;
    /**
     * The review subscriber of the last "Submit a review" tap on any details page. The next tap
     * removes it, so a rating left without submitting sends nothing with the next one.
     */
    protected static IEventSubscriber<RatingSubmitRequestEvent.RatingSubmission> sReviewSubscriber;
    protected NetworkImageView mImgSummary;
    private PurchaseManager purchaseManager;
    /**
     * Created in onCreateView. Both the capture start and onActivityResult use this instance, so
     * the image path read after the result belongs to the capture started here.
     */
    private ImageCapture imageCapture;


    public ResultDetailFragment() {
        Logger.debug(TAG + "constructing");
    }

    /**
     * Fragments are recreated through the public no-argument constructor, so the id travels in the
     * arguments Bundle under "rid". onCreateView reads it from there. rid must not be null,
     * because putInt unboxes it.
     */
    public static ResultDetailFragment create(final Integer rid) {
        ResultDetailFragment d = new ResultDetailFragment();

        Bundle args = new Bundle();
        args.putInt("rid", rid);
        d.setArguments(args);

        return d;
    }


    /**
     * Inflates the layout and looks up the space. If there are no arguments or no result set, it
     * returns the bare layout: mSpace stays null and the slider handler is not subscribed.
     * imageCapture is created before setupSummary and setupFull wire the add-photo buttons that
     * use it.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        mInflater = inflater;

        view = inflater.inflate(R.layout.detail_fragment, container, false);

        Bundle args = getArguments();

        if (args == null) {
            return view;
        }
        if (DataModel.getResultSet() == null) {
            return view;
        }
        mSpace = DataModel.getResultSet().getSpace(args.getInt("rid"));
        imageCapture = new ImageCapture(this);

        setupSummary();
        setupFull();

        // The handler changes views, so it is delivered on the main looper.
        Events.DetailSliderMovedEvent.addOnLooper(mDetailsSliderMovedEventHandler, Looper.getMainLooper());

        return view;
    }

    /**
     * Removes the slider handler and the shared static review subscriber, then clears the static.
     * A rating submitted after this point is not sent for this page's space.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        Events.DetailSliderMovedEvent.remove(mDetailsSliderMovedEventHandler);
        Events.RatingSubmitRequestEvent.remove(sReviewSubscriber);
        sReviewSubscriber = null;
    }

    /**
     * Called with the scroll offset of the full details. The shadow shows only when the offset is
     * above 1: off=2 shows it, while 0 or 1 hides it. Before setupFull has run, mShadow is null
     * and nothing happens.
     */
    public void detailScrolled(int off) {
        if (mShadow != null) {
            mShadow.setVisibility(off > 1 ? View.VISIBLE : View.INVISIBLE);
        }
    }

    /**
     * Builds the phone row and the add-photo button, then one view per DGroup. Groups are walked
     * from last to first and each view is inserted at index 0. For groups [A, B, C]: C goes in,
     * then B above it, then A, which leaves the order A, B, C. They all sit above any views
     * already in mInnerContainer. Called from setupFull after mFullContainer, mBtnPhone and
     * mInnerContainer are set.
     */
    public void processDGroups(Space space) {

        if (space == null) {
            return;
        }

        // The phone row appears only for a number longer than one character. A null or
        // one-character value leaves it hidden.
        if ((space.getPhone() != null) && (space.getPhone().length() > 1)) {
            mFullContainer.findViewById(R.id.layout_phone).setVisibility(View.VISIBLE);

            // ACTION_DIAL opens the dialer with the number filled in rather than placing the call.
            // The text link and the phone button share this intent.
            final Intent dialIntent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + space.getPhone()));
            TextView txt = (TextView) mFullContainer.findViewById(R.id.txt_phone);
            // The number is underlined through HTML so it reads as a link.
            txt.setText(Html.fromHtml("<u>" + space.getPhone() + "</u>"));
            txt.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    startActivity(dialIntent);
                }
            });

            // The phone button is shown and wired only when some activity can handle the dial
            // intent.
            if (SharedUtils.isIntentSupported(getActivity(), dialIntent)) {

                mBtnPhone.setVisibility(View.VISIBLE);
                mBtnPhone.setTag(dialIntent);
                mBtnPhone.setOnClickListener(new OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        startActivity(dialIntent);
                    }
                });

                mBtnPhone.setOnLongClickListener(new OnLongClickListener() {

                    @Override
                    public boolean onLongClick(View v) {
                        // A long press shows the full number in a toast. Returning true stops the
                        // press from also counting as a click.
                        Toast.makeText(getActivity(), "Call " + space.getPhone(), Toast.LENGTH_SHORT).show();
                        return true;
                    }
                });
            }
        }

        final Button button = (Button) mFullContainer.findViewById(R.id.btn_addphoto);
        // The points configuration can be null. The button label then shows "?" in place of the
        // points value.
        Points pointsConfig = ((ParkingApplication) getActivity().getApplication()).getGameConfig().getPointsConfig();
        button.setText(getString(R.string.submitPhoto, (pointsConfig != null) ? String.valueOf(pointsConfig.actions.add_photo.Points) : "?"));
        button.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // If SharedUtils.actionConditionsSatisfied returns false, the click does nothing.
                if (!SharedUtils.actionConditionsSatisfied(getString(R.string.add_photo), mSpace, requireActivity()))
                    return;
                startUploadPhoto(Integer.toString(mSpace.getId()));
            }

        });

        DGroup[] groups = space.getDgroups();
        if (groups != null) {
            // Counts down from the last index to 0. Together with addView(…, 0) this keeps the
            // groups in array order on screen.
            for (int i = groups.length - 1; i != -1; --i) {

                DGroup group = groups[i];

                // Null entries in the group array are skipped.
                if (group == null)
                    continue;

                // For users without premium, an "rt" group is shown as its title plus a button
                // that opens the premium warning. Premium users fall through to the generic branch
                // below, which lists the items.
                if (group.getType().equals("rt") && !PremiumManager.getPremiumManager().isPremium()) {
                    LinearLayout ll = new LinearLayout(getActivity());
                    ll.setOrientation(LinearLayout.VERTICAL);
                    ll.addView(createDetailTitleItem(group.getName().toString()));

                    // Inflated with no parent, so the prompt gets its layout params only when it
                    // is added to ll.
                    Button premiumPrompt = (Button) mInflater.inflate(R.layout.rt_premium_prompt_layout, null);
                    premiumPrompt.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            AppConfigManager.get().showPremiumWarning((BaseFragmentActivity) getActivity(), getString(R.string.Availability),
                                    PurchaseManager.getPurchaseManager());
                        }
                    });
                    ll.addView(premiumPrompt);
                    mInnerContainer.addView(ll, 0);
                } else if (group.getType().equals("hp")) {
                    // hours processing
                    LinearLayout ll = new LinearLayout(getActivity());
                    ll.setOrientation(LinearLayout.VERTICAL);
                    ll.addView(createDetailTitleItem(group.getName().toString()));

                    // Bold items are day labels and collect here, one per line, until the next
                    // non-bold item adds them as a single sub-header.
                    StringBuilder daysList = new StringBuilder();

                    for (int j = 0; j < group.getItems().length; j++) {
                        DItem dItem = group.getDItem(j);

                        // Each item's text is split on "/". A bold item shows only the part before
                        // the first slash.
                        String hours[] = dItem.getSpannable().toString().split("/");

                        if (dItem.isBold()) {
                            if (daysList.length() > 0)
                                daysList.append("\n");
                            daysList.append(hours[0]);
                        } else {
                            // A non-bold item first flushes any collected day labels. For example,
                            // bold "Mon" and bold "Tue" followed by a normal item produce one
                            // sub-header "Mon\nTue" above that item's row.
                            if (daysList.length() > 0) {
                                ll.addView(createDetailSubHeaderItem(daysList.toString()));
                                daysList = new StringBuilder();
                            }
                            // For "a/b" the row shows "b" in the left column and "a" in the middle
                            // column.
                            if (hours.length > 1) {
                                DItem subscript = group.getDItem(j + 1);
                                // If the next item is marked as subscript, it becomes the row's
                                // third text. ++j then skips it so it is not handled again as its
                                // own row.
                                if (subscript != null && subscript.isSubsript()) {
                                    ll.addView(createDetailContentItem(
                                            hours[1], hours[0], subscript.getSpannable().toString()));
                                    ++j;
                                } else {
                                    ll.addView(createDetailContentItem(
                                            hours[1], hours[0], null));
                                }
                            } else {
                                // An item without a slash becomes a single-column row. An empty
                                // item adds nothing.
                                if (hours[0].length() > 0) {
                                    ll.addView(createDetailContentItem(hours[0], null, null));
                                }
                            }
                        }
                    }
                    mInnerContainer.addView(ll, 0);
                } else {

                    // Every other group, including "rt" for premium users, is one detail item
                    // whose items are joined into a single text.
                    String seperator = "\n";
                    if (group.getType().equals("pay")) {
                        // "pay" items go on one line: X, Y, Z gives "X, Y, Z". The separator is
                        // never added after the last item.
                        seperator = ", ";
                    }

                    SpannableStringBuilder content = new SpannableStringBuilder();
                    int size = group.getItems().length;
                    for (int j = 0; j < size; j++) {
                        content.append(group.getItems()[j]);
                        if (j < size - 1) {
                            content.append(seperator);
                        }
                    }

                    // Inserted at index 0, like the other group views, so the reverse loop keeps
                    // array order.
                    mInnerContainer.addView(createDetailItem(group.getName().toString(), content), 0);
                }
            }
        }
    }

    /**
     * Runs the capture only once the storage permission is granted. Request code 391 is the one
     * onActivityResult matches to queue a photo upload for mSpace.
     */
    private void startUploadPhoto(String rid) {
        checkPermissionAndRun(new BasicListener<Boolean>() {
            @Override
            public void callback(Boolean granted) {
                if (granted) {
                    imageCapture.startCapture(391);
                } else {
                    MessageDialog.show("Warning",
                            "Please grant the storage permission to allow us to collect the photo you of the space you wish to send us");
                }
            }
        });
    }

    /**
     * Callback stored while a permission request is pending. onRequestPermissionsResult calls it,
     * and it is replaced by the next request that has to ask.
     */
    private BasicListener<Boolean> onPermissionRequestCompleteCallback;

    /**
     * If the permission is already granted, the callback runs at once, on the caller's thread.
     * Otherwise the system dialog is requested with code 1. The callback is kept for the result,
     * which arrives later, so storing it after the request is still in time.
     */
    private void checkPermissionAndRun(BasicListener<Boolean> onPermissionRequestCompleteCallback) {
        String permission = Manifest.permission.WRITE_EXTERNAL_STORAGE;

        if (ContextCompat.checkSelfPermission(requireContext(), permission) == PackageManager.PERMISSION_GRANTED)
            onPermissionRequestCompleteCallback.callback(true);
        else {
            requestPermissions(new String[]{permission}, 1);
            this.onPermissionRequestCompleteCallback = onPermissionRequestCompleteCallback;
        }
    }

    /**
     * The request code is not checked. The stored callback is called once for each permission in
     * the result: true if granted, otherwise false. Each granted permission is also recorded
     * through SharedUtils. If the arrays are empty, the callback is not called at all.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
            @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        for (int i = 0; i < permissions.length; i++) {
            if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                SharedUtils.addAllowedPermission(permissions[i]);
                if (onPermissionRequestCompleteCallback != null)
                    onPermissionRequestCompleteCallback.callback(true);
            }
            else if (onPermissionRequestCompleteCallback != null)
                onPermissionRequestCompleteCallback.callback(false);
        }
    }

    /**
     * Only RESULT_OK results act; a cancelled capture queues nothing.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                // Photo capture from startUploadPhoto: logs the event and queues the captured file
                // for upload against this space's id.
                case 391:
                    Analytics.logAddPhoto(String.valueOf(mSpace.getId()));
                    ParkingApplication.getInstance().addPhotoUploadTask(imageCapture.getImagePath(), String.valueOf(mSpace.getId()));
                    break;

                // Code 392 queues the captured file as a new-space upload, with no space id.
                case 392:
                    Analytics.logAddSpace();
                    ParkingApplication.getInstance().addSpaceUploadTask(imageCapture.getImagePath());
                    break;
            }
        }
    }

    /**
     * Fills the full details section. If mSpace is null it returns before mFullContainer is set,
     * which later makes setupLargeImage and addRatingsAndReviews return as well.
     */
    protected void setupFull() {
        if (mSpace == null) {
            return;
        }

        Logger.debug(TAG + "populating full - " + mSpace.getTitle());


        // The book button is made visible only for bookable spaces. Otherwise it keeps its layout
        // visibility.
        if (mSpace.isBookable()) {
            mBookButton = (RobotoButton) view.findViewById(R.id.btn_book);

            mBookButton.setVisibility(View.VISIBLE);

            // An affiliate-bookable space opens its booking URL in the browser. Any other bookable
            // space opens BookingActivity with the space id under "rid".
            if (mSpace.isBookableViaAffiliateLink()) {
                mBookButton.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        SharedUtils.openInBrowser(mSpace.getBookUrl());
                    }
                });
            } else {
                mBookButton.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent i = new Intent(getActivity(), BookingActivity.class);
                        i.putExtra("rid", mSpace.getId());
                        startActivity(i);
                    }
                });
            }
        }

        mFullContainer = view.findViewById(R.id.detailFullContainer);
        mInnerContainer = (LinearLayout) view.findViewById(R.id.layout_detail_inner);
        mShadow = mFullContainer.findViewById(R.id.img_scroll_shadow);
        mBtnPhone = (ImageButton) mFullContainer.findViewById(R.id.btn_phone);

        // The divider may be absent from the layout. When present, it takes the space's price
        // colour.
        if (mFullContainer.findViewById(R.id.divider_full) != null)
            mFullContainer.findViewById(R.id.divider_full).setBackgroundResource(mSpace.getPriceColorResourceId());

        Points pointsConfig = ((ParkingApplication) getActivity().getApplication()).getGameConfig().getPointsConfig();
        // With no points configuration the points text is empty here, unlike the "?" used on the
        // photo and review buttons.
        String points = (pointsConfig != null) ? String.valueOf(pointsConfig.actions.how_busy.Points) : "";
        ((Button) mFullContainer.findViewById(R.id.btn_rtobs)).setText(String.format(getString(R.string.reportAvailability), points));
        // The listener is set on the container around the button, so taps anywhere in that area
        // open the dialog.
        mFullContainer.findViewById(R.id.btn_rtobs_container).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // This overload of actionConditionsSatisfied takes no action name, unlike the
                // photo buttons.
                if (!SharedUtils.actionConditionsSatisfied(mSpace, requireContext()))
                    return;

                Bundle args = new Bundle();
                args.putInt("id", mSpace.getId());

                // The dialog receives the space id under "id" in its arguments.
                RtObsMessageDialog dialog = new RtObsMessageDialog();
                dialog.setArguments(args);

                dialog.show(getFragmentManager(), null);
            }
        });

        // Addresses are shown one per line. With no addresses the text is cleared, so it never
        // keeps leftover layout text.
        if (mSpace.getAddresses() != null) {
            String addrString = TextUtils.join("\n", mSpace.getAddresses());
            ((TextView) mFullContainer.findViewById(R.id.txtAddress)).setText(addrString);
        } else {
            ((TextView) mFullContainer.findViewById(R.id.txtAddress)).setText("");
        }

        // The info block appears only for info longer than one character. Tapping it shows the
        // full text in a dialog.
        if (mSpace.getInfo() != null && mSpace.getInfo().length() > 1) {
            SpannableStringBuilder builder = new SpannableStringBuilder(mSpace.getInfo());
            ((TextView) mFullContainer.findViewById(R.id.txt_info)).setText(builder);
            View infoview = mFullContainer.findViewById(R.id.container_info);
            infoview.setVisibility(View.VISIBLE);
            infoview.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(final View v) {
                    MessageDialog.show(getString(R.string.Info), mSpace.getInfo());
                }
            });
        }

        // Runs last because it needs mFullContainer, mBtnPhone and mInnerContainer, which are set
        // above.
        processDGroups(mSpace);
    }


    /**
     * Sets up the large image. This should only be called when the full detail view of the
     * space is displayed (i.e. when the detail sliding panel is fully opened)
     */
    public void setupLargeImage() {

        Logger.debug(TAG + "setupLargeImage");


        // mContainerPhoto is assigned only after the checks below pass. A call that returned
        // early, for example while offline, tries again the next time the panel opens.
        if (mContainerPhoto != null) {  // already setup
            return;
        }
        // mFullContainer is non-null only after setupFull ran with a non-null mSpace, so mSpace
        // can be used without a null check below.
        if (mFullContainer == null) // view not inflated
        {
            return;
        }

        String imgLargeUrl = mSpace.getDefaultImageLargeUrl();
        if (imgLargeUrl == null)    // there is no large image for this space
        {
            return;
        }
        if (!SharedUtils.isInternetAvailable(getActivity()))    // cant download the image
        {
            return;
        }

        mContainerPhoto = mFullContainer.findViewById(R.id.container_photo);
        mContainerPhoto.setVisibility(View.VISIBLE);

        NetworkImageView img_large = (NetworkImageView) mFullContainer.findViewById(R.id.img_large);
        // The download icon shows until the image loader delivers the picture.
        img_large.setDefaultImageResId(R.drawable.ic_download);
        img_large.setImageUrl(imgLargeUrl, ParkingApplication.getInstance().getImageLoader());

        img_large.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                displayPhoto(mSpace);
            }
        });
        img_large.setOnLongClickListener(new OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // A long press only shows a label toast. Returning true keeps it from also firing
                // the click.
                Toast.makeText(getActivity(), "Street View", Toast.LENGTH_SHORT).show();
                return true;
            }
        });
    }

    /**
     * Appends the ratings block once, after the DGroup views. The title starts with a count of 0
     * and a progress bar shows. Reviews are requested only when the space's rating has reviews or
     * votes; otherwise the progress bar is hidden at once. Called from the slider handler after
     * setupLargeImage.
     */
    public void addRatingsAndReviews() {
        if (mSpace == null) {
            return;
        }

        Logger.debug(TAG + "addRatingsAndReviews " + mSpace.getTitle());

        if (mRatingView != null) {
            Logger.debug(TAG + "addRatingsAndReviews " + mSpace.getTitle() + ", already populated");

            return;
        } else {
            Logger.debug(TAG + "addRatingsAndReviews " + mSpace.getTitle() + ", populating...");
        }

        // mInnerContainer is null when setupFull has not set it. This check comes before
        // mRatingView is assigned, so a later call can still populate.
        if (mInnerContainer == null) {
            return;
        }


        // setup progress indicator while we are waiting for ratings/reviews data
        LayoutInflater inflater = LayoutInflater.from(getActivity());
        mRatingView = inflater.inflate(R.layout.details_ratings, null);
        mInnerContainer.addView(mRatingView);
        mReviewProgress = (ProgressBar) mRatingView.findViewById(R.id.review_progress);

        // ratings and reviews will show a progress indicator while waiting for data
        ((TextView) mRatingView.findViewById(R.id.txt_ratings_title)).setText(String.format(getString(R.string.ratings_and_reviews), 0));

        // Kept final because the review listeners below capture it. Both requests go through the
        // application's shared request queue.
        final ReviewClient reviewClient = new ReviewClient(ParkingApplication.getInstance().getRequestQueue());

        OnClickListener addReviewClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The one-shot subscriber is registered before RatingActivity is started, so a
                // submission posted on return is not missed. Leaving without rating publishes
                // nothing, so the subscriber of a tap left that way is removed first.
                Events.RatingSubmitRequestEvent.remove(sReviewSubscriber);
                // The assignment inside the argument stores the new subscriber in the static
                // field, so the next tap or onDestroy can remove it. It is delivered once, on the
                // main looper.
                Events.RatingSubmitRequestEvent.addOnLooperOnce(sReviewSubscriber = new IEventSubscriber<RatingSubmitRequestEvent.RatingSubmission>() {
                    @Override
                    public void onEventTriggered(RatingSubmitRequestEvent.RatingSubmission ratingSubmission) {

                        // A null submission means the user left without rating, and nothing is
                        // sent.
                        if (ratingSubmission != null) {

                            reviewClient.AddReview(
                                    Integer.toString(mSpace.getId()),
                                    ratingSubmission,
                                    new Response.Listener<Event>() {
                                        @Override
                                        public void onResponse(Event event) {

                                            // Users who are not logged in get the points dialog
                                            // with an option to log in, while the fragment is
                                            // attached and points are configured. Otherwise only a
                                            // status toast is shown.
                                            Points pointsConfig = isAdded() ? ((ParkingApplication) getActivity().getApplication()).getGameConfig().getPointsConfig() : null;
                                            if (!UserManager.getManager().isUserLoggedIn() && pointsConfig != null) {
                                                // The first listener opens LoginActivity with the
                                                // application context. The second only dismisses the
                                                // dialog.
                                                Dialogs.createGameSuccessDialog(getActivity(), getString(R.string.add_review), pointsConfig.actions.add_review.Points, new Dialogs.ClickListener() {
                                                    @Override
                                                    public void onClick() {
                                                        startActivity(LoginActivity.getStartingIntent(ParkingApplication.getAppContext()));
                                                    }
                                                }, new Dialogs.ClickListener() {
                                                    @Override
                                                    public void onClick() {} // Continue without logging in.
                                                });
                                            } else {
                                                ToastManager.getInstance().showStatusMessage(R.string.review_submitted);
                                            }
                                        }
                                    },
                                    new Response.ErrorListener() {
                                        @Override
                                        public void onErrorResponse(String error, String errorcode) {
                                            // Shows the server's error message; the error code is
                                            // not used here.
                                            ToastManager.getInstance().showErrorMessage(error);
                                        }
                                    });
                        }
                        // else THE USER HAS NOT SUBMITTED A RATING OR REVIEW

                    }
                }, Looper.getMainLooper());

                BaseFragmentActivity.startNetworkDependantActivity(getActivity(), new Intent(getActivity(), RatingActivity_.class), true);
            }
        };

        Button addReviewButton = (Button) mRatingView.findViewById(R.id.btn_add_review);
        addReviewButton.setOnClickListener(addReviewClickListener);
        Points pointsConfig = ((ParkingApplication) getActivity().getApplication()).getGameConfig().getPointsConfig();
        // "?" replaces the points value when there is no points configuration.
        addReviewButton.setText(getString(R.string.submitReview, (pointsConfig != null) ? String.valueOf(pointsConfig.actions.add_review.Points) : "?"));

        // Reviews are requested only if the rating exists and has at least one review or one vote.
        if (mSpace.getRating() != null &&
                (mSpace.getRating().getNumberOfReviews() != 0 || mSpace.getRating().getNumberOfVotes() != 0)) {


            ((TextView) mInnerContainer.findViewById(R.id.txt_ratings_title)).setText(String.format(getString(R.string.ratings_and_reviews), mSpace.getRating().getNumberOfVotes()));

            final RatingBar ratingOverall = (RatingBar) mInnerContainer.findViewById(R.id.rating_overall);
            final RatingBar ratingCost = (RatingBar) mInnerContainer.findViewById(R.id.rating_cost);
            final RatingBar ratingConvenience = (RatingBar) mInnerContainer.findViewById(R.id.rating_convenience);
            final RatingBar ratingSecurity = (RatingBar) mInnerContainer.findViewById(R.id.rating_security);

            // Add ratings data for space
            Logger.debug(TAG + "getting reviews for " + mSpace.getTitle());

            reviewClient.GetReviews(
                    mSpace.getId(),
                    new Response.Listener<ArrayList<Review>>() {
                        // Initialised when the listener is created, so the response uses the
                        // container that existed when the request was made.
                        ViewGroup capturedContainer = mInnerContainer;

                        @Override
                        public void onResponse(ArrayList<Review> reviews) {

                            Logger.debug(TAG + "reviews received for " + mSpace.getTitle());

                            // The progress bar is hidden for every response, including an empty
                            // one, which then adds nothing.
                            mReviewProgress.setVisibility(View.GONE);

                            if (reviews == null || reviews.size() <= 0) {
                                return;
                            }

                            ViewGroup container = (ViewGroup) capturedContainer.findViewById(R.id.container_reviews);

                            int overall = 0;
                            int cost = 0;
                            int convenience = 0;
                            int security = 0;

                            // Each review becomes a list item. A null name shows the anonymous
                            // text, and an empty or null review shows the no-review text.
                            for (Review r : reviews) {
                                View v = inflater.inflate(R.layout.ratings_list_item, null);

                                if (r.Name == null) {
                                    ((TextView) v.findViewById(R.id.txt_user)).setText(R.string.anonymous);
                                } else 
                                    ((TextView) v.findViewById(R.id.txt_user)).setText(r.Name);
                                ((TextView) v.findViewById(R.id.txt_date)).setText(r.getLocalisedDate());

                                RatingBar ratingItem = (RatingBar) v.findViewById(R.id.ratingBar);
                                // With no overall rating, the item's bar is hidden and a "no
                                // rating" label is shown in its place.
                                if (r.RatingOverall == null) {
                                    v.findViewById(R.id.ratingBar).setVisibility(View.GONE);
                                    v.findViewById(R.id.txt_norating).setVisibility(View.VISIBLE);
                                } else {
                                    ratingItem.setRating(r.RatingOverall.intValue());
                                }

                                // Each rating is cut to an int and added to its sum; a null rating
                                // adds 0.
                                overall += (r.RatingOverall == null) ? 0 : r.RatingOverall.intValue();
                                cost += (r.RatingCost == null) ? 0 : r.RatingCost.intValue();
                                convenience += (r.RatingConvenience == null) ? 0 : r.RatingConvenience.intValue();
                                security += (r.RatingSecurity == null) ? 0 : r.RatingSecurity.intValue();

                                if (r.Review != null
                                        && r.Review.length() != 0) {
                                    ((TextView) v.findViewById(R.id.txt_review)).setText(r.Review);
                                } else {
                                    ((TextView) v.findViewById(R.id.txt_review)).setText(R.string.no_review);
                                }
                                container.addView(v);
                            }

                            // Each average is its sum divided by the space's vote count, not by
                            // the number of reviews, using integer division. For example, overall
                            // ratings 4 and 5 with 2 votes give 9/2 = 4. The check keeps a vote
                            // count of 0 from dividing by zero.
                            if (mSpace.getRating().getNumberOfVotes() > 0) {
                                ratingOverall.setRating(overall / mSpace.getRating().getNumberOfVotes());
                                ratingCost.setRating(cost / mSpace.getRating().getNumberOfVotes());
                                ratingConvenience.setRating(convenience / mSpace.getRating().getNumberOfVotes());
                                ratingSecurity.setRating(security / mSpace.getRating().getNumberOfVotes());
                            }

                        }
                    }, new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(String error, String errorcode) {
                            // Logs the code and message, hides the progress bar, and shows the
                            // message in a toast.
                            Logger.debug(String.format("(%s) %s", errorcode, error));
                            mReviewProgress.setVisibility(View.GONE);
                            ToastManager.getInstance().showErrorMessage(error);
                        }
                    });

        } else {
            mReviewProgress.setVisibility(View.GONE);
        }
    }


    /**
     * Triggered when the detail sliding panel moves; acts once it is fully opened
     */
    protected IEventSubscriber<Float> mDetailsSliderMovedEventHandler = new IEventSubscriber<Float>() {

        @Override
        public void onEventTriggered(Float state) {
            // Ignores events while the fragment is not attached, because the work below needs its
            // activity.
            if (!isAdded()) {
                return;
            }

            if (state == 0.0f) {   // The detail view is fully opened

                // Delay the operations to ensure that we only start them once the fragment animation has finished
                // In order to smoothly animate the fragment we need to go through the large work in small incrememnts
                // therefore we get back on the main thread as often as possible.
                SharedUtils.RunAfter(1, new Runnable() {

                    @Override
                    public void run() {
                        // Both calls return early once their views exist, so reopening the panel
                        // does not add a second image or ratings block.
                        setupLargeImage();
                        addRatingsAndReviews();
                    }
                });

            }
        }
    };

    /**
     * Fills the summary strip: thumbnail, title, distance, availability or capacity, price label
     * and rating. It does nothing without a summary container or a space. A missing col1 view
     * makes it return after the thumbnail is set up.
     */
    protected void setupSummary() {
        View summary = view.findViewById(R.id.detailSummaryContainer);
		
	/*
     * top row
	 */
        if (summary != null && mSpace != null) {
            setupSummaryImage(summary);

            TextView c1 = (TextView) summary.findViewById(R.id.col1);
            if (c1 == null) {
                return;
            }
            c1.setText(String.valueOf(mSpace.getTitle()));

            TextView c2 = ((TextView) summary.findViewById(R.id.col2));
            c2.setText(mSpace.getDistance());

            TextView c3 = ((TextView) summary.findViewById(R.id.txt_avail));
            c3.setTextColor(getResources().getColor(R.color.detail_textcolor));

            TextView txtCap = ((TextView) summary.findViewById(R.id.txt_capacity));
            txtCap.setText(R.string.Capacity);

            // When availability is unknown, the label stays "Capacity" and shows the space's
            // number, or "---" when that number is -1. Otherwise the label changes to
            // "Availability" and shows the availability text in its colour.
            if (mSpace.getAvailabilityLevel() == Space.AvailLevel.unknown) {
                if (mSpace.getNum() == -1) {
                    c3.setText("---");
                } else {
                    c3.setText(String.valueOf(mSpace.getNum()));
                }

            } else {
                txtCap.setText(getString(R.string.Availability));
                c3.setTextColor(getActivity().getResources().getColor(mSpace.getAvailabilityColorResourceId()));
                c3.setText(mSpace.getAvailabilityText(getActivity()));
            }

		
		/*
         * bottom row
		 */
            TextView c4 = (TextView) summary.findViewById(R.id.col3);
            // The price shown is the one for the duration key from PriceDurationFragment. It shows
            // "--.--" when the space has no calculated prices, there is no key, or that price has
            // no label or an empty label.
            String key = PriceDurationFragment.getPriceDurationKey();
            if (mSpace.getCalculatedPrices().size() > 0 && key != null) {
                CalculatedPrice cprice = mSpace.getCalculatedPrice(key);
                if (cprice == null || cprice.getLabel() == null || cprice.getLabel().length() <= 0) {
                    c4.setText("--.--");
                } else {
                    c4.setText(cprice.getLabel());
                }
            } else {
                c4.setText("--.--");
            }
        // The space with id 304 gets R.color.blue_quavirel on all four price views. Every other
        // space gets its price colour.
        if(mSpace.getId() != 304){
            summary.findViewById(R.id.price_indicator2).setBackgroundResource(mSpace.getPriceColorResourceId());
            summary.findViewById(R.id.footer_divider).setBackgroundResource(mSpace.getPriceColorResourceId());
            summary.findViewById(R.id.footer_item_divider).setBackgroundResource(mSpace.getPriceColorResourceId());
            summary.findViewById(R.id.container_price).setBackgroundResource(mSpace.getPriceColorResourceId());
        }else{
            summary.findViewById(R.id.price_indicator2).setBackgroundResource(R.color.blue_quavirel);
            summary.findViewById(R.id.footer_divider).setBackgroundResource(R.color.blue_quavirel);
            summary.findViewById(R.id.footer_item_divider).setBackgroundResource(R.color.blue_quavirel);
            summary.findViewById(R.id.container_price).setBackgroundResource(R.color.blue_quavirel);
        }


            RatingBar rating = (RatingBar) summary.findViewById(R.id.ratingBar);
            TextView revs = (TextView) summary.findViewById(R.id.txt_numreviews);

            // Shows the score and the vote count, for example "(12)", only when there is at least
            // one vote. Otherwise the bar is hidden and the no-reviews text is shown.
            if (rating != null) {
                if (mSpace.getRating() != null && mSpace.getRating().getNumberOfVotes() > 0) {
                    rating.setRating((float) (mSpace.getRating().getScore()));
                    rating.setVisibility(View.VISIBLE);
                    revs.setText("(" + mSpace.getRating().getNumberOfVotes() + ")");
                } else {
                    rating.setVisibility(View.GONE);
                    revs.setText(getResources().getString(R.string.noreviews));
                }

            }
        }
    }

    /**
     * The no-image add-photo button is labelled and wired only when a points configuration exists;
     * without one it keeps its layout text and gets no click listener here. The button is shown
     * only when the space has no thumbnail URL, in which case the method stops there.
     */
    protected void setupSummaryImage(View root) {
        if (mSpace == null)
            return;

        RobotoButton noImageAddPhoto = (RobotoButton) root.findViewById(R.id.btnNoImageAddPhoto);
        Points pointsConfig = ((ParkingApplication) getActivity().getApplication()).getGameConfig().getPointsConfig();
        if (pointsConfig != null) {
            noImageAddPhoto.setText(String.format(getString(R.string.submitPhoto), pointsConfig.actions.add_photo.Points));
            noImageAddPhoto.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {
                    if (!SharedUtils.actionConditionsSatisfied(getString(R.string.add_photo), mSpace, requireActivity()))
                        return;
                    startUploadPhoto(Integer.toString(mSpace.getId()));
                }
            });
        }

        if (mSpace != null && mSpace.getDefaultImageThumbnailUrl() == null) { // no image
            noImageAddPhoto.setVisibility(View.VISIBLE);
            return;
        }

        noImageAddPhoto.setVisibility(View.GONE);

        // Shows the download icon until the thumbnail loads and the error icon if loading fails.
        // Tapping it opens the photo viewer.
        mImgSummary = (NetworkImageView) root.findViewById(R.id.img_summary);
        mImgSummary.setDefaultImageResId(R.drawable.ic_download);
        mImgSummary.setErrorImageResId(R.drawable.ic_action_error);
        mImgSummary.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                displayPhoto(mSpace);
            }
        });
        String imgUrl = mSpace.getDefaultImageThumbnailUrl();
        mImgSummary.setImageUrl(imgUrl, ParkingApplication.getInstance().getImageLoader());
    }

    /**
     * Opens the photo viewer with the space id under "id", through BaseFragmentActivity's
     * network-dependent start.
     */
    protected void displayPhoto(final MapSpace space) {
        Intent i = new Intent(getActivity(), PhotoViewerActivity_.class);
        i.putExtra("id", space.getId());
        BaseFragmentActivity.startNetworkDependantActivity(getActivity(), i, true);
    }

    /**
     * Inflates a title-and-content row with no parent. Each text is set only if that view exists
     * in the layout.
     */
    protected View createDetailItem(final String title, final SpannableStringBuilder content) {

        LayoutInflater inflater = LayoutInflater.from(getActivity());
        View vdetail = inflater.inflate(R.layout.detail_item, null);

        TextView txtTitle = (TextView) vdetail.findViewById(R.id.txt_detail_title);
        if (txtTitle != null) // if there is a Title view in the layout
        {
            txtTitle.setText(title);
        }

        TextView txtContent = (TextView) vdetail.findViewById(R.id.txt_detail_content);
        if (txtContent != null) // if there is a Content view in the layout
        {
            txtContent.setText(content);
        }
        return vdetail;
    }


    /**
     * Inflates the title row that heads the "rt" and "hp" groups.
     */
    protected View createDetailTitleItem(final String title) {

        LayoutInflater inflater = LayoutInflater.from(getActivity());
        View vdetail = inflater.inflate(R.layout.detail_title_item, null);

        TextView txtTitle = (TextView) vdetail.findViewById(R.id.txt_detail_title);
        if (txtTitle != null) // if there is a Title view in the layout
        {
            txtTitle.setText(title);
        }

        return vdetail;
    }

    /**
     * Builds a row of up to three trimmed texts. leftContent must not be null, because it is
     * trimmed. The middle and subscript texts are optional, and the subscript view is made visible
     * only when a subscript is given.
     */
    protected View createDetailContentItem(final String leftContent, final String middleContent, final String subscriptContent) {
        LayoutInflater inflater = LayoutInflater.from(getActivity());
        View vdetail = inflater.inflate(R.layout.detail_item_two_column, null);

        TextView txtLeftContent = (TextView) vdetail.findViewById(R.id.txt_detail_content);
        if (txtLeftContent != null)
            txtLeftContent.setText(leftContent.trim(), TextView.BufferType.NORMAL);

        if (middleContent != null) {
            TextView txtMiddleContent = (TextView) vdetail.findViewById(R.id.txt_detail_content_2);
            if (txtMiddleContent != null)
                txtMiddleContent.setText(middleContent.trim(), TextView.BufferType.NORMAL);
        }
        if (subscriptContent != null) {
            TextView txtSubscriptContent = (TextView) vdetail.findViewById(R.id.txt_detail_subscript);
            txtSubscriptContent.setVisibility(View.VISIBLE);

            if (txtSubscriptContent != null)
                txtSubscriptContent.setText(subscriptContent.trim());
        }

        return vdetail;
    }

    /**
     * Inflates the sub-header that shows the day labels collected in processDGroups.
     */
    protected View createDetailSubHeaderItem(final String title) {
        LayoutInflater inflater = LayoutInflater.from(getActivity());
        View vdetail = inflater.inflate(R.layout.detail_item_subheader, null);

        TextView txtTitle = (TextView) vdetail.findViewById(R.id.txt_detail_title);
        if (txtTitle != null) // if there is a Title view in the layout
        {
            txtTitle.setText(title);
        }

        return vdetail;
    }
}
