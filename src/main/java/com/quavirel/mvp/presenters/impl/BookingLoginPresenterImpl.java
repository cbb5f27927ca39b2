/*
 * Logs a user in with email and password through the token manager and drives the login view from
 * start to result. The view's old error is cleared and progress shown, the current session is
 * ended, and the credentials are handed to the token fetch. On success the view receives the user;
 * on failure progress is hidden and the error code and message are shown.
 */
package com.quavirel.mvp.presenters.impl;

import android.content.Intent;

import com.quavirel.data.AuthProvider;
import com.quavirel.data.UserManager;
import com.quavirel.data.auth.UserTokenManager;
import com.quavirel.exceptions.ErrorCode;
import com.quavirel.listeners.SuccessFailListener;
import com.quavirel.mvp.presenters.BookingLoginPresenter;
import com.quavirel.mvp.views.BookingLoginView;
import com.quavirel.network.api.users.users.responses.User;

public class BookingLoginPresenterImpl implements BookingLoginPresenter
{
private BookingLoginView mLoginView;

public BookingLoginPresenterImpl(BookingLoginView loginView)
{
  mLoginView = loginView;
}


@Override
public void loginQuavirel(String email, String password)
{
  mLoginView.hideGlobalError();
  mLoginView.showProgress();

  // UserManager.logout runs before the token fetch starts, however that fetch later turns out.
  UserManager.getManager().logout();
  UserTokenManager.get().fetchNewTokenAndUserDetails(email, password, AuthProvider.quavirel, new SuccessFailListener<User>()
  {
	@Override
	public void onSuccess(User user)
	{
	  // Only the failure path calls hideProgress; the success path passes the user straight to
	  // loginSuccess.
	  mLoginView.loginSuccess(user);
	}


	@Override
	public void onFailure(ErrorCode errorCode, String errorMessage)
	{
	  mLoginView.hideProgress();
	  mLoginView.showErrorMessage(errorCode, errorMessage);
	}
  });
}


@Override
public void onActivityResult(int requestCode, int resultCode, Intent data)
{

}


@Override
public void showPassword()
{

}
}
