package com.quavirel.mvp.presenters;

import java.util.Map;

/**
 * Common methods shared by the booking presenters.
 */
public interface BaseBookingPresenter {

  /** Whether the booking flow may progress from this page */
  boolean canProgress();

  /** Extra analytics parameters supplied by this presenter */
  Map<String, Object> getAnalyticsParams();
}
