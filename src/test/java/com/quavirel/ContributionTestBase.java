package com.quavirel;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.MediaStore;

import com.quavirel.activities.ResultsActivity_;
import com.quavirel.network.imageuploader.ImageUploadTaskService;

import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * Helpers of the contribution tests: the results screen searched for Charing Cross, and the
 * device's parts the app hands work to (permission prompt, camera app and media store, starting a
 * service).
 */
public abstract class ContributionTestBase extends AppTestBase {

    @Before
    public void installMediaStore() {
        Robolectric.setupContentProvider(MediaStoreStandIn.class, MediaStore.AUTHORITY);
    }

    /** The results screen for Charing Cross searched from the home screen, wherever the phone stands, results loaded. */
    protected ResultsActivity_ openResults() throws Exception {
        return searchPlaceFromHome("Charing Cross", 51.5080, -0.1247);
    }

    /** Answers the permission prompt the screen raised, as a user allowing it. */
    protected static void allowPermission(Activity activity) {
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertNotNull("no permission asked", request);
        shadowOf(activity.getApplication()).grantPermissions(request.requestedPermissions);
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED});
        shadowOf(getMainLooper()).idle();
    }

    /**
     * Answers the camera intent as the device's camera app does: writes a photo into the media
     * store entry it was given and returns OK.
     */
    protected static void takePhoto(Activity activity) throws IOException {
        ShadowActivity.IntentForResult capture = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.intent.getAction());
        Uri uri = capture.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        Files.write(MediaStoreStandIn.sFiles.get(uri).toPath(), new byte[]{(byte) 0xff, (byte) 0xd8, 1, 2, 3, (byte) 0xff, (byte) 0xd9});
        shadowOf(activity).receiveResult(capture.intent, Activity.RESULT_OK, null);
        shadowOf(getMainLooper()).idle();
    }

    /** Starts the upload service the app asked for, as the system would. */
    protected static void startUploadService() {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertNotNull("upload service not started", intent);
        Robolectric.buildService(ImageUploadTaskService.class, intent).create().startCommand(0, 1);
    }

    /** The device's media store, for the images a camera app writes: each row is a file. */
    public static class MediaStoreStandIn extends ContentProvider {
        static final Map<Uri, File> sFiles = new HashMap<>();

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            Uri row = ContentUris.withAppendedId(uri, sFiles.size() + 1);
            sFiles.put(row, new File(getContext().getCacheDir(), values.getAsString(MediaStore.Images.Media.TITLE)));
            return row;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor cursor = new MatrixCursor(new String[]{MediaStore.Images.Media.DATA});
            cursor.addRow(new Object[]{sFiles.get(uri).getPath()});
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return "image/jpeg";
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }
}
