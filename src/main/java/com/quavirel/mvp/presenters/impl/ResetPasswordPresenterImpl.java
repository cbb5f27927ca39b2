/*
 * Checks an email's format locally, then asks the user manager to send a password reset, showing
 * progress and then success or an error in the view. An invalid format never reaches the request
 * and shows INVALID_EMAIL_GIVEN.
 */
package com.quavirel.mvp.presenters.impl;

import com.quavirel.SharedUtils;
import com.quavirel.data.UserManager;
import com.quavirel.exceptions.ErrorCode;
import com.quavirel.listeners.SuccessFailListener;
import com.quavirel.mvp.presenters.ResetPasswordPresenter;
import com.quavirel.mvp.views.ResetPasswordView;

public class ResetPasswordPresenterImpl implements ResetPasswordPresenter
{
private ResetPasswordView mView;

public ResetPasswordPresenterImpl(ResetPasswordView view)
{
  mView = view;
}


@Override
public void resetPassword(String email)
{
  // The earlier form error is cleared before the check, so a corrected email removes the old
  // message.
  mView.hideFormError();

  if (SharedUtils.isEmailFormatValid(email))
  {
	mView.showProgress();

	UserManager.getManager().reset(email, new SuccessFailListener<Boolean>()
	{
	  @Override
	  public void onSuccess(Boolean isSuccessful)
	  {
		mView.hideProgress();

		// A completed request that reports false is shown as UNKNOWN_ERROR.
		if (isSuccessful)
		{
		  mView.showSuccess();
		}
		else
		{
		  mView.showErrorMessage(ErrorCode.UNKNOWN_ERROR, ErrorCode.UNKNOWN_ERROR.mErrorMessage);
		}
	  }


	  @Override
	  public void onFailure(ErrorCode errorCode, String errorMessage)
	  {
		mView.hideProgress();
		mView.showErrorMessage(errorCode, errorCode.mErrorMessage);
	  }
	});
  }
  else
  {
	mView.showErrorMessage(ErrorCode.INVALID_EMAIL_GIVEN, ErrorCode.INVALID_EMAIL_GIVEN.mErrorMessage);
  }
}
}
