/*
 * Records analytics events through static log methods. The constructor subscribes handlers to
 * application events, so login, purchase, signup, price filter, sort order, rating, in-car
 * connection and price-duration changes reach the matching log method without the caller doing
 * anything; other screens call the public methods directly. getArgs gathers shared context into a
 * fresh map: the current screen, last known location, username, device id, firmware id and OS
 * level. logSorted and logInCarConnected add their own key to that map.
 */
package com.quavirel.analytics;

import android.location.Location;

import com.android.SortItem;
import com.quavirel.ParkingApplication;
import com.quavirel.data.UserManager;
import com.quavirel.data.user.CheckIn;
import com.quavirel.engine.datasets.Space;
import com.quavirel.location.LocationHelper;
import com.quavirel.network.api.users.users.responses.User;

import java.util.HashMap;
import java.util.Map;

// Class for registering different app events for analytics purposes
public class Analytics
{
    /**
     * Event name constants, nested and private so that only Analytics can reach them.
     */
    private static class Events
    {
        private final static String SEARCH = "search";
        private final static String LISTVIEW = "list_view";
        private final static String MAPVIEW = "map_view";
        private final static String MAP_REFRESH = "map_refresh";
        private final static String PRICEDURATION = "price_duration";
        private final static String LAST_RESULTS = "lastresults";
        private final static String PRICEFILTER = "price_filter";
        private final static String LOGIN = "login";
        private static final String FACEBOOK_LOGIN = "facebookLogin";
        private static final String GOOGLE_LOGIN = "googleLogin";
        private static final String TWITTER_LOGIN = "twitterLogin";
        private final static String PURCHASED = "purchased";
        private final static String SIGNUP = "signup";
        private final static String ADD_SPACE = "add_space";
        private final static String ADD_PHOTO = "add_photo";
        private final static String ADD_RTOBS = "add_rtobs";
        private static final String ACTIVITY_START = "page:";
        private static final String FILTER = "filter";
        private static final String SORTED = "sorted";
        private static final String NAVIGATION = "navigation";
        private static final String CHECK_IN = "checkin";
        private static final String CHECK_OUT = "checkout";
        private static final String REMINDER = "reminder";
        private static final String INCARCONNECTED = "incar_connected";
        private static final String REVIEW = "review";
        private static final String FEEDBACK = "feedback";
        private static final String APP_RATING_PROMPT = "app_rate_prompt";
        private static final String APP_RATING_ACTION = "app_rate_action";
        private static final String APP_RATING_INLINE_LIKED_NO_RATING = "likeNoFeedback";
        private static final String APP_RATING_INLINE_LIKED_RATED = "reviewPosted";
        private static final String APP_RATING_INLINE_DISLIKE_FEEDBACK_GIVEN = "dislikeFeedbackGiven";
        private static final String APP_RATING_INLINE_DISLIKE_NO_FEEDBACK = "dislikeNoFeedback";
        private static final String FAVOURITE_ADDED = "favourite_added";
        private static final String FAVOURITE_REMOVED = "favourite_removed";
        private static final String FAVOURITE_SELECTED = "favourite_selected";
        private final static String SHARE = "share";

    }

    /**
     * set up auto-tracking
     */
    public Analytics() {
        // Handlers that ignore their payload take an unused argument. The others pass the payload
        // on, such as the PriceLevel to logPriceFilter and the SortItem to logSorted.
        com.quavirel.events.Events.RatingSubmitRequestEvent.add((unused) -> logReview());
        com.quavirel.events.Events.LoginCompletedEvent.add((unused) -> logLogin());
        com.quavirel.events.Events.PurchaseCompletedEvent.add((unused) -> logPurchased());
        com.quavirel.events.Events.PriceFilterSelectedEvent.add(Analytics::logPriceFilter);
        com.quavirel.events.Events.SignupRequestEvent.add((unused) -> logSignup());
        com.quavirel.events.Events.SortOrderChangedEvent.add(Analytics::logSorted);
        // The payload is turned into text with toString, so this event must publish a non-null
        // connection type.
        com.quavirel.events.Events.InCarConnectedEvent.add((connectionType) -> logInCarConnected(connectionType.toString()));
        com.quavirel.events.Events.InCarDisconnectedEvent.add((connectionType) -> {});
        com.quavirel.events.Events.PriceDurationChangeEvent.add((ev) -> logPriceDuration());
    }

    public static void logAddSpace() {
    }

    public static void logAddPhoto(String spaceid) {
    }

