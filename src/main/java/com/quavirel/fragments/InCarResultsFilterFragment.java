/*
 * Shows the in-car filter panel. It picks a MySpin-specific or standard layout depending on the
 * connection state at view creation. On every onStart it hands the frame, the current result set's
 * filters and the activity to FiltersLayoutInCar.
 */
package com.quavirel.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.quavirel.DataModel;
import com.quavirel.FiltersLayoutInCar;
import com.quavirel.R;
import com.quavirel.engine.datasets.ResultSet;
import com.quavirel.incar.InCarUtils;

public class InCarResultsFilterFragment extends Fragment {
  private View mFiltersListView;
  private View mView;

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    if (InCarUtils.isMySpinConnected ( ))
      mView = inflater.inflate (R.layout.filters_layout_incar_myspin, container, false);
    else
      mView = inflater.inflate(R.layout.filters_layout_incar, container, false);

    mFiltersListView = mView.findViewById(R.id.filtersListFrame);

    return mView;
  }

  @Override
  public void onStart() {
    super.onStart();

    setupFilter();
  }

  private void setupFilter() {
    ResultSet result = DataModel.getResultSet();
    // Setup is skipped if no results are loaded yet or the frame was not found.
    if (result != null && mFiltersListView != null) {
      FiltersLayoutInCar wrapper = new FiltersLayoutInCar(mFiltersListView, result.mFilters, getActivity());
    }
  }
}
