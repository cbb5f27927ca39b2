/*
 * Shows the personal-details step of a booking. A signed-in user sees their account email; a
 * signed-out user sees email and password sign-up fields. Both also get a vehicle registration
 * field and any extra fields the presenter adds. The presenter comes from BookingPresenterCache,
 * keyed by this class, so it outlives the view: onCreateView attaches this fragment to it, and
 * onDestroyView detaches it and stores it back. Each field is registered with the presenter
 * together with a FormValidator, and continuing depends on the presenter's validateForm. Clicks
 * and page views go to mActivityCallbacks as analytics events tagged with screen_name
 * your_details.
 */
package com.quavirel.fragments;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.quavirel.R;
import com.quavirel.SharedUtils;
import com.quavirel.activities.BookingLoginActivity;
import com.quavirel.exceptions.ErrorCode;
import com.quavirel.mvp.presenters.BookingDetailsPresenter;
import com.quavirel.mvp.presenters.BookingPresenterCache;
import com.quavirel.mvp.presenters.impl.BookingDetailsPresenterImpl;
import com.quavirel.mvp.views.BookingDetailsView;
import com.quavirel.widgets.BookingFormField;
import com.quavirel.widgets.FormValidator;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BookingDetailsFragment extends BookingBaseFragment implements BookingDetailsView {

    @BindView(R.id.logged_in_layout)
    View loggedInLayout;

    @BindView(R.id.logged_out_layout)
    View loggedOutLayout;

    @BindView(R.id.label_email_no_edit)
    TextView mEmailFromAccount;

    @BindView(R.id.booking_form_field_email)
    BookingFormField formEmail;

    @BindView(R.id.booking_form_field_password)
    BookingFormField formPassword;

    @BindView(R.id.booking_form_field_reg)
    BookingFormField formRegistration;

    @BindView(R.id.additionalFieldsRoot)
    LinearLayout additionalFieldsRoot;

    /**
     * Inputs of the fields added by addExtraField, kept in the order they were added, so
     * getExtraFieldValues returns values in that same order.
     */
    List<EditText> extraFieldInputs;

    private BookingDetailsPresenter mPresenter;

    /**
     * Analytics properties shared by every event from this screen; they are filled in
     * onCreateView, so that must run before any event is logged.
     */
    Map<String, Object> props;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.booking_details_fragment, container, false);
        ButterKnife.bind(this, view);
        props = new HashMap<>(1);
        props.put("screen_name", "your_details");

        extraFieldInputs = new ArrayList<>();
        // A cached presenter is reused when the view is rebuilt, which keeps its form state; a new
        // one is built only when the cache returns null for this class.
        mPresenter = (BookingDetailsPresenter) BookingPresenterCache.getBookingPresenterCache().getPresenter(getClass());
        if (mPresenter == null) {
            mPresenter = new BookingDetailsPresenterImpl();
        }
        mPresenter.setView(this);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Detaching the view before caching stops the stored presenter from calling into this
        // destroyed view.
        mPresenter.setView(null);
        BookingPresenterCache.getBookingPresenterCache().putPresenter(getClass(), mPresenter);
    }

    @Override
    public String getTitle() {
        return "Your details";
    }

    @Override
    public String getFooterButtonText() {
        return getResources().getString(R.string.booking_continue);
    }

    @Override
    public Drawable getFooterButtonRightDrawable() {
        return getResources().getDrawable(R.drawable.chevron_white);
    }

    @Override
    public Drawable getFooterButtonLeftDrawable() {
        return null;
    }

    @Override
    public boolean checkPageAdvanceConditionsSatisfied() {
        // finaliseLoginState runs only once validation has passed, and only then does the page
        // advance.
        if (mPresenter.validateForm()) {
            mPresenter.finaliseLoginState();
            return true;
        }
        return false;
    }

    @Override
    public void refresh() {

        // The registration must be non-empty: an empty string fails and any single character
        // passes. Each refresh registers it before configureForm runs.
        mPresenter.addFormField(formRegistration, new FormValidator() {
            @Override
            public boolean validate(String fieldValue) {
                return fieldValue.length() > 0;
            }
        });
        mPresenter.configureForm();


        // Analytics is skipped when no activity callbacks are attached, but the form setup above
        // still runs.
        if (mActivityCallbacks != null) {
            mActivityCallbacks.logEvent("view_your_details_page", props);
            mActivityCallbacks.timeEvent("click_close");
            mActivityCallbacks.timeEvent("click_book_diff_account");
            mActivityCallbacks.timeEvent("click_continue");
            mActivityCallbacks.timeEvent("click_previous");
            mActivityCallbacks.timeEvent("click_show_password");
        }
    }

    @Override
    public void showErrorMessage(ErrorCode code, int messageResource) {
    }

    @Override
    public void logPreviousPressed() {
        mActivityCallbacks.logEvent("click_previous", props);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Configuring the form on every resume also covers the return from BookingLoginActivity,
        // which startLogin opens.
        mPresenter.configureForm();
    }

    @OnClick(R.id.btn_login)
    public void startLogin() {
        hideAllErrors();
        hideGlobalError();
        mActivityCallbacks.logEvent("click_sign_in", props);
        startActivity(BookingLoginActivity.getStartingIntent(getActivity()));
        // getActivity can be null once the fragment is detached, so the slide-up transition is
        // applied only when an activity is present.
        if (getActivity() != null) {
            getActivity().overridePendingTransition(R.anim.enter_up, R.anim.hold);
        }
    }

    @Override
    public void showSignUpForm() {
        mActivityCallbacks.timeEvent("click_sign_in");
        loggedOutLayout.setVisibility(View.VISIBLE);
        loggedInLayout.setVisibility(View.GONE);

        // When signed out, the email must pass SharedUtils.isEmailFormatValid and the password
        // needs at least 8 characters, so "abc1234" (7) fails and "abc12345" passes.
        mPresenter.addFormField(formEmail, new FormValidator() {
            @Override
            public boolean validate(String fieldValue) {
                return SharedUtils.isEmailFormatValid(fieldValue);
            }
        });
        mPresenter.addFormField(formPassword, new FormValidator() {
            @Override
            public boolean validate(String fieldValue) {
                return fieldValue.length() >= 8;
            }
        });
    }

    @Override
    public void showCurrentUserDetails() {
        loggedOutLayout.setVisibility(View.GONE);
        loggedInLayout.setVisibility(View.VISIBLE);
        // When signed in, the sign-up fields are hidden and removed from the presenter's validated
        // fields, which leaves the registration and any extra fields.
        mPresenter.removeFormField(formEmail);
        mPresenter.removeFormField(formPassword);
    }

    @Override
    public void clearUserProps() {
        mActivityCallbacks.clearUserProperties();
    }

    @Override
    public void alias(String email) {
        mActivityCallbacks.setNewUserId(email);
    }

    @Override
    public List<String> getExtraFieldValues() {
        // Values are read exactly as typed, with no trimming, one per extra field in the order
        // they were added.
        List<String> result = new ArrayList<>();
        for (EditText et : extraFieldInputs) {
            result.add(et.getText().toString());
        }
        return result;
    }

    @Override
    public void setEmailAddress(String emailAddress) {
        mEmailFromAccount.setText(emailAddress);
    }

    @Override
    public void setSignUpPassword(String password) {
        formPassword.setFieldValue(password);
    }

    @Override
    public void setLicenseId(String licenseId) {
        formRegistration.setFieldValue(licenseId);
    }

    @Override
    public void addExtraField(String name, String description, String regex, String label) {
        // Each extra field is required: its validator rejects only an empty value, while the regex
        // and label are passed to BookingFormField unchanged.
        BookingFormField field = new BookingFormField(getContext(), name, null, description, "This field is required", 1, label, regex);
        additionalFieldsRoot.addView(field);
        // The field's input is its third child.
        extraFieldInputs.add((EditText) field.getChildAt(2));
        mPresenter.addFormField(field, new FormValidator() {
            @Override
            public boolean validate(String fieldValue) {
                return fieldValue.length() > 0;
            }
        });
        // The container is redrawn and laid out again so that the new field appears.
        additionalFieldsRoot.invalidate();
        additionalFieldsRoot.requestLayout();
    }

    @Override
    public void setSignUpEmailAddress(String email) {
        formEmail.setFieldValue(email);
    }

    @Override
    public void hideAllErrors() {
        hideGlobalError();
    }

    @OnClick(R.id.btn_logout)
    void logout() {
        mActivityCallbacks.logEvent("click_book_diff_account", props);
        // The progress button is disabled before the presenter's softLogout call.
        disableProgressButton();
        mPresenter.softLogout();
        hideAllErrors();
    }

}
