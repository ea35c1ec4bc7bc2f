package com.dalmevio.chow.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.dalmevio.chow.R;

/**
 * Small "please wait" dialog: a spinner and a message. It cannot be closed with the back key;
 * whoever shows it dismisses it.
 */
public class LoadingDialog extends Dialog {
    private String mMessage;
    private TextView mTvMessage;

    public LoadingDialog(Context context) {
        this(context, R.style.dialog);
    }

    public LoadingDialog(Context context, int theme) {
        super(context, theme);
        setCancelable(false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.loading_dialog);
        mTvMessage = (TextView) findViewById(R.id.tv_loading_message);
        showMessage();
    }

    /**
     * Takes effect at once when the dialog is already built, otherwise when it is first shown.
     */
    public void setMessage(String message) {
        mMessage = message;
        showMessage();
    }

    private void showMessage() {
        if (mTvMessage != null) {
            mTvMessage.setText(mMessage);
            mTvMessage.setVisibility(mMessage == null || mMessage.length() == 0 ? View.GONE : View.VISIBLE);
        }
    }
}
