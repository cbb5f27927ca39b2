/*
 * Opens the parking pass for a booking. OpenConfirmationForBooking rebuilds the booking's
 * confirmation link against the app's host. Links outside the user API go to the browser. User API
 * links are downloaded as bytes with the user's token through the app's Volley queue. The download
 * comes back to onResponse, which writes a PDF into the app's external files directory and asks
 * the system to view it through a FileProvider URI. A failed download, write or viewer lookup
 * shows an error toast.
 */
package com.quavirel.booking;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.core.content.FileProvider;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.quavirel.ParkingApplication;
import com.quavirel.R;
import com.quavirel.SharedUtils;
import com.quavirel.ToastManager;
import com.quavirel.data.auth.UserTokenManager;
import com.quavirel.network.BinaryRequest;
import com.quavirel.network.api.QuavirelRequestBase;
import com.quavirel.network.api.users.booking.responses.BookingResponse;
import com.quavirel.network.utils.ApiParameterBuilder;

import java.io.File;
import java.io.FileOutputStream;

public class ConfirmationViewer implements Response.Listener<byte[]> {

    private final BookingResponse mBooking;
    private static BinaryRequest mRequest;

    public ConfirmationViewer(BookingResponse booking) {
        mBooking = booking;
    }

    public void OpenConfirmationForBooking()
    {
        // A booking without a confirmation link is ignored silently, with no toast.
        if (mBooking.confirmationUrl == null)
        {
            return;
        }
        String openUrl = buildConfirmationUrl(mBooking);

        if (!isApiRequest(openUrl))
        {
            SharedUtils.openInBrowser(openUrl);
        }
        else
        {
            String token = UserTokenManager.get().getTokenString();
            RequestQueue queue = ParkingApplication.getInstance().getRequestQueue();
            // The user's token goes into the request so the user API can authorise the download;
            // on failure the Volley error message is appended to the toast.
            mRequest = new BinaryRequest(Request.Method.GET, openUrl, token, this, new com.android.volley.Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    ToastManager.getInstance().showErrorMessage("Unable to open Parking Pass - error " + error.getMessage());
                }
            });
            queue.add(mRequest);
        }

    }

    private static void openPdfFile(File path) {

        // The application context is used, which is why FLAG_ACTIVITY_NEW_TASK is set below:
        // starting an activity from a non-activity context requires it.
        Context context = ParkingApplication.getAppContext();
        // The provider authority must match the one declared for this package, and the file must
        // sit under its configured paths, or getUriForFile throws.
        Intent intent = new Intent(Intent.ACTION_VIEW);

        // Open in a new task without history and grant the viewer read access to the file
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);

        // Generate content URI using FileProvider
        Uri contentUri = FileProvider.getUriForFile(context,
                context.getApplicationContext().getPackageName() + ".provider",
                path);

        // Set intent data and MIME type
        intent.setDataAndType(contentUri, "application/pdf");

        // Start the PDF viewer activity
        try
        {
            context.startActivity(intent);
        }
        catch (ActivityNotFoundException e)
        {
            ToastManager.getInstance().showErrorMessage("Unable to open Parking Pass");
        }
    }

    private static File createConfirmationPdfFile(BookingResponse booking, byte[] pdfData)
    {
        String filename = ParkingApplication.getAppContext().getString(R.string.parking_pass);
        // The name comes from a string resource, so every download writes the same file and
        // replaces the previous pass.
        File tempFile = new File(ParkingApplication.getAppContext().getExternalFilesDir(null)+"/" + filename);
        try
        {
            // The stream is closed in the finally block even if the write fails; any exception
            // from opening or writing makes the method return null.
            FileOutputStream fos=new FileOutputStream(tempFile);
            try
            {
                fos.write(pdfData);
            }
            finally
            {
                fos.close();
            }
            return tempFile;

        }catch (Exception e) {
            return null;
        }
    }

    private String buildConfirmationUrl(BookingResponse booking) {
        // Only the path of the stored link is kept; its scheme, host and query are dropped and the
        // app's host is put in front.
        Uri uri = Uri.parse(booking.confirmationUrl);
        String urlPart = uri.getPath();
        String fullUrl = ParkingApplication.getHost() + urlPart;
        if (!isApiRequest(fullUrl))
        {
            return fullUrl;
        }
        else
        {
            // User API links get a query string built from the key and the path, plus cid and
            // apiver parameters, appended after '?'.
            ApiParameterBuilder builder = new ApiParameterBuilder(QuavirelRequestBase.KEY, uri.getPath());
            builder.appendParameter("cid", QuavirelRequestBase.CLIENT_ID);
            builder.appendParameter("apiver", "30");
            return fullUrl+"?"+builder.build(true);
        }
    }

    @Override
    public void onResponse(byte[] pdfData) {
        File file = createConfirmationPdfFile(mBooking, pdfData);
        if (file != null)
        {
            openPdfFile(file);
        }
        else
        {
            ToastManager.getInstance().showErrorMessage("Unable to open Parking Pass");
        }
    }

    private boolean isApiRequest(String fullUrl) {
        // A plain substring test on the whole URL, so api/user anywhere in it counts.
        if (fullUrl.contains("api/user"))
        {
            return true;
        }
        return false;
    }
}
