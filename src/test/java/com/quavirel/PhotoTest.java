/*
 * Covers photo and new-space contributions from the results screen: a signed-in user near a space
 * adds a photo that the upload service sends, a user too far away is refused before any permission
 * or camera request, and the add-space button leads through a dialog to the same photo upload.
 * Mock locations set where the user stands for each case.
 */
package com.quavirel;

import com.quavirel.activities.ResultsActivity_;
import com.quavirel.engine.datasets.SpaceImage;
import com.quavirel.location.LocationHelper;

import org.junit.Test;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class PhotoTest extends ContributionTestBase {

    @Test
    public void aPhotoFromTheDetailsIsUploaded() throws Exception {
        signIn("driver@example.com", "driver123");
        // This position is where the uploaded photo is expected to be recorded.
        LocationHelper.setMockLocation(51.5083, -0.1243);
        ResultsActivity_ results = openResults();
        chooseSpace(results, 101);
        detailsPage(results, 101).findViewById(R.id.btn_addphoto).performClick();
        allowPermission(results);
        takePhoto(results);
        startUploadService();
        waitFor("upload", () -> messages().contains("Photo uploaded."));

        // the refreshed results carry the photo, taken where the user stood
        int before = DataModel.getSpace(101).getImages().size();
        results.findViewById(R.id.btn_refresh).performClick();
        // Refresh reloads results asynchronously; the photo shows up as one more image on space
        // 101.
        waitFor("new results", () -> DataModel.getSpace(101).getImages().size() == before + 1);
        // The new image is appended, so its index is the old image count.
        SpaceImage photo = DataModel.getSpace(101).getImages().get(before);
        assertEquals("51.5083,-0.1243", photo.getLat() + "," + photo.getLng());
    }

    @Test
    public void aPhotoFromFurtherThanAllowedIsRefused() throws Exception {
        LocationHelper.setMockLocation(51.5030, -0.1190); // about 700 m away
        ResultsActivity_ results = openResults();
        chooseSpace(results, 101);
        detailsPage(results, 101).findViewById(R.id.btn_addphoto).performClick();
        assertEquals("Error (Add a photo) - You are too far from this location.", messages().get(0));
        // The distance check comes first: neither a permission request nor a camera activity is
        // started.
        assertNull(shadowOf(results).getLastRequestedPermission());
        assertNull(shadowOf(results).getNextStartedActivityForResult());
    }

    @Test
    public void aNewSpaceFromTheAddSpaceButtonIsUploaded() throws Exception {
        signIn("driver@example.com", "driver123");
        LocationHelper.setMockLocation(51.5100, -0.1300);
        ResultsActivity_ results = openResults();
        results.findViewById(R.id.btn_addspace).performClick();
        // Idling the main looper lets the confirmation dialog appear before its texts are read.
        shadowOf(getMainLooper()).idle();
        assertTrue(dialogTexts().toString(), dialogTexts().contains("Add a new space (25 points)"));
        clickDialogButton(results.getString(android.R.string.ok));
        allowPermission(results);
        takePhoto(results);
        startUploadService();
        waitFor("upload", () -> messages().contains("Photo uploaded."));
    }
}
