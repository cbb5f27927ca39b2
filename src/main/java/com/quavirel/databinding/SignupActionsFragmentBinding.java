/*
 * Maps the signup_actions_fragment layout onto twelve typed public view fields for the caller to
 * use. The caller gets a binding either by inflating through one of the two inflate overloads,
 * which delegate to bind, or by passing an existing root to bind. bind resolves each view by id in
 * declaration order and stops at the first one it cannot find. It reports that id in a
 * NullPointerException instead of returning a partly filled binding. The root is held privately
 * and exposed through getRoot as a RelativeLayout.
 */
package com.quavirel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quavirel.R;
import com.quavirel.widgets.RobotoButton;
import com.quavirel.widgets.RobotoEditTextView;
import com.quavirel.widgets.RobotoTextView;

public final class SignupActionsFragmentBinding implements ViewBinding {
  /**
   * The whole inflated tree. Every public field below refers to a view somewhere under it, never
   * to the root itself.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout authProviders;

  @NonNull
  public final RobotoButton btnSignUp;

  @NonNull
  public final RobotoButton btnSwitchToLogin;

  @NonNull
  public final FrameLayout containerSignup;

  @NonNull
  public final RobotoEditTextView editEmail;

  @NonNull
  public final RelativeLayout emailContainer;

  @NonNull
  public final ImageButton facebookLogin;

  @NonNull
  public final ImageButton googleLogin;

  @NonNull
  public final RelativeLayout loginDivider;

  @NonNull
  public final RobotoButton showForm;

  @NonNull
  public final RobotoTextView tsandcs;

  @NonNull
  public final ImageButton twitterLogin;

  /**
   * Reached only from bind, once every argument has been found, which is why every parameter can
   * be marked NonNull.
   */
  private SignupActionsFragmentBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout authProviders, @NonNull RobotoButton btnSignUp,
      @NonNull RobotoButton btnSwitchToLogin, @NonNull FrameLayout containerSignup,
      @NonNull RobotoEditTextView editEmail, @NonNull RelativeLayout emailContainer,
      @NonNull ImageButton facebookLogin, @NonNull ImageButton googleLogin,
      @NonNull RelativeLayout loginDivider, @NonNull RobotoButton showForm,
      @NonNull RobotoTextView tsandcs, @NonNull ImageButton twitterLogin) {
    this.rootView = rootView;
    this.authProviders = authProviders;
    this.btnSignUp = btnSignUp;
    this.btnSwitchToLogin = btnSwitchToLogin;
    this.containerSignup = containerSignup;
    this.editEmail = editEmail;
    this.emailContainer = emailContainer;
    this.facebookLogin = facebookLogin;
    this.googleLogin = googleLogin;
    this.loginDivider = loginDivider;
    this.showForm = showForm;
    this.tsandcs = tsandcs;
    this.twitterLogin = twitterLogin;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SignupActionsFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with a null parent and no attaching. The root then carries no
    // parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SignupActionsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false on purpose. Passing true would make inflate return the
    // parent rather than the layout root that bind needs.
    View root = inflater.inflate(R.layout.signup_actions_fragment, parent, false);
    // Attaching is done by hand after inflation. This requires parent to be non-null whenever
    // attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SignupActionsFragmentBinding bind(@NonNull View rootView) {
    // Keeps the id most recently tried, so the code after the block knows which lookup broke out.
    int id;
    // The labeled block turns twelve null checks into one shared exit. Any break skips the
    // constructor and falls through to the throw after the block.
    missingId: {
      id = R.id.authProviders;
      // Lookups run in the same order as the fields. If several views are missing, only the first
      // in this order is reported.
      LinearLayout authProviders = ViewBindings.findChildViewById(rootView, id);
      if (authProviders == null) {
        break missingId;
      }

      id = R.id.btn_signUp;
      RobotoButton btnSignUp = ViewBindings.findChildViewById(rootView, id);
      if (btnSignUp == null) {
        break missingId;
      }

      id = R.id.btn_switchToLogin;
      RobotoButton btnSwitchToLogin = ViewBindings.findChildViewById(rootView, id);
      if (btnSwitchToLogin == null) {
        break missingId;
      }

      id = R.id.container_signup;
      FrameLayout containerSignup = ViewBindings.findChildViewById(rootView, id);
      if (containerSignup == null) {
        break missingId;
      }

      id = R.id.edit_email;
      RobotoEditTextView editEmail = ViewBindings.findChildViewById(rootView, id);
      if (editEmail == null) {
        break missingId;
      }

      id = R.id.emailContainer;
      RelativeLayout emailContainer = ViewBindings.findChildViewById(rootView, id);
      if (emailContainer == null) {
        break missingId;
      }

      id = R.id.facebookLogin;
      ImageButton facebookLogin = ViewBindings.findChildViewById(rootView, id);
      if (facebookLogin == null) {
        break missingId;
      }

      id = R.id.googleLogin;
      ImageButton googleLogin = ViewBindings.findChildViewById(rootView, id);
      if (googleLogin == null) {
        break missingId;
      }

      id = R.id.loginDivider;
      RelativeLayout loginDivider = ViewBindings.findChildViewById(rootView, id);
      if (loginDivider == null) {
        break missingId;
      }

      id = R.id.showForm;
      RobotoButton showForm = ViewBindings.findChildViewById(rootView, id);
      if (showForm == null) {
        break missingId;
      }

      id = R.id.tsandcs;
      RobotoTextView tsandcs = ViewBindings.findChildViewById(rootView, id);
      if (tsandcs == null) {
        break missingId;
      }

      id = R.id.twitterLogin;
      ImageButton twitterLogin = ViewBindings.findChildViewById(rootView, id);
      if (twitterLogin == null) {
        break missingId;
      }

      // Casting rootView requires the layout's top view to be a RelativeLayout. Otherwise this
      // line throws ClassCastException rather than the missing-view exception.
      return new SignupActionsFragmentBinding((RelativeLayout) rootView, authProviders, btnSignUp,
          btnSwitchToLogin, containerSignup, editEmail, emailContainer, facebookLogin, googleLogin,
          loginDivider, showForm, tsandcs, twitterLogin);
    }
    // For example, if googleLogin is missing, the loop breaks with id set to R.id.googleLogin. The
    // message then carries that id's full resource name rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
