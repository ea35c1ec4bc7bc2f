/*
 * Shows a two-field range input dialog and checks the entered pair before passing it on. The
 * Context constructor inflates the layout, finds the title and both EditTexts, and prepares a
 * non-cancelable AlertDialog builder. Setters then fill in texts and buttons, and show() builds
 * and displays the dialog. Both buttons route back to onClick here, which runs this class's own
 * validate and calls the stored listener's onSubmit only when validation passes. The class extends
 * CustomDialogListener itself so that validate lives beside the views and messages it uses.
 */
package com.dalmevio.chow.widget.filter;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.dalmevio.chow.R;
import com.dalmevio.chow.util.IsNullOrEmpty;
import com.dalmevio.chow.util.KeyBoardUtil;
import com.dalmevio.chow.util.TipTool;

public class CustomFilterDialog extends CustomDialogListener implements DialogInterface.OnClickListener {

    private AlertDialog.Builder mDialog;
    private View Myview;
    private int resTitle = R.string.tips_title;
    private int resHintStart = R.string.empty;
    private int resHintEnd = R.string.empty;
    private int resCanale = R.string.cancel;
    private int resConfirm = R.string.confirm;

    protected int resEmptyStart = R.string.empty_input;
    protected int resEmptyEnd = R.string.empty_input;
    protected int resStartEqualsOrThanEnd = R.string.empty;
    protected int resEndEqualsZero = R.string.empty;
    protected EditText startView;
    protected EditText endView;
    protected TextView titleView;
    protected Context mContext;
    CustomDialogListener listener;

    /**
     * This constructor inflates nothing, so mDialog and the views stay null and show() does
     * nothing. Setters that touch a view or the builder need the Context constructor.
     */
    public CustomFilterDialog() {
    }

    public CustomFilterDialog(Context mContext) {
        this.mContext = mContext;
        initView();
    }

    private void initView() {
        Myview = LayoutInflater.from(mContext).inflate(
                R.layout.spinner_dialog_layout, null);

        titleView = (TextView) Myview.findViewById(R.id.title);

        startView = (EditText) Myview.findViewById(R.id.start_number);
        KeyBoardUtil.showKeyboard(startView);
        endView = (EditText) Myview.findViewById(R.id.end_number);

        mDialog = new AlertDialog.Builder(mContext).setView(Myview);
        // Because the dialog is not cancelable, back presses and outside touches do not close it,
        // so the two buttons are the way out.
        mDialog.setCancelable(false);
    }

    public void show() {
        if (mDialog != null) {
            mDialog.show();
        }
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        // The which value from the builder buttons tells which button was pressed. Only the
        // negative and positive buttons are set, so other values match no case.
        switch (i) {
            case DialogInterface.BUTTON_NEGATIVE:
                listener.onCancel();
                break;
            case DialogInterface.BUTTON_POSITIVE:
                String startStr = startView.getText().toString();
                String endStr = endView.getText().toString();
                // On failure, the stored listener's validate gets the same two strings and its
                // result is not used. The toast and the focus change come from validate here.
                if (validate(startStr, endStr)) {
                    listener.onSubmit(startStr, endStr);
                } else {
                    listener.validate(startStr, endStr);
                }
                break;
        }
    }


    @Override
    public void onSubmit(String startStr, String endStr) {

    }

    @Override
    public boolean validate(String startStr, String endStr) {
        boolean flag = false;

        // Checks run in a fixed order and stop at the first problem, so only one toast shows:
        // empty start, empty end, end equal to zero, then start not below end. For example, "5"
        // and "3" pass the first three checks and fail the last with the ordering message, while
        // "0" and "10" pass all four.
        if (IsNullOrEmpty.isEmpty(startStr)) {
            startView.requestFocus();
            TipTool.onCreateToastDialog(mContext, mContext.getString(resEmptyStart));
        } else if (IsNullOrEmpty.isEmpty(endStr)) {
            TipTool.onCreateToastDialog(mContext, mContext.getString(resEmptyEnd));
            endView.requestFocus();
        } else {
            // Both strings are parsed as int, so the comparisons are numeric: "9" counts as below
            // "10" here although it sorts after it as text.
            int start = Integer.parseInt(startStr);
            int end = Integer.parseInt(endStr);
            if (end == 0) {
                startView.requestFocus();
                TipTool.onCreateToastDialog(mContext, mContext.getString(resEndEqualsZero));
            } else {
                if (start >= end) {
                    startView.requestFocus();
                    TipTool.onCreateToastDialog(mContext, mContext.getString(resStartEqualsOrThanEnd));
                } else {
                    flag = true;
                }
            }
        }

        return flag;
    }

    public void setResTitle(int resTitle) {
        titleView.setText(resTitle);
    }

    public void setResHintStart(int resHintStart) {
        startView.setHint(resHintStart);
    }

    public EditText getStartEditText() {
        return startView;
    }

    public EditText getEndEditText() {
        return endView;
    }

    public void setResHintEnd(int resHintEnd) {
        endView.setHint(resHintEnd);
    }

    @Override
    public void onCancel() {
    }


    /**
     * Both buttons use this object as their click handler, which is how onClick receives them.
     * This needs the builder from the Context constructor.
     */
    public void setResCanale(int resCanale) {
        mDialog.setNegativeButton(resCanale, this);
    }

    public void setResConfirm(int resConfirm) {
        mDialog.setPositiveButton(resConfirm, this);
    }

    public void setResEmptyStart(int resEmptyStart) {
        this.resEmptyStart = resEmptyStart;
    }

    public void setResEmptyEnd(int resEmptyEnd) {
        this.resEmptyEnd = resEmptyEnd;
    }

    public void setResStartEqualsOrThanEnd(int resStartEqualsOrThanEnd) {
        this.resStartEqualsOrThanEnd = resStartEqualsOrThanEnd;
    }

    public void setResEndEqualsZero(int resEndEqualsZero) {
        this.resEndEqualsZero = resEndEqualsZero;
    }

    public void setListener(CustomDialogListener listener) {
        this.listener = listener;
    }
}
