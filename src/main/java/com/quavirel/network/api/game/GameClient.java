package com.quavirel.network.api.game;

import com.android.volley.RequestQueue;
import com.quavirel.network.api.Response;
import com.quavirel.network.api.game.requests.AddEventsRequest;
import com.quavirel.network.api.game.requests.PointsRequest;
import com.quavirel.network.api.game.requests.UserBadgesRequest;
import com.quavirel.network.api.game.requests.UserEventsRequest;
import com.quavirel.network.api.game.requests.UserLevelRequest;
import com.quavirel.network.api.game.requests.UserPointsRequest;
import com.quavirel.network.api.game.requests.UserRankRequest;
import com.quavirel.network.api.game.requests.UserStatsRequest;
import com.quavirel.network.api.game.responses.Action;
import com.quavirel.network.api.game.responses.Badge;
import com.quavirel.network.api.game.responses.BatchResults;
import com.quavirel.network.api.game.responses.Event;
import com.quavirel.network.api.game.responses.Level;
import com.quavirel.network.api.game.responses.Points;
import com.quavirel.network.api.game.responses.Rank;
import com.quavirel.network.api.game.responses.UserStatResponse;

/**
 * Thin wrapper over the game request classes. Each method builds one request, sends it on the
 * shared queue and returns at once; results arrive only through the listener pair.
 */
public class GameClient
{
    private RequestQueue mRequestQueue;

    public GameClient(RequestQueue requestQueue)
    {
        mRequestQueue = requestQueue;
    }

    /**
     * Send a batch of events to the server
     * @param eventTypes Event type enum value for each entry
     * @param eventTypeStrings EventTypeString for each entry
     * @param eventJsons event json strings for each entry, must match eventTypes order
     * @param listener callback to receive BatchResults object
     * @param errorListener callback if there's an error
     */
    public void addEvents(Action.ActionIdEnum[] eventTypes, String[] eventTypeStrings, Object[] eventJsons,
                          Response.Listener<BatchResults> listener, Response.ErrorListener errorListener)
    {
        // Overloads without a tag fall back to "DefaultVolleyTag". Every untagged request
        // therefore shares one tag, and anything that acts by tag treats them as a single group.
        new AddEventsRequest("DefaultVolleyTag", eventTypes, eventTypeStrings, eventJsons, listener, errorListener,
                            mRequestQueue).send();
    }

    /**
     * Send a batch of events to the server
     * @param tag request tag
     * @param eventTypes Event type enum value for each entry
     * @param eventTypeStrings EventTypeString for each entry
     * @param eventJsons event json strings for each entry, must match eventTypes order
     * @param listener callback to receive BatchResults object
     * @param errorListener callback if there's an error
     */
    public void addEvents(String tag, Action.ActionIdEnum[] eventTypes, String[] eventTypeStrings, Object[] eventJsons,
                          Response.Listener<BatchResults> listener, Response.ErrorListener errorListener)
    {
        // The three arrays are passed through as given. eventTypes, eventTypeStrings and
        // eventJsons must be the same length and order, since entry i of each describes one event.
        new AddEventsRequest(tag, eventTypes, eventTypeStrings, eventJsons, listener, errorListener, mRequestQueue).send();
    }

