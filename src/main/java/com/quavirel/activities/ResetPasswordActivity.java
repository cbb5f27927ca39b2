/*
 * Password-reset screen that hands the entered email to ResetPasswordPresenterImpl and implements
 * the view callbacks that presenter drives: progress, form errors and success. The footer button
 * submits the form and, once showSuccess has set the success flag, closes the screen instead.
 * onCreate binds views before styling the toolbar and creating the presenter, because both use the
 * bound fields. The header shows a four-step indicator with the first step checked.
 */
package com.quavirel.activities;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.res.ResourcesCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.quavirel.R;
import com.quavirel.exceptions.ErrorCode;
import com.quavirel.mvp.presenters.ResetPasswordPresenter;
import com.quavirel.mvp.presenters.impl.ResetPasswordPresenterImpl;
import com.quavirel.mvp.views.ResetPasswordView;

public class ResetPasswordActivity extends BaseMaterialActivity implements ResetPasswordView {
    private ResetPasswordPresenter mPresenter;
    @BindView(R.id.txt_reset_pass_prompt) TextView mTxtResetPassPrompt;
    @BindView(R.id.txt_form_error) TextView mFormError;
    @BindView(R.id.label_email_title) TextView mEditEmailTitle;
    @BindView(R.id.edit_email) EditText mEditEmail;
    @BindView(R.id.progress_indicator) ProgressBar mProgressBar;
    @BindView(R.id.footerText) TextView mFooterButtonText;
    @BindView(R.id.toolbar) Toolbar mToolbar;

    @BindView(R.id.check_booking_1) ImageView mHeaderCheck1;
    @BindView(R.id.check_booking_2) ImageView mHeaderCheck2;
    @BindView(R.id.check_booking_3) ImageView mHeaderCheck3;
    @BindView(R.id.check_booking_4) ImageView mHeaderCheck4;
    @BindView(R.id.progress_indicator_bar_1) View mHeaderProgess1;
    @BindView(R.id.progress_indicator_bar_2) View mHeaderProgess2;
    @BindView(R.id.progress_indicator_bar_3) View mHeaderProgess3;
    /**
     * Becomes true only in showSuccess and is never reset, so every later footer tap finishes the
     * activity.
     */
    private boolean success=false;
    @Override
    public void showProgress() {
        // The progress bar takes the footer label's place, and hideProgress swaps them back.
        mFooterButtonText.setVisibility(View.GONE);
        mProgressBar.setVisibility(View.VISIBLE);

    }

    @Override
    public void hideProgress() {
        mProgressBar.setVisibility(View.GONE);
        mFooterButtonText.setVisibility(View.VISIBLE);
    }

    @Override
    public void showErrorMessage(ErrorCode code, int message) {
        mFormError.setText(message);
        mFormError.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideFormError() {
        mFormError.setVisibility(View.GONE);
    }

    @Override
    public void showSuccess() {
        success=true;
        // Hides the email input and swaps the prompt and footer text, so the footer now reads as a
        // way back to sign-in.
        mEditEmail.setVisibility(View.GONE);
        mEditEmailTitle.setVisibility(View.GONE);
        mTxtResetPassPrompt.setText(getResources().getString(R.string.reset_password_prompt));

        mFooterButtonText.setText(getResources().getString(R.string.back_to_sign_in));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.booking_reset_pass_activity);
        // Must run after setContentView so the views exist, and before setupToolbar, which reads
        // the toolbar and header fields.
        ButterKnife.bind(this);
        setupToolbar();

        mPresenter = new ResetPasswordPresenterImpl(this);
    }

    private void setupToolbar() {
        setSupportActionBar(mToolbar);

        ActionBar ab = getSupportActionBar();
        if (ab != null) {
            ab.setHomeAsUpIndicator(R.drawable.ic_navigation_back_light);
            ab.setDisplayHomeAsUpEnabled(true);
            ab.setTitle("Reset Password");
        }
        // Step 1 is green and checked, step 2 green and unchecked, steps 3 and 4 grey; the first
        // bar takes the accent color and the other two grey.
        mHeaderCheck1.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.circle_green_checked, null));
        mHeaderCheck2.setImageDrawable((ResourcesCompat.getDrawable(getResources(), R.drawable.circle_green_unchecked, null)));
        mHeaderCheck3.setImageDrawable((ResourcesCompat.getDrawable(getResources(), R.drawable.circle_grey_unchecked, null)));
        mHeaderCheck4.setImageDrawable((ResourcesCompat.getDrawable(getResources(), R.drawable.circle_grey_unchecked, null)));
        mHeaderProgess1.setBackgroundColor(getResources().getColor(R.color.pp3_accent_color));
        mHeaderProgess2.setBackgroundColor(getResources().getColor(R.color.pp3_grey_c));
        mHeaderProgess3.setBackgroundColor(getResources().getColor(R.color.pp3_grey_c));
    }

    @OnClick(R.id.booking_footer)
    void resetPassword() {
        if(success){
            finish();
            return;
        }
        // The raw text, possibly empty, goes unchanged to the presenter, which handles validation
        // and the request.
        mPresenter.resetPassword(mEditEmail.getText().toString());
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        // The toolbar up arrow closes the screen; any other item returns false and is left to
        // other handlers.
        if (itemId == android.R.id.home) {
            finish();
            return true;
        }
        return false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

    }
}
