/*
 * A check-in screen for the space found by the "rid" intent extra. A CheckInFragment collects the
 * duration, minutes, reminder time and rtObs values. The two buttons pass these to a
 * CheckInPresenter, which calls back through the view methods to toggle progress and buttons, show
 * success dialogs or finish. onStop cancels every request in the application's request queue that
 * carries mRequestTag.
 */
package com.quavirel.activities;

import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ProgressBar;

import androidx.fragment.app.FragmentManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.quavirel.DataModel;
import com.quavirel.Dialogs;
import com.quavirel.ParkingApplication;
import com.quavirel.R;
import com.quavirel.engine.datasets.Space;
import com.quavirel.fragments.CheckInFragment;
import com.quavirel.mvp.presenters.CheckInPresenter;
import com.quavirel.mvp.presenters.impl.CheckInPresenterImpl;
import com.quavirel.mvp.views.CheckInView;
import com.quavirel.widgets.GameDialog;
import com.quavirel.widgets.RobotoButton;

public class CheckInActivity extends BaseFragmentActivity implements CheckInView {
    @BindView(R.id.checkinBtnCheckIn)
    RobotoButton mCheckInButton;
    @BindView(R.id.btn_cancel)
    RobotoButton mCancelButton;
    @BindView(R.id.progressBar)
    ProgressBar mProgress;
    private Space mSpace;
    private CheckInPresenter mCheckInPresenter;
    private CheckInFragment mCheckInFragment;
    private String mRequestTag;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.checkin_layout);
        ButterKnife.bind(this);
        // This tag is the one onStop uses to cancel pending requests.
        mRequestTag = "checkInFragment";
        mCheckInPresenter = new CheckInPresenterImpl(this);
        // -1 is passed on unchanged when the extra is absent.
        mSpace = DataModel.getResultSet().getSpace(getIntent().getIntExtra("rid", -1));
        // Reuses the fragment already in the container, as a recreated activity finds it; on a
        // fresh start without one, adds a new one.
        FragmentManager fragmentManager = getSupportFragmentManager();
        mCheckInFragment = (CheckInFragment) fragmentManager.findFragmentById(R.id.checkInContainer);
        if (savedInstanceState == null) {
            if (mCheckInFragment == null) {
                mCheckInFragment = CheckInFragment.create(mSpace);
                fragmentManager
                        .beginTransaction()
                        .add(R.id.checkInContainer, mCheckInFragment)
                        .commit();
            }
        }
    }

    @OnClick(R.id.btn_cancel)
    void cancel(View button) {
        mCheckInPresenter.cancelCheckIn();
    }

    @OnClick(R.id.checkinBtnCheckIn)
    void checkIn(View button) {
        // The values are read from the fragment at click time, so they reflect the user's current
        // input.
        long duration = mCheckInFragment.getDuration();
        int minutes = mCheckInFragment.getMinutes();
        int reminderTime = mCheckInFragment.getReminderTime();
        int rtObs = mCheckInFragment.getRtObs();
        // The presenter takes reminderTime before minutes, which is a different order from the
        // reads above.
        mCheckInPresenter.startCheckIn(mSpace, duration, reminderTime, minutes, rtObs);
    }

    @Override
    public void showProgress() {
        mProgress.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideProgress() {
        mProgress.setVisibility(View.GONE);
    }

    @Override
    public void setCheckInButtonEnabled(boolean enabled) {
        mCheckInButton.setEnabled(enabled);
    }

    @Override
    public void setCancelButtonEnabled(boolean enabled) {
        mCancelButton.setEnabled(enabled);
    }

    @Override
    public void showSuccessDialogLoggedIn(String locationName, int rid, int pointsRet) {
        // The points message is shown, and then the screen closes through finishCheckIn.
        GameDialog.showPointsMessage(locationName, rid, pointsRet);
        finishCheckIn();
    }

    @Override
    public void showSuccessDialogLoginPrompt(int locationName) {
        // locationName is an int that is passed straight to the dialog builder. The first listener
        // opens login and closes this screen; the second only closes it.
        Dialogs.createGameSuccessDialog(
                this,
                getString(R.string.checkIn),
                locationName,
                new Dialogs.ClickListener() {
                    @Override
                    public void onClick() {
                        startActivity(LoginActivity.getStartingIntent(ParkingApplication.getAppContext()));
                        finish();
                    }
                },
                new Dialogs.ClickListener() {
                    @Override
                    public void onClick() {
                        finish();
                    }
                }
        );
    }

    @Override
    public void showFailMessage(String errorString) {

    }

    @Override
    public void finishCheckIn() {
        finish();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // super.onBackPressed finishes the activity, so this exit animation applies to that close.
        overridePendingTransition(R.anim.hold, R.anim.exit_down);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Pending requests with this tag are dropped whenever the screen stops, so their responses
        // are not delivered while it is out of view.
        ParkingApplication.getInstance().getRequestQueue().cancelAll(mRequestTag);
    }
}
