/*
 * Shows the large image of one parking space and can open its street view. afterViews looks up the
 * Space from the id argument and the shared result set, finishes the activity when either is
 * missing, and then loadImage fetches the image through the application's image loader. The button
 * handler builds a street-view URI from the space and prefers the space's stored street-view
 * location.
 */
package com.quavirel.fragments;

import android.content.Intent;
import android.net.Uri;

import androidx.fragment.app.Fragment;

import com.android.volley.toolbox.NetworkImageView;
import com.quavirel.DataModel;
import com.quavirel.Dialogs;
import com.quavirel.ParkingApplication;
import com.quavirel.R;
import com.quavirel.SharedUtils;
import com.quavirel.ToastManager;
import com.quavirel.engine.datasets.Space;
import com.quavirel.widgets.RobotoButton;

public class PhotoViewerFragment extends Fragment {

    /**
     * Package-private so the subclass can bind these views before afterViews runs.
     */
    NetworkImageView img_current;
    RobotoButton btn_show_streetview;
    Space mSpace;
    int mRetryCount;

    // ************************************************************************
    // SETUP

    protected void afterViews() {
        // Bundle.getInt returns 0 for an absent key, so only an explicit -1 counts as no space
        // here.
        int id = getArguments().getInt("id");


        if (id == -1 || DataModel.getResultSet() == null) {
            getActivity().finish();
            return;
        }

        mSpace = DataModel.getResultSet().getSpace(id);
        if (mSpace == null) {
            getActivity().finish();
            return;
        }

        loadImage();
    }

    // ************************************************************************
    // ACTIONS

    private void loadImage() {
        // The count starts at 0, so the limit is passed on the fourth call; with no connection the
        // dialog appears on any call, and its click finishes the activity.
        mRetryCount++;
        if ((!SharedUtils.isInternetAvailable(getActivity())) || mRetryCount > 3) {
            Dialogs.showNoNetworkDialog(getActivity(), null, true, new Dialogs.ClickListener() {
                @Override
                public void onClick() {
                    PhotoViewerFragment.this.getActivity().finish();
                }
            });
        }
        img_current.setImageUrl(mSpace.getDefaultImageLargeUrl(), ParkingApplication.getInstance().getImageLoader());
        img_current.setDefaultImageResId(R.drawable.ic_download);
    }

    // ************************************************************************
    // EVENTS

    protected void btn_show_streetview() {
        if (mSpace == null) return;

        String uri = "google.streetview:cbll=" + mSpace.getLatitude() + "," + mSpace.getLongitude();
        if (mSpace.getStreetView() != null) {
            uri = "google.streetview:cbll=" + mSpace.getStreetView().lat + "," + mSpace.getStreetView().lng;
            // Camera values are appended only when all three are set; for example, yaw 90, pitch 0
            // and zoom 1 give &cbp=1,90,,0,1.
            if (mSpace.getStreetView().yaw != null && mSpace.getStreetView().pitch != null && mSpace.getStreetView().zoom != null) {
                uri += "&cbp=1," + String.format("%s,,%s,%s", mSpace.getStreetView().yaw, mSpace.getStreetView().pitch, mSpace.getStreetView().zoom);
            }
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
        // Checked first so that a device without a handler shows a toast instead of starting the
        // intent.
        if (SharedUtils.isIntentSupported(getActivity(), intent)) {
            startActivity(intent);
        } else {
            ToastManager.getInstance().showErrorMessage(R.string.streetviewUnavailable, new Object[0]);
        }
    }
}
