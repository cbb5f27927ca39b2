/*
 * Callback through which a form field passes its text after each edit.
 */
package com.quavirel.widgets;

import android.text.Editable;

public interface FormFieldChangedListener {
    void onChange(Editable text);
}
