/*
 * Cancels one cached booking by deleting it through the booking API, then reports the outcome to
 * the dialog view. The user, and the booking found by its key in the bookings cache, are read once
 * at construction. cancelBooking and the location and price getters reuse them.
 */
package com.quavirel.mvp.presenters.impl;

import com.quavirel.Logger;
import com.quavirel.ParkingApplication;
import com.quavirel.data.UserManager;
import com.quavirel.engine.bookings.BookingsCache;
import com.quavirel.exceptions.ErrorCode;
import com.quavirel.mvp.presenters.CancelBookingDialogPresenter;
import com.quavirel.mvp.views.CancelBookingDialogView;
import com.quavirel.network.api.Response;
import com.quavirel.network.api.users.booking.BookingApiClient;
import com.quavirel.network.api.users.booking.responses.BookingResponse;
import com.quavirel.network.api.users.users.responses.User;

public class CancelBookingDialogPresenterImpl implements CancelBookingDialogPresenter
{
private CancelBookingDialogView mView;
private BookingApiClient mBookingApiClient;
private User mUser;
private BookingResponse mBooking;

public CancelBookingDialogPresenterImpl(CancelBookingDialogView view, int bookingKey)
{
  mView = view;
  mBookingApiClient = ParkingApplication.getInstance().getBookingApiClient();
  mUser = UserManager.getManager().getUser();
  // The reference is fixed at construction; the getters read from it, not from the cache.
  mBooking = BookingsCache.getBookingsCache().getBookingById(bookingKey);
}


@Override
public void cancelBooking()
{
  mView.showProgress();

  // The numeric booking id is passed as a String.
  mBookingApiClient.DeleteBooking(mUser.userId, String.valueOf(mBooking.id), new Response.Listener<BookingResponse>()
  {
	@Override
	public void onResponse(BookingResponse bookingResponse)
	{
	  // The delete response is written back into the cache with addBookingToCache, not removed
	  // from it.
	  BookingsCache.getBookingsCache().addBookingToCache(bookingResponse);

	  mView.hideProgress();
	  mView.showCancelSuccess();
	}
  }, new Response.ErrorListener()
  {
	@Override
	public void onErrorResponse(String s, String s1)
	{
	  Logger.debug("Error cancelling booking. Error: " + s1 + " Message:" + s);
	  mView.hideProgress();
	  // The second error argument is turned into an ErrorCode and its message shown; the first
	  // argument only reaches the log.
	  final ErrorCode error = ErrorCode.fromString(s1);
	  mView.showErrorMessage(error, error.mErrorMessage);
	}
  });
}


@Override
public int getBookingLocation()
{
  return mBooking.locationId;
}


@Override
public double getBookedPrice()
{
  return mBooking.price;
}
}
