/*
 * Binds the booking_details_fragment layout, a ScrollView root, to typed fields for its nine
 * required child views. Either inflate overload builds the tree and passes it to bind. bind looks
 * up each child by resource ID in order and constructs the binding only if all are found; the
 * first missing one is reported by name in a NullPointerException. Three fields use the app's
 * BookingFormField type, so their layout entries must be that class or a subclass.
 */
package com.quavirel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quavirel.R;
import com.quavirel.widgets.BookingFormField;

public final class BookingDetailsFragmentBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final LinearLayout additionalFieldsRoot;

  @NonNull
  public final BookingFormField bookingFormFieldEmail;

  @NonNull
  public final BookingFormField bookingFormFieldPassword;

  @NonNull
  public final BookingFormField bookingFormFieldReg;

  @NonNull
  public final Button btnLogin;

  /**
   * Typed as TextView rather than Button, so any TextView subclass fits here, while btnLogin must
   * be a Button.
   */
  @NonNull
  public final TextView btnLogout;

  @NonNull
  public final TextView labelEmailNoEdit;

  @NonNull
  public final LinearLayout loggedInLayout;

  @NonNull
  public final LinearLayout loggedOutLayout;

  /**
   * Argument order must match the call in bind; the three BookingFormField parameters and the
   * LinearLayout parameters share types, so a swap would still compile.
   */
  private BookingDetailsFragmentBinding(@NonNull ScrollView rootView,
      @NonNull LinearLayout additionalFieldsRoot,
      @NonNull BookingFormField bookingFormFieldEmail,
      @NonNull BookingFormField bookingFormFieldPassword,
      @NonNull BookingFormField bookingFormFieldReg, @NonNull Button btnLogin,
      @NonNull TextView btnLogout, @NonNull TextView labelEmailNoEdit,
      @NonNull LinearLayout loggedInLayout, @NonNull LinearLayout loggedOutLayout) {
    this.rootView = rootView;
    this.additionalFieldsRoot = additionalFieldsRoot;
    this.bookingFormFieldEmail = bookingFormFieldEmail;
    this.bookingFormFieldPassword = bookingFormFieldPassword;
    this.bookingFormFieldReg = bookingFormFieldReg;
    this.btnLogin = btnLogin;
    this.btnLogout = btnLogout;
    this.labelEmailNoEdit = labelEmailNoEdit;
    this.loggedInLayout = loggedInLayout;
    this.loggedOutLayout = loggedOutLayout;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static BookingDetailsFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BookingDetailsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the ScrollView itself is returned and can be cast in bind;
    // attaching is left to addView below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.booking_details_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BookingDetailsFragmentBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out of this block with id still set to the view just searched for,
    // skipping the remaining lookups.
    missingId: {
      id = R.id.additionalFieldsRoot;
      LinearLayout additionalFieldsRoot = ViewBindings.findChildViewById(rootView, id);
      if (additionalFieldsRoot == null) {
        break missingId;
      }

      id = R.id.booking_form_field_email;
      // The cast to BookingFormField happens on assignment, so a view of another class under this
      // ID throws ClassCastException rather than the missing-view error.
      BookingFormField bookingFormFieldEmail = ViewBindings.findChildViewById(rootView, id);
      if (bookingFormFieldEmail == null) {
        break missingId;
      }

      id = R.id.booking_form_field_password;
      BookingFormField bookingFormFieldPassword = ViewBindings.findChildViewById(rootView, id);
      if (bookingFormFieldPassword == null) {
        break missingId;
      }

      id = R.id.booking_form_field_reg;
      BookingFormField bookingFormFieldReg = ViewBindings.findChildViewById(rootView, id);
      if (bookingFormFieldReg == null) {
        break missingId;
      }

      id = R.id.btn_login;
      Button btnLogin = ViewBindings.findChildViewById(rootView, id);
      if (btnLogin == null) {
        break missingId;
      }

      id = R.id.btn_logout;
      TextView btnLogout = ViewBindings.findChildViewById(rootView, id);
      if (btnLogout == null) {
        break missingId;
      }

      id = R.id.label_email_no_edit;
      TextView labelEmailNoEdit = ViewBindings.findChildViewById(rootView, id);
      if (labelEmailNoEdit == null) {
        break missingId;
      }

      id = R.id.logged_in_layout;
      LinearLayout loggedInLayout = ViewBindings.findChildViewById(rootView, id);
      if (loggedInLayout == null) {
        break missingId;
      }

      id = R.id.logged_out_layout;
      LinearLayout loggedOutLayout = ViewBindings.findChildViewById(rootView, id);
      if (loggedOutLayout == null) {
        break missingId;
      }

      // All nine lookups have passed; only the root cast remains, which throws ClassCastException
      // if the layout's root is not a ScrollView.
      return new BookingDetailsFragmentBinding((ScrollView) rootView, additionalFieldsRoot,
          bookingFormFieldEmail, bookingFormFieldPassword, bookingFormFieldReg, btnLogin, btnLogout,
          labelEmailNoEdit, loggedInLayout, loggedOutLayout);
    }
    // For example, with logged_out_layout absent, the last lookup breaks with id equal to
    // R.id.logged_out_layout, and the message names that ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
