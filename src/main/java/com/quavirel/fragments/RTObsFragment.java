/*
 * Collects one "how busy" observation for a space and submits it. A seek bar from 0 to 10 feeds
 * mRTObs. Data collectors looking at a given space also get a toggle between that slider and a
 * typed exact count, and sendExact records which input is live. The host calls submitRtObs, which
 * either posts a timestamped admin request or records a game event with the raw slider value.
 * Every outcome reaches the caller through the ICallBack; getObservation reads the same state
 * without sending anything.
 */
package com.quavirel.fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.quavirel.DataModel;
import com.quavirel.ICallBack;
import com.quavirel.ParkingApplication;
import com.quavirel.R;
import com.quavirel.SharedUtils;
import com.quavirel.ToastManager;
import com.quavirel.analytics.Analytics;
import com.quavirel.engine.datasets.Space;
import com.quavirel.network.api.Response;
import com.quavirel.network.api.admin.AdminApiClient;
import com.quavirel.network.api.admin.requests.RtObsRequest;
import com.quavirel.network.api.game.responses.Action;
import com.quavirel.network.api.game.responses.BatchResults;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;

public class RTObsFragment extends Fragment implements View.OnClickListener {

    /**
     * Stores the space id as a string under "rid"; with no id, the space-specific parts (message
     * container, toggle) stay hidden.
     */
    public static RTObsFragment create(String rid) {
        RTObsFragment fragment = new RTObsFragment();

        Bundle args = new Bundle();
        args.putString("rid", rid);

        fragment.setArguments(args);
        return fragment;
    }

    private ImageView   mImgIcon;

    private Button mRtObsExact;
    private View   mAdminRtobsContainer;

    private String    mRid;
    private Context   mContext;
    private View      mContainerRtObsMessage;
    /**
     * Slider position 0 to 10 once the user has moved it, and -1 before that; both submission
     * paths read it.
     */
    private int       mRTObs;
    private View      mRtObsPercentSlider;
    private View      mSubmissionType;
    private EditText  mAdminRtObsValue;

    private Button mRtObsPercent;
    private boolean sendExact = false;

    /**
     * In exact mode returns the typed text parsed as an int, or -1 when the field is empty.
     * Otherwise returns the slider value, which is also -1 until the slider moves.
     */
    public int getObservation() {
        if (sendExact) {
            if (this.mAdminRtObsValue.getText().length() > 0)
                return Integer.parseInt(mAdminRtObsValue.getText().toString());

            return -1;
        }
        return mRTObs;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.rtobs_fragment, container, false);

        Bundle args = getArguments();
        if (args != null) {
            mRid    = args.getString("rid");
        }

        mContext = inflater.getContext();

        // Points
        final ParkingApplication app    = (ParkingApplication) getActivity().getApplication();
        Integer pointsValue = app.getGameConfig().getPointsConfig().actions.how_busy.Points;

        // A how_busy value of 5, for example, is shown as "5 " followed by the localised points
        // word.
        String pointsString = pointsValue + " " + ParkingApplication.getAppContext().getString(R.string.points);
        TextView points     = (TextView) view.findViewById(R.id.rtobsPoints);
        points.setText(pointsString);

        mImgIcon = (ImageView) view.findViewById(R.id.imgIcon);
        if(mRid != null) {
            mImgIcon.setVisibility(View.GONE);
        }

        final SeekBar sb    = (SeekBar) view.findViewById(R.id.rtobsSeekBar);
        // setProgress runs before the listener is attached, so it leaves mRTObs alone. Resetting
        // mRTObs to -1 marks the observation as not given even though the thumb sits at 1.
        sb.setMax(10);
        sb.setProgress(1);
        mRTObs = -1;


        final TextView seekBarMessage = (TextView) view.findViewById(R.id.rtobsSeekBarMessage);
        seekBarMessage.setText(getResources().getString(R.string.dragRtobs));

        sb.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Any change stores the new position and clears the "drag" prompt.
                mRTObs = progress;
                seekBarMessage.setText("");
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        mContainerRtObsMessage  = view.findViewById(R.id.container_rtobs_message);
        mAdminRtobsContainer    = view.findViewById(R.id.rtobs_admin);
        mRtObsPercentSlider     = view.findViewById(R.id.order);
        mSubmissionType         = view.findViewById(R.id.submission_type);
        mAdminRtObsValue        = (EditText)view.findViewById(R.id.rtobs_exact);
        mRtObsExact             = (Button) view.findViewById(R.id.btn_rtobs_exact);
        mRtObsPercent             = (Button) view.findViewById(R.id.btn_rtobs_percent);

        mRtObsExact.setOnClickListener(this);
        mRtObsPercent.setOnClickListener(this);

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        mContainerRtObsMessage.setVisibility(mRid != null ? View.VISIBLE: View.GONE);

