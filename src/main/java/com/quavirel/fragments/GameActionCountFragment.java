/*
 * Shows the user's count for each game action and swaps its badge to the scored image when stats
 * arrive. Between onStart and onStop the fragment listens for UserStatsReceivedEvent on the main
 * looper, so the handler can touch views directly. afterViews sets the tap tooltips and fills maps
 * that key each action id to its label, badge view and drawables; these maps must be filled before
 * stats arrive, since the handler reads them. A tap on a badge shows that view's tag text in a
 * short toast.
 */
package com.quavirel.fragments;

import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.quavirel.R;
import com.quavirel.events.Events;
import com.quavirel.events.IEventSubscriber;
import com.quavirel.network.api.game.responses.Action;
import com.quavirel.network.api.game.responses.Stat;
import com.quavirel.network.api.game.responses.UserStatResponse;

import java.util.HashMap;

public class GameActionCountFragment extends Fragment{
    ImageView img_addphoto_points;
    ImageView img_addspace_points;
    ImageView img_reviews_points;
    ImageView img_checkin_points;
    ImageView img_checkout_points;
    ImageView img_duration_points;
    ImageView img_rt_points;

    TextView txt_addphoto_points;
    TextView txt_addspace_points;
    TextView txt_reviews_points;
    TextView txt_checkin_points;
    TextView txt_checkout_points;
    TextView txt_duration_points;
    TextView txt_rt_points;

    /**
     * All four maps use the integer values of Action.ActionIdEnum as keys, the same numbers the
     * stats handler parses from each stat name.
     */
    private HashMap<Integer, TextView> mTextMap = new HashMap<Integer, TextView>();
    private HashMap<Integer, ImageView> mImageViewMap = new HashMap<Integer, ImageView>();
    private HashMap<Integer, Integer> mImageDisabledMap = new HashMap<Integer, Integer>();
    private HashMap<Integer, Integer> mImageEnabledMap = new HashMap<Integer, Integer>();

    /**
     * Each stat's Name must be the decimal string of an action id registered in setupControlMaps;
     * its label is shown with the stat value and its badge gets the scored drawable. Badges for
     * actions missing from the response are not touched.
     */
    private IEventSubscriber<UserStatResponse> mUserStatsReceivedEventHandler = new IEventSubscriber<UserStatResponse>() {
        @Override
        public void onEventTriggered(UserStatResponse data) {
            for (Stat stat : data.actions) {
                TextView label =  mTextMap.get(Integer.parseInt(stat.Name));
                ImageView img = mImageViewMap.get(Integer.parseInt(stat.Name));
                label.setVisibility(View.VISIBLE);
                label.setText(String.valueOf(stat.Value));
                img.setImageResource(mImageEnabledMap.get(Integer.parseInt(stat.Name)));
            }
        }
    };

    public void onStart() {
        super.onStart();
        // Posting to the main looper lets the handler update views on the UI thread whichever
        // thread raises the event.
        Events.UserStatsReceivedEvent.addOnLooper(mUserStatsReceivedEventHandler, Looper.getMainLooper());
    }

    public void onStop() {
        super.onStop();
        // Removing the handler in onStop means no stats are applied while the fragment is not
        // started.
        Events.UserStatsReceivedEvent.remove(mUserStatsReceivedEventHandler);
    }

    /**
     * Wires tooltips first, then fills the lookup maps; both need the badge and label view fields
     * to be set already.
     */
    protected void afterViews() {
        setupTooltips();
        setupControlMaps();;
    }

