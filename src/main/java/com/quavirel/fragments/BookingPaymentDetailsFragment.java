/*
 * Collects and checks card details for a booking's payment step, or lets the user keep a saved
 * card instead. The presenter is created in onCreateView and does the validating; it calls back
 * into this view to switch between the saved-card and new-card layouts, show card logos and flag
 * errors. Each field is validated when it loses focus, and the CVC also on an editor action.
 * refresh checks all three fields without flagging them, and checkPageAdvanceConditionsSatisfied
 * checks them with errors shown. A field that passes has its value handed to the presenter, and
 * one that fails disables the progress button. The props map holds the screen name that goes with
 * every analytics event logged here.
 */
package com.quavirel.fragments;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.res.ResourcesCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import com.quavirel.R;
import com.quavirel.exceptions.ErrorCode;
import com.quavirel.mvp.presenters.BookingPaymentPresenter;
import com.quavirel.mvp.presenters.impl.BookingPaymentPresenterImpl;
import com.quavirel.mvp.views.BookingPaymentsView;
import com.quavirel.widgets.CreditCardTextWatcher;

import java.util.HashMap;
import java.util.Map;

public class BookingPaymentDetailsFragment extends BookingBaseFragment implements BookingPaymentsView, View.OnFocusChangeListener, TextView.OnEditorActionListener {

    @BindView(R.id.edit_card_number) EditText mCardNumberInput;
    @BindView(R.id.edit_cvc) EditText mCvcNumberInput;
    @BindView(R.id.edit_expiry_date) EditText mExpiryDateInput;
    @BindView(R.id.existing_card) View mExistingCardLayout;
    @BindView(R.id.layout_new_card) View mNewCardLayout;
    @BindView(R.id.img_existing_card_type) ImageView mExistingCardTypeLogo;
    @BindView(R.id.label_existing_card_number)  TextView mExistingCardNumber;
    @BindView(R.id.label_existing_card_expiry) TextView mExistingCardExpiry;
    @BindView(R.id.btn_use_saved_card) Button mBtnUseSavedCard;
    @BindView(R.id.txt_invalid_card_number)  TextView mCardTextError;
    @BindView(R.id.txt_invalid_cvc) TextView mCvcError;
    @BindView(R.id.txt_invalid_expiry) TextView mExpiryError;
    /**
     * Analytics properties with the single entry screen_name, passed with each event this page
     * logs and merged into the presenter's parameters on continue.
     */
    Map<String, Object> props;
    private BookingPaymentPresenter mPresenter;

    @Override
    public View onCreateView(LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.booking_payment_fragment, container, false);
        ButterKnife.bind(this, v);
        // The capacity is 1 because exactly one entry is put.
        props = new HashMap<>(1);
        props.put("screen_name", "payment_details");

        mPresenter = new BookingPaymentPresenterImpl(this);

