/*
 * Runs the sign-in step of booking as a view for BookingLoginPresenterImpl: the footer click sends
 * the typed email and password to the presenter, and the presenter reports back through
 * showProgress, hideProgress, showErrorMessage, loginSuccess and the password-reset callbacks.
 * onCreate binds views, creates the presenter, and paints the header as the first of four steps. A
 * password text watcher recolors the footer to show whether both fields are filled, and activity
 * results are passed on to the presenter.
 */
package com.quavirel.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.res.ResourcesCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import com.google.android.material.snackbar.Snackbar;
import com.quavirel.R;
import com.quavirel.StringUtils;
import com.quavirel.exceptions.ErrorCode;
import com.quavirel.mvp.presenters.BookingLoginPresenter;
import com.quavirel.mvp.presenters.impl.BookingLoginPresenterImpl;
import com.quavirel.mvp.views.BookingLoginView;
import com.quavirel.network.api.users.users.responses.User;

public class BookingLoginActivity extends BaseMaterialActivity implements BookingLoginView {

  @BindView(R.id.booking_login_container)
  View contentView;

  @BindView(R.id.global_error_container)
  View mGlobalErrorContainer;

  @BindView(R.id.global_error_text)
  TextView mGlobalErrorText;

  @BindView(R.id.progress_indicator)
  ProgressBar mProgressBar;

  @BindView(R.id.toolbar)
  Toolbar mToolbar;

  @BindView(R.id.footerText)
  TextView mFooterText;

  @BindView(R.id.footer_left_drawable)
  ImageView mImgFooterLeftDrawable;

  @BindView(R.id.footer_right_drawable)
  ImageView mImgFooterRightDrawable;

  @BindView(R.id.edit_email)
  EditText mEditEmail;

  @BindView(R.id.edit_password)
  EditText mEditPassword;

  @BindView(R.id.txt_email_error)
  TextView mEmailError;

  @BindView(R.id.txt_password_error)
  TextView mPasswordError;

  @BindView(R.id.booking_footer)
  View mFooterButton;

  @BindView(R.id.check_booking_1)
  ImageView mHeaderCheck1;

  @BindView(R.id.check_booking_2)
  ImageView mHeaderCheck2;

  @BindView(R.id.check_booking_3)
  ImageView mHeaderCheck3;

  @BindView(R.id.check_booking_4)
  ImageView mHeaderCheck4;

  @BindView(R.id.progress_indicator_bar_1)
  View mHeaderProgess1;

  @BindView(R.id.progress_indicator_bar_2)
  View mHeaderProgess2;

  @BindView(R.id.progress_indicator_bar_3)
  View mHeaderProgess3;

