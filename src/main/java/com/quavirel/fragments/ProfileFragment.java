/*
 * Shows the signed-in user's profile: name, premium status, an upgrade button for non-premium
 * users, a sign-out button, and points and rank from the game service. Views are bound once in
 * onCreateView, while load runs on every resume. It chains two network calls, stats first and rank
 * only after stats succeed, under one progress dialog that is hidden by whichever callback ends
 * the chain. A child fragment is embedded once into a container of this layout.
 */
package com.quavirel.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.quavirel.Logger;
import com.quavirel.ParkingApplication;
import com.quavirel.ProgressDlg;
import com.quavirel.R;
import com.quavirel.ToastManager;
import com.quavirel.activities.SearchActivity;
import com.quavirel.auth.AuthManager;
import com.quavirel.billing.PurchaseManager;
import com.quavirel.billing.SKU;
import com.quavirel.data.PremiumManager;
import com.quavirel.data.UserManager;
import com.quavirel.events.Events;
import com.quavirel.events.IEventSubscriber;
import com.quavirel.network.api.Response;
import com.quavirel.network.api.game.GameClient;
import com.quavirel.network.api.game.responses.Rank;
import com.quavirel.network.api.game.responses.UserStatResponse;
import com.quavirel.network.api.users.users.responses.User;
import com.quavirel.widgets.RobotoButton;
import com.quavirel.widgets.RobotoTextView;

public class ProfileFragment extends Fragment {

    private View mView;

    private RobotoTextView mProfilePoints;
    private RobotoTextView mProfile7DaysPoints;
    private RobotoTextView mProfile30DaysPoints;
    private RobotoButton mProfileRank;
    private TextView mPremiumPrompt;
    private Button mBtnUpgrade;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        mView = inflater.inflate(R.layout.profile_layout_fragment, container, false);

