/*
 * Base for the booking pager pages. It requires the host activity to implement
 * BookingPagerCallbacks, keeps that reference only between onAttach and onDetach, and forwards the
 * view's error, page and progress button calls to it. Subclasses supply the title, the footer
 * button text and drawables, the page advance check and refresh.
 */
package com.quavirel.fragments;

import android.content.Context;
import android.graphics.drawable.Drawable;

import com.quavirel.exceptions.ErrorCode;
import com.quavirel.mvp.views.BookingBaseView;

import java.util.Map;

/**
 * Abstract booking fragment in order to share common functions
 */
public abstract class BookingBaseFragment extends CancellationAdvisoryFragment implements BookingBaseView {

  /**
   * Contract the host activity implements; pages drive page flow and analytics through it.
   */
  public interface BookingPagerCallbacks {
    // page flow methods
    void setFooterText(String text);
    void goToPage(int index);
    void showErrorMessage(String message);
    void hideGlobalError();
    void enableProgressButton();
    void disableProgressButton();
    void showBookingProcessingIndicator();
    void hideBookingProcessingIndicator();
    // analytics events
    void timeEvent(String eventName);
    void logEvent(String eventName, Map<String, Object> properties);
    void logIdentify(String userId);
    void setNewUserId(String userId);
    void clearUserProperties();
  }

  protected BookingPagerCallbacks mActivityCallbacks;

  /**
   * Called in all fragments to refresh them and get fresh data
   */
  abstract public void refresh();

  @Override
  public void onAttach(Context context)
  {
    try {
      // A host without the interface fails here, with its class name in the message, instead of
      // failing later on first use.
      mActivityCallbacks = (BookingPagerCallbacks)context;
    } catch (ClassCastException e) {
      throw new ClassCastException(context.getClass().getName() + " must implement BookingPagerCallbacks interface" + e.getMessage());
    }

    super.onAttach(context);
  }

  @Override
  public void onDetach()
  {
    // Cleared so the fragment keeps no reference to a detached activity. The forwarding methods
    // below dereference it, so they need the fragment to be attached.
    mActivityCallbacks = null;
    super.onDetach();
  }

  abstract public boolean checkPageAdvanceConditionsSatisfied();

  abstract public void logPreviousPressed();

  abstract public String getFooterButtonText();

  abstract public Drawable getFooterButtonLeftDrawable();

  abstract public Drawable getFooterButtonRightDrawable();

  @Override
  public void hideGlobalError()
  {
    mActivityCallbacks.hideGlobalError();
  }

  abstract public String getTitle();

  /**
   * Uses the message tied to errorCode and ignores resourceId. BookingConfirmFragment overrides
   * this to use resourceId instead.
   */
  @Override
  public void showErrorMessage(ErrorCode errorCode, int resourceId)
  {
    // Use the error message based on errorcode
    mActivityCallbacks.showErrorMessage(getString(errorCode.mErrorMessage));
  }

  @Override
  public void goToPage(int index)
  {
    mActivityCallbacks.goToPage(index);
  }

  @Override
  public void enableProgressButton()
  {
    mActivityCallbacks.enableProgressButton();
  }

  @Override
  public void disableProgressButton()
  {
    mActivityCallbacks.disableProgressButton();
  }

}
