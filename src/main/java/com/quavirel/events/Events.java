package com.quavirel.events;

/**
 * Central store for event objects used throughout the app
 *
 * The type of payload used in the event is specified when classes
 * derive from EventBase
 */
public class Events {

    /**
     * Fired when a duration button is pressed
     */
    public static final PriceDurationChangeEvent PriceDurationChangeEvent = new PriceDurationChangeEvent();

    /**
     * Fired when a new set of results are obtained from the server
     */
    public static final NewResultsEvent NewResultsEvent = new NewResultsEvent();

    /**
     * Fired when a new set of raw results are obtained from the server
     */
    public static final NewRawResultsEvent NewRawResultsEvent = new NewRawResultsEvent();

    /**
     * Fired when a new set of prices are obtained from the server
     */
    public static final NewPricesEvent NewPricesEvent = new NewPricesEvent();

    /**
     * Fired when a marker is selected in search map fragment
     */
    public static final MarkerSelectedEvent MarkerSelectedEvent = new MarkerSelectedEvent();

    /**
     * Fired when filters are applied to the result set
     */
    public static final FiltersChangedEvent FiltersChangedEvent = new FiltersChangedEvent();

    /**
     * Used to inform the list/map that the order of spaces has changed
     */
    public static final SortOrderChangedEvent SortOrderChangedEvent = new SortOrderChangedEvent();

    /**
     * Each field here is the single instance the app shares. Subscriber lists are keyed by class
     * name, but looper handlers and once flags belong to the instance, so subscribe and publish
     * through these fields. This event has a Void payload, so publish passes null.
     */
    public static final ParsingResultsEvent ParsingResultsEvent = new ParsingResultsEvent();

    /**
     * Carries a String payload. Any other ParsingResultsErrorEvent instance shares its subscriber
     * list, because lists are keyed by class name.
     */
    public static final ParsingResultsErrorEvent ParsingResultsErrorEvent = new ParsingResultsErrorEvent();

    /**
     * Carries a String payload, delivered to subscribers in ascending priority order.
     */
    public static final SearchResultsErrorEvent SearchResultsErrorEvent = new SearchResultsErrorEvent();

    /**
     * Has a Void payload: subscribers receive null and learn only that the event happened.
     */
    public static final NoNetworkErrorEvent NoNetworkErrorEvent = new NoNetworkErrorEvent();

    /**
     * The payload is a pair of strings. Despite the Error name, this class extends EventBase like
     * the other events here.
     */
    public static final InvalidSearchRequestError InvalidSearchRequestError = new InvalidSearchRequestError();

    /**
     * Used to broadcast when the detail slider panel is moved with an offset value
     */
    public static final DetailSliderMovedEvent DetailSliderMovedEvent = new DetailSliderMovedEvent();

    /**
     * Used to notify when a current space selection has changed (i.e. not just cleared)
     */
    public static final SpaceSelectedEvent SpaceSelectedEvent = new SpaceSelectedEvent();

    /**
     * Event fired when the user presses an item in the list
     */
    public static final ListItemSelectedEvent ListItemSelectedEvent = new ListItemSelectedEvent();

    /**
     * Event fired to go to the list
     */
    public static final GotoListEvent GotoListEvent = new GotoListEvent();

    /**
     * Event fired to go to the map
     */
    public static final GotoMapEvent GotoMapEvent = new GotoMapEvent();

    /**
     * Event fired after the map has received its first data set, and items are busy plotting to it.
     */
    public static final MapPopulatedEvent MapPopulatedEvent = new MapPopulatedEvent();

    /**
     * Event fired after the list fragment has received its first data set, and items are busy being
     * displayed
     */
    public static final ListPopulatedEvent ListPopulatedEvent = new ListPopulatedEvent();

    /**
     * Event fired after purchases have been enumerated, sends the sku data as the payload
     */
    public static final PurchasesEnumeratedEvent PurchasesEnumeratedEvent = new PurchasesEnumeratedEvent();

    /**
     * Event fired when a purchase is started, sends the sku data as the payload
     */
    public static final PurchaseStartedEvent PurchaseStartedEvent = new PurchaseStartedEvent();

    /**
     * Event fired after a purchase has been successfully made, sends the sku data as the payload
     */
    public static final PurchaseCompletedEvent PurchaseCompletedEvent = new PurchaseCompletedEvent();

    /**
     * Fired when a login is performed by the user
     */
    public static final LoginRequestEvent LoginRequestEvent = new LoginRequestEvent();

    /**
     * Fired when a signup is performed by the user
     */
    public static final SignupRequestEvent SignupRequestEvent = new SignupRequestEvent();

    /**
     * Fired when a login reset is performed by the user
     */
    public static final LoginResetEvent LoginResetEvent = new LoginResetEvent();

    /**
     * Fired on completion of a successful login attempt
     */
    public static final LoginCompletedEvent LoginCompletedEvent = new LoginCompletedEvent();


    /**
     * Fired on completion of a failed login attempt

     */
    public static final LoginErrorEvent LoginErrorEvent = new LoginErrorEvent();

    /**
     * Fired when a user needs to give consent as part of the login process
     */
    public static final LoginConsentRequiredEvent LoginConsentRequiredEvent = new LoginConsentRequiredEvent();

    /**
     * Fired when game activity results are returned
     */
    public static final GameActivityResultsEvent GameActivityResultsEvent = new GameActivityResultsEvent();

    /**
     * Fired when duration end time needs to be displayed
     */
    public static final ShowDurationEndTimeEvent ShowDurationEndTimeEvent = new ShowDurationEndTimeEvent();

    /**
     * Fired when Price Filter selected in the Price Level Filtering
     */
    public static final PriceFilterSelectedEvent PriceFilterSelectedEvent = new PriceFilterSelectedEvent();

    /**
     * Fired when submitting ParkingReview
     */

    public static final RatingSubmitRequestEvent RatingSubmitRequestEvent = new RatingSubmitRequestEvent();

    /**
     * Fired when configuration is initialised (for example on first start)
     */
    public static final ConfigInitialisedEvent ConfigInitialisedEvent = new ConfigInitialisedEvent();

    /**
     * Fired when the user's location is changed
     */
    public static final LocationChangedEvent LocationChangedEvent = new LocationChangedEvent();


    /**
     * Fired when a time is picked
     */
    public static final TimePickerEvent TimePickerEvent = new TimePickerEvent();

    /**
     * Fired when incar is connected
     */
    public static final InCarConnectedEvent InCarConnectedEvent = new InCarConnectedEvent();

    /**
     * Fired when incar disconnects
     */
    public static final InCarDisconnectedEvent InCarDisconnectedEvent = new InCarDisconnectedEvent();


    /**
     * Fired when the detail panel is show or hidden. Provides a bool to show if it's expanded.
     */
    public static final SlidingPanelChangedEvent SlidingPanelChangedEvent = new SlidingPanelChangedEvent();

    /**
     * Gets a set of user parking stats
     */
    public static final UserStatsReceivedEvent UserStatsReceivedEvent = new UserStatsReceivedEvent();


    /**
     * The field name is spelled MirrorLink while the class is spelled Mirrorlink. The payload is a
     * Boolean.
     */
    public static final MirrorlinkDriveModeChangedEvent MirrorLinkDriveModeChangedEvent = new MirrorlinkDriveModeChangedEvent();
}
