/*
 * Launches the camera app to take a photo into a new MediaStore entry and later resolves that
 * entry to a file path. startCapture must run first on the same instance, because it creates and
 * stores the content Uri that getImagePath queries; getImagePath is meant for after the camera
 * result arrives. Either an Activity or a Fragment hosts the request, and the Fragment must be
 * attached so getActivity() supplies the ContentResolver.
 */
package com.quavirel.network.imageuploader;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import androidx.fragment.app.Fragment;
import androidx.loader.content.CursorLoader;

import java.util.UUID;

public class ImageCapture {

    private Activity mActivity;
    private Fragment mFragment;

    private Uri mPhotoUri;

    public ImageCapture(Activity activity) {
        mActivity = activity;
    }

    public ImageCapture(Fragment fragment) {
        mFragment = fragment;
    }

    public void startCapture(int requestCode) {
        // Define a photo URI
        ContentValues values = new ContentValues();
        // A random UUID title gives each capture its own MediaStore row.
        values.put(MediaStore.Images.Media.TITLE, UUID.randomUUID().toString() + ".jpg");
        mPhotoUri = ((mActivity == null) ? mFragment.getActivity() : mActivity)
                .getContentResolver().insert(
                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);

        // Start the camera
        Intent captureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        captureIntent.putExtra(MediaStore.EXTRA_OUTPUT, mPhotoUri);
        if (mActivity != null) {
            mActivity.startActivityForResult(captureIntent, requestCode);
        } else if (mFragment != null) {
            mFragment.startActivityForResult(captureIntent, requestCode);
        }
    }

    public String getImagePath() {

        String[] projection = { MediaStore.Images.Media.DATA };

        Activity activity = ((mActivity == null) ? mFragment.getActivity() : mActivity);
        CursorLoader loader = new CursorLoader(activity, mPhotoUri, projection, null, null, null);
        // loadInBackground runs the query synchronously on the calling thread.
        Cursor cursor = loader.loadInBackground();
        try {
            int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
            // Reads the first row only, since the Uri points at a single image.
            cursor.moveToFirst();
            return cursor.getString(column_index);
        } finally {
            cursor.close();
        }
    }
}
