/*
 * Connects a BookingLoginActivity to its layout. The constructor finds each required view in a
 * source view and stores it in the activity's fields. It then attaches listeners that pass footer
 * clicks, show-password checkbox changes, forgot-password clicks and sign-up clicks to the
 * matching activity methods. The views that carry listeners are also kept in this object's own
 * fields, so that unbind can detach their listeners. unbind clears everything it set, and it may
 * run only once.
 */
package com.quavirel.activities;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quavirel.R;

public class BookingLoginActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled; unbind sets it to null, which marks the bindings as
   * cleared.
   */
  private BookingLoginActivity target;

  /**
   * Holds the footer button so that unbind can remove its click listener; the next three fields do
   * the same for the other listener-bearing views.
   */
  private View view7f090088;

  private View view7f090113;

  private View view7f0900c5;

  private View view7f0900cb;

  /**
   * Uses the window's decor view as the search root, so every id is looked up across the whole
   * window content.
   */
  public BookingLoginActivity_ViewBinding(BookingLoginActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public BookingLoginActivity_ViewBinding(final BookingLoginActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws when the id is absent from source or the view has the wrong
    // type, and the quoted description names the field in that error. A layout missing any of
    // these ids therefore stops construction.
    target.mEditEmail = Utils.findRequiredViewAsType(source, R.id.edit_email, "field 'mEditEmail'", EditText.class);
    target.mEditPassword = Utils.findRequiredViewAsType(source, R.id.edit_password, "field 'mEditPassword'", EditText.class);
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progress_indicator, "field 'mProgressBar'", ProgressBar.class);
    target.mFooterText = Utils.findRequiredViewAsType(source, R.id.footerText, "field 'mFooterText'", TextView.class);
    target.mImgFooterRightDrawable = Utils.findRequiredViewAsType(source, R.id.footer_right_drawable, "field 'mImgFooterRightDrawable'", ImageView.class);
    target.mImgFooterLeftDrawable = Utils.findRequiredViewAsType(source, R.id.footer_left_drawable, "field 'mImgFooterLeftDrawable'", ImageView.class);
    target.contentView = Utils.findRequiredView(source, R.id.booking_login_container, "field 'contentView'");
    target.mHeaderCheck1 = Utils.findRequiredViewAsType(source, R.id.check_booking_1, "field 'mHeaderCheck1'", ImageView.class);
    target.mHeaderCheck2 = Utils.findRequiredViewAsType(source, R.id.check_booking_2, "field 'mHeaderCheck2'", ImageView.class);
    target.mHeaderCheck3 = Utils.findRequiredViewAsType(source, R.id.check_booking_3, "field 'mHeaderCheck3'", ImageView.class);
    target.mHeaderCheck4 = Utils.findRequiredViewAsType(source, R.id.check_booking_4, "field 'mHeaderCheck4'", ImageView.class);
    target.mHeaderProgess1 = Utils.findRequiredView(source, R.id.progress_indicator_bar_1, "field 'mHeaderProgess1'");
    target.mHeaderProgess2 = Utils.findRequiredView(source, R.id.progress_indicator_bar_2, "field 'mHeaderProgess2'");
    target.mHeaderProgess3 = Utils.findRequiredView(source, R.id.progress_indicator_bar_3, "field 'mHeaderProgess3'");
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    // The footer is both a field and a click target, so the same view is stored in the activity
    // and in view7f090088.
    view = Utils.findRequiredView(source, R.id.booking_footer, "field 'mFooterButton' and method 'signInAndContinue'");
    target.mFooterButton = view;
    view7f090088 = view;
    // A debouncing listener ignores clicks that arrive before its reset runs, so a rapid double
    // tap calls signInAndContinue only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.signInAndContinue();
      }
    });
    target.mGlobalErrorContainer = Utils.findRequiredView(source, R.id.global_error_container, "field 'mGlobalErrorContainer'");
    target.mGlobalErrorText = Utils.findRequiredViewAsType(source, R.id.global_error_text, "field 'mGlobalErrorText'", TextView.class);
    target.mEmailError = Utils.findRequiredViewAsType(source, R.id.txt_email_error, "field 'mEmailError'", TextView.class);
    target.mPasswordError = Utils.findRequiredViewAsType(source, R.id.txt_password_error, "field 'mPasswordError'", TextView.class);
    // This view is bound only for its listener, so no activity field receives it.
    view = Utils.findRequiredView(source, R.id.check_show_password, "method 'showPassword'");
    view7f090113 = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        // p1 is the new checked state, passed straight through so that the checkbox state decides
        // whether the password is shown.
        target.showPassword(p1);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_forgot_password, "method 'forgotPassword'");
    view7f0900c5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.forgotPassword();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_no_account_sign_up, "method 'switchToSignUp'");
    view7f0900cb = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.switchToSignUp();
      }
    });
  }

  @Override
  public void unbind() {
    // Copies the target to a local before clearing the field, so the field nulling below can still
    // reach the activity.
    BookingLoginActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first means a second unbind hits the guard above and throws.
    this.target = null;

    target.mEditEmail = null;
    target.mEditPassword = null;
    target.mProgressBar = null;
    target.mFooterText = null;
    target.mImgFooterRightDrawable = null;
    target.mImgFooterLeftDrawable = null;
    target.contentView = null;
    target.mHeaderCheck1 = null;
    target.mHeaderCheck2 = null;
    target.mHeaderCheck3 = null;
    target.mHeaderCheck4 = null;
    target.mHeaderProgess1 = null;
    target.mHeaderProgess2 = null;
    target.mHeaderProgess3 = null;
    target.mToolbar = null;
    target.mFooterButton = null;
    target.mGlobalErrorContainer = null;
    target.mGlobalErrorText = null;
    target.mEmailError = null;
    target.mPasswordError = null;

    // Removing the listeners drops the anonymous listener objects that reference the activity; the
    // view fields are then cleared as well.
    view7f090088.setOnClickListener(null);
    view7f090088 = null;
    ((CompoundButton) view7f090113).setOnCheckedChangeListener(null);
    view7f090113 = null;
    view7f0900c5.setOnClickListener(null);
    view7f0900c5 = null;
    view7f0900cb.setOnClickListener(null);
    view7f0900cb = null;
  }
}
