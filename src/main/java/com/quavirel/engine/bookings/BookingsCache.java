package com.quavirel.engine.bookings;

import android.util.SparseArray;

import com.quavirel.DataModel;
import com.quavirel.Logger;
import com.quavirel.ParkingApplication;
import com.quavirel.exceptions.ErrorCode;
import com.quavirel.listeners.SuccessFailListener;
import com.quavirel.network.api.Response;
import com.quavirel.network.api.search.SearchClient;
import com.quavirel.network.api.search.responses.SearchResponse;
import com.quavirel.network.api.users.booking.BookingApiClient;
import com.quavirel.network.api.users.booking.requests.GetAllBookingsRequest;
import com.quavirel.network.api.users.booking.responses.BookingResponse;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;
import org.joda.time.Duration;

/**
 * Singleton BookingsCache class used to cache recently loaded bookings
 */
public class BookingsCache {
    /**
     * Created lazily on the first getBookingsCache call; clear() sets it back to null so the next
     * call builds a fresh instance.
     */
    private static BookingsCache sInstance;
    /**
     * Keyed by booking id; putting an id that is already present replaces the earlier booking.
     */
    private SparseArray<BookingResponse> mBookingsCache;
    private BookingApiClient mBookingApiClient;
    private SearchClient mSearchClient;


    /**
     * Private constructor. Gets the BookingApiClient and SearchClient from the application
     */
    private BookingsCache() {
        super();
        mBookingsCache = new SparseArray<>();
        mBookingApiClient = ParkingApplication.getInstance().getBookingApiClient();
        mSearchClient = ParkingApplication.getInstance().getSearchClient();
    }

    /**
     * Returns singleton instance of BookingsCache
     * @return BookingsCache singleton
     */
    public static BookingsCache getBookingsCache() {
        if (sInstance == null) {
            sInstance = new BookingsCache();
        }
        return sInstance;
    }

    /**
     * Returns booking from cache if found by booking id. Returns null if booking id not found
     */
    public BookingResponse getBookingById(int bookingId) {
        return mBookingsCache.get(bookingId);
    }

    /**
     * Adds booking to booking cache and format booking to add extra info to it
     */
    public void addBookingToCache(BookingResponse booking) {
        // formatBooking changes and returns the same object, so the caller's booking also gains
        // cancellationNoticeHours.
        mBookingsCache.put(booking.id, formatBooking(booking));
    }

    /**
     * Does API call to retrieve all booking for user. If any bookings are returned, it copies them
     * to booking cache (mBookingsCache)
     */
    public void fetchBookingsForUser(String userId, final SuccessFailListener<BookingResponse[]> listener) {
        mBookingApiClient.GetAllBookings(userId, new GetAllBookingsRequest(),
                new Response.Listener<BookingResponse[]>() {
                    @Override
                    public void onResponse(final BookingResponse[] response) {
                        // An empty array is reported as a NO_BOOKINGS failure, not a success, and
                        // the cache is left unchanged.
                        if (response.length > 0) {
                            // Enriching data of bookings
                            Set<Integer> locationIds = new HashSet<>();
                            // Bookings are cached before the space lookup, so they stay cached
                            // even when getSpace later fails.
                            for (BookingResponse br : response) {
                                mBookingsCache.put(br.id, formatBooking(br));
                                // The set drops repeated location ids, so each space is requested
                                // once.
                                locationIds.add(br.locationId);
                            }
                            // Using SearchClient to get more info for list of bookings
                            mSearchClient.getSpace(new ArrayList<>(locationIds),
                                    null, null, new Response.Listener<SearchResponse>() {
                                        @Override
                                        public void onResponse(SearchResponse value) {
                                            // Setting ResultSet so that we have more info relative to parking
                                            DataModel.setResultSet(value);
                                            // Success passes the original booking array; the
                                            // search result is only stored through DataModel.
                                            listener.onSuccess(response);
                                        }
                                    }, new Response.ErrorListener() {
                                        @Override
                                        public void onErrorResponse(String location, String error) {
                                            ErrorCode errorCode = ErrorCode.fromString(error);
                                            listener.onFailure(errorCode, location);
                                            Logger.error("Error fetching space info for bookings." +
                                                    " Error: " + error + " Message:" + location);
                                        }
                                    });
                        } else {
                            listener.onFailure(ErrorCode.NO_BOOKINGS, "No bookings found");
                        }
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(String location, String error) {
                        Logger.error("Error fetching bookings. Error: " + error +
                                " Message:" + location);
                        ErrorCode errorCode = ErrorCode.fromString(error);
                        listener.onFailure(errorCode, location);
                    }
                });
    }

    /**
     * Returns list of BookingResponses from booking cache (mBookingsCache) split into
     * future and past one depending on 'past' value provided as parameter
     */
    public List<BookingResponse> getBookingsAsList(boolean past) {
        // Transforms SparseArray into a List
        List<BookingResponse> allBookings = asList(mBookingsCache);
        // Splits list into future and past bookings
        List<BookingResponse> list = new ArrayList<>();
        // Bookings come out in ascending booking id order, because that is the order SparseArray
        // keeps.
        for (BookingResponse bookingResponse : allBookings) {
            if (past) {
                // A booking whose stop time equals now is neither before nor after it, so it lands
                // in neither list.
                if (DateTime.parse(bookingResponse.stopTimeUtc).isBefore(DateTime.now(DateTimeZone.UTC))) {
                    // Adding to past bookings
                    list.add(bookingResponse);
                }
            } else {
                if (DateTime.parse(bookingResponse.stopTimeUtc).isAfter(DateTime.now(DateTimeZone.UTC))) {
                    // Adding to future bookings
                    list.add(bookingResponse);
                }
            }
        }
        return list;
    }

    /**
     * Transforms a SparseArray into an ArrayList. Returns null for a null SparseArray
     */
    public static <C> List<C> asList(SparseArray<C> r) {
        if (r == null) {
            return null;
        }
        List<C> list = new ArrayList<>(r.size());
        for (int i = 0; i < r.size(); i++) {
            list.add(r.valueAt(i));
        }
        return list;
    }

    /**
     * Returns mBookingsCache.size()
     */
    public int size() {
        return mBookingsCache.size();
    }

    /**
     * Clears the cached bookings and set sInstance to null as well
     */
    public void clear() {
        mBookingsCache.clear();
        // Callers still holding the old reference keep an empty cache, while getBookingsCache
        // builds a new one.
        sInstance = null;
    }

    private static BookingResponse formatBooking(BookingResponse booking) {
        // To know the cancellation period, we need to calculate
        // the difference in hours between lastCancellationDate and Firstdate
        // Then we will have the cancellationNoticeHrs setup

        DateTime lastDate = new DateTime(booking.cancelByTimeUtc);
        DateTime firstDate = new DateTime(booking.startTimeUtc);
        // Runs from cancel-by to start, so it is positive when cancel-by is earlier. Example:
        // cancel by 10:00 and start at 12:30 give 150 minutes.
        Duration duration = new Duration(lastDate, firstDate);
        // Whole minutes divided by 60.0 keep fractional hours, e.g. 150 minutes become 2.5;
        // seconds are dropped.
        booking.cancellationNoticeHours = duration.getStandardMinutes() / 60.0;

        return booking;
    }
}
