// Stand-in for Crouton's display settings, in the form the app calls it: how long a crouton stays on screen.
package de.keyboardsurfer.android.widget.crouton;

public class Configuration {

    public static final int DURATION_INFINITE = -1;

    final int mDuration;

    private Configuration(int duration) {
        mDuration = duration;
    }

    public static class Builder {
        private int mDuration = 3000;

        public Builder setDuration(int duration) {
            mDuration = duration;
            return this;
        }

        public Configuration build() {
            return new Configuration(mDuration);
        }
    }
}
