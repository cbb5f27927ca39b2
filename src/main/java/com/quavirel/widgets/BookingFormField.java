/*
 * A labelled form input with a title, description, edit field and hidden error text, plus a
 * show-password checkbox for password fields. It is built either from constructor arguments or
 * from XML attributes. Both paths end in setupFields, which inflates booking_form_field into this
 * layout and picks up the children by position. Each edit hides the error and is forwarded to the
 * registered listener. validate() asks the single FormValidator, and showing the error is left to
 * the caller through showError().
 */
package com.quavirel.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quavirel.R;
import com.quavirel.StringUtils;

public class BookingFormField extends LinearLayout implements ValidatingFormField {

    private String name;
    private EditText formField;
    private TextView formError;
    private TextWatcher textWatcher;
    private FormFieldChangedListener onFieldChangedListener;
    private FormValidator validator;

    public BookingFormField(Context context, String title, String text, String hint, String error_text, int inputType, String name, String currentValue) {
        super(context);
        this.name = name;
        setupFields(context, title, text, hint, error_text, inputType, currentValue);
    }

    /**
     * Attributes are read by position: 3 title, 6 description, 0 error text, 5 hint, 1 current
     * value, 4 name, 2 input type. This mapping must follow the order of the BookingFormField
     * styleable array, and absent string attributes come back null.
     */
    public BookingFormField(Context context, AttributeSet attrs) {
        super(context, attrs);
        int inputType;
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.BookingFormField);
        String title = a.getString(3);
        String description = a.getString(6);
        String errorText = a.getString(0);
        String hint = a.getString(5);
        String currentValue = a.getString(1);
        name = a.getString(4);
        // 1 maps to a number field, 2 to a hidden password, and anything else, including the
        // default 0 when the attribute is absent, to plain text.
        int imputTypeIndex = a.getInt(2, 0);

        switch (imputTypeIndex) {
            case 1:
                inputType = InputType.TYPE_CLASS_NUMBER;
                break;
            case 2:
                inputType = InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD;
                break;
            default:
                inputType = InputType.TYPE_CLASS_TEXT;
                break;
        }
        a.recycle();
        setupFields(context, title, description, hint, errorText, inputType, currentValue);
    }

    private void setupFields(Context context, String title, String text, String hint, String error_text, int inputType, String currentValue) {
        this.setOrientation(LinearLayout.VERTICAL);
        this.setGravity(Gravity.START);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.booking_form_field, this, true);
        // Children are taken by index, so the layout must keep the order title, description,
        // field, error, checkbox; another order would throw ClassCastException or bind the wrong
        // views.
        TextView formTitle = (TextView) getChildAt(0);
        TextView descriptionView = (TextView) getChildAt(1);
        formField = (EditText) getChildAt(2);
        formError = (TextView) getChildAt(3);
        CheckBox showPassword = (CheckBox) getChildAt(4);
        if (StringUtils.IsEmpty(text)) {
            descriptionView.setVisibility(View.GONE);
        } else {
            descriptionView.setText(text);
        }
        if (StringUtils.IsEmpty(title)) {
            formTitle.setVisibility(View.GONE);
        } else {
            formTitle.setText(title);
        }
        // The error text is stored but hidden in both branches; it only appears when showError()
        // is called.
        if (StringUtils.IsEmpty(error_text)) {
            formError.setVisibility(View.GONE);
        } else {
            formError.setText(error_text);
            formError.setVisibility(View.GONE);
        }

        formTitle.setText(title);
        formField.setHint(hint);
        formField.setInputType(inputType);
        // Only this exact password input type shows the checkbox, which toggles between visible
        // and hidden password input while keeping the text class.
        if (inputType == (InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD)) {
            showPassword.setVisibility(View.VISIBLE);
            showPassword.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (isChecked) {
                        formField.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                    } else {
                        formField.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    }
                }
            });
        }
        // The initial value is set before the watcher is added, so it neither hides the error nor
        // reaches the listener.
        formField.setText(currentValue);

        textWatcher = new TextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                formError.setVisibility(View.GONE);
                onValueChanged(s);
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
        };

        formField.addTextChangedListener(textWatcher);
    }

    private void onValueChanged(Editable text) {
        if (onFieldChangedListener != null) onFieldChangedListener.onChange(text);
    }

    @Override
    public void addValidationRule(FormValidator validator) {
        this.validator = validator;
    }

    @Override
    public void setOnFieldChangeListener(FormFieldChangedListener listener) {
        this.onFieldChangedListener = listener;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public void showError() {
        formError.setVisibility(View.VISIBLE);
    }

    @Override
    public String getValue() {
        return formField.getText().toString();
    }

    @Override
    public boolean validate() {
        // With no validator every value counts as valid, including an empty one.
        boolean isValid = validator == null || validator.validate(formField.getText().toString());
        return isValid;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The watcher is already added in setupFields, so removing it first keeps a single
        // registration on the first attach and on each reattach after onDetachedFromWindow.
        formField.removeTextChangedListener(textWatcher);
        formField.addTextChangedListener(textWatcher);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        formField.removeTextChangedListener(textWatcher);
    }

    /**
     * While the watcher is registered this counts as an edit: it hides the error and notifies the
     * listener.
     */
    public void setFieldValue(String value){
        formField.setText(value);
    }
}
