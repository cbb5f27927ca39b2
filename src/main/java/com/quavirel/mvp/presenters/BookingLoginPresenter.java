/*
 * Contract for booking login: credential sign-in, password visibility, and forwarding activity
 * results.
 */
package com.quavirel.mvp.presenters;

import android.content.Intent;

public interface BookingLoginPresenter {

  void loginQuavirel(String username, String password);

  void showPassword();

  void onActivityResult(int requestCode, int resultCode, Intent data);
}
