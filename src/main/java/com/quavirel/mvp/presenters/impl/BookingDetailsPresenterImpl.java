/*
 * Runs the personal details step of a booking, for either a logged-in user or a new sign-up.
 * configureForm fills the view from the current user, or from sign-up values kept by the shared
 * PendingBookingManager. It then adds, once per view, any extra fields that the space's booking
 * providers describe in JSON. Form fields register through addFormField; each edit calls back into
 * onChange, and validateForm copies every valid value into the manager and enables or disables the
 * progress button. When a new-user form is showing, the login state is cleared as the step
 * finishes.
 */
package com.quavirel.mvp.presenters.impl;

import android.text.Editable;

import com.google.gson.Gson;
import com.quavirel.Logger;
import com.quavirel.ParkingApplication;
import com.quavirel.StringUtils;
import com.quavirel.booking.PendingBookingManager;
import com.quavirel.data.UserManager;
import com.quavirel.engine.datasets.BookingFields;
import com.quavirel.engine.datasets.BookingProvider;
import com.quavirel.exceptions.ErrorCode;
import com.quavirel.listeners.SuccessFailListener;
import com.quavirel.mvp.presenters.BookingDetailsPresenter;
import com.quavirel.mvp.views.BookingDetailsView;
import com.quavirel.network.api.Response;
import com.quavirel.network.api.auth.UserApiClient;
import com.quavirel.network.api.auth.requests.FreeEmailRequest;
import com.quavirel.network.api.auth.responses.FreeNameResponse;
import com.quavirel.network.api.users.users.responses.User;
import com.quavirel.widgets.FormFieldChangedListener;
import com.quavirel.widgets.FormValidator;
import com.quavirel.widgets.ValidatingFormField;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;

public class BookingDetailsPresenterImpl implements BookingDetailsPresenter, FormFieldChangedListener {

    private BookingDetailsView mView;
    /**
     * True while the sign-up form is shown; canProgress and finaliseLoginState then log out to
     * clear the user model.
     */
    private boolean mShowingNewUserForm = false;
    /**
     * Set once the provider extra fields have been added to the current view, so configureForm
     * does not add them twice; cleared when the view is unset.
     */
    private boolean fieldsAdded = false;
    private PendingBookingManager mPendingBookingManager = PendingBookingManager.getExistingInstance();
    private UserApiClient mUserApiClient = ParkingApplication.getInstance().getUserApiClient();
    /**
     * Registered fields keyed by name; adding a field under a name already present replaces the
     * earlier one.
     */
    private Map<String, ValidatingFormField> fields = new HashMap<>();
    /**
     * Returned directly by getAnalyticsParams, so entries added later also appear through any
     * reference a caller already holds.
     */
    private Map<String, Object> mAnalyticsParams;

    public BookingDetailsPresenterImpl() {
        //keep an eye on the analytics variables
        mAnalyticsParams = new HashMap<>();
        //set defaults
        mAnalyticsParams.put("show_password", false);
        // Starts empty; email errors append to it as comma-terminated field names.
        mAnalyticsParams.put("form_errors", "");
    }

    @Override
    public boolean canProgress() {
        // log out the user if we're on the 'sign up' form
        if (mShowingNewUserForm) {
            // Runs before validation, so the user model is cleared whether or not the form passes.
            hardLogout();
        }

        // validate the form
        return validateForm();
    }

    @Override
    public void setView(BookingDetailsView view) {
        this.mView = view;

        // if the view is being unset, reset the fields state
        if (view == null) {
            // A new view will need its extra fields added again, so the guard is reset.
            fieldsAdded = false;
        }
    }

    @Override
    public void finaliseLoginState() {
        //Ensure the user model has been reset to empty if we were dealing with
        //a new user.
        if (mShowingNewUserForm) {
            hardLogout();
        }
    }

    @Override
    public Map<String, Object> getAnalyticsParams() {
        return mAnalyticsParams;
    }

