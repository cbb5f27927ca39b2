/*
 * Connects the payment fragment to its inflated layout. Each annotated field is looked up by id in
 * the source view and assigned, and the lookup fails if a required view is missing or has the
 * wrong type. Two click handlers and one checked-change handler are attached, each calling a
 * fragment method. The three views with listeners are kept in fields so unbind can detach those
 * listeners, null every bound field and then hand over to the superclass.
 */
package com.quavirel.fragments;

import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quavirel.R;

public class BookingPaymentDetailsFragment_ViewBinding extends CancellationAdvisoryFragment_ViewBinding {
  private BookingPaymentDetailsFragment target;

  /**
   * Kept only so unbind can remove this view's click listener.
   */
  private View view7f0900e2;

  private View view7f090112;

  private View view7f0900e1;

  @UiThread
  public BookingPaymentDetailsFragment_ViewBinding(final BookingPaymentDetailsFragment target,
      View source) {
    super(target, source);

    this.target = target;

    // Reused for each view that needs both a field and a listener, or a listener alone.
    View view;
    target.mCardNumberInput = Utils.findRequiredViewAsType(source, R.id.edit_card_number, "field 'mCardNumberInput'", EditText.class);
    target.mCvcNumberInput = Utils.findRequiredViewAsType(source, R.id.edit_cvc, "field 'mCvcNumberInput'", EditText.class);
    target.mExpiryDateInput = Utils.findRequiredViewAsType(source, R.id.edit_expiry_date, "field 'mExpiryDateInput'", EditText.class);
    target.mExistingCardLayout = Utils.findRequiredView(source, R.id.existing_card, "field 'mExistingCardLayout'");
    target.mNewCardLayout = Utils.findRequiredView(source, R.id.layout_new_card, "field 'mNewCardLayout'");
    target.mExistingCardTypeLogo = Utils.findRequiredViewAsType(source, R.id.img_existing_card_type, "field 'mExistingCardTypeLogo'", ImageView.class);
    target.mExistingCardNumber = Utils.findRequiredViewAsType(source, R.id.label_existing_card_number, "field 'mExistingCardNumber'", TextView.class);
    target.mExistingCardExpiry = Utils.findRequiredViewAsType(source, R.id.label_existing_card_expiry, "field 'mExistingCardExpiry'", TextView.class);
    // A single lookup serves both the field and the useSavedCard handler, and its description
    // names both for the failure message.
    view = Utils.findRequiredView(source, R.id.btn_use_saved_card, "field 'mBtnUseSavedCard' and method 'useSavedCard'");
    target.mBtnUseSavedCard = Utils.castView(view, R.id.btn_use_saved_card, "field 'mBtnUseSavedCard'", Button.class);
    view7f0900e2 = view;
    // ButterKnife's debouncing listener ignores clicks that arrive in quick succession, so a
    // double tap calls useSavedCard once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.useSavedCard();
      }
    });
    target.mCardTextError = Utils.findRequiredViewAsType(source, R.id.txt_invalid_card_number, "field 'mCardTextError'", TextView.class);
    target.mCvcError = Utils.findRequiredViewAsType(source, R.id.txt_invalid_cvc, "field 'mCvcError'", TextView.class);
    target.mExpiryError = Utils.findRequiredViewAsType(source, R.id.txt_invalid_expiry, "field 'mExpiryError'", TextView.class);
    view = Utils.findRequiredView(source, R.id.check_save_card_details, "method 'saveCardDetails'");
    view7f090112 = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.saveCardDetails(p1);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_use_new_card, "method 'useNewCard'");
    view7f0900e1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.useNewCard();
      }
    });
  }

  @Override
  public void unbind() {
    BookingPaymentDetailsFragment target = this.target;
    // A second unbind throws, because target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCardNumberInput = null;
    target.mCvcNumberInput = null;
    target.mExpiryDateInput = null;
    target.mExistingCardLayout = null;
    target.mNewCardLayout = null;
    target.mExistingCardTypeLogo = null;
    target.mExistingCardNumber = null;
    target.mExistingCardExpiry = null;
    target.mBtnUseSavedCard = null;
    target.mCardTextError = null;
    target.mCvcError = null;
    target.mExpiryError = null;

    // Listeners are removed before the view references are dropped, so the views no longer call
    // back into the fragment.
    view7f0900e2.setOnClickListener(null);
    view7f0900e2 = null;
    ((CompoundButton) view7f090112).setOnCheckedChangeListener(null);
    view7f090112 = null;
    view7f0900e1.setOnClickListener(null);
    view7f0900e1 = null;

    // The superclass is unbound last, after this class's own fields and listeners.
    super.unbind();
  }
}