        return v;
    }


    /**
     * Validates each field when it loses focus and the CVC field on an editor action. refresh
     * calls this, and each setter replaces the earlier listener rather than adding another.
     */
    private void addListeners() {
        mCardNumberInput.setOnFocusChangeListener(this);
        mExpiryDateInput.setOnFocusChangeListener(this);
        mCvcNumberInput.setOnFocusChangeListener(this);
        mCvcNumberInput.setOnEditorActionListener(this);
    }

    @Override
    public String getTitle() {
        return "Payment details";
    }

    @Nullable
    @Override
    public Drawable getFooterButtonLeftDrawable() {
        return null;
    }

    @Override
    public String getFooterButtonText() {
        return getResources().getString(R.string.booking_continue);
    }

    @Override
    public Drawable getFooterButtonRightDrawable() {
        return getResources().getDrawable(R.drawable.chevron_white);
    }

    /**
     * The three checks run with errors shown. Each check either flags its field and disables the
     * button or stores the value in the presenter, and canProgress then decides. On success the
     * screen name is merged into the map getAnalyticsParams returns before click_continue is
     * logged with it.
     */
    @Override
    public boolean checkPageAdvanceConditionsSatisfied() {
        validateCardNumber(true);
        validateExpiry(true);
        validateCvc(true);

        if (mPresenter.canProgress()) {
            mPresenter.getAnalyticsParams().putAll(props);
            mActivityCallbacks.logEvent("click_continue", mPresenter.getAnalyticsParams());
            // With the listeners removed, focus changes after the page advances no longer run
            // validation or raise errors.
            removeListeners();
            return true;
        }
        return false;
    }

    private void removeListeners() {
        mCardNumberInput.setOnFocusChangeListener(null);
        mExpiryDateInput.setOnFocusChangeListener(null);
        mCvcNumberInput.setOnFocusChangeListener(null);
        mCvcNumberInput.setOnEditorActionListener(null);
    }


    /**
     * The fields are checked with errors hidden, so values already present reach the presenter
     * without flagging empty fields on first view. Failures still disable the button. This needs
     * onCreateView to have run, because it uses mPresenter.
     */
    @Override
    public void refresh() {
        validateCardNumber(false);
        validateExpiry(false);
        validateCvc(false);

        // Listeners, logging and form setup only happen once the activity callbacks are set.
        // Without them, only the silent checks above run.
        if (mActivityCallbacks != null) {
            addListeners();
            mActivityCallbacks.logEvent("view_payment_details_page", props);
            // These calls start timers for events that are logged later by this page's handlers.
            mActivityCallbacks.timeEvent("click_previous");
            mActivityCallbacks.timeEvent("click_change_card");
            mActivityCallbacks.timeEvent("click_store_details");
            mActivityCallbacks.timeEvent("click_continue");
            mActivityCallbacks.timeEvent("click_change_card");
            mActivityCallbacks.timeEvent("click_close");
            mPresenter.configureForm();

            // The button state is taken from canProgress after configureForm has run, so a form
            // that can already advance starts with the button enabled.
            if (mPresenter.canProgress()) {
                enableProgressButton();
            } else {
                disableProgressButton();
            }
        }
    }

    @Override
    public void logPreviousPressed() {
        mActivityCallbacks.logEvent("click_previous", props);
    }

    @Override
    public void showCardTypeLogo(int cardTypeResId) {
        // A resource id of -1 means no card type is known, so the right-hand drawable is cleared.
        // Any other id is shown at the end of the card number field.
        if (cardTypeResId != -1) {
            mCardNumberInput.setCompoundDrawablesWithIntrinsicBounds(null, null, ResourcesCompat.getDrawable(getResources(), cardTypeResId, null), null);
        } else {
            mCardNumberInput.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        }
    }

    @Override
    public void showExistingCardLayout() {
        // This starts the timer for click_change_card, which useNewCard logs.
        mActivityCallbacks.timeEvent("click_change_card");
        mNewCardLayout.setVisibility(View.GONE);
        mExistingCardLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void showNewCardLayout() {
        // Watchers are added rather than replaced, so each call attaches another set to both
        // inputs.
        mCardNumberInput.addTextChangedListener(new CreditCardTextWatcher());

        // Adds the '/' after the month while typing and drops the last month digit when deleting back to it
        mExpiryDateInput.addTextChangedListener(new TextWatcher() {
            // Set in beforeTextChanged and read in afterTextChanged of the same edit.
            boolean deleting = false;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // An edit that inserts no characters (after is 0) counts as deleting, and one that
                // replaces text counts as typing.
                deleting = after <= 0;
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Typing "1" then "2" gives length 2 while not deleting, so "/" is appended to
                // make "12/". Backspace from "12/" gives "12" while deleting, so the "2" is
                // removed too and "1" is left. The append and delete each re-enter this watcher,
                // but at length 3 or 1 it does nothing.
                if (s.length() == 2) {
                    if (deleting) {
                        s.delete(s.length()-1, s.length());
                    } else {
                        s.append('/');
                    }
                }
            }
        });

        mCardNumberInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The full current text goes to the presenter after every edit, including the
                // spaces or changes made by other watchers.
                mPresenter.deriveCardType(s.toString());
            }
        });

        mExistingCardLayout.setVisibility(View.GONE);
        mNewCardLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void setExistingCardTypeWithResId(int resId) {
        mExistingCardTypeLogo.setImageDrawable(ResourcesCompat.getDrawable(getResources(), resId, null));
    }

    @Override
    public void setExistingCardExpiryDate(String expiryDate) {
        mExistingCardExpiry.setText(expiryDate);
    }

    @Override
    public void setExsitingCardLast4(String last4) {
        mExistingCardNumber.setText(last4);
    }

    @Override
    public void hideCardNumberError() {
        mCardTextError.setVisibility(View.GONE);
        mCardNumberInput.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.pp3_edit_text_bordered_box, null));
    }

    @Override
    public void hideExpiryError() {
        mExpiryError.setVisibility(View.GONE);
        mExpiryDateInput.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.pp3_edit_text_bordered_box, null));
    }

    @Override
    public void hideCvcError() {
        mCvcError.setVisibility(View.GONE);
        mCvcNumberInput.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.pp3_edit_text_bordered_box, null));
    }

    @Override
    public void showUseSavedCardButton() {
        mBtnUseSavedCard.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideUseSavedCardButton() {
        mBtnUseSavedCard.setVisibility(View.GONE);
    }

    /**
     * Any done, go, next or send action, or an Enter key, validates the CVC with errors shown.
     * Returning false leaves the event unconsumed, so the keyboard's default handling still runs.
     */
    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_DONE
                || actionId == EditorInfo.IME_ACTION_GO
                || actionId == EditorInfo.IME_ACTION_NEXT
                || actionId == EditorInfo.IME_ACTION_SEND
                || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
            if (v.equals(mCvcNumberInput)) {
                validateCvc(true);
            }
        }

        return false;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {

        // Validation runs only when focus leaves a field, never when a field gains it.
        if (!hasFocus) {
            if (v.equals(mCardNumberInput)) {
                validateCardNumber(true);
            } else if (v.equals(mExpiryDateInput)) {
                validateExpiry(true);
            } else if (v.equals(mCvcNumberInput)) {
                validateCvc(true);
            }
        }
    }


    @OnCheckedChanged(R.id.check_save_card_details)
    void saveCardDetails(boolean checked) {
        mActivityCallbacks.logEvent("click_store_details", props);
        mPresenter.setSaveCardDetails(checked);
    }

    /**
     * New card fields start out unvalidated, so errors are cleared and the button stays disabled
     * until refresh or a page check finds the fields valid.
     */
    @OnClick(R.id.btn_use_new_card)
    void useNewCard() {
        mActivityCallbacks.logEvent("click_change_card", props);
        mPresenter.useNewCardInsteadOfExisting();
        hideAllErrors();
        disableProgressButton();
    }

    @Override
    public void showErrorMessage(ErrorCode errorCode, int errorMessageResId){
        // Each code reveals its field's error label and switches that field to the errored border.
        // Other codes leave the form unchanged.
        switch (errorCode) {

            case INVALID_EXPIRY_DATE:
                mExpiryError.setVisibility(View.VISIBLE);
                mExpiryDateInput.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.pp3_edit_text_bordered_box_errored, null));
                break;

            case INVALID_CARD:
                mCardTextError.setVisibility(View.VISIBLE);
                mCardNumberInput.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.pp3_edit_text_bordered_box_errored, null));
                break;

            case INVALID_CARD_SECURITY_CODE:
                mCvcError.setVisibility(View.VISIBLE);
                mCvcNumberInput.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.pp3_edit_text_bordered_box_errored, null));
                break;
        }
    }

    /**
     * A saved card needs no typed input, so the button is enabled directly, without running any
     * field check.
     */
    @OnClick(R.id.btn_use_saved_card)
    void useSavedCard() {
        mPresenter.useSavedCard();
        hideAllErrors();
        enableProgressButton();
    }

    @Override
    public void hideAllErrors() {
        hideCardNumberError();
        hideExpiryError();
        hideCvcError();
    }

    /**
     * The presenter gets the card number text as well as the CVC. A passing check clears the error
     * and stores the code but does not enable the button; only refresh and useSavedCard enable it.
     */
    private void validateCvc(boolean shouldRaiseError) {
        if (!mPresenter.validateCvc(mCardNumberInput.getText(), mCvcNumberInput.getText())) {
            if (shouldRaiseError) {
                showErrorMessage(ErrorCode.INVALID_CARD_SECURITY_CODE, ErrorCode.INVALID_CARD_SECURITY_CODE.mErrorMessage);
            }

            disableProgressButton();
        } else {
            hideCvcError();

            mPresenter.setSecurityCode(mCvcNumberInput.getText());
        }
    }

    private void validateExpiry(boolean shouldRaiseError) {
        if (!mPresenter.validateExpiryDate(mExpiryDateInput.getText())) {
            if (shouldRaiseError) {
                showErrorMessage(ErrorCode.INVALID_EXPIRY_DATE, ErrorCode.INVALID_EXPIRY_DATE.mErrorMessage);
            }

            disableProgressButton();
        } else {
            hideExpiryError();
            mPresenter.setExpiryDate(mExpiryDateInput.getText());
        }
    }

    /**
     * Failure disables the button whether or not the error is shown. Success clears the field's
     * error and stores the number in the presenter.
     */
    private void validateCardNumber(boolean shouldRaiseError) {
        if (!mPresenter.validateCardNumber(mCardNumberInput.getText())) {

            if (shouldRaiseError) {
                showErrorMessage(ErrorCode.INVALID_CARD, ErrorCode.INVALID_CARD.mErrorMessage);
            }

            disableProgressButton();
        } else {
            hideCardNumberError();
            mPresenter.setCardNumber(mCardNumberInput.getText());
        }
    }


}