  /**
   * Created in onCreate after views are bound, so presenter callbacks find the views ready; it
   * also receives every activity result.
   */
  BookingLoginPresenter mPresenter;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.booking_login_activity);
    ButterKnife.bind(this);

    mPresenter = new BookingLoginPresenterImpl(this);

    // Step 1 gets a green check, step 2 a green unchecked circle, and steps 3 and 4 grey circles;
    // only the first progress bar uses the accent color.
    mHeaderCheck1.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.circle_green_checked, null));
    mHeaderCheck2.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.circle_green_unchecked, null));
    mHeaderCheck3.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.circle_grey_unchecked, null));
    mHeaderCheck4.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.circle_grey_unchecked, null));

    mHeaderProgess1.setBackgroundColor(getResources().getColor(R.color.pp3_accent_color));
    mHeaderProgess2.setBackgroundColor(getResources().getColor(R.color.pp3_grey_c));
    mHeaderProgess3.setBackgroundColor(getResources().getColor(R.color.pp3_grey_c));

    setupToolbar();
    setupTextWatcher();
  }

  @Override
  public void showProgress() {
    // Progress hides the footer text and both icons and shows the spinner in their place;
    // hideProgress restores the same four views.
    mImgFooterLeftDrawable.setVisibility(View.GONE);
    mImgFooterRightDrawable.setVisibility(View.GONE);
    mFooterText.setVisibility(View.GONE);
    mProgressBar.setVisibility(View.VISIBLE);
  }

  @Override
  public void hideProgress() {
    mImgFooterLeftDrawable.setVisibility(View.VISIBLE);
    mImgFooterRightDrawable.setVisibility(View.VISIBLE);
    mFooterText.setVisibility(View.VISIBLE);
    mProgressBar.setVisibility(View.GONE);
  }

  @Override
  public void showErrorMessage(ErrorCode errorCode, String parameter) {

    // INVALID_EMAIL_GIVEN marks only the email field and its error text; LOGIN_CANCELLED puts
    // parameter into the message resource through String.format; every other code shows its
    // message resource as is in the global error banner.
    switch (errorCode) {
      case INVALID_EMAIL_GIVEN:
        mEditEmail.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.pp3_edit_text_bordered_box_errored, null));
        mEmailError.setVisibility(View.VISIBLE);
        break;
      case LOGIN_CANCELLED:
        mGlobalErrorText.setText(String.format(getResources().getString(errorCode.mErrorMessage), parameter));
        mGlobalErrorContainer.setVisibility(View.VISIBLE);
        break;
      default:
        mGlobalErrorText.setText(errorCode.mErrorMessage);
        mGlobalErrorContainer.setVisibility(View.VISIBLE);
        break;
    }
  }

  @Override
  public void loginSuccess(User user) {
    // Error styling on both fields is reset before the screen closes on success.
    mEditEmail.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.pp3_edit_text_bordered_box, null));
    mEmailError.setVisibility(View.GONE);
    mEditPassword.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.pp3_edit_text_bordered_box, null));
    mPasswordError.setVisibility(View.GONE);

    finish();
  }

  @Override
  public void passwordResetSuccess() {
    Snackbar.make(contentView, "Password Reset successfully", Snackbar.LENGTH_LONG).show();
  }

  @Override
  public void passwordResetFail() {
    Snackbar.make(contentView, "Could not reset password", Snackbar.LENGTH_LONG).show();
  }

  @Override
  public void hideGlobalError() {
    mGlobalErrorContainer.setVisibility(View.GONE);
  }

  @OnClick(R.id.booking_footer)
  void signInAndContinue() {

    // The raw field text is passed as typed; checks on it happen in the presenter, which reports
    // failures through showErrorMessage.
    mPresenter.loginQuavirel(mEditEmail.getText().toString(), mEditPassword.getText().toString());
  }

  @OnCheckedChanged(R.id.show_password_checkbox)
  void showPassword(boolean checked) {

    // Only the checked branch notifies the presenter; unchecking just restores the masked password
    // input type.
    if(checked) {

      mPresenter.showPassword();
      mEditPassword.setInputType(InputType.TYPE_CLASS_TEXT
              | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD
              | InputType.TYPE_TEXT_VARIATION_PASSWORD);
    }
    else {

      mEditPassword.setInputType(InputType.TYPE_CLASS_TEXT
              | InputType.TYPE_TEXT_VARIATION_PASSWORD);
    }
  }

  @OnClick(R.id.link_forgot_password)
  void forgotPassword() {

    Intent resetIntent = new Intent(BookingLoginActivity.this, ResetPasswordActivity.class);
    startActivity(resetIntent);
  }

  @OnClick(R.id.link_sign_up)
  void switchToSignUp() {

    // Sign up only closes this screen, returning to whatever screen started it.
    finish();
  }

  public static Intent getStartingIntent(Context context) {
    return new Intent(context, BookingLoginActivity.class);
  }

  private void setupToolbar() {

    setSupportActionBar(mToolbar);
    ActionBar ab = getSupportActionBar();
    if (ab != null) {
      ab.setHomeAsUpIndicator(R.drawable.ic_navigation_back_light);
      ab.setDisplayHomeAsUpEnabled(true);
      ab.setTitle("Sign In");
    }
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    int id = item.getItemId();
    if (id == android.R.id.home) {
      // The up arrow finishes the activity directly instead of going through onBackPressed.
      finish();
      return true;
    }

    return false;
  }

  private void setupTextWatcher() {
    mEditPassword.addTextChangedListener(new TextWatcher() {
      public void afterTextChanged(Editable s) {
        // Only password edits trigger this check: with email "a@b" and one password character the
        // footer turns accent, while clearing either field grey it again; editing the email alone
        // leaves the color unchanged until the password changes.
        if(s.length()>0 && !StringUtils.IsEmpty(mEditEmail.getText().toString()))
        {
          mFooterButton.setBackgroundColor(getResources().getColor(R.color.pp3_accent_color));
        }
        else if(s.length()==0 || StringUtils.IsEmpty(mEditEmail.getText().toString()))
        {
          mFooterButton.setBackgroundColor(getResources().getColor(R.color.pp3_grey_c));
        }
      }

      public void beforeTextChanged(CharSequence s, int start,
                                    int count, int after) {

      }

      public void onTextChanged(CharSequence s, int start,
                                int before, int count) {
      }
    });
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);

    // Results go to the presenter after the default handling, so any flow it started with
    // startActivityForResult completes there.
    mPresenter.onActivityResult(requestCode, resultCode, data);
  }

  @Override
  public Context getContext() {
    // The activity itself is the Context the presenter uses.
    return this;
  }
}
