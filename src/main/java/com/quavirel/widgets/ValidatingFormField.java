package com.quavirel.widgets;

/**
 * A named form input that checks its own value against a validation rule.
 */
public interface ValidatingFormField {

    boolean validate();

    String getName();

    String getValue();

    void showError();

    void addValidationRule(FormValidator validator);

    void setOnFieldChangeListener(FormFieldChangedListener listener);
}
