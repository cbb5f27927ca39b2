package com.quavirel.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.quavirel.R;
import com.quavirel.exceptions.ErrorCode;
import com.quavirel.mvp.presenters.CancelBookingDialogPresenter;
import com.quavirel.mvp.presenters.impl.CancelBookingDialogPresenterImpl;
import com.quavirel.mvp.views.CancelBookingDialogView;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A confirmation dialog for cancelling the booking whose id arrives in the "bookingId" intent
 * extra. Its presenter performs the cancellation and calls back through the view methods, which
 * switch between the dialog content, a progress bar and a success layout. Every exit finishes with
 * a "CANCEL_ACTION" intent. Its result code and "confirmCancel" extra tell the caller how the
 * dialog ended.
 */
public class CancelBookingDialogActivity extends BaseMaterialActivity implements CancelBookingDialogView {
    @BindView(R.id.dialog_content)
    View mDialogContent;
    @BindView(R.id.progress_cancelling_booking)
    ProgressBar mProgressBar;
    @BindView(R.id.booking_cancel_successful)
    View mCancellationSuccessfulLayout;
    private CancelBookingDialogPresenter mPresenter;
    public static final int CONFIRM_CANCEL_REQUEST = 1;

    @Override
    public void showCancelSuccess() {
        JSONObject json = new JSONObject();
        try {
            json.put("rid", mPresenter.getBookingLocation());
        } catch (JSONException ex) {
            ex.printStackTrace();
        }
        // The success layout replaces the question; the progress bar is left to hideProgress.
        mDialogContent.setVisibility(View.GONE);
        mCancellationSuccessfulLayout.setVisibility(View.VISIBLE);
    }


    @Override
    public void showProgress() {
        mDialogContent.setVisibility(View.GONE);
        mCancellationSuccessfulLayout.setVisibility(View.GONE);
        mProgressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideProgress() {
        mProgressBar.setVisibility(View.GONE);
    }

    @Override
    public void showErrorMessage(ErrorCode errorCode, int failIfPrevious) {
        // Errors end the dialog with RESULT_CANCELED, the only exit using that code, and with
        // confirmCancel set to false.
        Intent in = new Intent("CANCEL_ACTION");
        in.putExtra("confirmCancel", false);
        setResult(RESULT_CANCELED, in);
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cancel_booking_dialog);
        ButterKnife.bind(this);
        // -1 means the extra is missing. The dialog then closes through dismiss, and mPresenter is
        // never created.
        int bookingId = getIntent().getIntExtra("bookingId", -1);
        if (bookingId == -1) {
            dismiss();
        } else {
            mPresenter = new CancelBookingDialogPresenterImpl(this, bookingId);
        }
    }

    @OnClick(R.id.btn_positive)
    void confirmCancel() {
        mPresenter.cancelBooking();
    }

    @OnClick(R.id.btn_negative)
    void dismiss() {
        Intent in = new Intent("CANCEL_ACTION");
        in.putExtra("confirmCancel", false);
        // The negative button reports RESULT_OK with confirmCancel false.
        setResult(RESULT_OK, in);
        finish();
    }

    @OnClick(R.id.btn_return_to_booking)
    void returnToBooking() {
        Intent in = new Intent("CANCEL_ACTION");
        // This is the only exit that reports confirmCancel as true.
        in.putExtra("confirmCancel", true);
        setResult(RESULT_OK, in);
        finish();
    }
}
