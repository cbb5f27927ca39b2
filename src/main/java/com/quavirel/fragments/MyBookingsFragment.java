/*
 * Requires its host activity to implement BookingsListCallbacks when attached, and holds the host
 * as its callback target until detach.
 */
package com.quavirel.fragments;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

public class MyBookingsFragment extends Fragment {

    private BookingsListCallbacks mCallbacks;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Dropping the reference avoids keeping the detached activity.
        mCallbacks = null;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        // The host activity must implement BookingsListCallbacks.
        try {
            mCallbacks = (BookingsListCallbacks) activity;
        } catch (ClassCastException e) {
            // Rethrows with a message that names the required interface.
            throw new ClassCastException("Activity must implement BookingsListCallbacks.");
        }
    }

    /**
     * Declares no methods; implementing it is the only requirement on the host.
     */
    public interface BookingsListCallbacks {
    }
}