    public static void logAddRtObs(String spaceid, Integer amount) {
    }

    public static void logSignup() {
    }

    private static void logPurchased() {
    }

    private static void logPriceFilter(Space.PriceLevel price) {

    }
    public static void logLastResults() {
    }

    private static void logPriceDuration() {

    }

    public static void logMapRefresh(double lat, double lng) {

    }

    public static void logMapview() {
    }

    public static void logListview() {
    }

    public static void logSearch(String searchQuery) {
    }

    public static void logFilter(String label) {
    }

    /**
     * Maps the numeric sort index to a label and defaults to "distance" for 0 or any index outside
     * 1 to 4. For example, SortIndex 3 gives "rating" and SortIndex 7 gives "distance". A null
     * item returns before any map is built.
     */
    private static void logSorted(SortItem si) {
        if (si == null) return;

        String sortType = "distance";

        switch(si.SortIndex) {
            case 1:
                sortType = "price";
                break;

            case 2:
                sortType = "availability";
                break;

            case 3:
                sortType = "rating";
                break;

            case 4:
                sortType = "name";
                break;
        }

        // The label goes under the key "by", next to the shared context from getArgs.
        getArgs().put("by", sortType);
    }

    public static void logLogin() {
    }

    public static void logLoginFacebook() {
    }

    public static void logLoginGoogle() {
    }

    public static void logLoginTwitter() {
    }

    public static void logNavigation(Integer spaceid) {
    }

    /**
     * checkIn must be non-null because it is read at once. A reminder is logged only for a
     * positive reminder time, so 0 or a negative value logs nothing further.
     */
    public static void logCheckIn(CheckIn checkIn) {
        int time = checkIn.getReminderTime();

        if (time > 0) {
            logReminder(time);
        }
    }

    public static void logCheckOut(CheckIn checkIn) {
    }

    private static void logReminder(Integer minutes) {
    }

    /**
     * Adds the connection type under "type" to the shared context map.
     */
    private static void logInCarConnected(String type) {
        Map<String, String> args = getArgs();
        args.put("type", type);
    }

    public static void logReview() {
    }

    public static void logAppRatingLikeNoFeedback() {
    }

    public static void logAppRatingLikedWithFeedback() {
        Map<String, String> args = getArgs();
    }

    public static void logAppRatingDislikeNoFeedback() {
    }

    public static void logAppRatingDislikeWithFeedback() {
        Map<String, String> args = Analytics.getArgs();
    }

    public static void logAppRatingShown() {
    }

    public static void logAppRatingAction() {
    }

    public static void logFeedback(Integer contentType) {

    }

    //Book-a-Park specific events
    public static void logBookaParkMarkerTap() {

    }

    public static void logBookaParkMarkerImpression() {

    }

    public static void logBookaParkMarkerDetails() {

    }

    public static void logBookaParkBookNow() {

    }

    public static void logBookaParkMarkerListDetails() {

    }

    public static void logFavouriteAdded(Integer spaceid) {
    }

    public static void logFavouriteRemoved(Integer spaceid) {
    }

    public static void logFavouriteSelected(Integer spaceid) {
    }

    public static void logShare(Integer spaceid) {
    }

    /**
     * Builds a new map on every call from app-wide singletons, so a caller can add its own keys
     * without affecting other calls. Missing values fall back in two ways: with no current
     * activity the "page" key is left out entirely, while a missing location or user becomes
     * "unknown".
     */
    private static Map<String, String> getArgs() {
        Map<String, String> args = new HashMap<>();

        if (ParkingApplication.getInstance().getCurrentActivity() != null)
            args.put("page", ParkingApplication.getInstance().getCurrentActivity().getClass().getName());

        Location location = LocationHelper.getLocationHelper().getLastLocation();
        // Because the expression starts from a String, every + is a concatenation. Latitude 51.5
        // and longitude -0.12 become "51.5,-0.12" rather than a number built from adding the
        // comma's char code.
        args.put("location", location == null ? "unknown" : "" + location.getLatitude() + ',' + location.getLongitude());

        User user = UserManager.getManager().getUser();
        args.put("username", user != null ? user.username : "unknown");

        args.put("deviceid", ParkingApplication.getDeviceIdString());
        args.put("device", ParkingApplication.FIRMWARE_ID);
        // SDK_INT is the numeric API level, stored here as text.
        args.put("osver", String.valueOf(android.os.Build.VERSION.SDK_INT));

        return args;
    }
}
