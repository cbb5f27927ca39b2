package com.quavirel.fragments;

import android.view.Menu;
import android.view.MenuInflater;

/**
 * Map fragment variant whose options menu and header panel zoom adjustment do nothing.
 */

public class ResultsMapFragmentTablet extends ResultsMapFragment {

	protected static final String TAG = "ResultsMapFragmentTablet - ";

	public static ResultsMapFragmentTablet create() {
		ResultsMapFragmentTablet fragment = new ResultsMapFragmentTablet();
		return fragment;
	}

	/**
	 * Empty on purpose: this variant adds no options menu items.
	 */
	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
	}

	/**
	 * Empty: zoom controls are not shifted for a header panel.
	 */
	@Override
	protected void adjustZoomControlsForHeaderPanel() {
	}

}
