/*
 * Extends the list page for tablets with a detail overlay that floats beside the selected row and
 * stays pinned to the top or bottom edge when that row scrolls out of view. A selection comes
 * either from a row tap, which fills the overlay and publishes the space, or from
 * SpaceSelectedEvent while resumed, which scrolls to the space's row; a null space hides the
 * overlay. On each scroll, overlayChanged picks the new OverlayLocation and the listener moves the
 * overlay to match. The overlay's add-photo button checks the action conditions, asks for storage
 * permission and starts a capture, and the capture result queues an upload for the remembered
 * space id.
 */
package com.quavirel.fragments;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.android.volley.toolbox.NetworkImageView;
import com.quavirel.Logger;
import com.quavirel.ParkingApplication;
import com.quavirel.R;
import com.quavirel.SharedUtils;
import com.quavirel.analytics.Analytics;
import com.quavirel.engine.datasets.CalculatedPrice;
import com.quavirel.engine.datasets.MapSpace;
import com.quavirel.engine.datasets.ResultSet;
import com.quavirel.engine.datasets.Space;
import com.quavirel.events.Events;
import com.quavirel.events.IEventSubscriber;
import com.quavirel.listeners.BasicListener;
import com.quavirel.network.api.game.responses.Points;
import com.quavirel.network.imageuploader.ImageCapture;
import com.quavirel.widgets.RobotoButton;

import org.androidannotations.annotations.AfterViews;

public class ResultsListFragmentTablet extends ResultsListFragment {

    /**
     * A separate field from the parent's mResultsListView; the scroll listener, click listener and
     * selection handler in this class use this one.
     */
    ListView mResultsListView;
    View detailLeftShadow;

    View overlayContainer;
    View selectedView;
    /**
     * Adapter position of the selected row, or -1 when nothing is selected; the scroll listener
     * does nothing at -1.
     */
    int selectedItem = -1;
    /**
     * Where the overlay sits relative to the selected row; overlayChanged updates it and onScroll
     * places the overlay from it.
     */
    OverlayLocation overlayStatus;
    /**
     * Space whose details the overlay shows; its id is compared so that selecting the same space
     * again does not refill the overlay.
     */
    private MapSpace mSpace;
    TextView col1;
    TextView col2;
    TextView col3;
    RatingBar ratingBar;
    TextView txt_avail;
    TextView txt_numreviews;
    TextView txt_capacity;
    View view_priceindicator;
    View view_availability;
    View availability_foregound;
    View container_price;
    View container_tile;
    View footer_divider;
    View footer_item_divider;
    NetworkImageView img_summary;
    RobotoButton btnNoImageAddPhoto;
    private ImageCapture imageCapture;
    /**
     * Space id saved by startUploadPhoto and read in onActivityResult, because the capture result
     * arrives later with no space attached.
     */
    private String rid;
    /**
     * Held between requestPermissions and onRequestPermissionsResult, which calls it with the
     * outcome.
     */
    private BasicListener<Boolean> onPermissionRequestCompleteCallback;


    /**
     * StickyTop and StickyBottom pin the overlay to the list's top or bottom edge; InView places
     * it at the selected row.
     */
    private enum OverlayLocation {
        StickyTop, StickyBottom, InView
    }

