/*
 * Shows the filtered parking spaces from DataModel's result set in an in-car list with page-up and
 * page-down buttons. Handlers for filter, new-result and sort events are added in onStart and
 * removed in onStop, always delivered on the main looper. onResume rebuilds the adapter from the
 * current result set and restores the scroll position saved in onPause. Tapping a row selects that
 * space, tells DataModel to show its details and opens the details activity.
 */
package com.quavirel.fragments;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import com.android.SortItem;
import com.quavirel.DataModel;
import com.quavirel.FiltersLayoutInCar;
import com.quavirel.R;
import com.quavirel.activities.InCarDetailsActivity;
import com.quavirel.adapters.SpacesInCarListAdapter;
import com.quavirel.engine.datasets.CalculatedPrice;
import com.quavirel.engine.datasets.ResultSet;
import com.quavirel.engine.datasets.Space;
import com.quavirel.events.Events;
import com.quavirel.events.IEventSubscriber;
import com.quavirel.incar.InCarUtils;

import java.util.Comparator;

public class InCarResultsListFragment extends Fragment implements AdapterView.OnItemClickListener {
  private ListView mResultsListView;
  private View mEmptyResultsListView;
  private View mView;

  /**
   * mPosition and mTop are saved in onPause and replayed in onResume; they start at zero, so the
   * first resume shows the top of the list.
   */
  private int mPosition;
  private int mTop = 0;

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    if (InCarUtils.isMySpinConnected ( ))
      mView = inflater.inflate(R.layout.spaces_list_layout_incar_myspin, container, false);
    else
      mView = inflater.inflate(R.layout.spaces_list_layout_incar, container, false);

    mEmptyResultsListView = mView.findViewById(R.id.noResultsTextFrame);

    mResultsListView = (ListView) mView.findViewById(R.id.spacesListView);
    mResultsListView.setDivider(new ColorDrawable(getResources().getColor(R.color.incar_button_border)));
    mResultsListView.setDividerHeight(1);
    mResultsListView.setOnItemClickListener(this);

    View btnScrlUp = (View)mView.findViewById (R.id.in_car_scrlup_btn);
    btnScrlUp.setOnClickListener (new View.OnClickListener () {
      @Override
      public void onClick (View v) {
        // cntVisible is one less than the number of visible rows: with rows 10 to 14 on screen it
        // is 4.
        int cntVisible = mResultsListView.getLastVisiblePosition () - mResultsListView.getFirstVisiblePosition ();
        // With first 10 and cntVisible 4, the target is 10 - 4 + 1 = 7, so the list scrolls back
        // about a page while keeping one row of overlap.
        int posSelect = mResultsListView.getFirstVisiblePosition () - cntVisible + 1;

        mResultsListView.smoothScrollToPosition (posSelect);
      }
    });

    View btnScrlDn = (View)mView.findViewById (R.id.in_car_scrldwn_btn);
    btnScrlDn.setOnClickListener (new View.OnClickListener () {
      @Override
      public void onClick (View v) {
        int cntVisible = mResultsListView.getLastVisiblePosition () - mResultsListView.getFirstVisiblePosition ();
        // With last 14 and cntVisible 4, the target is 14 + 4 - 1 = 17, which moves forward about
        // a page.
        int posSelect = mResultsListView.getLastVisiblePosition () + cntVisible - 1;

        mResultsListView.smoothScrollToPosition (posSelect);
      }
    });

