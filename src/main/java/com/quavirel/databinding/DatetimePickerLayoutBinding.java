/*
 * Binds datetime_picker_layout, giving typed access to its title and subtitle text views, date and
 * time pickers and OK button under a FrameLayout root. inflate hands the inflated root to bind,
 * which checks the five ids in a fixed order (btn_ok, datePicker, timePicker, txt_subtitle,
 * txt_title) and throws for the first one missing. Only when all five resolve does the private
 * constructor store them in final fields.
 */
package com.quavirel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.FrameLayout;
import android.widget.TimePicker;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quavirel.R;
import com.quavirel.widgets.RobotoButton;
import com.quavirel.widgets.RobotoTextView;

public final class DatetimePickerLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * A view of another class under these ids makes the assignment in bind throw ClassCastException
   * rather than the missing-view exception, so the layout must use RobotoButton and RobotoTextView
   * or their subclasses.
   */
  @NonNull
  public final RobotoButton btnOk;

  @NonNull
  public final DatePicker datePicker;

  @NonNull
  public final TimePicker timePicker;

  @NonNull
  public final RobotoTextView txtSubtitle;

  @NonNull
  public final RobotoTextView txtTitle;

  private DatetimePickerLayoutBinding(@NonNull FrameLayout rootView, @NonNull RobotoButton btnOk,
      @NonNull DatePicker datePicker, @NonNull TimePicker timePicker,
      @NonNull RobotoTextView txtSubtitle, @NonNull RobotoTextView txtTitle) {
    this.rootView = rootView;
    this.btnOk = btnOk;
    this.datePicker = datePicker;
    this.timePicker = timePicker;
    this.txtSubtitle = txtSubtitle;
    this.txtTitle = txtTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DatetimePickerLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DatetimePickerLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing true to the inflater would make it return the parent rather than the layout root, so
    // attachment is left to the addView call below.
    View root = inflater.inflate(R.layout.datetime_picker_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DatetimePickerLayoutBinding bind(@NonNull View rootView) {
    // Each id is recorded before its lookup so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.btn_ok;
      RobotoButton btnOk = ViewBindings.findChildViewById(rootView, id);
      if (btnOk == null) {
        break missingId;
      }

      id = R.id.datePicker;
      DatePicker datePicker = ViewBindings.findChildViewById(rootView, id);
      if (datePicker == null) {
        break missingId;
      }

      id = R.id.timePicker;
      TimePicker timePicker = ViewBindings.findChildViewById(rootView, id);
      if (timePicker == null) {
        break missingId;
      }

      id = R.id.txt_subtitle;
      RobotoTextView txtSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (txtSubtitle == null) {
        break missingId;
      }

      id = R.id.txt_title;
      RobotoTextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      // The FrameLayout cast is the last check; the five child references are already non-null.
      return new DatetimePickerLayoutBinding((FrameLayout) rootView, btnOk, datePicker, timePicker,
          txtSubtitle, txtTitle);
    }
    // Because lookups stop at the first failure, a layout missing both pickers reports only
    // datePicker.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
