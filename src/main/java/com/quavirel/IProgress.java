/*
 * Contract for objects that can show and hide a progress indicator.
 */
package com.quavirel;

public interface IProgress {

    public void showProgress();

    public void hideProgress();
}
