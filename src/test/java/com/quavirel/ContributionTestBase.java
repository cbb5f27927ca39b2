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
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.quavirel.activities.ResultsActivity_;
import com.quavirel.engine.datasets.MapSpace;
import com.quavirel.events.Events;
import com.quavirel.events.IEventSubscriber;
import com.quavirel.fragments.ResultDetailFragment;
import com.quavirel.fragments.ResultsMapFragment;
import com.quavirel.network.imageuploader.ImageUploadTaskService;
import com.quavirel.widgets.SlidingUpPanelLayout;

import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Queue;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * Helpers of the contribution tests: the results screen with a space chosen and its details open,
 * the messages and dialogs a screen shows, and the device's parts the app hands work to (permission
 * prompt, camera app and media store, starting a service).
 */
public abstract class ContributionTestBase extends AppTestBase {

    /**
     * The app asked for the points table at its start, before the test pointed it at the stand-in:
     * ask again.
     */
    @Before
    public void loadPointsTable() throws Exception {
        ToastManager.getInstance().cancelAllCroutons(); // messages left by an earlier test
        Field config = ParkingApplication.class.getDeclaredField("mGameConfig");
        config.setAccessible(true);
        config.set(ParkingApplication.getInstance(), null);
        waitFor("points table", () -> ParkingApplication.getInstance().getGameConfig().getPointsConfig() != null);
        Robolectric.setupContentProvider(MediaStoreStandIn.class, MediaStore.AUTHORITY);
        // the results map of an earlier test's screen, which was never destroyed
        Field map = ResultsMapFragment.class.getDeclaredField("sResultsMapFragment");
        map.setAccessible(true);
        map.set(null, null);
    }

    /** The results screen as the home screen opens it for a point near Charing Cross, results loaded. */
    protected static ResultsActivity_ openResults() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ResultsActivity_.class)
                .putExtra("Search", "Charing Cross").putExtra("latitude", 51.5080).putExtra("longitude", -0.1247);
        ResultsActivity_ activity = Robolectric.buildActivity(ResultsActivity_.class, intent).setup().get();
        waitFor("results", () -> DataModel.getResultSet() != null && DataModel.getResultSet().mSpaces != null);
        return activity;
    }

    /** Fills DataModel with the spaces around a point, as a search from the home screen does. */
    protected static void searchNear(double latitude, double longitude) {
        DataModel.clearResultSet();
        DataModel.sendSearchRequest(RuntimeEnvironment.getApplication(), null, latitude, longitude);
        waitFor("results", () -> DataModel.getResultSet() != null && DataModel.getResultSet().mSpaces != null);
    }

    /**
     * Picks the space as a tap on its list row does. The results map never becomes ready without
     * Play services, so its selection handler (which draws on the map) is taken off first.
     */
    @SuppressWarnings("unchecked")
    protected static void chooseSpace(Activity activity, int id) throws Exception {
        Field map = ResultsMapFragment.class.getDeclaredField("sResultsMapFragment");
        Field handler = ResultsMapFragment.class.getDeclaredField("mSpaceSelectedEvent");
        map.setAccessible(true);
        handler.setAccessible(true);
        Events.SpaceSelectedEvent.remove((IEventSubscriber<MapSpace>) handler.get(map.get(null)));
        MapSpace[] spaces = DataModel.getResultSet().mSpaces;
        for (MapSpace space : spaces) {
            if (space.getId() == id) {
                Events.ListItemSelectedEvent.publish(space);
                waitFor("space shown", () -> activity.findViewById(R.id.btn_checkin).isShown());
                return;
            }
        }
        throw new AssertionError("no space " + id);
    }

    /** Drags the details pane fully open, and returns the view of the space's detail page. */
    protected static View openDetails(FragmentActivity activity, int id) {
        ((SlidingUpPanelLayout) activity.findViewById(R.id.resultsHost)).expandPane();
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof ResultDetailFragment && fragment.getArguments().getInt("rid") == id) {
                return fragment.getView();
            }
        }
        throw new AssertionError("no details page for " + id);
    }

    /**
     * The messages not yet dismissed: the one on screen (until it has shown for a second) and
     * those waiting behind it.
     */
    @SuppressWarnings("unchecked")
    protected static List<String> messages() {
        try {
            Field queue = ToastManager.class.getDeclaredField("mQueue");
            queue.setAccessible(true);
            List<String> out = new ArrayList<>();
            for (Object message : (Queue<Object>) queue.get(null)) {
                Method text = message.getClass().getMethod("getMessage");
                text.setAccessible(true);
                out.add((String) text.invoke(message));
            }
            return out;
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** The texts of the dialogs the screen shows. */
    protected static List<String> dialogTexts(FragmentActivity activity) {
        List<String> texts = new ArrayList<>();
        for (TextView view : dialogViews(activity)) texts.add(view.getText().toString());
        return texts;
    }

    /** Clicks the button with the given text in the dialog the screen shows. */
    protected static void clickDialogButton(FragmentActivity activity, String text) {
        for (TextView view : dialogViews(activity)) {
            if (view instanceof Button && view.getText().toString().equals(text)) {
                view.performClick();
                shadowOf(getMainLooper()).idle();
                return;
            }
        }
        throw new AssertionError("no dialog button " + text);
    }

    /** A view of the dialog the screen shows. */
    protected static View dialogView(FragmentActivity activity, int id) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof DialogFragment && fragment.getView() != null && fragment.getView().findViewById(id) != null) {
                return fragment.getView().findViewById(id);
            }
        }
        throw new AssertionError("no dialog view " + id);
    }

    private static List<TextView> dialogViews(FragmentActivity activity) {
        List<TextView> views = new ArrayList<>();
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof DialogFragment && fragment.getView() != null) collect(fragment.getView(), views);
        }
        return views;
    }

    private static void collect(View view, List<TextView> into) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView) into.add((TextView) view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), into);
        }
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

    /** The next activity the screen started, built as the system would start it. */
    protected static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("nothing started", intent);
        return Robolectric.buildActivity(type, intent).setup().get();
    }
}
