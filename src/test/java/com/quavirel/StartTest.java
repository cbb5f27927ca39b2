/*
 * Starts the launcher as a phone would, without the backend that the other tests use, and checks
 * that the home screen is SearchActivity. It also checks that its five buttons are visible and
 * clickable, that the help button uses its own drawable and that the search placeholder text
 * shows.
 */
package com.quavirel;

import android.app.Activity;
import android.view.View;
import android.widget.ImageButton;

import com.quavirel.activities.SearchActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void launcherShowsTheHomeScreenWithItsButtons() throws Exception {
        Activity activity = Screens.startLauncher();

        assertTrue(activity instanceof SearchActivity);
        // Each button must be on screen and have a click listener, so a button that is laid out
        // but does nothing fails.
        for (int id : new int[]{R.id.btn_search, R.id.btn_previous, R.id.btn_favourites, R.id.btn_profile, R.id.btn_bookings}) {
            View button = activity.findViewById(id);
            assertTrue(button.isShown() && button.hasOnClickListeners());
        }
        // the help button shows its own word, not another button's icon
        assertEquals(R.drawable.btn_help, shadowOf(((ImageButton) activity.findViewById(R.id.help)).getDrawable()).getCreatedFromResId());
        assertTrue(Screens.texts(activity).contains(activity.getString(R.string.searchPlaceholder)));
    }
}
