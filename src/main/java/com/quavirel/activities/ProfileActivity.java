/*
 * Hosts a ProfileFragment in the profile container, adding it only when no fragment with its tag
 * exists, and cancels network requests tagged REQUEST_TAG whenever the screen stops. Back closes
 * with the hold and slide-down animation pair.
 */
package com.quavirel.activities;

import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.FragmentManager;

import com.quavirel.ParkingApplication;
import com.quavirel.R;
import com.quavirel.fragments.ProfileFragment;

public class ProfileActivity extends BaseFragmentActivity {


    /**
     * Tag for requests on the shared application request queue; onStop cancels every request
     * carrying it.
     */
    public static final String REQUEST_TAG = "profileFragment";


    @Override
    public void onCreate(android.os.Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.profile_layout);

        FragmentManager fragmentManager = getSupportFragmentManager();
        // Found by tag after recreation, so only the first creation adds a new fragment.
        ProfileFragment profileFragment = (ProfileFragment) fragmentManager.findFragmentByTag(ProfileFragment.class.getName());
        if (profileFragment == null) {
            profileFragment = new ProfileFragment();
            fragmentManager.beginTransaction().add(R.id.profileContainer, profileFragment, ProfileFragment.class.getName()).commit();
        }
    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(R.anim.hold, R.anim.exit_down);
    }

    @Override
    protected void onStop() {

        super.onStop();
        // Runs on every stop, not only on finish, so profile requests still in flight are dropped
        // when another activity covers this one.
        ParkingApplication.getInstance().getRequestQueue().cancelAll(REQUEST_TAG);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, final Intent data) {

        super.onActivityResult(requestCode, resultCode, data);



    }

    public static Intent getStartingIntent(Context context) {
        Intent intent = new Intent(context, ProfileActivity.class);
        return intent;
    }

}
