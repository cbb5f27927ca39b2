// Stand-in for Crouton's lifecycle callback, in the form the app calls it (the served one lacks onDisplayed(Crouton)).
package de.keyboardsurfer.android.widget.crouton;

public interface LifecycleCallback {
    void onDisplayed(Crouton crouton);

    void onRemoved();
}
