/*
 * Process-wide registry holding at most one booking presenter per class key, reached through a
 * lazily created single instance.
 */
package com.quavirel.mvp.presenters;

import android.util.ArrayMap;

public class BookingPresenterCache {

  private static BookingPresenterCache cacheInstance;

  /**
   * Putting a second presenter under the same class replaces the first; lookups of absent classes
   * return null.
   */
  ArrayMap<Class, BaseBookingPresenter> presenterCache = new ArrayMap<>();

  // private so that it can't be instantiated directly
  private BookingPresenterCache() {
  }

  public static BookingPresenterCache getBookingPresenterCache() {
    if (cacheInstance == null) {
      cacheInstance = new BookingPresenterCache();
    }
    return cacheInstance;
  }

  public void putPresenter(Class type, BaseBookingPresenter presenter) {
    presenterCache.put(type, presenter);
  }

  public BaseBookingPresenter getPresenter(Class type) {
    return presenterCache.get(type);
  }

  public void removePresenter(Class type) {
    presenterCache.remove(type);
  }

  /**
   * Drops every entry; later lookups return null until presenters are put again.
   */
  public void clear() {
    presenterCache.clear();
  }
}
