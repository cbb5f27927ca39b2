/*
 * An EditText that each of its three constructors sets to the Roboto-Light typeface from
 * Typefaces. While isInEditMode is true, the platform default font stays in place.
 */
package com.quavirel.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

public class RobotoEditTextView extends EditText {

	public RobotoEditTextView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		createFont();
	}

	public RobotoEditTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		createFont();
	}

	public RobotoEditTextView(Context context) {
		super(context);
		createFont();
	}
	
	public void createFont() {
		if (!isInEditMode()) {
            setTypeface(Typefaces.getTypeface(getContext(), "fonts/Roboto-Light.otf"));
        }
	}

}
