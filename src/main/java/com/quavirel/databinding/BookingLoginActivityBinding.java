/*
 * Binds the login screen layout: a RelativeLayout root with a toolbar, email and password fields
 * with their own error labels, a show-password check box, forgot-password and sign-up buttons,
 * footer views and progress indicators. inflate builds the layout and optionally adds it to a
 * parent before calling bind; bind can also be used alone on an inflated view. bind resolves each
 * id in turn, turns the two included sub-layouts into nested bindings, reuses the root itself as
 * the login container, and stops with a NullPointerException naming the first id not found.
 */
package com.quavirel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quavirel.R;

public final class BookingLoginActivityBinding implements ViewBinding {
    /**
     * Holds the same object as bookingLoginContainer, since bind passes rootView for both; getRoot
     * returns it typed as RelativeLayout.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final RelativeLayout bookingFooter;

    /**
     * Not looked up by id: it is the root view itself, so changes made through this field and
     * through getRoot affect one view.
     */
    @NonNull
    public final RelativeLayout bookingLoginContainer;

    @NonNull
    public final TextView btnForgotPassword;

    @NonNull
    public final Button btnNoAccountSignUp;

    /**
     * Uses the same R.id.check_show_password as BookingFormFieldBinding, so that binding's bind
     * would also find this check box if given this layout's root.
     */
    @NonNull
    public final CheckBox checkShowPassword;

    @NonNull
    public final EditText editEmail;

    @NonNull
    public final EditText editPassword;

    @NonNull
    public final ImageView footerLeftDrawable;

    @NonNull
    public final ImageView footerRightDrawable;

    @NonNull
    public final TextView footerText;

    /**
     * Nested bindings built from the included containers found under R.id.global_error_container
     * and R.id.progress_bar, stored instead of the raw views.
     */
    @NonNull
    public final IncludeGlobalErrorBinding globalErrorContainer;

    @NonNull
    public final BookingProgressBar2Binding progressBar;

    @NonNull
    public final ProgressBar progressIndicator;

    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final TextView txtEmailError;

    @NonNull
    public final TextView txtPasswordError;

    /**
     * Private; instances come only from bind after every looked-up view has passed its null check.
     */
    private BookingLoginActivityBinding(
            @NonNull RelativeLayout rootView,
            @NonNull RelativeLayout bookingFooter,
            @NonNull RelativeLayout bookingLoginContainer,
            @NonNull TextView btnForgotPassword,
            @NonNull Button btnNoAccountSignUp,
            @NonNull CheckBox checkShowPassword,
            @NonNull EditText editEmail,
            @NonNull EditText editPassword,
            @NonNull ImageView footerLeftDrawable,
            @NonNull ImageView footerRightDrawable,
            @NonNull TextView footerText,
            @NonNull IncludeGlobalErrorBinding globalErrorContainer,
            @NonNull BookingProgressBar2Binding progressBar,
            @NonNull ProgressBar progressIndicator,
            @NonNull Toolbar toolbar,
            @NonNull TextView txtEmailError,
            @NonNull TextView txtPasswordError
    ) {
        this.rootView = rootView;

        this.bookingFooter = bookingFooter;
        this.bookingLoginContainer = bookingLoginContainer;
        this.btnForgotPassword = btnForgotPassword;
        this.btnNoAccountSignUp = btnNoAccountSignUp;
        this.checkShowPassword = checkShowPassword;
        this.editEmail = editEmail;
        this.editPassword = editPassword;
        this.footerLeftDrawable = footerLeftDrawable;
        this.footerRightDrawable = footerRightDrawable;
        this.footerText = footerText;
        this.globalErrorContainer = globalErrorContainer;
        this.progressBar = progressBar;
        this.progressIndicator = progressIndicator;
        this.toolbar = toolbar;
        this.txtEmailError = txtEmailError;
        this.txtPasswordError = txtPasswordError;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static BookingLoginActivityBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent and false give a detached root without parent-derived layout parameters.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BookingLoginActivityBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent
    ) {
        // attachToRoot stays false so the inflater returns the layout's own root, which bind
        // needs; parent, when present, only supplies layout parameters at this point.
        final View root = inflater.inflate(R.layout.booking_login_activity, parent, false);

        // Requires a non-null parent when attachToParent is true; the view is added only after
        // inflation completes.
        if (attachToParent) {
            parent.addView(root);
        }

        return bind(root);
    }

