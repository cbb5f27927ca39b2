/*
 * A check a form field applies to its current text, returning true when the text is acceptable.
 */
package com.quavirel.widgets;

public interface FormValidator {
    public boolean validate(String value);
}
