/*
 * A TextView that every constructor sets to Roboto-Light through Typefaces. Only the two-argument
 * constructor reads the capitalize attribute. When capitalize is set, the setText override
 * upper-cases the first character of each new text, so text set in code and text from the layout
 * are both capitalized. The text from the layout is handled by an explicit pass in that
 * constructor.
 */
package com.quavirel.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.TextView;

import com.quavirel.R;
import com.quavirel.SharedUtils;

public class RobotoTextView extends TextView {
	
	private boolean mCapitalize = false;

	public RobotoTextView(Context context) {
		super(context);
		createFont();
	}

	public RobotoTextView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		createFont();
	}
	
	public RobotoTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		createFont();
        
		if(attrs == null)
			return;
		
        // Reading the attributes here, after super has already applied the XML text, is why the
        // current text is capitalized by hand below.
        TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.RobotoTextView, 0,0);
        mCapitalize = a.getBoolean(R.styleable.RobotoTextView_capitalize, false);
        a.recycle();
        
        if(mCapitalize)
        {
			CharSequence text = getText();
			if(text.length() > 0)
				setText(SharedUtils.capitalize(text));
        }
	}
	
	public void createFont() {
		if (!isInEditMode()) {
            setTypeface(Typefaces.getTypeface(getContext(), "fonts/Roboto-Light.otf"));
        }
	}
	
	@Override
	public void setText(CharSequence text, BufferType type)
	{
		super.setText(text, type);

		// Only the first character changes, so "open now" becomes "Open now". Joining the parts
		// yields a plain String, which is then set a second time.
		if(mCapitalize && text != null && text.length() > 0 )
			text =  String.valueOf(text.charAt(0)).toUpperCase() + text.subSequence(1, text.length());
		
		super.setText(text, type);
	}

}
