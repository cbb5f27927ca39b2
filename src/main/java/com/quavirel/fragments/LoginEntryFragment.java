/*
 * Collects a name, an email and a password for login or sign-up, shows only the fields that the
 * mode and auth provider need, and reveals the submit button once the input passes local checks
 * and, in sign-up, server availability lookups. create stores the mode and provider as arguments,
 * onCreateView parses them and binds the views, and onResume hides everything, attaches text
 * watchers, then shows the fields for the mode. Every edit runs checkAndEnableSignUp, which
 * compares each field with its last seen value to decide whether to start name or email lookups;
 * their callbacks update the shared availability flags and mStateValid. Submitting publishes a
 * login, sign-up or reset event carrying AuthData instead of calling the server directly.
 */
package com.quavirel.fragments;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.util.Patterns;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.quavirel.Logger;
import com.quavirel.ParkingApplication;
import com.quavirel.R;
import com.quavirel.ToastManager;
import com.quavirel.auth.AuthData;
import com.quavirel.data.AuthProvider;
import com.quavirel.events.Events;
import com.quavirel.events.IEventSubscriber;
import com.quavirel.network.api.Response;
import com.quavirel.network.api.auth.requests.FreeEmailRequest;
import com.quavirel.network.api.auth.requests.FreeNameRequest;
import com.quavirel.network.api.auth.responses.FreeNameResponse;
import com.quavirel.widgets.RobotoButton;
import com.quavirel.widgets.RobotoEditTextView;

import de.keyboardsurfer.android.widget.crouton.Configuration;
import de.keyboardsurfer.android.widget.crouton.Crouton;
import de.keyboardsurfer.android.widget.crouton.Style;

public class LoginEntryFragment extends Fragment
{
	/**
	 * Name length bounds are inclusive: 3 to 128 characters pass, and only isValidUsername checks
	 * them.
	 */
	private static final int MAX_NAME_LENGTH = 128;
	private static final int MIN_NAME_LENGTH = 3;
	/**
	 * Applies only to a sign-up through the quavirel provider; login accepts any non-empty
	 * password and other providers skip the check.
	 */
	private static final int MIN_PW_LENGTH = 8;

	/**
	 * Text of the last message shown through showMessage, kept so the same text is not shown twice
	 * in a row; a valid password clears it.
	 */
	private String mMessage;
	private LoginActionsFragment.Mode mMode = LoginActionsFragment.Mode.login;
	private AuthProvider mAuthProvider = AuthProvider.quavirel;

	/**
	 * Gates the submit click; only setStateValid and setStateInvalid change it, and they also
	 * toggle the button container with it.
	 */
	private boolean mStateValid;
	/**
	 * Both flags start false; in login without a consent requirement checkAndEnableSignUp forces
	 * them true, while in sign-up the lookup responses set them.
	 */
	private boolean mUsernameIsAvailable = false;
	private boolean mEmailIsAvailable = false;
	/**
	 * Set by the consent event and never cleared in this class; once set, login also needs the
	 * checkbox ticked.
	 */
	private boolean mConsentRequired;

	private View mNameMissing;
	private View mEmailMissing;
	private View mPasswordMissing;

	private RobotoEditTextView mEditName;
	private RobotoEditTextView mEditEmail;
	private RobotoEditTextView mEditPassword;
	private View mViewConsent;
	private CheckBox mChkConsent;

	private RobotoButton mBtnReset;
	private View mBtnResetContainer;
	private RobotoButton mBtnEmail;
	private View mBtnEmailContainer;
	private View mContainerEmail;
	private TextView mTxtUsernamePrompt;
	private TextView mTxtEmailPrompt;

	/**
	 * Last values seen by the *HasChanged methods; each call stores the current text, so a lookup
	 * starts only when the text differs from the previous check.
	 */
	private String mPreviousUsername;
	private String mPreviousEmail;
	private String mPreviousPassword;

	public static LoginEntryFragment create(LoginActionsFragment.Mode mode, AuthProvider provider)
	{
		return create(mode, provider, null);
	}