    return mView;
  }

  private IEventSubscriber<ResultSet> mNewResultsEventHandler = new IEventSubscriber<ResultSet>() {
    @Override
    public void onEventTriggered(ResultSet data) {
      // The event payload is ignored and DataModel is read instead. Both views stay hidden until
      // updateResultsListView runs again, from a filter change or from onResume.
      ResultSet resultSet = DataModel.getResultSet();

      mEmptyResultsListView.setVisibility(View.GONE);
      mResultsListView.setVisibility(View.GONE);

      if (resultSet != null) {
        FiltersLayoutInCar.restoreFilterState(resultSet.mFilters, getActivity());
      }
    }
  };

  private IEventSubscriber<ResultSet> mFiltersChangedEventHandler = new IEventSubscriber<ResultSet>() {
    @Override
    public void onEventTriggered(ResultSet data) {
      // The payload is ignored here as well; the list is redrawn from DataModel's current result
      // set.
      ResultSet resultSet = DataModel.getResultSet();

      if (resultSet != null) {
        updateResultsListView(resultSet);
      }
    }
  };

  private IEventSubscriber<SortItem> mSortOrderChangedHandler = new IEventSubscriber<SortItem>() {
    @Override
    public void onEventTriggered(SortItem data) {
      final SortItem sortItem = data;

      SpacesInCarListAdapter adapter = (SpacesInCarListAdapter)mResultsListView.getAdapter();

      // No adapter exists until a non-empty result set has been shown, and sortResults casts and
      // uses the adapter without a check.
      if (adapter == null) return;

      sortResults(sortItem);
    }
  };

  @Override
  public void onStart() {
    super.onStart();

    // These three registrations pair one-to-one with the removals in onStop.
    Events.FiltersChangedEvent.addOnLooper(mFiltersChangedEventHandler, Looper.getMainLooper());
    Events.NewResultsEvent.addOnLooper(mNewResultsEventHandler, Looper.getMainLooper());
    Events.SortOrderChangedEvent.addOnLooper(mSortOrderChangedHandler, Looper.getMainLooper());
  }

  @Override
  public void onResume() {
    super.onResume();

    ResultSet resultSet = DataModel.getResultSet();

    updateResultsListView(resultSet);
    // Applied after the adapter is set so that the saved row and pixel offset fall on the new
    // data.
    mResultsListView.setSelectionFromTop(mPosition, mTop);
  }

  @Override
  public void onPause() {
    super.onPause();

    this.mPosition = mResultsListView.getFirstVisiblePosition();
    // the first visible row is always child 0 of the list view
    View w = mResultsListView.getChildAt(0);
    // The list has no child when it is empty. The top is the pixel offset of the partly scrolled
    // row, negative when that row sticks out above the list.
    this.mTop = (w == null ? 0 : w.getTop());
  }

  @Override
  public void onStop() {
    super.onStop();

    Events.FiltersChangedEvent.remove(mFiltersChangedEventHandler);
    Events.NewResultsEvent.remove(mNewResultsEventHandler);
    Events.SortOrderChangedEvent.remove(mSortOrderChangedHandler);

    // Hidden on stop; onResume makes it visible again through updateResultsListView if there are
    // spaces to show.
    mResultsListView.setVisibility(View.GONE);
  }

  @Override
  public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
    if (adapterView != mResultsListView) {
      return;
    }

    ResultSet resultSet = DataModel.getResultSet();
    // Clicks are ignored while there are no results or the filter leaves no spaces.
    if (resultSet == null || resultSet.mNumFilteredSpaces <= 0) {
      return;
    }

    Space space = (Space) adapterView.getItemAtPosition(i);

    int id = space.getId();

    // An id of -1 selects nothing and opens nothing.
    if (id != -1) {
      resultSet.setSelectedSpaceID(id);
      DataModel.showParkingSpaceDetails(id);

      Intent intent = new Intent(getActivity(), InCarDetailsActivity.class);
      intent.putExtra("id", id);

      startActivity(intent);
    }
  }

  private void updateResultsListView(ResultSet data) {
    if (data == null) {
      return;
    }

    // A count of zero or less shows the empty-results frame; otherwise a fresh adapter is built
    // from the result set on every call.
    if (data.mNumFilteredSpaces < 1) {
      mEmptyResultsListView.setVisibility(View.VISIBLE);
      mResultsListView.setVisibility(View.GONE);
    } else {
      mResultsListView.setAdapter(new SpacesInCarListAdapter(getActivity(), data));

      mEmptyResultsListView.setVisibility(View.GONE);
      mResultsListView.setVisibility(View.VISIBLE);
    }
  }

  /**
   * SortIndex chooses the comparator: 0 distance, 1 price for the current duration, 2
   * availability, 3 rating, 4 name. Any other value returns 0 and leaves the order unchanged.
   */
  private void sortResults(final SortItem sortItem) {
    SpacesInCarListAdapter a = (SpacesInCarListAdapter)mResultsListView.getAdapter();
    a.sort(new Comparator<Space>() {
      @Override
      public int compare(Space s1, Space s2) {
        switch (sortItem.SortIndex) {
          case 0:
            return s1.getSortIndices().getDistance().compareTo(s2.getSortIndices().getDistance());

          case 1:
            String duration = PriceDurationFragment.getPriceDurationKey();
            if (duration != null) {
              CalculatedPrice s1Price = s1.getCalculatedPrice(duration);
              CalculatedPrice s2Price = s2.getCalculatedPrice(duration);

              if (s1Price != null && s2Price != null) {
                // A price of -1.0 sorts after any real price: -1.0 against 3.5 returns 1, so that
                // space moves toward the end, while two -1.0 prices compare as equal.
                if (s1Price.getAmount().doubleValue() == -1.0 && s2Price.getAmount().doubleValue() != -1.0) {
                  return 1;
                }
                if (s2Price.getAmount().doubleValue() == -1.0 && s1Price.getAmount().doubleValue() != -1.0) {
                  return -1;
                }

                return s1Price.getAmount().compareTo(s2Price.getAmount());
              }

              // If either space has no price for this duration, the pair compares equal.
              return 0;
            }
            // without a price duration, sort by availability

          case 2:
            return s1.getSortIndices().getAvailability().compareTo(s2.getSortIndices().getAvailability());

          case 3:
            return s1.getSortIndices().getRating().compareTo(s2.getSortIndices().getRating());

          case 4:
            return s1.getSortIndices().getName().compareTo(s2.getSortIndices().getName());

          default:
            return 0;
        }
      }
    });
  }
}//end class
