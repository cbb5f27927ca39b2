/*
 * Hosts the sign-in and sign-up screens as a stack of LoginActionsFragment instances and turns
 * events raised by those screens into network calls. onCreate subscribes handlers to the login,
 * signup, reset, completion and error events. A login request stores its AuthData and fetches a
 * token plus user details, then finishes, records consent first, or publishes a consent-required
 * event. Signup creates a user through UserManager, and both flows share one success and one error
 * handler. mLoginSuccess decides whether leaving by back or destroy logs the user out, and every
 * subscription is removed in onDestroy.
 */
package com.quavirel.activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.Window;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.quavirel.ParkingApplication;
import com.quavirel.ProgressDlg;
import com.quavirel.R;
import com.quavirel.ToastManager;
import com.quavirel.auth.AuthData;
import com.quavirel.data.AuthProvider;
import com.quavirel.data.UserManager;
import com.quavirel.data.auth.UserTokenManager;
import com.quavirel.events.Events;
import com.quavirel.events.IEventSubscriber;
import com.quavirel.events.LoginErrorEvent;
import com.quavirel.exceptions.ErrorCode;
import com.quavirel.fragments.LoginActionsFragment;
import com.quavirel.listeners.SuccessFailListener;
import com.quavirel.network.api.Response;
import com.quavirel.network.api.auth.UserApiClient;
import com.quavirel.network.api.auth.requests.ResetRequest;
import com.quavirel.network.api.auth.responses.LoginResponse;
import com.quavirel.network.api.auth.responses.ResetResponse;
import com.quavirel.network.api.users.users.UsersApiClient;
import com.quavirel.network.api.users.users.responses.User;

import java.util.Stack;

