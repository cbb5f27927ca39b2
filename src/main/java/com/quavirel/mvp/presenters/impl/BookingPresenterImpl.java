/*
 * Creates a new pending booking manager for a given space when constructed, and lets the space on
 * that pending booking be replaced later.
 */
package com.quavirel.mvp.presenters.impl;

import com.quavirel.booking.PendingBookingManager;
import com.quavirel.engine.datasets.Space;
import com.quavirel.mvp.presenters.BookingPresenter;
import com.quavirel.mvp.views.BookingView;

public class BookingPresenterImpl implements BookingPresenter
{
private PendingBookingManager mPendingBookingManager;
private BookingView mView;

public BookingPresenterImpl(BookingView bookingView, Space space)
{
  // Each presenter builds its own manager from the space it is given.
  mPendingBookingManager = PendingBookingManager.newSingleInstance(space);
  mView = bookingView;
}


@Override
public void setSpace(Space space)
{
  mPendingBookingManager.getBooking().setLocation(space);
}


@Override
public void makeBooking()
{

}
}
