package com.quavirel;

import android.app.Activity;
import android.widget.Spinner;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.quavirel.location.LocationHelper;

import org.junit.Before;

/** The results screen's tests: the phone stands near Charing Cross (the admin screen's mock location). */
public abstract class ResultsTestBase extends AppTestBase {

    @Before
    public void standNearCharingCross() {
        LocationHelper.setMockLocation(51.5080, -0.1247);
    }

    /** Ticks or unticks a filter in the drawer. */
    public static void tick(Activity results, int filter) {
        ((DrawerLayout) results.findViewById(R.id.drawer_layout)).openDrawer(GravityCompat.START);
        results.findViewById(R.id.containerFilter).findViewWithTag(filter).performClick();
        settle();
    }

    /** Saves the space as a favourite with the selected space's add-favourite button. */
    public static void addFavourite(Activity results, int id) {
        chooseSpace(results, id);
        results.findViewById(R.id.btn_add_favourite).performClick();
        settle();
    }

    /** Picks the named order from the action bar's sort spinner. */
    public static void sortBy(Activity results, int name) {
        Spinner spinner = results.findViewById(R.id.spinnerSortBy);
        for (int i = 0; i < spinner.getCount(); i++) {
            if (spinner.getItemAtPosition(i).toString().equals(results.getString(name))) spinner.setSelection(i);
        }
        settle();
    }
}
