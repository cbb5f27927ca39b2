/*
 * Loads the current user's bookings through the bookings cache and shows a filtered list, a
 * no-bookings message or an error in the dashboard view. The fetch result only tells whether
 * anything came back. The list that is shown is read back from the cache, filtered by the past
 * flag.
 */
package com.quavirel.mvp.presenters.impl;

import com.quavirel.Logger;
import com.quavirel.data.UserManager;
import com.quavirel.engine.bookings.BookingsCache;
import com.quavirel.exceptions.ErrorCode;
import com.quavirel.listeners.SuccessFailListener;
import com.quavirel.mvp.presenters.BookingsDashboardPresenter;
import com.quavirel.mvp.views.BookingsDashboardView;
import com.quavirel.network.api.users.booking.responses.BookingResponse;
import com.quavirel.network.api.users.users.responses.User;

import java.util.List;

public class BookingsDashboardPresenterImpl implements BookingsDashboardPresenter
{
private BookingsDashboardView mView;

public BookingsDashboardPresenterImpl(BookingsDashboardView bookingsDashboardView)
{
  mView = bookingsDashboardView;
}


@Override
public void getBookings(final boolean past)
{
  mView.showProgress();
  User user = UserManager.getManager().getUser();
  // A fetch starts only when there is a non-null user.
  if (user != null)
  {
	String userId = user.userId;

	BookingsCache.getBookingsCache().fetchBookingsForUser(userId, new SuccessFailListener<BookingResponse[]>()
	{
	  @Override
	  public void onSuccess(BookingResponse[] bookingResponse)
	  {
		// A null or empty response counts as a NO_BOOKINGS error. A non-empty response whose
		// filtered list is empty shows the no-bookings text instead, as when every booking falls
		// outside the past filter.
		if (bookingResponse != null && bookingResponse.length > 0)
		{

		  List<BookingResponse> listOfFilteredBookings = BookingsCache.getBookingsCache().getBookingsAsList(past);
		  if (listOfFilteredBookings.size() > 0)
		  {
			mView.hideProgress();
			mView.showBookings(listOfFilteredBookings);
		  }
		  else
		  {
			mView.hideProgress();
			mView.showNoBookingsFoundText();
		  }

		}
		else
		{
		  mView.hideProgress();
		  mView.showErrorMessage(ErrorCode.NO_BOOKINGS, ErrorCode.NO_BOOKINGS.mErrorMessage);
		}
	  }


	  @Override
	  public void onFailure(ErrorCode errorCode, String message)
	  {
		mView.hideProgress();
		// The view gets the code's own message; the server message only goes to the log.
		mView.showErrorMessage(errorCode, errorCode.mErrorMessage);
		Logger.error(errorCode.mApiErrorCode + " " + message);
	  }
	});
  }
}

}
