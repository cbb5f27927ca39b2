package com.quavirel.widgets;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.TextView;

import com.quavirel.R;

/**
 * Stand-in for the IconGenerator of the Google Maps Android utility library: renders a content view,
 * with the given text in its R.id.text1, into a Bitmap for a marker icon.
 */
public class IconGenerator {
    private View mContentView;
    private TextView mTextView;

    public IconGenerator(Context context) {
    }

    public void setContentView(View contentView) {
        mContentView = contentView;
        View text = contentView.findViewById(R.id.text1);
        mTextView = text instanceof TextView ? (TextView) text : null;
    }

    public Bitmap makeIcon(CharSequence text) {
        if (mTextView != null) {
            mTextView.setText(text);
        }
        int spec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        mContentView.measure(spec, spec);
        int width = mContentView.getMeasuredWidth();
        int height = mContentView.getMeasuredHeight();
        mContentView.layout(0, 0, width, height);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        mContentView.draw(new Canvas(bitmap));
        return bitmap;
    }
}