	/**
	 * Only mode and provider go into the arguments, as enum names, and onCreateView parses them
	 * back with valueOf, so they must match existing constants.
	 */
	public static LoginEntryFragment create(LoginActionsFragment.Mode mode, AuthProvider provider, AuthData prevData)
	{
		LoginEntryFragment fragment = new LoginEntryFragment();

		Bundle args = new Bundle();
		args.putString("mode", mode.toString());
		args.putString("provider", provider.toString());
		fragment.setArguments(args);

		return fragment;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		View view = inflater.inflate(R.layout.login_entry_fragment_layout, null);

		// Act upon creation args
		Bundle bundle = getArguments();
		// Without arguments no view is bound and the defaults of login mode and the quavirel
		// provider stay in place.
		if (bundle == null)
			return view;

		mMode = LoginActionsFragment.Mode.valueOf(bundle.getString("mode"));
		mAuthProvider = AuthProvider.valueOf(bundle.getString("provider"));

		// Hook into required UI elements
		mTxtUsernamePrompt = view.findViewById(R.id.txt_username_prompt);
		mTxtEmailPrompt = view.findViewById(R.id.txt_email_prompt);

		mNameMissing = view.findViewById(R.id.view_username_missing);
		mEmailMissing = view.findViewById(R.id.view_email_missing);
		mPasswordMissing = view.findViewById(R.id.view_password_missing);

		mEditName = view.findViewById(R.id.edit_username);
		mEditEmail = view.findViewById(R.id.edit_email);
		mEditPassword = view.findViewById(R.id.edit_password);
		mViewConsent = view.findViewById(R.id.layout_consent);
		mChkConsent = view.findViewById(R.id.chk_accept);

		// See privacy stuff
		view.findViewById(R.id.btn_view_terrms).setOnClickListener(new View.OnClickListener()
		{
			public void onClick(View view)
			{
				Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.privacy-info.example/privacy"));
				startActivity(browserIntent);
			}
		});

		mBtnResetContainer = view.findViewById(R.id.btn_resetpw_container);
		mBtnReset = view.findViewById(R.id.btn_reset_password);
		mBtnReset.setOnClickListener(new View.OnClickListener()
		{
			public void onClick(View view)
			{
				if (!isEmailFormatValid(mEditName.getText().toString()))
				{
					ToastManager.getInstance().showErrorMessage(R.string.invalidFormat);
					return;
				}

				AuthData data = new AuthData(AuthProvider.quavirel);
				data.Email = mEditName.getText().toString();
				Events.LoginResetEvent.publish(data);
			}
		});

		mBtnEmailContainer = view.findViewById(R.id.btn_email_container);
		mBtnEmail = view.findViewById(R.id.btn_email);
		mBtnEmail.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View view)
			{
				// The container is invisible while invalid, but the password field's Enter and
				// Done actions call performClick directly, so this guard is what stops an invalid
				// submit.
				if (!mStateValid)
					return;

				// The data is built with the quavirel provider whatever mAuthProvider holds.
				AuthData data = new AuthData(AuthProvider.quavirel,
						mEditName.getText().toString(),
						mEditEmail.getText().toString(),
						mEditPassword.getText().toString());

				// Capture consent
				data.consented = mChkConsent.isChecked();

				// Only login mode publishes a login request; every other mode falls through to the
				// sign-up event.
				if (mMode == LoginActionsFragment.Mode.login)
				{
					Events.LoginRequestEvent.publish(data);
					return;
				}

				Events.SignupRequestEvent.publish(data);
			}
		});
		// onResume replaces this label with the mode's own HTML string.
		mBtnEmail.setText(R.string.signupemail);
		mContainerEmail = view.findViewById(R.id.container_email);

		// Handle consent resolution requirements
		Events.LoginConsentRequiredEvent.addOnLooper(new IEventSubscriber<Void>()
		{
			@Override
			public void onEventTriggered(Void aVoid)
			{
				// Show consent
				mConsentRequired = true;
				mViewConsent.setVisibility(View.VISIBLE);

				// check and enable
				checkAndEnableSignUp();
			}
		}, Looper.getMainLooper());

		// Finished creating
		return view;
	}

	@Override
	public void onResume()
	{
		super.onResume();

		// Everything is hidden first, then revealed per mode, so what shows depends only on mode
		// and provider and not on an earlier resume.
		hideAll();

		hookTextChangeListeners();

		// Show element as appropriate
		if (mMode == LoginActionsFragment.Mode.login)
		{
			// Request username and password

			checkAndEnableSignUp();

			// The reset button container is made visible only in login mode.
			mBtnResetContainer.setVisibility(View.VISIBLE);
			mBtnEmailContainer.setVisibility(View.VISIBLE);
			// The string resource is parsed as HTML, so markup in it styles the label.
			mBtnEmail.setText(Html.fromHtml(getResources().getString(R.string.signin)));

			mContainerEmail.setVisibility(View.VISIBLE);
			mEditName.setVisibility(View.VISIBLE);
			mEditName.setHint(R.string.email);
			mEditPassword.setVisibility(View.VISIBLE);

			mNameMissing.setVisibility(View.VISIBLE);
			mPasswordMissing.setVisibility(View.VISIBLE);

			// Initial checks
			checkAndEnableSignUp();

		}
		else
		{
			// request password and email
			mBtnEmail.setText(Html.fromHtml(getResources().getString(R.string.signup)));

			// A quavirel sign-up shows all three fields with their prompts; other providers show
			// only the name field and its prompt, and isValidEmail and isValidPassword pass for
			// them.
			if (mAuthProvider == AuthProvider.quavirel)
			{
				mTxtUsernamePrompt.setVisibility(View.VISIBLE);
				mTxtEmailPrompt.setVisibility(View.VISIBLE);

				mBtnEmailContainer.setVisibility(View.VISIBLE);
				mContainerEmail.setVisibility(View.VISIBLE);
				mEditName.setVisibility(View.VISIBLE);
				mEditEmail.setVisibility(View.VISIBLE);
				mEditPassword.setVisibility(View.VISIBLE);

				mNameMissing.setVisibility(View.VISIBLE);
				mEmailMissing.setVisibility(View.VISIBLE);
				mPasswordMissing.setVisibility(View.VISIBLE);
			}
			else
			{
				mTxtUsernamePrompt.setVisibility(View.VISIBLE);
				mEditName.setVisibility(View.VISIBLE);
				mNameMissing.setVisibility(View.VISIBLE);

				mContainerEmail.setVisibility(View.VISIBLE);
			}

			// Runs once so the button state reflects any text already in the fields.
			checkAndEnableSignUp();
		}
	}

	private boolean isEmailFormatValid(String email)
	{
		return Patterns.EMAIL_ADDRESS.matcher(email).matches();
	}

	private void hookTextChangeListeners()
	{
		mEditName.addTextChangedListener(new TextWatcher()
		{

			public void afterTextChanged(Editable s)
			{
				// In login the missing-name marker follows validity here; in sign-up
				// isValidUsername and the availability response set it.
				if (mMode == LoginActionsFragment.Mode.login)
				{
					mNameMissing.setVisibility(isValidUsername() ? View.GONE : View.VISIBLE);
				}

				// Cancel any username messages if this isn't valid
				if (!isValidUsername())
					ToastManager.getInstance().cancelAllCroutons();

				checkAndEnableSignUp();
			}

			public void beforeTextChanged(CharSequence s, int start, int count, int after)
			{
			}

			public void onTextChanged(CharSequence s, int start, int before, int count)
			{
			}
		});

		// Returning true for Done consumes it, so the name field never submits the form.
		mEditName.setOnEditorActionListener(new TextView.OnEditorActionListener()
		{
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event)
			{
				// Swallow the done action
				return actionId == EditorInfo.IME_ACTION_DONE;
			}
		});

		mEditEmail.addTextChangedListener(new TextWatcher()
		{

			public void afterTextChanged(Editable s)
			{
				if (isValidEmail())
					mEmailMissing.setVisibility(View.GONE);
				else
					mEmailMissing.setVisibility(View.VISIBLE);

				checkAndEnableSignUp();
			}

			public void beforeTextChanged(CharSequence s, int start, int count, int after)
			{
			}

			public void onTextChanged(CharSequence s, int start, int before, int count)
			{
			}
		});

		mEditPassword.addTextChangedListener(new TextWatcher()
		{

			public void afterTextChanged(Editable s)
			{
				mPasswordMissing.setVisibility(isValidPassword() ? View.GONE : View.VISIBLE);

				checkAndEnableSignUp();
			}

			public void beforeTextChanged(CharSequence s, int start, int count, int after)
			{
			}

			public void onTextChanged(CharSequence s, int start, int before, int count)
			{
			}
		});

		mEditPassword.setOnEditorActionListener(new TextView.OnEditorActionListener()
		{
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event)
			{
				// Done from the soft keyboard or a hardware Enter key-down submits through the
				// same click handler, so the mStateValid guard still applies.
				if (actionId == EditorInfo.IME_ACTION_DONE || ((event != null) && (event.getAction() == KeyEvent.ACTION_DOWN) && (event.getKeyCode() == KeyEvent.KEYCODE_ENTER)))
				{
					mBtnEmail.performClick();
					return true;
				}

				return false;
			}
		});

		// Ticking or clearing the box changes isConsented, so the overall state is recomputed.
		mChkConsent.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener()
		{
			@Override
			public void onCheckedChanged(CompoundButton compoundButton, boolean b)
			{
				checkAndEnableSignUp();
			}
		});
	}

	private void hideAll()
	{

		mTxtUsernamePrompt.setVisibility(View.GONE);
		mTxtEmailPrompt.setVisibility(View.GONE);

		mNameMissing.setVisibility(View.GONE);
		mEmailMissing.setVisibility(View.GONE);
		mPasswordMissing.setVisibility(View.GONE);
		mEditName.setVisibility(View.GONE);
		mEditEmail.setVisibility(View.GONE);
		mEditPassword.setVisibility(View.GONE);
		mContainerEmail.setVisibility(View.GONE);
		mBtnEmailContainer.setVisibility(View.GONE);
		mBtnResetContainer.setVisibility(View.GONE);
	}

	private boolean isConsented()
	{
		// Login needs no checkbox unless the consent event has arrived.
		if (mMode == LoginActionsFragment.Mode.login && !mConsentRequired)
			return true;

		return mChkConsent.isChecked();
	}

	/**
	 * Only a sign up through the quavirel provider checks the email format. Every other case
	 * passes.
	 */
	private boolean isValidEmail()
	{
		if (mAuthProvider != AuthProvider.quavirel)
			return true;

		if (mMode == LoginActionsFragment.Mode.login)
			return true;

		return isEmailFormatValid(mEditEmail.getText().toString());
	}

	private boolean isValidUsername()
	{
		// The marker is set visible first and hidden only on the final success path, so every
		// false return leaves it showing; each call in sign-up can also show an error message.
		mNameMissing.setVisibility(View.VISIBLE);

		String username = mEditName.getText().toString();
		if (username.length() == 0)
			return false;

		// For example "ab" has length 2, below 3, and fails; "abc" passes the length checks.
		if (username.length() < MIN_NAME_LENGTH)
		{
			// SHow too short message
			if (mMode == LoginActionsFragment.Mode.signup)
			{
				ToastManager.getInstance().cancelAllCroutons();
				ToastManager.getInstance().showErrorMessage(getResources().getString(R.string.nameTooShort));
			}
			return false;
		}

		if (username.length() > MAX_NAME_LENGTH)
		{
			// SHow too long message
			if (mMode == LoginActionsFragment.Mode.signup)
			{
				ToastManager.getInstance().cancelAllCroutons();
				ToastManager.getInstance().showErrorMessage(getResources().getString(R.string.nameTooLong));
			}
			return false;
		}

		// Only sign up restricts the characters; login takes an email here
		if (!username.matches("^[a-zA-Z0-9]*$") && mMode == LoginActionsFragment.Mode.signup)
		{
			if (mMode == LoginActionsFragment.Mode.signup)
			{
				ToastManager.getInstance().cancelAllCroutons();
				ToastManager.getInstance().showErrorMessage(getResources().getString(R.string.nameLettersAndNumbersOnly));
			}
			return false;
		}

		mNameMissing.setVisibility(View.GONE);
		return true;
	}

	private boolean isValidPassword()
	{
		if (mAuthProvider != AuthProvider.quavirel)
			return true;

		// Login only needs something typed; sign-up needs at least MIN_PW_LENGTH characters, so a
		// 7-character password fails and an 8-character one passes.
		if (mMode == LoginActionsFragment.Mode.login)
			return mEditPassword.getText().length() > 0;

		return mEditPassword.getText().length() >= MIN_PW_LENGTH;
	}

	/**
	 * In sign up the availability flags start false and only the server responses set them, but
	 * for the email of a provider other than quavirel. The final check keeps the button hidden
	 * until the lookups have answered "free".
	 */
	private void checkAndEnableSignUp()
	{
		// Login needs no availability checks
		if (mMode == LoginActionsFragment.Mode.login && !mConsentRequired)
		{
			// Login skips the lookups by marking both values available and hiding consent; after a
			// consent event this branch is skipped and the consent view stays shown.
			mUsernameIsAvailable = true;
			mEmailIsAvailable = true;
			mViewConsent.setVisibility(View.GONE);
		}

		// Only a sign up through the quavirel provider looks the email up; the others have none.
		if (mAuthProvider != AuthProvider.quavirel)
			mEmailIsAvailable = true;

		// usernameHasChanged runs first and records the text, so a given name is looked up at most
		// once per change, and only when it also passes the local checks.
		if (mMode == LoginActionsFragment.Mode.signup && usernameHasChanged() && isValidUsername())
		{
			// Check for available name
			ParkingApplication.getInstance().getUserApiClient()
					.FreeName(new FreeNameRequest(mEditName.getText().toString()), new Response.Listener<FreeNameResponse>()
			{
				@Override
				public void onResponse(FreeNameResponse free)
				{
					// The response can arrive after later edits, so the full condition is
					// re-evaluated against the current fields instead of trusting this answer
					// alone.
					if (free.free)
					{
						mNameMissing.setVisibility(View.GONE);
						// Success messages last 2000 ms, while the taken and invalid-password
						// styles stay until cancelled.
						Style style = new Style.Builder()
								.setConfiguration(new Configuration.Builder()
										.setDuration(2000)
										.build()).build();

						// Clear other messages when first becoming available
						if (!mUsernameIsAvailable)
							ToastManager.getInstance().cancelAllCroutons();
						mUsernameIsAvailable = true;
						showMessage(getResources().getString(R.string.usernamevalid), style);

						if (isValidEmail() && isValidUsername() && mEmailIsAvailable && isValidPassword() && isConsented())
						{
							setStateValid();
						}
						else
						{
							setStateInvalid();
						}

					}
					else
					{
						mNameMissing.setVisibility(View.VISIBLE);

						Style style = new Style.Builder()
								.setBackgroundColorValue(0xffff4444)
								.setConfiguration(new Configuration.Builder()
										.setDuration(Configuration.DURATION_INFINITE)
										.build())
								.build();

						// Existing messages are cancelled only when the name switches from
						// available to taken; showMessage skips a repeat of the same text.
						if (mUsernameIsAvailable)
							ToastManager.getInstance().cancelAllCroutons();
						mUsernameIsAvailable = false;
						showMessage(getResources().getString(R.string.username_not_available), style);

						setStateInvalid();
					}
				}
			}, new Response.ErrorListener()
			{
				@Override
				public void onErrorResponse(String error, String errorCode)
				{
					// On failure the state goes invalid while mUsernameIsAvailable and
					// mPreviousUsername stay as they are, so the same name is not looked up again
					// until it is edited.
					ToastManager.getInstance().cancelAllCroutons();
					ToastManager.getInstance().showErrorMessage(getResources().getString(R.string.username_validation_error));
					setStateInvalid();
				}
			});
		}

		// Only a quavirel sign-up looks the email up, and emailHasChanged stores the text before
		// the format check, mirroring the name lookup.
		if (mMode == LoginActionsFragment.Mode.signup && mAuthProvider == AuthProvider.quavirel && emailHasChanged() && isValidEmail())
		{
			// Check for available email
			ParkingApplication.getInstance().getUserApiClient()
					.FreeEmail(new FreeEmailRequest(mEditEmail.getText().toString()), new Response.Listener<FreeNameResponse>()
			{
				@Override
				public void onResponse(FreeNameResponse free)
				{
					if (free.free)
					{
						mEmailMissing.setVisibility(View.GONE);

						if (!mEmailIsAvailable)
							ToastManager.getInstance().cancelAllCroutons();
						mEmailIsAvailable = true;
						// As with the name, all conditions are re-checked with current values
						// because other fields may have changed while the request ran.
						if (isValidEmail() && isValidUsername() && mUsernameIsAvailable && isValidPassword() && isConsented())
						{
							setStateValid();
						}
						else
						{
							setStateInvalid();
						}
					}
					else
					{
						mEmailMissing.setVisibility(View.VISIBLE);

						Style style = new Style.Builder()
								.setBackgroundColorValue(0xffff4444)
								.setConfiguration(new Configuration.Builder()
										.setDuration(Configuration.DURATION_INFINITE)
										.build())
								.build();

						if (mEmailIsAvailable)
							ToastManager.getInstance().cancelAllCroutons();
						mEmailIsAvailable = false;
						// Shown directly instead of through showMessage, so mMessage is not
						// updated and the repeat check does not apply to this message.
						Crouton.makeText(getActivity(), getResources().getString(R.string.emailTaken), style).show();

						setStateInvalid();
					}
				}
			}, new Response.ErrorListener()
			{
				@Override
				public void onErrorResponse(String error, String errorCode)
				{
					Logger.error(String.format("Unable to validate email, error=%s, errorCode=%s", error, errorCode));
					mEmailIsAvailable = false;
					// Forgetting the previous email makes the next check treat the same text as
					// changed and send the lookup again.
					mPreviousEmail = null;
					setStateInvalid();
				}
			});
		}

		// Show any messages
		if (mMode == LoginActionsFragment.Mode.signup && mAuthProvider == AuthProvider.quavirel && passwordHasChanged())
		{
			// A valid password clears the stored message and every message on screen; an invalid
			// one shows a message that stays until replaced.
			if (isValidPassword())
			{
				mMessage = null;
				ToastManager.getInstance().cancelAllCroutons();
			}
			else
			{
				Style style = new Style.Builder()
						.setBackgroundColorValue(0xffff4444)
						.setConfiguration(new Configuration.Builder()
								.setDuration(Configuration.DURATION_INFINITE)
								.build())
						.build();
				showMessage(getResources().getString(R.string.invalid_password), style);
			}
		}

		// Check overall validation
		if (isValidEmail() && isValidUsername() && mUsernameIsAvailable && mEmailIsAvailable && isValidPassword() && isConsented())
			setStateValid();
		else
			setStateInvalid();
	}

	private boolean usernameHasChanged()
	{
		String userName = mEditName.getText().toString();
		if (userName.equals(mPreviousUsername))
			return false;

		mPreviousUsername = userName;
		return true;
	}

	private boolean emailHasChanged()
	{
		String email = mEditEmail.getText().toString();
		if (email.equals(mPreviousEmail))
			return false;

		mPreviousEmail = email;
		return true;
	}

	private boolean passwordHasChanged()
	{
		String password = mEditPassword.getText().toString();
		// An empty field before any password was seen is not a change, so the invalid-password
		// message does not appear when the form first shows.
		if (mPreviousPassword == null && password.isEmpty())
			return false;

		if (password.equals(mPreviousPassword))
			return false;

		mPreviousPassword = password;
		return true;
	}

	private void setStateValid()
	{
		mStateValid = true;
		mBtnEmailContainer.setVisibility(View.VISIBLE);
	}

	private void setStateInvalid()
	{
		mStateValid = false;
		// INVISIBLE keeps the container's space in the layout, so the form does not shift when the
		// button appears.
		mBtnEmailContainer.setVisibility(View.INVISIBLE);
	}

	private void showMessage(String msg, Style style)
	{
		// Don't send the message if the content is the same
		if (mMessage != null && mMessage.equals(msg))
			return;

		ToastManager.getInstance().cancelAllCroutons();
		mMessage = msg;
		Crouton.makeText(getActivity(), mMessage, style).show();
	}
}