        mProfilePoints = mView.findViewById(R.id.profileTotalPoints);
        mProfile7DaysPoints = mView.findViewById(R.id.profile7DaysPoints);
        mProfile30DaysPoints = mView.findViewById(R.id.profile30DaysPoints);
        mProfileRank = mView.findViewById(R.id.profileRank);
        mPremiumPrompt = mView.findViewById(R.id.txt_premium_prompt);
        mBtnUpgrade = mView.findViewById(R.id.btn_upgrade_to_premium);
        // Premium status is read only when the view is created; premium users get neither the
        // prompt nor the button.
        if (PremiumManager.getPremiumManager().isPremium()) {
            mPremiumPrompt.setVisibility(View.GONE);
            mBtnUpgrade.setVisibility(View.GONE);
        }
        else {
            mPremiumPrompt.setVisibility(View.VISIBLE);
            mBtnUpgrade.setVisibility(View.VISIBLE);
            mBtnUpgrade.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        // The one-shot subscriber is registered on the activity's main looper
                        // before the purchase flow starts, so a completed purchase re-initialises
                        // the premium manager and hides the prompt. An exception from either call
                        // shows the purchase error with its message.
                        Events.PurchaseCompletedEvent.addOnLooperOnce(new IEventSubscriber<SKU>() {
                            @Override
                            public void onEventTriggered(SKU sku) {
                                PremiumManager.getPremiumManager().init(true, null);
                                mPremiumPrompt.setVisibility(View.GONE);
                                mBtnUpgrade.setVisibility(View.GONE);
                            }
                        }, getActivity().getMainLooper());
                        PurchaseManager.getPurchaseManager().launchLifetimePremiumPurchaseFlow(getActivity());
                    }
                    catch (Exception e){
                        ToastManager.getInstance().showErrorMessage(R.string.purchase_error, e.getMessage());
                    }
                }
            });
        }


        RobotoButton signOutButton = mView.findViewById(R.id.profileSignOutButton);
        // The sign-out label is underlined through HTML markup.
        String underlinedText = "<u>" + getString(R.string.signout) + "</u>";
        signOutButton.setText(Html.fromHtml(underlinedText));
        signOutButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Once logout completes, SearchActivity is started with CLEAR_TOP, which, if it is
                // already in the task, finishes the activities above it.
                AuthManager.logout(new AuthManager.ILogoutCallback() {
                    @Override
                    public void OnLogoutComplete() {

                        Intent i = new Intent(getActivity(), SearchActivity.class);
                        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(i);
                    }
                });
            }
        });

        setupTitle();
        loadActionsFragment();

        return mView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloading on each resume refreshes stats and rank whenever the screen returns to the
        // front.
        load();
    }

    public void load() {
        // Fetch user
        User user = UserManager.getManager().getUser();
        // Without a signed-in user nothing is fetched and no dialog is shown.
        if(user == null)
            return;

        final String userId = user.userId;

        GameClient gameClient = ParkingApplication.getInstance().getGameClient();

        // Stats are fetched first, and rank is fetched only from the stats success callback. The
        // dialog is hidden in the rank callbacks, or in the stats error callback.
        ProgressDlg.show(getString(R.string.profile), getString(R.string.pleaseWait));

        getUserStats(userId, gameClient);

    }

    private void getUserRank(final String userId, final GameClient gameClient) {

        gameClient.getUserRank("profileFragment",userId, new Response.Listener<Rank>() {
            @Override
            public void onResponse(Rank rank) {
                ProgressDlg.hide();
                // A null rank shows the unranked text at size 16 and zero total points.
                if (rank == null) {
                    mProfileRank.setText(getString(R.string.unranked));
                    mProfileRank.setTextSize(16);
                    mProfilePoints.setText("0");
                }
                else {
                    // set the font size based on how many characters were supplied
                    String rankStr = String.format("#%,d", rank.Number);
                    mProfileRank.setText(rankStr);
                    // The size shrinks by 2 per character beyond the first: rank 1234 gives
                    // "#1,234", 6 characters, so 30 - 5 * 2 = 20; rank 5 gives "#5" at 28. The
                    // grouping separator follows the default locale.
                    int fontSize = 30 - (rankStr.length() - 1) * 2;
                    mProfileRank.setTextSize(fontSize);
                    mProfilePoints.setText(String.format("%,d", rank.Points));
                }

                // Both views are made visible on either branch.
                mProfileRank.setVisibility(View.VISIBLE);
                mProfilePoints.setVisibility(View.VISIBLE);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(String message, String code) {
                ProgressDlg.hide();
                ToastManager.getInstance().showErrorMessage(R.string.error, message);
                Logger.debug(String.format("Get user rank failed: (%s) %s", code, message));
            }
        });

    }

    private void getUserStats(final String userId, final GameClient gameClient) {

        gameClient.getUserStats("profileFragment",userId, new Response.Listener<UserStatResponse>() {
            @Override
            public void onResponse(UserStatResponse stats) {
                // Entry 0 fills the 7-day field and entry 1 the 30-day field. The stats event is
                // published even when stats is null, and rank is fetched after any successful
                // response.
                if (stats != null) {
                    mProfile7DaysPoints.setText(String.format("%,d", stats.points[0].Value));
                    mProfile30DaysPoints.setText(String.format("%,d", stats.points[1].Value));
                }
                Events.UserStatsReceivedEvent.publish(stats);
                getUserRank(userId, gameClient);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(String message, String code) {
                // A stats failure ends the chain: rank is not requested and the dialog is hidden
                // here.
                ProgressDlg.hide();
                ToastManager.getInstance().showErrorMessage(R.string.error, message);
                Logger.debug(String.format("Leaderboard error: (%s) %s", code, message));
            }
        });
    }

    private void setupTitle() {

        User user = UserManager.getManager().getUser();

        RobotoTextView usernameText = mView.findViewById(R.id.profileUsername);
        if (user != null) {
            String username = user.username;
            usernameText.setText(username);
        }

        RobotoTextView premiumStatus = mView.findViewById(R.id.profilePremiumStatus);
        // An empty label hides the premium status view.
        String premiumStatusText = PremiumManager.getPremiumManager().isPremium() ? getString(R.string.premium) : "";
        premiumStatus.setText(premiumStatusText);
        premiumStatus.setVisibility(premiumStatusText.length() > 0 ? View.VISIBLE : View.GONE);
    }

    private void loadActionsFragment() {

        FragmentManager fm = getChildFragmentManager();
        // Looking up by tag stops a second copy from being added when the child fragment manager
        // already holds one.
        Fragment fragment = (GameActionCountFragment_)fm.findFragmentByTag(GameActionCountFragment_.class.getName());
        if (fragment == null) {
            fragment = new GameActionCountFragment_();
            fm.beginTransaction().add(R.id.containerProfileGameActivityFragment, fragment, GameActionCountFragment_.class.getName()).commit();
        }
    }
}