    private void setupControlMaps() {
        mTextMap.put(Action.ActionIdEnum.ADD_PHOTO.getValue(), txt_addphoto_points);
        mTextMap.put(Action.ActionIdEnum.ADD_SPACE.getValue(), txt_addspace_points);
        mTextMap.put(Action.ActionIdEnum.ADD_REVIEW.getValue(), txt_reviews_points);
        mTextMap.put(Action.ActionIdEnum.CHECK_IN.getValue(), txt_checkin_points);
        mTextMap.put(Action.ActionIdEnum.CHECK_OUT.getValue(), txt_checkout_points);
        mTextMap.put(Action.ActionIdEnum.STAY_DURATION.getValue(), txt_duration_points);
        mTextMap.put(Action.ActionIdEnum.HOW_BUSY.getValue(), txt_rt_points);

        mImageViewMap.put(Action.ActionIdEnum.ADD_PHOTO.getValue(), img_addphoto_points);
        mImageViewMap.put(Action.ActionIdEnum.ADD_SPACE.getValue(), img_addspace_points);
        mImageViewMap.put(Action.ActionIdEnum.ADD_REVIEW.getValue(), img_reviews_points);
        mImageViewMap.put(Action.ActionIdEnum.CHECK_IN.getValue(), img_checkin_points);
        mImageViewMap.put(Action.ActionIdEnum.CHECK_OUT.getValue(), img_checkout_points);
        mImageViewMap.put(Action.ActionIdEnum.STAY_DURATION.getValue(), img_duration_points);
        mImageViewMap.put(Action.ActionIdEnum.HOW_BUSY.getValue(), img_rt_points);

        mImageDisabledMap.put(Action.ActionIdEnum.ADD_PHOTO.getValue(), R.drawable.badge_addphoto);
        mImageDisabledMap.put(Action.ActionIdEnum.ADD_SPACE.getValue(), R.drawable.badge_addspace);
        mImageDisabledMap.put(Action.ActionIdEnum.ADD_REVIEW.getValue(), R.drawable.badge_reviews);
        mImageDisabledMap.put(Action.ActionIdEnum.CHECK_IN.getValue(), R.drawable.badge_checkin);
        mImageDisabledMap.put(Action.ActionIdEnum.CHECK_OUT.getValue(), R.drawable.badge_checkout);
        mImageDisabledMap.put(Action.ActionIdEnum.STAY_DURATION.getValue(), R.drawable.badge_duration);
        mImageDisabledMap.put(Action.ActionIdEnum.HOW_BUSY.getValue(), R.drawable.badge_rt);

        mImageEnabledMap.put(Action.ActionIdEnum.ADD_PHOTO.getValue(), R.drawable.badge_addphoto_points);
        mImageEnabledMap.put(Action.ActionIdEnum.ADD_SPACE.getValue(), R.drawable.badge_addspace_points);
        mImageEnabledMap.put(Action.ActionIdEnum.ADD_REVIEW.getValue(), R.drawable.badge_reviews_points);
        mImageEnabledMap.put(Action.ActionIdEnum.CHECK_IN.getValue(), R.drawable.badge_checkin_points);
        mImageEnabledMap.put(Action.ActionIdEnum.CHECK_OUT.getValue(), R.drawable.badge_checkout_points);
        mImageEnabledMap.put(Action.ActionIdEnum.STAY_DURATION.getValue(), R.drawable.badge_duration_points);
        mImageEnabledMap.put(Action.ActionIdEnum.HOW_BUSY.getValue(), R.drawable.badge_rt_points);
    }

    /**
     * Each badge shows its own tag as a tooltip, so every tag must be a String or the cast in the
     * click handler fails.
     */
    private void setupTooltips(){
        img_addphoto_points.setOnClickListener(new View.OnClickListener() {
            public void onClick(final View v) {
                showLabel((String) v.getTag());
            }
        });
        img_addspace_points.setOnClickListener(new View.OnClickListener() {
            public void onClick(final View v) {
                showLabel((String) v.getTag());
            }
        });
        img_reviews_points.setOnClickListener(new View.OnClickListener() {
            public void onClick(final View v) {
                showLabel((String) v.getTag());
            }
        });
        img_checkin_points.setOnClickListener(new View.OnClickListener() {
            public void onClick(final View v) {
                showLabel((String) v.getTag());
            }
        });
        img_checkout_points.setOnClickListener(new View.OnClickListener() {
            public void onClick(final View v) {
                showLabel((String) v.getTag());
            }
        });
        img_duration_points.setOnClickListener(new View.OnClickListener() {
            public void onClick(final View v) {
                showLabel((String) v.getTag());
            }
        });
        img_rt_points.setOnClickListener(new View.OnClickListener() {
            public void onClick(final View v) {
                showLabel((String) v.getTag());
            }
        });
    }

    /**
     * Uses the host activity as the toast context.
     */
    private void showLabel(String label){
        Toast toast = Toast.makeText(getActivity(), label, Toast.LENGTH_SHORT);
        toast.show();
    }
}