        // Data collectors get the exact/percent toggle for a given space (not inside the check-in).
        // Spaces that are not car parks start in exact mode.
        if(SharedUtils.isDataCollector() && mRid != null) {
            // The string id is parsed back to an int to look the space up in DataModel.
            Space space = DataModel.getSpace(Integer.parseInt(mRid));
            mSubmissionType.setVisibility(View.VISIBLE);
            if(!space.isCarPark())
                showRtObsExact();
        }
        else
            mSubmissionType.setVisibility(View.GONE);



    }

    @Override
    public void onClick(View v) {
        if(v.equals(mRtObsExact)) {
            showRtObsExact();
        }

        else if(v.equals(mRtObsPercent)) {
            showRTObsPercent();
        }
    }

    /**
     * Highlights the exact button, shows the exact-count field, hides the slider and sets
     * sendExact so submissions use the typed value; showRTObsPercent reverses each step.
     */
    private void showRtObsExact() {
        mSubmissionType.setBackgroundResource(R.drawable.toggle_right);
        mRtObsPercent.setTextColor(getResources().getColor(R.color.pp3_grey_5));
        mRtObsExact.setTextColor(getResources().getColor(R.color.white));
        mAdminRtobsContainer.setVisibility(View.VISIBLE);
        mRtObsPercentSlider.setVisibility(View.GONE);
        sendExact = true;
    }

    private void showRTObsPercent() {
        mSubmissionType.setBackgroundResource(R.drawable.toggle_left);
        mRtObsExact.setTextColor(getResources().getColor(R.color.pp3_grey_5));
        mRtObsPercent.setTextColor(getResources().getColor(R.color.white));
        mAdminRtobsContainer.setVisibility(View.GONE);
        mRtObsPercentSlider.setVisibility(View.VISIBLE);
        sendExact = false;
    }

    /**
     * Forwards the result only when a callback was given, so the game-event path accepts a null
     * callback.
     */
    private void makeCallBack(ICallBack<BatchResults> callback, BatchResults result){
        if(callback != null){
            callback.call(result);
        }
    }
    /**
     * Data collectors send either the typed exact value or a slider percentage, never both; other
     * users send a game event. After an admin submission the callback gets null whether it
     * succeeded or failed.
     */
    public void submitRtObs(final ICallBack<BatchResults> callback)
    {
        if(SharedUtils.isDataCollector())
        {
            String exactValue = null;
            String percentage = null;
            if(sendExact){
                exactValue = mAdminRtObsValue.getText().toString();
            }
            else {
                // The percentage falls by 10 per slider step: position 3 gives 100 - 30 = "70",
                // position 10 gives "0", and an untouched slider (-1) gives "110".
                percentage = String.valueOf(100 - mRTObs * 10);
            }

            AdminApiClient client = ParkingApplication.getInstance().getAdminClient();
            DateTimeFormatter pattern = DateTimeFormat.forPattern("yyyy-MM-dd HH:mm:ss");

            // Two separate clock reads give the UTC time and the device's default-zone time, both
            // formatted as "yyyy-MM-dd HH:mm:ss", and the request carries both.
            DateTime utcTime = new DateTime(DateTimeZone.UTC);
            DateTimeZone zone = DateTimeZone.getDefault();
            DateTime localTime = new DateTime(zone);
            String ut = utcTime.toString(pattern);
            String localt = localTime.toString(pattern);

            RtObsRequest request = new RtObsRequest(mRid, exactValue ,percentage, localt, ut);


            client.SubmitRtObs(request, new Response.Listener<String>() {
                @Override
                public void onResponse(String s) {
                    ToastManager.getInstance().showStatusMessage("Observation submitted successfully!");
                    // This branch calls the callback directly rather than through makeCallBack, so
                    // a data-collector submission needs a non-null callback.
                    callback.call(null);
                }

            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(String error, String method) {
                    ToastManager.getInstance().showErrorMessage(error);
                    callback.call(null);
                }
            });


        }
        else {
            // The raw slider value is logged and sent as a HOW_BUSY event; -1 passes through
            // unchanged if the slider was never moved.
            Analytics.logAddRtObs(mRid, mRTObs);
            ParkingApplication.getInstance().getGameClient().addEvent(Action.ActionIdEnum.HOW_BUSY, mRid, mRTObs, new Response.Listener<BatchResults>() {
                @Override
                public void onResponse(BatchResults result) {
                    // One event should produce exactly one result; any other count shows a generic
                    // error and hands the caller null.
                    if (result.Results.length != 1) {
                        ToastManager.getInstance().showErrorMessage(R.string.default_error);
                        makeCallBack(callback, null);
                    }
                    else {

                        makeCallBack(callback, result);
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(String error, String method) {
                    ToastManager.getInstance().showErrorMessage(error);
                    makeCallBack(callback, null);
                }
            });
        }
    }
}
