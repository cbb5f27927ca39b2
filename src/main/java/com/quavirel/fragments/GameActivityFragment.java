/*
 * Shows a list of game events received through Events.GameActivityResultsEvent. onCreateView
 * subscribes the handler on the main looper. Each delivery goes to handleNewResults, which
 * unsubscribes, rebuilds the list adapter and then subscribes again; onDestroy removes the handler
 * for good.
 */
package com.quavirel.fragments;

import android.os.Bundle;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import com.quavirel.Logger;
import com.quavirel.R;
import com.quavirel.adapters.GameActivityArrayAdapter;
import com.quavirel.events.Events;
import com.quavirel.events.IEventSubscriber;
import com.quavirel.network.api.game.responses.Event;

public class GameActivityFragment extends Fragment {
  /**
   * Static, so the most recent adapter created by any instance stays reachable through
   * getListAdapter, even after the fragment that made it is gone.
   */
  private static GameActivityArrayAdapter sListAdapter;

  private ListView mGameActivityListView;

  public static GameActivityFragment create() {
    return new GameActivityFragment();
  }

  public static GameActivityArrayAdapter getListAdapter() {
    return sListAdapter;
  }

  public String getTitle() {
    return "List";
  }

  public void handleNewResults(Event[] result) {
    // Removed here and re-added at the end of updateGameActivityListView, which means a result is
    // not handled again while the update runs.
    Events.GameActivityResultsEvent.remove(mGameActivityResultsEventHandler);
    this.updateGameActivityListView(result);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View v = inflater.inflate(R.layout.game_activity_layout_fragment, container, false);

    mGameActivityListView = (ListView) v.findViewById(R.id.gameActivityList);

    Events.GameActivityResultsEvent.addOnLooper(mGameActivityResultsEventHandler, Looper.getMainLooper());

    return v;
  }

  @Override
  public void onDestroy() {
    Events.GameActivityResultsEvent.remove(mGameActivityResultsEventHandler);
    super.onDestroy();
  }

  private void updateGameActivityListView(Event[] data) {
    try {
      // Null data leaves the current list as it is, but the handler is still re-subscribed.
      if(data != null) {
        // If getView() returns null because the view is gone, the resulting exception is caught
        // below, and the handler is re-added there too.
        sListAdapter = new GameActivityArrayAdapter(getView().getContext().getApplicationContext(), data);
        mGameActivityListView.setAdapter(getListAdapter());
        mGameActivityListView.setVisibility(View.VISIBLE);
      }

      Events.GameActivityResultsEvent.addOnLooper(mGameActivityResultsEventHandler, Looper.getMainLooper());
    }
    catch (Exception e) {
      Logger.debug("updateGameActivityListView: " + e);
      Events.GameActivityResultsEvent.addOnLooper(mGameActivityResultsEventHandler, Looper.getMainLooper());
    }
  }

  /**
   * Because it was registered with the main looper, this handler runs on the UI thread and can
   * touch the list view directly.
   */
  private IEventSubscriber<Event[]> mGameActivityResultsEventHandler = new IEventSubscriber<Event[]>() {
    @Override
    public void onEventTriggered(Event[] data) {
      handleNewResults(data);
    }
  };
}//end class
