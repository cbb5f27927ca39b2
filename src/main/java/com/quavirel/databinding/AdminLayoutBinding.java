/*
 * Inflates or wraps admin_layout and exposes seven of its views (two check boxes, three
 * RobotoEditTextViews and two buttons) as final typed fields beside the LinearLayout root. Callers
 * get an instance only through inflate or bind: inflate builds the view tree then hands it to
 * bind, which resolves the IDs in a fixed order and throws a NullPointerException naming the first
 * one it cannot find. Once built, every field stays bound to the same view for the life of the
 * binding.
 */
package com.quavirel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quavirel.R;
import com.quavirel.widgets.RobotoEditTextView;

public final class AdminLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox customAPICheck;

  @NonNull
  public final RobotoEditTextView customApiUrl;

  @NonNull
  public final RobotoEditTextView customLat;

  @NonNull
  public final RobotoEditTextView customLng;

  @NonNull
  public final Button saveCustomLocation;

  @NonNull
  public final Button saveCustomUrl;

  @NonNull
  public final CheckBox useMockLocation;

  private AdminLayoutBinding(@NonNull LinearLayout rootView, @NonNull CheckBox customAPICheck,
      @NonNull RobotoEditTextView customApiUrl, @NonNull RobotoEditTextView customLat,
      @NonNull RobotoEditTextView customLng, @NonNull Button saveCustomLocation,
      @NonNull Button saveCustomUrl, @NonNull CheckBox useMockLocation) {
    this.rootView = rootView;
    this.customAPICheck = customAPICheck;
    this.customApiUrl = customApiUrl;
    this.customLat = customLat;
    this.customLng = customLng;
    this.saveCustomLocation = saveCustomLocation;
    this.saveCustomUrl = saveCustomUrl;
    this.useMockLocation = useMockLocation;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdminLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attachment, so the null-parent case below
    // never throws from here.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdminLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.admin_layout, parent, false);
    if (attachToParent) {
      // parent may be null only when attachToParent is false; otherwise this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdminLayoutBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // Seven lookups run one after another, each overwriting id first; if customApiUrl and
    // customLat are found but customLng is not, id still holds R.id.customLng when the block is
    // left, so that is the name reported.
    missingId: {
      id = R.id.customAPICheck;
      CheckBox customAPICheck = ViewBindings.findChildViewById(rootView, id);
      if (customAPICheck == null) {
        break missingId;
      }

      id = R.id.customApiUrl;
      RobotoEditTextView customApiUrl = ViewBindings.findChildViewById(rootView, id);
      if (customApiUrl == null) {
        break missingId;
      }

      id = R.id.customLat;
      RobotoEditTextView customLat = ViewBindings.findChildViewById(rootView, id);
      if (customLat == null) {
        break missingId;
      }

      id = R.id.customLng;
      RobotoEditTextView customLng = ViewBindings.findChildViewById(rootView, id);
      if (customLng == null) {
        break missingId;
      }

      id = R.id.saveCustomLocation;
      Button saveCustomLocation = ViewBindings.findChildViewById(rootView, id);
      if (saveCustomLocation == null) {
        break missingId;
      }

      id = R.id.saveCustomUrl;
      Button saveCustomUrl = ViewBindings.findChildViewById(rootView, id);
      if (saveCustomUrl == null) {
        break missingId;
      }

      id = R.id.useMockLocation;
      // Only when this last lookup succeeds does control reach the return; every earlier null
      // skips straight past it.
      CheckBox useMockLocation = ViewBindings.findChildViewById(rootView, id);
      if (useMockLocation == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new AdminLayoutBinding((LinearLayout) rootView, customAPICheck, customApiUrl,
          customLat, customLng, saveCustomLocation, saveCustomUrl, useMockLocation);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
