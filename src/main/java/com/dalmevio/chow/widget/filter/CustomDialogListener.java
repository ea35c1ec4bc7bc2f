package com.dalmevio.chow.widget.filter;

/**
 * Receives the dialog's outcome. validate is also called with input that the dialog's own checks
 * rejected.
 */
public abstract class CustomDialogListener {
    public abstract void onSubmit(String startStr, String endStr);
    // Validate, return true when validate success.
    public abstract boolean validate(String startStr, String endStr);
    public abstract void onCancel();


}