    @Override
    public void configureForm() {
        if (UserManager.getManager().isUserLoggedIn()) {
            User currentUser = UserManager.getManager().getUser();
            if (currentUser != null) {
                mView.setEmailAddress(currentUser.email);

                //only add licence id if we haven't already started entering it
                if (StringUtils.IsEmpty(mPendingBookingManager.getBooking().getPlate()) &&
                        currentUser.vehicles != null &&
                        currentUser.vehicles.length > 0) {
                    // If no vehicle is marked default, the licence field is set to this empty
                    // string.
                    String licenceId = "";
                    // try to use default car
                    for (User.Vehicle vehicle : currentUser.vehicles) {
                        if (vehicle.isDefault) {
                            licenceId = vehicle.licenseId;
                            break;
                        }
                    }

                    mView.setLicenseId(licenceId);
                }

                mShowingNewUserForm = false;
                mView.showCurrentUserDetails();
            } else {
                // Logged in but with no user object: the login is dropped, and this call shows
                // neither form.
                UserManager.getManager().logout();
            }
        } else {
            mShowingNewUserForm = true;

            // Sign-up values come from the manager, so text entered earlier survives a return to
            // this page.
            mView.setSignUpEmailAddress(mPendingBookingManager.getSignUpEmail());
            mView.setSignUpPassword(mPendingBookingManager.getSignUpPassword());
            mView.setLicenseId(mPendingBookingManager.getBooking().getPlate());

            mView.showSignUpForm();
        }

        // add the provider-specific extra fields
        BookingProvider[] providers = PendingBookingManager.getExistingInstance().getBooking().getLocation().getBookingProviders();
        if (!fieldsAdded) {
            for (BookingProvider provider : providers) {
                if (provider.bookingFields != null) {
                    Gson gson = new Gson();
                    // Each provider's bookingFields holds a JSON array of field descriptions,
                    // parsed here into BookingFields objects.
                    BookingFields[] bookingFields = gson.fromJson(provider.bookingFields, BookingFields[].class);
                    if (bookingFields != null) {
                        for (BookingFields field : bookingFields) {
                            // A value already entered for this booking takes priority over the
                            // user's profile.
                            String value = mPendingBookingManager.getField(field.field);
                            if (StringUtils.IsEmpty(value)) {
                                // fall back to the matching public field on the user object
                                try {
                                    // getField finds only public fields whose name matches
                                    // exactly. When there is no match, the failure is logged and
                                    // the field is added with the manager's value unchanged.
                                    Field f = User.class.getField(field.field);
                                    User user = UserManager.getManager().getUser();
                                    if (user != null) {
                                        // The field's value is cast to String, so the named User
                                        // field is expected to hold text.
                                        value = (String) f.get(user);
                                    }
                                } catch (NoSuchFieldException e) {
                                    e.printStackTrace();
                                    Logger.debug("Couldn't find field " + field.field + " on user object");
                                } catch (IllegalAccessException e) {
                                    Logger.debug("Failed to get default field value from user object");
                                    e.printStackTrace();
                                }
                            }

                            mView.addExtraField(field.label, field.placeholder, value, field.field);
                        }
                    }
                }
            }

            // Set even when no provider declared any fields, so the providers are not scanned
            // again for this view.
            fieldsAdded = true;
        }

        // validate the fields
        validateForm();
    }

    @Override
    public void onChange(Editable editable) {
        // need to validate the fields here
        validateForm();
    }

    @Override
    public boolean validateForm() {
        // An empty field map counts as valid and enables the button.
        boolean formValid = true;

        // loop through the fields and validate each of them
        for (ValidatingFormField field : fields.values()) {
            if (field.validate()) {
                // Known names go to their own slots in the manager. Any other name, such as a
                // provider extra field, is stored through setField under that name.
                switch (field.getName()) {
                    case "email":
                        mPendingBookingManager.setSignUpEmail(field.getValue());
                        break;
                    case "password":
                        mPendingBookingManager.setSignUpPassword(field.getValue());
                        break;
                    case "registration":
                        mPendingBookingManager.getBooking().setPlate(field.getValue());
                        break;
                    default:
                        mPendingBookingManager.setField(field.getName(), field.getValue());
                        break;
                }
            } else {
                field.showError();
                formValid = false;
            }
        }

        // enable the form or disable the form depending on the validity
        if (formValid) {
            mView.enableProgressButton();
        } else {
            mView.disableProgressButton();
        }

        return formValid;
    }

    /**
     * Check if the email address is still free for sign up.
     *
     * @param email  the email address to check
     * @param result notified with success if the address is free, failure otherwise
     */
    private void checkIfEmailExists(final String email, final SuccessFailListener<Boolean> result) {
        FreeEmailRequest request = new FreeEmailRequest(email);
        Response.Listener<FreeNameResponse> success = new Response.Listener<FreeNameResponse>() {
            @Override
            public void onResponse(FreeNameResponse response) {
                // A taken address records analytics, shows an error and fails the listener. A free
                // one is saved in the manager and passed to the view's alias before success is
                // reported.
                if (!response.free) {
                    //set analytics variables
                    mAnalyticsParams.put("error_email", "email_exists");
                    //append email to form error string
                    String formErrors = (String) mAnalyticsParams.get("form_errors");
                    // For example, form_errors "" becomes "email,", and a second taken address
                    // makes it "email,email,".
                    mAnalyticsParams.put("form_errors", formErrors + "email,");
                    mView.showErrorMessage(ErrorCode.EMAIL_EXISTS, ErrorCode.EMAIL_EXISTS.mErrorMessage);
                    result.onFailure(ErrorCode.EMAIL_EXISTS, "Email address not available");
                } else {
                    mPendingBookingManager.setSignUpEmail(email);
                    mView.alias(email);
                    result.onSuccess(true);
                }
            }
        };

        Response.ErrorListener failure = new Response.ErrorListener() {
            @Override
            public void onErrorResponse(String message, String error) {
                // The error string is mapped to an ErrorCode before it reaches the listener.
                ErrorCode errorCode = ErrorCode.fromString(error);
                result.onFailure(errorCode, message);
                Logger.debug("Unable to check if email address exists");
            }
        };

        mUserApiClient.FreeEmail(request, success, failure);
    }

    @Override
    public void softLogout() {
        // Only switches the view to the sign-up form and leaves the stored login alone, unlike
        // hardLogout.
        mShowingNewUserForm = true;
        mView.showSignUpForm();
    }

    @Override
    public void hardLogout() {
        UserManager.getManager().logout();
        mView.clearUserProps();
    }

    @Override
    public void addFormField(ValidatingFormField field, FormValidator rule) {
        // The field is keyed by name so that removeFormField and the switch in validateForm can
        // find it. This presenter becomes its change listener, so each edit revalidates the whole
        // form.
        fields.put(field.getName(), field);
        field.addValidationRule(rule);
        field.setOnFieldChangeListener(this);
    }

    @Override
    public void removeFormField(ValidatingFormField field) {
        // Removes whichever field is currently registered under this name.
        fields.remove(field.getName());
    }

}
