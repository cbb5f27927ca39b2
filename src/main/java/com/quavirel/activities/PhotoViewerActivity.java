/*
 * Shows one photo by passing the launching intent's integer "id" extra to a PhotoViewerFragment_
 * placed in the photo container, and closes with a slide-down animation on back.
 */
package com.quavirel.activities;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.FragmentManager;

import com.quavirel.R;
import com.quavirel.fragments.PhotoViewerFragment;
import com.quavirel.fragments.PhotoViewerFragment_;

public class PhotoViewerActivity extends BaseFragmentActivity {
    public void afterViews() {
        final Intent intent = getIntent();
        if (intent == null) {
            finish();
            return;
        }

        final Bundle bundle = new Bundle();
        // A missing extra yields -1, which is forwarded unchanged.
        bundle.putInt("id", intent.getIntExtra("id", -1));

        FragmentManager fragmentManager = getSupportFragmentManager();

        // Looking up by tag first keeps a second fragment from being added when the fragment
        // manager has already restored one.
        PhotoViewerFragment fragment = (PhotoViewerFragment) fragmentManager.findFragmentByTag(PhotoViewerFragment.class.getName());

        if (fragment == null) {
            fragment = new PhotoViewerFragment_();
            fragment.setArguments(bundle);
            fragmentManager.beginTransaction().add(R.id.photoViewerContainer, fragment, PhotoViewerFragment.class.getName()).commit();
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(R.anim.hold, R.anim.exit_down);
    }
}