    /**
     * Send an event to the server
     * @param tag request tag
     * @param eventType Event type enum value
     * @param eventTypeString EventTypeString
     * @param eventJson event json string
     * @param listener callback to receive BatchResults object
     * @param errorListener callback if there's an error
     */
    public void addEvent(String tag, Action.ActionIdEnum eventType, String eventTypeString, Object eventJson,
                         Response.Listener<BatchResults> listener, Response.ErrorListener errorListener)
    {
        // A single event is wrapped into three one-element arrays. It then takes the same batch
        // path and still yields BatchResults, e.g. a results object for a batch of 1.
        new AddEventsRequest(tag, new Action.ActionIdEnum[]{eventType}, new String[]{eventTypeString},
                             new Object[]{eventJson}, listener, errorListener, mRequestQueue).send();
    }
    /**
     * Send an event to the server
     * @param eventType Event type enum value
     * @param eventTypeString EventTypeString
     * @param eventJson event json string
     * @param listener callback to receive BatchResults object
     * @param errorListener callback if there's an error
     */
    public void addEvent(Action.ActionIdEnum eventType, String eventTypeString, Object eventJson,
                         Response.Listener<BatchResults> listener, Response.ErrorListener errorListener)
    {
        // Same as the tagged single-event form, but with the shared default tag.
        new AddEventsRequest("DefaultVolleyTag", new Action.ActionIdEnum[]{eventType}, new String[]{eventTypeString},
                             new Object[]{eventJson}, listener, errorListener, mRequestQueue).send();
    }
    
    /**
     * Get the earned badges for a user
     * @param uid uid of the user
     * @param listener callback to receive Badge[] object
     * @param errorListener callback if there's an error
     */
    public void getUserBadges(String uid, Response.Listener<Badge[]> listener, Response.ErrorListener errorListener)
    {
        // uid is forwarded unchanged; nothing here checks it for null or empty.
        new UserBadgesRequest(uid, listener, errorListener, mRequestQueue).send();
    }

    /**
     * Get the list of user's earned events
     * @param uid uid of the user
     * @param filter filter expression
     * @param listener callback to receive Event[] object
     * @param errorListener callback if there's an error
     */
    public void getUserEvents(String uid, String filter, Response.Listener<Event[]> listener, Response.ErrorListener errorListener)
    {
        // filter is passed through as a raw expression string with no parsing or validation at
        // this level.
        new UserEventsRequest(uid, filter, listener, errorListener, mRequestQueue).send();
    }  

    /**
     * Get a user's level
     * @param uid user id to get
     * @param listener callback to receive Level object
     * @param errorListener callback if there's an error
     */
    public void getUserLevel(String uid, Response.Listener<Level> listener, Response.ErrorListener errorListener)
    {
        new UserLevelRequest(uid, listener, errorListener, mRequestQueue).send();
    }

    /**
     * Get a user's point balance
     * @param uid user id to get
     * @param listener callback to receive points int
     * @param errorListener callback if there's an error
     */
    public void getUserPoints(String uid, Response.Listener<Integer> listener, Response.ErrorListener errorListener)
    {
        // The balance arrives as a boxed Integer through the listener, not as a return value.
        new UserPointsRequest(uid, listener, errorListener, mRequestQueue).send();
    }

    /**
     * Get the user's stats
     * @param uid uid of the user
     * @param statType type of stat
     * @param listener callback to receive UserStatResponse object
     * @param errorListener callback if there's an error
     */
    public void getUserStats(String uid, String statType, Response.Listener<UserStatResponse> listener, Response.ErrorListener errorListener)
    {
        // statType is a plain string and is not checked against any known set here.
        new UserStatsRequest(uid, statType, listener, errorListener, mRequestQueue).send();
    }

    /**
     * Get the user's rank for a given stat type
     * @param uid   id of the user
     * @param statType  type of stat to rank
     * @param listener callback that receives Rank object
     * @param errorListener callback if there's an error
     */
    public void getUserRank(String uid, String statType, Response.Listener<Rank> listener, Response.ErrorListener errorListener)
    {
        // The rank is computed for the given statType, so uid and statType must name the same stat
        // as the matching getUserStats call to compare results.
        new UserRankRequest(uid, statType, listener, errorListener, mRequestQueue).send();
    }

    /**
     * Get the list of points that can be earned for various actions
     * @param listener callback to receive Points object
     * @param errorListener callback if there's an error
     */
    public void getGamePoints(Response.Listener<Points> listener, Response.ErrorListener errorListener)
    {
        // Takes no uid; this request carries no user to look up.
        new PointsRequest(listener, errorListener, mRequestQueue).send();
    }

}