    // Events
    private IEventSubscriber<MapSpace> mSpaceSelectedEventListener = mSpace -> {
        // A null space clears the selection and hides the overlay and its shadow.
        if (mSpace == null) {
            selectedItem = -1;
            overlayContainer.setVisibility(View.GONE);
            detailLeftShadow.setVisibility(View.GONE);

        } else if (ResultsListFragmentTablet.this.mSpace == null || mSpace.getId() != ResultsListFragmentTablet.this.mSpace.getId()) {
            // A different space scrolls its row into view and fills the overlay; the same id only
            // keeps the stored space.
            selectedItem = ResultsListFragment.getListAdapter().getIndexForSpace(mSpace);
            mResultsListView.setSelection(selectedItem);

            overlayContainer.setVisibility(View.VISIBLE);

            populateOverlay(mSpace);

            overlayStatus = OverlayLocation.InView;
            overlayContainer.setVisibility(View.VISIBLE);
            detailLeftShadow.setVisibility(View.VISIBLE);
        }

        // Stored in every branch, including null, so the next event compares against it.
        ResultsListFragmentTablet.this.mSpace = mSpace;
    };
    private AbsListView.OnScrollListener mScrollListener = new AbsListView.OnScrollListener() {

        @Override
        public void onScrollStateChanged(AbsListView view, int scrollState) {

        }

        @Override
        public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            // Moves the overlay only when overlayChanged reports a change, which for a visible row
            // is every scroll.
            if (selectedItem != -1) {
                if (overlayChanged(view, firstVisibleItem, visibleItemCount)) {
                    switch (overlayStatus) {
                        case InView:
                            overlayContainer.setY(selectedView.getY());
                            break;
                        case StickyBottom:
                            // Pinned so the overlay's bottom meets the list's bottom, moved down
                            // by the margin dimension.
                            overlayContainer.setY(view.getBottom() - overlayContainer.getMeasuredHeight()
                                    + getResources().getDimension(R.dimen.listOverlayMarginSize));
                            break;
                        case StickyTop:
                            // Pinned to the list's top, moved up by the same margin.
                            overlayContainer.setY(view.getY() - getResources().getDimension(R.dimen.listOverlayMarginSize));
                            break;
                        default:
                            // NOP
                            break;
                    }
                }

            }

        }
    };

    /**
     * Returns a new ResultsListFragmentTablet_ on each call, unlike the parent's create, which
     * reuses a shared page.
     */
    public static ResultsListFragmentTablet_ create() {
        return new ResultsListFragmentTablet_();
    }

    /**
     * On click event handler for list items in the list view.
     * 1) Update the user's carpark selection
     * 2) Publish an event to allow other components to do something similar
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {

        Logger.debug("Space selected from list");

        // Reads the tapped space from the shared static adapter at the clicked position.
        MapSpace mapSpace = ResultsListFragment.getListAdapter().getItem(position);

        mSpace = mapSpace;

        populateOverlay(mapSpace);
        selectedItem = position;

        overlayStatus = OverlayLocation.InView;
        overlayContainer.setVisibility(View.VISIBLE);
        detailLeftShadow.setVisibility(View.VISIBLE);
        // Starts the overlay at the tapped row; after that, the scroll listener moves it.
        overlayContainer.setY(view.getY());

        Events.ListItemSelectedEvent.publish(mapSpace);
    }

    @Override
    public void handleNewResults(ResultSet resultSet) {
        // The old overlay is hidden because the new results may not contain its row, and the
        // selection is cleared.
        if (overlayContainer != null) {
            overlayContainer.setVisibility(View.GONE);
        }
        selectedItem = -1;
        mSpace = null;

        super.handleNewResults(resultSet);
    }

    @AfterViews
    public void afterViews() {
        // ImageCapture is created here, so startUploadPhoto and onActivityResult depend on
        // afterViews having run.
        imageCapture = new ImageCapture(this);
        if (mResultsListView != null) {
            mResultsListView.setOnScrollListener(mScrollListener);
            mResultsListView.setOnItemClickListener(this);
        }

        // Subscribes the inherited sort and price handlers on the main looper; the inherited
        // onDestroyView removes them.
        Events.SortOrderChangedEvent.addOnLooper(mSortOrderChangedEventHandler, Looper.getMainLooper());
        Events.PriceDurationChangeEvent.addOnLooper(mPriceDurationChangeEventHandler, Looper.getMainLooper());

        setHasOptionsMenu(true);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Selection events from other components are followed only while the fragment is resumed.
        Events.SpaceSelectedEvent.remove(mSpaceSelectedEventListener);
    }

    @Override
    public void onResume() {
        super.onResume();
        Events.SpaceSelectedEvent.addOnLooper(mSpaceSelectedEventListener, Looper.getMainLooper());
    }

    /**
     * Fills the overlay's title, distance, price, rating, availability and price colours for a
     * space, then the image area through setupImage; tapping the overlay calls the activity's
     * onBackPressed.
     */
    private void populateOverlay(final MapSpace space) {
        col1.setText(space.getTitle());
        col2.setText(space.getDistance());

        String key = PriceDurationFragment.getPriceDurationKey();
        // col3 shows a price label only when prices and a duration key exist. Otherwise it shows
        // the placeholder.
        if (space.getCalculatedPrices().size() > 0 && key != null) {
            CalculatedPrice calculatedPrice = space.getCalculatedPrice(key);
            if (calculatedPrice != null && calculatedPrice.getLabel() != null && calculatedPrice.getLabel().length() > 0) {
                col3.setText(calculatedPrice.getLabel());
            } else {
                col3.setText("--.--");
            }
        } else {
            col3.setText("--.--");
        }

        if (space.getRating() != null) {
            ratingBar.setVisibility(View.VISIBLE);
            ratingBar.setRating((float) space.getRating().getScore());
            txt_numreviews.setVisibility(View.VISIBLE);
            // For example, 12 votes shows as "(12)".
            txt_numreviews.setText("(" + (space.getRating().getNumberOfVotes()) + ")");
        } else {
            ratingBar.setVisibility(View.GONE);
            txt_numreviews.setText(R.string.noreviews);
        }

        // Shown here, but setupImage hides it again and shows it only when the space has no
        // thumbnail.
        btnNoImageAddPhoto.setVisibility(View.VISIBLE);
        btnNoImageAddPhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!SharedUtils.actionConditionsSatisfied(getActivity().getString(R.string.add_photo), space, requireActivity()))
                    return;

                startUploadPhoto(Integer.toString(space.getId()));
            }
        });
        // Unknown availability shows the capacity under a Capacity label. Otherwise the live free
        // count over the capacity is coloured by level, so 3 free of 20 shows "3/20".
        if (space.getAvailabilityLevel() == Space.AvailLevel.unknown) {
            txt_capacity.setText(getActivity().getString(R.string.Capacity));
            txt_avail.setTextColor(getActivity().getResources().getColor(R.color.detail_textcolor));
            // If the value isn't set, it defaults to -1.
            if (space.getNum() == -1)
                txt_avail.setText("---");
            else
                txt_avail.setText(String.valueOf(space.getNum()));
        } else {
            txt_avail.setTextColor(getActivity().getResources().getColor(space.getAvailabilityColorResourceId()));
            txt_capacity.setText(getActivity().getString(R.string.Availability));
            txt_avail.setText(space.getRt().getAvail() + "/" + space.getNum());
        }
        // One price colour tints the indicator, the price box and both footer dividers.
        int backgroundResourceId = space.getPriceColorResourceId();

        view_priceindicator.setBackgroundResource(backgroundResourceId);
        container_price.setBackgroundResource(backgroundResourceId);

        footer_divider.setBackgroundResource(backgroundResourceId);
        footer_item_divider.setBackgroundResource(backgroundResourceId);

        overlayContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getActivity().onBackPressed();
            }
        });

        setupImage(space);
    }

    private void setupImage(final Space space) {
        btnNoImageAddPhoto.setVisibility(View.GONE);

        // Point reward for adding a photo, which is inserted into the button text.
        Points pconfig = ((ParkingApplication) getActivity().getApplication()).getGameConfig().getPointsConfig();

        // Returns before touching the image views when the fragment has no activity.
        final Context context = getActivity();
        if (context == null)
            return;

        //set add image button text & click event
        btnNoImageAddPhoto.setText(String.format(context.getString(R.string.submitPhoto), pconfig.actions.add_photo.Points));

        img_summary.setVisibility(View.VISIBLE);

        img_summary.setDefaultImageResId(R.drawable.ic_download);
        img_summary.setErrorImageResId(R.drawable.ic_action_error);

        // Loads image if already loaded. May show spinner otherwise.
        String thumbnailUrl = space.getDefaultImageThumbnailUrl();
        // With a thumbnail URL, the image loads through the shared loader when online, or shows
        // the error icon centred when offline; without a URL the image is hidden and the add-photo
        // button appears.
        if (thumbnailUrl != null) {
            if (SharedUtils.isInternetAvailable(context)) {
                img_summary.setScaleType(ImageView.ScaleType.FIT_XY);
                img_summary.setImageUrl(thumbnailUrl, ParkingApplication.getInstance().getImageLoader());
            } else {
                // Show an error if no internet connection
                img_summary.setScaleType(ImageView.ScaleType.CENTER);
                img_summary.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_action_error));
            }
        }
        else {
            img_summary.setVisibility(View.GONE);
            btnNoImageAddPhoto.setVisibility(View.VISIBLE);
            btnNoImageAddPhoto.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (!SharedUtils.actionConditionsSatisfied(context.getString(R.string.add_photo), space, requireActivity()))
                        return;

                    startUploadPhoto(Integer.toString(space.getId()));
                }
            });
        }
    }

    /**
     * Places the overlay from the selected row's offset among the visible rows. An offset at or
     * past visibleItemCount means the row is below the view, and InView becomes StickyBottom. An
     * offset above 0 means the row is visible and the status is InView, unless the overlay would
     * pass the list bottom. An offset of 0 or less turns InView into StickyTop. For example,
     * selected 10, first visible 4 and 5 visible give offset 6, which is below the view.
     */
    private boolean overlayChanged(AbsListView view, int firstVisibleItem, int visibleItemCount) {
        boolean changed = false;

        int selectedIndex = selectedItem - firstVisibleItem;
        if(selectedIndex >= visibleItemCount) {
            if (overlayStatus == OverlayLocation.InView) {
                changed = true;
                overlayStatus = OverlayLocation.StickyBottom;
            }
        }
        else if (selectedIndex > 0) {
            changed = true;
            overlayStatus = OverlayLocation.InView;

            // getChildAt takes the offset among visible children, not the adapter position.
            selectedView = view.getChildAt(selectedIndex);

            // A visible row too close to the bottom for the overlay to fit pins the overlay to the
            // bottom instead.
            if (selectedView.getY() + overlayContainer.getMeasuredHeight() > view.getBottom()) {
                overlayStatus = OverlayLocation.StickyBottom;
            }
        } else {
            if (overlayStatus == OverlayLocation.InView) {
                changed = true;
                overlayStatus = OverlayLocation.StickyTop;
            }
        }

        return changed;
    }

    /**
     * Remembers the space id and starts the capture only once storage permission is granted; a
     * refusal shows a warning.
     */
    private void startUploadPhoto(String spaceRid) {
        rid = spaceRid;
        checkPermissionAndRun(Manifest.permission.WRITE_EXTERNAL_STORAGE, new BasicListener<Boolean>() {
            @Override
            public void callback(Boolean arg) {
                if (arg) {
                    // 391: take photo request
                    imageCapture.startCapture(391);
                } else {
                    MessageDialog.show("Warning", "Please grant the storage permission to allow us to collect the photo you of the space you wish to send us");
                }
            }
        });
    }

    private void checkPermissionAndRun(String permission, BasicListener<Boolean> onPermissionRequestCompleteCallback) {
        // If the permission is already granted, the callback runs at once; otherwise it is stored
        // for onRequestPermissionsResult.
        if (ContextCompat.checkSelfPermission(getContext(), permission) != PackageManager.PERMISSION_GRANTED) {
            // Permission is not granted
            requestPermissions(new String[]{permission}, 1);
            this.onPermissionRequestCompleteCallback = onPermissionRequestCompleteCallback;
        } else {
            onPermissionRequestCompleteCallback.callback(true);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Calls the stored callback once for each permission in the result; granted ones are also
        // recorded through SharedUtils.
        for (int i = 0; i < permissions.length; i++) {
            if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                SharedUtils.addAllowedPermission(permissions[i]);
                onPermissionRequestCompleteCallback.callback(true);
            } else {
                onPermissionRequestCompleteCallback.callback(false);
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only successful results queue work: a photo upload under the remembered rid, or a new
        // space from the captured image.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 391: // take photo
                    Analytics.logAddPhoto(rid);
                    ParkingApplication.getInstance().addPhotoUploadTask(imageCapture.getImagePath(), rid);
                    break;
                case 392: // add space
                    Analytics.logAddSpace();
                    ParkingApplication.getInstance().addSpaceUploadTask(imageCapture.getImagePath());
                    break;
            }
        }
    }
}
