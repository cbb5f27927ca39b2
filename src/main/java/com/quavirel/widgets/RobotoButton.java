/*
 * A Button that each of its three constructors sets to the Roboto-Light typeface through
 * Typefaces. Inside the layout editor the default font is kept.
 */
package com.quavirel.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

public class RobotoButton extends Button {

	public RobotoButton(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		createFont();
	}

	public RobotoButton(Context context, AttributeSet attrs) {
		super(context, attrs);
		createFont();
	}

	public RobotoButton(Context context) {
		super(context);
		createFont();
	}
	
	public void createFont() {
		if (!isInEditMode()) {
            setTypeface(Typefaces.getTypeface(getContext(), "fonts/Roboto-Light.otf"));
        }
	}

}
