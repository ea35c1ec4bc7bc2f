/*
 * Base for pop-up dialogs whose layouts contain a close view. onCreate first lets the subclass
 * build its content in initView, then wires the close view to notify an optional listener and
 * dismiss, and finally turns cancelling off. Subclasses must set a content view containing
 * R.id.close inside initView, because findViewById runs right after it.
 */
package com.dalmevio.chow.widget.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;

import com.dalmevio.chow.R;

public abstract class BasePopDialog extends AlertDialog {
    public final static int TYPE_LOGIN_SUC = 1;
    public final static int TYPE_REGIST_SUC = 2;

    private OnPopDialogCloseListener mCloseListener;

    protected BasePopDialog(Context context) {
        super(context);
    }

    protected BasePopDialog(Context context, int theme) {
        super(context, theme);
    }

    protected BasePopDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        // The cancelable argument is not passed on; false goes to the superclass, and onCreate
        // also calls setCancelable(false).
        super(context, false, cancelListener);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
        findViewById(R.id.close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is optional; dismiss runs whether or not one is set.
                if (mCloseListener!=null){
                    mCloseListener.closeDialog();
                }
                dismiss();
            }
        });
        setCancelable(false);
    }

    protected abstract void initView();

    public void setCloseListener(OnPopDialogCloseListener closeListener){
        this.mCloseListener =closeListener;
    }

    public interface OnPopDialogCloseListener{
        public void closeDialog();
    }
}