    @NonNull
    public static BookingLoginActivityBinding bind(@NonNull View rootView) {
        // A single id variable feeds every error message, so the exception names the id searched
        // immediately before the failure, e.g. a layout without the password error label reports
        // the full resource name of R.id.txt_password_error.
        int id;

        // 1) bookingFooter
        id = R.id.booking_footer;
        // findChildViewById looks below rootView and returns null when nothing matches; the
        // generic result is cast on assignment, so a view of another class under this id throws
        // ClassCastException.
        RelativeLayout bookingFooterRelativeLayout = ViewBindings.findChildViewById(rootView, id);

        if (bookingFooterRelativeLayout == null) {
            throw new NullPointerException(
                    "Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        // 2) bookingLoginContainer
        RelativeLayout bookingLoginContainerRelativeLayout = (RelativeLayout) rootView;

        // 3) btnForgotPassword
        id = R.id.btn_forgot_password;
        // The container step just before performs no lookup and leaves id unchanged until this
        // reassignment; its cast of rootView is what makes a non-RelativeLayout root fail before
        // any of the remaining ids are checked.
        TextView btnForgotPasswordTextView = ViewBindings.findChildViewById(rootView, id);

        if (btnForgotPasswordTextView == null) {
            throw new NullPointerException(
                    "Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        // 4) btnNoAccountSignUp
        id = R.id.btn_no_account_sign_up;
        Button btnNoAccountSignUpButton = ViewBindings.findChildViewById(rootView, id);

        if (btnNoAccountSignUpButton == null) {
            throw new NullPointerException(
                    "Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        // 5) checkShowPassword
        id = R.id.check_show_password;
        CheckBox checkShowPasswordCheckBox = ViewBindings.findChildViewById(rootView, id);

        if (checkShowPasswordCheckBox == null) {
            throw new NullPointerException(
                    "Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        // 6) editEmail
        id = R.id.edit_email;
        EditText editEmailEditText = ViewBindings.findChildViewById(rootView, id);

        if (editEmailEditText == null) {
            throw new NullPointerException(
                    "Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        // 7) editPassword
        id = R.id.edit_password;
        EditText editPasswordEditText = ViewBindings.findChildViewById(rootView, id);

        if (editPasswordEditText == null) {
            throw new NullPointerException(
                    "Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        // 8) footerLeftDrawable
        id = R.id.footer_left_drawable;
        ImageView footerLeftDrawableImageView = ViewBindings.findChildViewById(rootView, id);

        if (footerLeftDrawableImageView == null) {
            throw new NullPointerException(
                    "Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        // 9) footerRightDrawable
        id = R.id.footer_right_drawable;
        ImageView footerRightDrawableImageView = ViewBindings.findChildViewById(rootView, id);

        if (footerRightDrawableImageView == null) {
            throw new NullPointerException(
                    "Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        // 10) footerText
        id = R.id.footerText;
        TextView footerTextTextView = ViewBindings.findChildViewById(rootView, id);

        if (footerTextTextView == null) {
            throw new NullPointerException(
                    "Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        // 11) globalErrorContainer
        id = R.id.global_error_container;
        // Kept as a plain View because only the nested binding built from it is stored.
        View globalErrorContainerView = ViewBindings.findChildViewById(rootView, id);

        if (globalErrorContainerView == null) {
            throw new NullPointerException(
                    "Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        // Built mid-sequence, so any exception from the nested bind ends this bind before the
        // progress bar, toolbar and error labels are checked.
        IncludeGlobalErrorBinding globalErrorContainerBinding =
                IncludeGlobalErrorBinding.bind(globalErrorContainerView);

        // 12) progressBar
        id = R.id.progress_bar;
        View progressBarView = ViewBindings.findChildViewById(rootView, id);

        if (progressBarView == null) {
            throw new NullPointerException(
                    "Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        // Same conversion for the included progress bar layout; only the resulting binding is
        // kept.
        BookingProgressBar2Binding progressBarBinding = BookingProgressBar2Binding.bind(progressBarView);

        // 13) progressIndicator
        id = R.id.progress_indicator;
        ProgressBar progressIndicatorProgressBar = ViewBindings.findChildViewById(rootView, id);

        if (progressIndicatorProgressBar == null) {
            throw new NullPointerException(
                    "Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        // 14) toolbar
        id = R.id.toolbar;
        // The declared Toolbar is the AndroidX appcompat class, so the view under R.id.toolbar
        // must be that class or a subclass.
        Toolbar toolbarToolbar = ViewBindings.findChildViewById(rootView, id);

        if (toolbarToolbar == null) {
            throw new NullPointerException(
                    "Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        // 15) txtEmailError
        id = R.id.txt_email_error;
        TextView txtEmailErrorTextView = ViewBindings.findChildViewById(rootView, id);

        if (txtEmailErrorTextView == null) {
            throw new NullPointerException(
                    "Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        // 16) txtPasswordError
        id = R.id.txt_password_error;
        TextView txtPasswordErrorTextView = ViewBindings.findChildViewById(rootView, id);

        if (txtPasswordErrorTextView == null) {
            throw new NullPointerException(
                    "Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        // rootView appears twice, once as root and once as bookingLoginContainer; its cast here
        // cannot fail because the same cast already succeeded during the container step.
        return new BookingLoginActivityBinding(
                (RelativeLayout) rootView,
                bookingFooterRelativeLayout,
                bookingLoginContainerRelativeLayout,
                btnForgotPasswordTextView,
                btnNoAccountSignUpButton,
                checkShowPasswordCheckBox,
                editEmailEditText,
                editPasswordEditText,
                footerLeftDrawableImageView,
                footerRightDrawableImageView,
                footerTextTextView,
                globalErrorContainerBinding,
                progressBarBinding,
                progressIndicatorProgressBar,
                toolbarToolbar,
                txtEmailErrorTextView,
                txtPasswordErrorTextView
        );
    }
}
