/*
 * Signs in as an admin, opens the admin screen from the about page, and checks that a custom API
 * host and a mock location both steer the next search; it then checks that clearing the
 * custom-host box switches back to the default host.
 */
package com.quavirel;

import android.app.Activity;
import android.widget.CheckBox;
import android.widget.EditText;

import com.quavirel.activities.AdminActivity_;
import com.quavirel.activities.LegalActivity_;
import com.quavirel.engine.datasets.MapSpace;

import org.junit.Test;

import java.util.Arrays;

import stubserver.StubServer;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class AdminTest extends AppTestBase {

    @Test
    public void adminSetsTheApiHostAndAMockLocationForTheNextSearchThenTheDefaultHost() throws Exception {
        signIn("admin@example.com", "admin123");
        Activity home = Screens.startLauncher();
        Activity about = start(LegalActivity_.class, startedByClick(home, R.id.help));
        // The admin button must be visible for this user, unlike for the ordinary user in the
        // about page tests.
        assertTrue(about.findViewById(R.id.admin).isShown());
        Activity admin = start(AdminActivity_.class, startedByClick(about, R.id.admin));
        EditText apiUrl = admin.findViewById(R.id.customApiUrl);
        // The field starts out holding the host the app is using now.
        assertEquals(server.getUrl(), apiUrl.getText().toString());

        // another host; the one the app used so far goes away
        StubServer previous = server;
        // The new server starts before the old one stops, so a search answered at all must have
        // come from the new host.
        server = StubServer.start();
        previous.stop();
        ((CheckBox) admin.findViewById(R.id.customAPICheck)).setChecked(true);
        apiUrl.setText(server.getUrl());
        // The custom host is saved before the location, and both take effect for the search that
        // follows.
        admin.findViewById(R.id.saveCustomUrl).performClick();
        ((CheckBox) admin.findViewById(R.id.useMockLocation)).setChecked(true);
        ((EditText) admin.findViewById(R.id.customLat)).setText("53.4808");
        ((EditText) admin.findViewById(R.id.customLng)).setText("-2.2426");
        admin.findViewById(R.id.saveCustomLocation).performClick();

        // the home screen's search around the phone: Manchester's spaces
        searchHere();
        MapSpace[] spaces = DataModel.getResultSet().mSpaces;
        int[] ids = new int[spaces.length];
        for (int i = 0; i < spaces.length; i++) ids[i] = spaces[i].getId();
        Arrays.sort(ids);
        // Ids are sorted because only the set of spaces is checked, not their order.
        assertArrayEquals(new int[]{201, 202, 203, 204}, ids);

        ((CheckBox) admin.findViewById(R.id.customAPICheck)).setChecked(false);
        // Unticking the box alone turns the custom host off, with no save press.
        assertFalse(ParkingApplication.isUsingCustomApiUrl());
        assertEquals(previous.getUrl(), apiUrl.getText().toString()); // the production host, which this run points at the first stand-in
    }
}
