/*
 * Shows the reward points for adding a photo to the space identified by rid, and starts a camera
 * capture when its button is pressed. The button runs startUploadPhoto, then
 * checkPermissionAndRun, which either calls back at once or requests the storage permission and
 * parks the callback until onRequestPermissionsResult. A granted result starts ImageCapture with
 * request code 391. onActivityResult then logs analytics and queues an upload of the captured
 * image path for the stored rid. Build the fragment through create, because onCreateView and the
 * click handler read the rid and points arguments it sets.
 */
package com.quavirel.fragments;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.quavirel.ParkingApplication;
import com.quavirel.R;
import com.quavirel.SharedUtils;
import com.quavirel.analytics.Analytics;
import com.quavirel.billing.PurchaseManager;
import com.quavirel.listeners.BasicListener;
import com.quavirel.network.imageuploader.ImageCapture;

// Fragment that allows the user to add a photo to a space
public class AddPhotoFragment extends Fragment {

  //Image capture object
  private ImageCapture imageCapture;

  //Purchase manager singleton
  private PurchaseManager purchaseManager;

  /**
   * Stored by startUploadPhoto because onActivityResult runs later and needs the rid to tag the
   * upload.
   */
  private String rid;
  /**
   * Pending callback, set only when a permission request goes out; onRequestPermissionsResult
   * invokes it.
   */
  private BasicListener<Boolean> onPermissionRequestCompleteCallback;

  public static AddPhotoFragment create(String rid, int points) {
    AddPhotoFragment fragment = new AddPhotoFragment();
    Bundle args = new Bundle();
    args.putString("rid", rid);
    // Non-positive points show as "?". For example, 0 gives "?" and 25 gives "25".
    args.putString("points", (points > 0) ? Integer.toString(points) : "?");
    fragment.setArguments(args);
    return fragment;
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
    View result = inflater.inflate(R.layout.add_photo_fragment, parent, false);

    if (result != null) {
      String points = getArguments().getString("points");
      TextView pointsView = (TextView)result.findViewById(R.id.addPhotoPoints);
      pointsView.setText(points + " " + ParkingApplication.getAppContext().getString(R.string.points));

      // Set up listener for button to allow user to start the upload photo flow
      View addPhotoButton = result.findViewById(R.id.addPhotoButton);
      addPhotoButton.setOnClickListener(new View.OnClickListener(){
        @Override
        public void onClick(View view) {
          String rid = getArguments().getString("rid");
          startUploadPhoto(rid);
        }});

      // Created here, so captures work only once the view exists. Both the capture and the later
      // image path go through this one instance.
      imageCapture = new ImageCapture(this);
      purchaseManager = PurchaseManager.getPurchaseManager();
    }

    return result;
  }

  private void startUploadPhoto(String rid) {
    this.rid = rid;

    // Check storage permission is available and if not prompt user to grant it
    checkPermissionAndRun(Manifest.permission.WRITE_EXTERNAL_STORAGE, new BasicListener<Boolean>() {
      @Override
      public void callback(Boolean result) {
        if (result) {
          // Request code 391 is what onActivityResult matches to queue a photo upload for rid.
          imageCapture.startCapture(391);
        } else {
          MessageDialog.show("Warning", "Please grant the storage permission to allow us to collect the photo you of the space you wish to send us");
        }
      }
    });
  }

  private void checkPermissionAndRun(String permission, BasicListener<Boolean> listener) {
    if (ContextCompat.checkSelfPermission(getContext(), permission) == PackageManager.PERMISSION_GRANTED) {
      listener.callback(true);
    } else {
      // The callback is stored after the request because the result arrives asynchronously.
      // Request code 1 is not checked when the result comes back.
      requestPermissions(new String[] { permission }, 1);
      onPermissionRequestCompleteCallback = listener;
    }
  }

  @Override
  public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
    super.onRequestPermissionsResult(requestCode, permissions, grantResults);

    // Calls back once per permission in the result. Only one permission is requested, so normally
    // there is one call, and an empty result array means no callback at all.
    for (int i = 0 ; i < permissions.length ; i++) {
      // If permission has been granted then record it and continue
      if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
        SharedUtils.addAllowedPermission(permissions[i]);
        onPermissionRequestCompleteCallback.callback(true);
      } else {
        onPermissionRequestCompleteCallback.callback(false);
      }
    }
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data)
  {
    super.onActivityResult(requestCode, resultCode, data);

    // Cancelled or failed captures return here before any upload is queued.
    if (resultCode != Activity.RESULT_OK)
      return;

    switch (requestCode)
    {
      case 391:
        Analytics.logAddPhoto(rid);
        ParkingApplication.getInstance().addPhotoUploadTask(imageCapture.getImagePath(), rid);
        break;

      // Request code 392 queues a new-space upload that carries no rid.
      case 392:
        Analytics.logAddSpace();
        ParkingApplication.getInstance().addSpaceUploadTask(imageCapture.getImagePath());
        break;
    }
  }
}
