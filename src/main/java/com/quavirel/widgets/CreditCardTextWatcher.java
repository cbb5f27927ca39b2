/*
 * Rewrites the field after each change: non-digits are dropped, a space goes before every fifth,
 * ninth and later group-starting digit, and the cursor is placed back after the same digit.
 */
package com.quavirel.widgets;

import android.text.Editable;
import android.text.Selection;
import android.text.TextWatcher;

/**
 * Formats a card number field as groups of four digits separated by spaces, keeping the cursor
 * after the same digit.
 */
public class CreditCardTextWatcher implements TextWatcher {

    /**
     * Set while this watcher edits the text, because replace() calls afterTextChanged again.
     */
    private boolean mFormatting;

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (mFormatting) {
            return;
        }

        int cursor = Selection.getSelectionEnd(s);
        int digitsBeforeCursor = 0;
        StringBuilder formatted = new StringBuilder();
        int digits = 0;
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            if (!Character.isDigit(c)) {
                continue;
            }
            if (digits > 0 && digits % 4 == 0) {
                formatted.append(' ');
            }
            formatted.append(c);
            digits++;
            // Records the formatted length up to each digit left of the old cursor; for example, a
            // cursor after the fifth digit of 12345 gives "1234 5" and position 6.
            if (i < cursor) {
                digitsBeforeCursor = formatted.length();
            }
        }

        // Replacing only on change ends the re-entry loop and leaves the cursor alone when nothing
        // moved.
        if (!formatted.toString().equals(s.toString())) {
            mFormatting = true;
            s.replace(0, s.length(), formatted);
            Selection.setSelection(s, Math.min(digitsBeforeCursor, s.length()));
            mFormatting = false;
        }
    }
}
