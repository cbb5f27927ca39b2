/*
 * Shows a single email button for either login or signup. The mode comes from the "mode" argument,
 * and an int "Mode" extra on the activity's intent can override it. A click replaces the container
 * with a LoginEntryFragment for that mode, adds it to the back stack and pushes it onto
 * LoginActivity's fragment stack. onResume labels the button according to the mode.
 */
package com.quavirel.fragments;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.quavirel.Logger;
import com.quavirel.R;
import com.quavirel.activities.LoginActivity;
import com.quavirel.data.AuthProvider;
import com.quavirel.widgets.RobotoButton;

public class LoginActionsFragment extends Fragment {
  private RobotoButton mBtnEmail;

  /**
   * Login is the default; it stays in effect when there are no arguments.
   */
  private Mode mMode = Mode.login;

  public enum Mode {
    login, signup
  }//end enum

  public static LoginActionsFragment create(Mode mode){
    LoginActionsFragment f = new LoginActionsFragment();

    Bundle args = new Bundle();
    // Stored by enum name and read back with Mode.valueOf in onCreateView.
    args.putString("mode", mode.toString());
    f.setArguments(args);

    return f;
  }//end create

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View v = inflater.inflate(R.layout.login_actions_fragment_layout, null);

    Bundle b = this.getArguments();
    // Without arguments the bare layout is returned and the button is never wired.
    if(b == null)
      return v;

    mMode = Mode.valueOf(b.getString("mode"));

    mBtnEmail = (RobotoButton)v.findViewById(R.id.btn_email);

    mBtnEmail.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // mMode is read at click time, so a mode changed by the intent override afterwards is the
        // one used.
        LoginActionsFragment.this.onActionClick(mMode, AuthProvider.quavirel);
      }
    });

    Intent intent = this.getActivity().getIntent();
    // The intent extra holds an ordinal: 1 selects signup, while an out-of-range value such as 5
    // throws inside the try block and leaves the mode taken from the arguments.
    if(intent != null && intent.hasExtra("Mode") == true){
      try {
        mMode = (Mode.values()[intent.getIntExtra("Mode", Mode.login.ordinal())]);
      }
      catch(Exception e){

      }
    }

    return v;
  }//end onCreateView

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);

    // Zero is the value of Activity.RESULT_CANCELED; both branches only log.
    if (resultCode == 0) {
      Logger.debug("cancelled");
    } else if (resultCode == Activity.RESULT_OK) {
      Logger.debug("ok");
    }
  }

  private void onActionClick(Mode mode, AuthProvider authProvider){
    LoginEntryFragment f = LoginEntryFragment.create(mode, authProvider);

    FragmentTransaction ft = getActivity().getSupportFragmentManager().beginTransaction();
    ft.setCustomAnimations(R.anim.enter, R.anim.exit_hide, R.anim.pop_enter, R.anim.pop_exit_hide);
    ft.replace(R.id.container_fragment, f);
    // Putting the transaction on the back stack lets Back return to this fragment, playing the pop
    // animations set above.
    ft.addToBackStack(null);
    ft.commit();

    ((LoginActivity)getActivity()).mFragmentStack.push(f);
  }//end onActionClick

  @Override
  public void onResume() {
    super.onResume();

    // The label is set in onResume, after onCreateView has applied any intent override, and the
    // string resource is rendered as HTML.
    if(mMode == Mode.login)
      mBtnEmail.setText(Html.fromHtml(getResources().getString(R.string.loginemail)));
    else
      mBtnEmail.setText(Html.fromHtml(getResources().getString(R.string.signupemail)));

  }
}//end class
