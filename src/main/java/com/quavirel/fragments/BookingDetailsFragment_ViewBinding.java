/*
 * Binds BookingDetailsFragment's layout views and its sign-in and sign-out buttons, and clears
 * them again on unbind. The constructor runs the superclass binding, then looks up each view by id
 * and assigns it to the fragment. The two buttons get debounced click listeners that call
 * startLogin and logout. Unbind may run only once.
 */
package com.quavirel.fragments;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quavirel.R;
import com.quavirel.widgets.BookingFormField;

public class BookingDetailsFragment_ViewBinding extends CancellationAdvisoryFragment_ViewBinding {
  private BookingDetailsFragment target;

  private View loginView;
  private View logoutView;

  public BookingDetailsFragment_ViewBinding(final BookingDetailsFragment target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // Each lookup throws if its id is missing from the layout, and the string names the field in
    // that error.
    target.loggedInLayout = Utils.findRequiredView(source, R.id.logged_in_layout, "field 'loggedInLayout'");
    target.loggedOutLayout = Utils.findRequiredView(source, R.id.logged_out_layout, "field 'loggedOutLayout'");
    target.mEmailFromAccount = Utils.findRequiredViewAsType(source, R.id.label_email_no_edit, "field 'mEmailFromAccount'", TextView.class);
    target.formEmail = Utils.findRequiredViewAsType(source, R.id.booking_form_field_email, "field 'formEmail'", BookingFormField.class);
    target.formPassword = Utils.findRequiredViewAsType(source, R.id.booking_form_field_password, "field 'formPassword'", BookingFormField.class);
    target.formRegistration = Utils.findRequiredViewAsType(source, R.id.booking_form_field_reg, "field 'formRegistration'", BookingFormField.class);
    target.additionalFieldsRoot = Utils.findRequiredViewAsType(source, R.id.additionalFieldsRoot, "field 'additionalFieldsRoot'", LinearLayout.class);
    // The buttons have no fields on the fragment, so their views are held here to detach the
    // listeners later.
    view = Utils.findRequiredView(source, R.id.btn_login, "method 'startLogin'");
    loginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.startLogin();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_logout, "method 'logout'");
    logoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.logout();
      }
    });
  }

  @Override
  public void unbind() {
    BookingDetailsFragment target = this.target;
    // target is cleared before anything else, so a second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    this.target = null;

    target.loggedInLayout = null;
    target.loggedOutLayout = null;
    target.mEmailFromAccount = null;
    target.formEmail = null;
    target.formPassword = null;
    target.formRegistration = null;
    target.additionalFieldsRoot = null;

    // Removing the listeners means the retained buttons stop referencing the fragment through
    // them.
    loginView.setOnClickListener(null);
    loginView = null;
    logoutView.setOnClickListener(null);
    logoutView = null;

    super.unbind();
  }
}