public class LoginActivity extends BaseFragmentActivity {
    /**
     * Credentials from the last login or signup request; read by the login and signup calls and by
     * the cancel toast in onActivityResult, so it stays null until one of those request events has
     * arrived.
     */
    private AuthData mAuthData;
    private UserApiClient mUserApiClient;
    private UsersApiClient mUsersApiClient;
    /**
     * Set only in handleSuccessLoginResponse; while it is false, both onBackPressed and onDestroy
     * call logout, so an unfinished attempt leaves no session behind.
     */
    private boolean mLoginSuccess;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled result shows a toast naming mAuthData's provider, which assumes a request
        // event has already set mAuthData.
        if (resultCode == Activity.RESULT_CANCELED) {
            ToastManager.getInstance().showStatusMessage(R.string.cancelled_signin, mAuthData.AuthProvider);
        }
    }

    @Override
    public void onBackPressed() {
        if (!mLoginSuccess) {
            UserManager.getManager().logout();
        }

        // Pops the screen being left and acts on what remains; e.g. backing out of sign-up turns a
        // stack of 2 into 1, so the sign-up link is shown again, and at 0 a completion event with
        // null data is published.
        mFragmentStack.pop();
        if (mFragmentStack.size() == 1) {
            showSignUp();
        }

        if (mFragmentStack.size() == 0) {
            Events.LoginCompletedEvent.publish(null);
        }
        ToastManager.getInstance().cancelAllCroutons();
        super.onBackPressed();
    }

    /**
     * Mirrors the fragments shown in the container, with the login fragment at the bottom; its
     * size drives the branches in onBackPressed.
     */
    public Stack<Fragment> mFragmentStack = new Stack<>();
    private LoginActionsFragment mLoginFragment;


    /**
     * Registered without a looper in onCreate, unlike the completion, error and reset handlers,
     * which are attached to the main looper.
     */
    private IEventSubscriber<AuthData> mLoginRequestEventHandler = new IEventSubscriber<AuthData>() {
        @Override
        public void onEventTriggered(AuthData authData) {
            mAuthData = authData;
            login(mAuthData.consented);
        }
    };

    private IEventSubscriber<AuthData> mSignupRequestEventHandler = new IEventSubscriber<AuthData>() {
        @Override
        public void onEventTriggered(AuthData authData) {
            mAuthData = authData;
            signup();
        }
    };

    /**
     * Any completion event closes this screen, including the one onBackPressed publishes with null
     * data when the stack empties.
     */
    private IEventSubscriber<LoginResponse> mLoginCompletedEventHandler=new IEventSubscriber<LoginResponse>() {
        @Override
        public void onEventTriggered(LoginResponse eventData) {
            ProgressDlg.hide();
            finish();
        }
    };

    private IEventSubscriber<LoginErrorEvent.ErrorEvent> mLoginErrorEventHandler = new IEventSubscriber<LoginErrorEvent.ErrorEvent>() {
        @Override
        public void onEventTriggered(LoginErrorEvent.ErrorEvent data) {

            ProgressDlg.hide();
        }
    };
    /**
     * Sends a reset request for the event's email and reports only success or failure as a toast;
     * the server's message and code are not shown.
     */
    private IEventSubscriber<AuthData> mLoginResetEventHandler = new IEventSubscriber<AuthData>() {
        @Override
        public void onEventTriggered(AuthData auth) {

            mUserApiClient.Reset(new ResetRequest(auth.Email), new Response.Listener<ResetResponse>() {
                @Override
                public void onResponse(ResetResponse response) {

                    ToastManager.getInstance().showStatusMessage(R.string.password_reset_email_sent);

                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(String message, String errorCode) {

                    ToastManager.getInstance().showStatusMessage(R.string.password_reset_email_failed);

                }
            });

        }
    };

    @Override
    public void onCreate(android.os.Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        requestWindowFeature(Window.FEATURE_NO_TITLE);

        setContentView(R.layout.login_layout);

        mUserApiClient = ParkingApplication.getInstance().getUserApiClient();
        mUsersApiClient = ParkingApplication.getInstance().getUsersApiClient();

        // The first creation adds the login fragment under a tag built from class name plus mode,
        // and a recreated activity finds the restored fragment by that same tag, so both branches
        // must build it identically.
        if(savedInstanceState==null){
            mLoginFragment = LoginActionsFragment.create(LoginActionsFragment.Mode.login);
            FragmentTransaction t = getSupportFragmentManager().beginTransaction();

            t.setCustomAnimations(R.anim.enter, R.anim.exit_slide, R.anim.pop_enter, R.anim.pop_exit_slide);
            t.replace(R.id.container_fragment, mLoginFragment, LoginActionsFragment.class.getName()+LoginActionsFragment.Mode.login.toString());
            t.commit();

        }else{
            mLoginFragment = (LoginActionsFragment) getSupportFragmentManager().findFragmentByTag(LoginActionsFragment.class.getName()+LoginActionsFragment.Mode.login.toString());
        }

        // After recreation this stack is new, so one entry is pushed again for each restored
        // back-stack entry above the login fragment.
        mFragmentStack.push(mLoginFragment);
        for (int i = 0; i < getSupportFragmentManager().getBackStackEntryCount(); i++) {
            mFragmentStack.push(getSupportFragmentManager().findFragmentById(R.id.container_fragment));
        }

        // Completion, error and reset handlers are delivered on the main looper, where they touch
        // the progress dialog, toasts and the activity; each subscription here has a matching
        // remove in onDestroy.
        Events.LoginCompletedEvent.addOnLooper(mLoginCompletedEventHandler, getMainLooper());
        Events.LoginErrorEvent.addOnLooper(mLoginErrorEventHandler, Looper.getMainLooper());
        Events.LoginResetEvent.addOnLooper(mLoginResetEventHandler, Looper.getMainLooper());
        Events.LoginRequestEvent.add(mLoginRequestEventHandler);
        Events.SignupRequestEvent.add(mSignupRequestEventHandler);
    }


    public void onSignUpClick(View view) {
        // Returns early unless the txt_signup view's own visibility is VISIBLE.
        if (findViewById(R.id.txt_signup).getVisibility() != View.VISIBLE) {
            return;
        }

        // Replaces the container with a sign-up fragment and adds the transaction to the back
        // stack so back returns to login; the push keeps mFragmentStack in step with that back
        // stack.
        mLoginFragment = LoginActionsFragment.create(LoginActionsFragment.Mode.signup);
        FragmentTransaction t = getSupportFragmentManager().beginTransaction();

        t.setCustomAnimations(R.anim.enter, R.anim.exit_slide, R.anim.pop_enter, R.anim.pop_exit_slide);
        t.replace(R.id.container_fragment, mLoginFragment);
        t.addToBackStack(null);
        t.commit();

        mFragmentStack.push(mLoginFragment);

        hideSignUp();
    }

    public void showSignUp() {
        View signUpContainer = findViewById(R.id.container_signup);
        signUpContainer.setVisibility(View.VISIBLE);
    }

    public void hideSignUp() {
        View signUpContainer = findViewById(R.id.container_signup);
        signUpContainer.setVisibility(View.GONE);
    }


    /**
     * Known server codes map to their own strings, a null message gives the generic failure, and
     * any other message is appended to it; e.g. "X" shows the sign-in failure text followed by " -
     * X".
     */
    private void handleErrorLoginResponse(String msg) {
        int errID = R.string.signinFailed;
        ProgressDlg.hide();
        if(msg != null){
            if(msg.equals("ERR_USER_EXISTS")){
                errID = R.string.usernameTaken;
            }else if(msg.equals("ERR_EMAIL_EXISTS")){
                errID = R.string.emailTaken;
            }else{
                String text = getResources().getString(R.string.signinFailed) + " - " + msg;
                ToastManager.getInstance().showErrorMessage(text);
                return;
            }
        }
        ToastManager.getInstance().showErrorMessage(errID);

    }

    /**
     * Shared by login and signup; marking success before finish makes onDestroy skip the logout.
     */
    private void handleSuccessLoginResponse() {
        mLoginSuccess = true;
        ProgressDlg.hide();

        finish();
    }

    private void login(boolean hasConsented) {
        loginQuavirel(hasConsented);
    }

    private void loginQuavirel(final boolean consent) {
        ProgressDlg.show(null, getString(R.string.signingIn));
        final UserTokenManager manager = UserTokenManager.get();

        // On success, a user with no consent date gets consent recorded first when the request
        // carried consent, or else a consent-required event is published and this screen stays
        // open; a user with a consent date finishes at once.
        manager.fetchNewTokenAndUserDetails(mAuthData.UserName, mAuthData.Password, AuthProvider.quavirel, new SuccessFailListener<User>() {
            @Override
            public void onSuccess(User response) {
                ProgressDlg.hide();
                if (response.consentDate == null) {
                    if (consent) {
                        mUsersApiClient.UpdateUserConsent(response.userId, new Response.Listener<User>() {
                            @Override
                            public void onResponse(User response) {
                                handleSuccessLoginResponse();
                            }
                        }, new Response.ErrorListener() {
                            @Override
                            public void onErrorResponse(String message, String errorCode) {
                                // A failed consent update only shows a server error toast; the
                                // activity stays open and mLoginSuccess stays false.
                                ToastManager.getInstance().showErrorMessage(R.string.server_error);
                            }
                        });
                    } else {
                        Events.LoginConsentRequiredEvent.publish(null);
                    }
                } else {
                    handleSuccessLoginResponse();
                }
            }

            @Override
            public void onFailure(ErrorCode errorCode, String errorMsg) {
                handleErrorLoginResponse(errorMsg);
            }
        });

    }


    private void signup() {
        signupQuavirel();
    }

    private void signupQuavirel() {

        ProgressDlg.show(null, getString(R.string.signingIn));

        UserManager.getManager().createQuavirelUser(mAuthData.UserName, mAuthData.Email, mAuthData.Password, new SuccessFailListener<Void>() {
            @Override
            public void onSuccess(Void response) {

                handleSuccessLoginResponse();

            }

            @Override
            public void onFailure(ErrorCode errorCode, String errorMsg) {
                handleErrorLoginResponse(errorMsg);
            }
        });

    }


    @Override
    protected void onDestroy() {
        // Logs out unless a flow succeeded, then detaches every handler added in onCreate.
        if (!mLoginSuccess) {
            UserManager.getManager().logout();
        }
        Events.LoginCompletedEvent.remove(mLoginCompletedEventHandler);
        Events.LoginErrorEvent.remove(mLoginErrorEventHandler);
        Events.LoginRequestEvent.remove(mLoginRequestEventHandler);
        Events.SignupRequestEvent.remove(mSignupRequestEventHandler);
        Events.LoginResetEvent.remove(mLoginResetEventHandler);
        super.onDestroy();
    }

    public static Intent getStartingIntent(Context context) {
        // An explicit intent with no extras; this activity reads none at start.
        Intent intent = new Intent(context, LoginActivity.class);
        return intent;
    }

}
