// Stand-in for Crouton's banner style, in the form the app calls it: background colour (white text) and configuration.
package de.keyboardsurfer.android.widget.crouton;

/**
 * Pairs a banner background colour with a display configuration; ALERT and INFO are prebuilt, and
 * unset builder fields keep defaults.
 */
public class Style {

    public static final Style ALERT = new Builder().setBackgroundColorValue(0xffcc0000).build();
    public static final Style INFO = new Builder().setBackgroundColorValue(0xff1565c0).build();

    final int mBackgroundColor;
    final Configuration mConfiguration;

    private Style(int backgroundColor, Configuration configuration) {
        mBackgroundColor = backgroundColor;
        mConfiguration = configuration;
    }

    public static class Builder {
        private int mBackgroundColor = 0xff424242;
        private Configuration mConfiguration = new Configuration.Builder().build();

        public Builder setBackgroundColorValue(int color) {
            mBackgroundColor = color;
            return this;
        }

        public Builder setConfiguration(Configuration configuration) {
            mConfiguration = configuration;
            return this;
        }

        public Style build() {
            return new Style(mBackgroundColor, mConfiguration);
        }
    }
}
