/*
 * Holds typed references to the views of the login_entry_fragment_layout resource, so callers
 * reach each one without their own lookups. Instances come only from bind, because the constructor
 * is private. Both inflate overloads build the view tree and then hand its root to bind. bind
 * resolves all eighteen child ids in a fixed order before it constructs anything, so a binding
 * either has every field non-null or is never created. The root is cast to LinearLayout, which
 * matches the type getRoot returns.
 */
package com.quavirel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quavirel.R;
import com.quavirel.widgets.RobotoButton;
import com.quavirel.widgets.RobotoEditTextView;

public final class LoginEntryFragmentLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RobotoButton btnEmail;

  @NonNull
  public final LinearLayout btnEmailContainer;

  @NonNull
  public final RobotoButton btnResetPassword;

  @NonNull
  public final LinearLayout btnResetpwContainer;

  @NonNull
  public final ImageButton btnViewTerrms;

  @NonNull
  public final CheckBox chkAccept;

  @NonNull
  public final TextView consentText;

  @NonNull
  public final RelativeLayout containerEmail;

  @NonNull
  public final LinearLayout containerSignup;

  @NonNull
  public final RobotoEditTextView editEmail;

  @NonNull
  public final RobotoEditTextView editPassword;

  @NonNull
  public final RobotoEditTextView editUsername;

  @NonNull
  public final LinearLayout layoutConsent;

  @NonNull
  public final TextView txtEmailPrompt;

  @NonNull
  public final TextView txtUsernamePrompt;

  @NonNull
  public final View viewEmailMissing;

  @NonNull
  public final View viewPasswordMissing;

  @NonNull
  public final View viewUsernameMissing;

  private LoginEntryFragmentLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull RobotoButton btnEmail, @NonNull LinearLayout btnEmailContainer,
      @NonNull RobotoButton btnResetPassword, @NonNull LinearLayout btnResetpwContainer,
      @NonNull ImageButton btnViewTerrms, @NonNull CheckBox chkAccept, @NonNull TextView consentText,
      @NonNull RelativeLayout containerEmail, @NonNull LinearLayout containerSignup,
      @NonNull RobotoEditTextView editEmail, @NonNull RobotoEditTextView editPassword,
      @NonNull RobotoEditTextView editUsername, @NonNull LinearLayout layoutConsent,
      @NonNull TextView txtEmailPrompt, @NonNull TextView txtUsernamePrompt,
      @NonNull View viewEmailMissing, @NonNull View viewPasswordMissing,
      @NonNull View viewUsernameMissing) {
    this.rootView = rootView;
    this.btnEmail = btnEmail;
    this.btnEmailContainer = btnEmailContainer;
    this.btnResetPassword = btnResetPassword;
    this.btnResetpwContainer = btnResetpwContainer;
    this.btnViewTerrms = btnViewTerrms;
    this.chkAccept = chkAccept;
    this.consentText = consentText;
    this.containerEmail = containerEmail;
    this.containerSignup = containerSignup;
    this.editEmail = editEmail;
    this.editPassword = editPassword;
    this.editUsername = editUsername;
    this.layoutConsent = layoutConsent;
    this.txtEmailPrompt = txtEmailPrompt;
    this.txtUsernamePrompt = txtUsernamePrompt;
    this.viewEmailMissing = viewEmailMissing;
    this.viewPasswordMissing = viewPasswordMissing;
    this.viewUsernameMissing = viewUsernameMissing;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoginEntryFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater cannot create layout params for the root, so the root's XML
    // layout attributes are dropped until it is added to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoginEntryFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes parent so the root gets layout params from that container, but always with attaching
    // off. The returned view is then the layout root itself, which bind can cast.
    View root = inflater.inflate(R.layout.login_entry_fragment_layout, parent, false);
    // Attaching is done by hand after inflation. When attachToParent is true, parent must be
    // non-null or the addView call throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs on the inflated root rather than on the parent, so the lookups stay inside this
    // layout's subtree even after it is attached.
    return bind(root);
  }

  @NonNull
  public static LoginEntryFragmentLayoutBinding bind(@NonNull View rootView) {
    // id is declared outside the labeled block so that, after a break, it still holds the id that
    // failed, which the code below turns into a resource name.
    int id;
    // Each lookup sets id first and breaks out on null. The sequence below is the order of the
    // checks, so when several views are absent only the first in this order is reported, e.g.
    // btn_email before edit_email.
    missingId: {
      id = R.id.btn_email;
      // findChildViewById is generic, so the target type is checked only at assignment. A view
      // with this id but a different class in the XML fails with ClassCastException, not with the
      // missing-id message.
      RobotoButton btnEmail = ViewBindings.findChildViewById(rootView, id);
      if (btnEmail == null) {
        break missingId;
      }

      id = R.id.btn_email_container;
      LinearLayout btnEmailContainer = ViewBindings.findChildViewById(rootView, id);
      if (btnEmailContainer == null) {
        break missingId;
      }

      id = R.id.btn_reset_password;
      RobotoButton btnResetPassword = ViewBindings.findChildViewById(rootView, id);
      if (btnResetPassword == null) {
        break missingId;
      }

      id = R.id.btn_resetpw_container;
      LinearLayout btnResetpwContainer = ViewBindings.findChildViewById(rootView, id);
      if (btnResetpwContainer == null) {
        break missingId;
      }

      id = R.id.btn_view_terrms;
      ImageButton btnViewTerrms = ViewBindings.findChildViewById(rootView, id);
      if (btnViewTerrms == null) {
        break missingId;
      }

      id = R.id.chk_accept;
      CheckBox chkAccept = ViewBindings.findChildViewById(rootView, id);
      if (chkAccept == null) {
        break missingId;
      }

      id = R.id.consentText;
      TextView consentText = ViewBindings.findChildViewById(rootView, id);
      if (consentText == null) {
        break missingId;
      }

      id = R.id.container_email;
      RelativeLayout containerEmail = ViewBindings.findChildViewById(rootView, id);
      if (containerEmail == null) {
        break missingId;
      }

      id = R.id.container_signup;
      LinearLayout containerSignup = ViewBindings.findChildViewById(rootView, id);
      if (containerSignup == null) {
        break missingId;
      }

      id = R.id.edit_email;
      RobotoEditTextView editEmail = ViewBindings.findChildViewById(rootView, id);
      if (editEmail == null) {
        break missingId;
      }

      id = R.id.edit_password;
      RobotoEditTextView editPassword = ViewBindings.findChildViewById(rootView, id);
      if (editPassword == null) {
        break missingId;
      }

      id = R.id.edit_username;
      RobotoEditTextView editUsername = ViewBindings.findChildViewById(rootView, id);
      if (editUsername == null) {
        break missingId;
      }

      id = R.id.layout_consent;
      LinearLayout layoutConsent = ViewBindings.findChildViewById(rootView, id);
      if (layoutConsent == null) {
        break missingId;
      }

      id = R.id.txt_email_prompt;
      TextView txtEmailPrompt = ViewBindings.findChildViewById(rootView, id);
      if (txtEmailPrompt == null) {
        break missingId;
      }

      id = R.id.txt_username_prompt;
      TextView txtUsernamePrompt = ViewBindings.findChildViewById(rootView, id);
      if (txtUsernamePrompt == null) {
        break missingId;
      }

      id = R.id.view_email_missing;
      View viewEmailMissing = ViewBindings.findChildViewById(rootView, id);
      if (viewEmailMissing == null) {
        break missingId;
      }

      id = R.id.view_password_missing;
      View viewPasswordMissing = ViewBindings.findChildViewById(rootView, id);
      if (viewPasswordMissing == null) {
        break missingId;
      }

      id = R.id.view_username_missing;
      View viewUsernameMissing = ViewBindings.findChildViewById(rootView, id);
      if (viewUsernameMissing == null) {
        break missingId;
      }

      // Reached only when all eighteen lookups returned non-null. The cast throws
      // ClassCastException if bind is handed a root of another type, e.g. a view from a different
      // layout that happens to contain these ids.
      return new LoginEntryFragmentLayoutBinding((LinearLayout) rootView, btnEmail,
          btnEmailContainer, btnResetPassword, btnResetpwContainer, btnViewTerrms, chkAccept,
          consentText, containerEmail, containerSignup, editEmail, editPassword, editUsername,
          layoutConsent, txtEmailPrompt, txtUsernamePrompt, viewEmailMissing, viewPasswordMissing,
          viewUsernameMissing);
    }
    // Turns the integer id into its package-qualified resource name, such as
    // com.quavirel:id/btn_email, so the exception names the view instead of a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    // Because this is an unchecked exception, a layout that lacks a required view fails at bind
    // time, before any field can be used.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
