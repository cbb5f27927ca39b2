package com.quavirel;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.quavirel.activities.ResultsActivity_;
import com.quavirel.engine.datasets.MapSpace;
import com.quavirel.events.Events;
import com.quavirel.events.IEventSubscriber;
import com.quavirel.fragments.ResultsMapFragment;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.quavirel.fragments.ResultDetailFragment;
import com.quavirel.widgets.SlidingUpPanelLayout;

import org.junit.Before;
import org.robolectric.Robolectric;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Queue;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertNotNull;
import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

/** Helpers shared by the contribution tests (issue 7): the results screen with a space chosen, what a screen shows. */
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

    /** The messages waiting behind the one on screen. */
    @SuppressWarnings("unchecked")
    protected static List<String> messages() throws Exception {
        Field queue = ToastManager.class.getDeclaredField("mQueue");
        queue.setAccessible(true);
        List<String> out = new ArrayList<>();
        for (Object message : (Queue<Object>) queue.get(null)) {
            Method text = message.getClass().getMethod("getMessage");
            text.setAccessible(true);
            out.add((String) text.invoke(message));
        }
        return out;
    }

    /** The next activity the screen started, built as the system would start it. */
    protected static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("nothing started", intent);
        return Robolectric.buildActivity(type, intent).setup().get();
    }
}
