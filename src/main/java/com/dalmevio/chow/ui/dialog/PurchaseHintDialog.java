/*
 * Wraps a plain Dialog that shows a hint layout with one confirm button. showDialog builds the
 * window, centres it at 80% of the screen width and lets an outside touch cancel it. A click on
 * tv_ok calls the listener and then closes the dialog.
 */
package com.dalmevio.chow.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.dalmevio.chow.R;

public class PurchaseHintDialog {
    private LayoutInflater inflater;
    private Dialog dialog;
    @InjectView(R.id.tv_ok)
    TextView mTvOk;
    private OnClickConfirmListener listener;

    public PurchaseHintDialog(Context context, OnClickConfirmListener onClickConfirmListener) {
        inflater = LayoutInflater.from(context);
        this.listener = onClickConfirmListener;
    }

    /**
     * Each call builds a new Dialog and replaces the field, so dismiss only reaches the most
     * recently shown one.
     */
    public void showDialog(Context context) {
        dialog = new Dialog(context,R.style.dialog);
        dialog.setContentView(getConvertView(context));
        dialog.setCanceledOnTouchOutside(true);
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        params.width= (int) (displayMetrics.widthPixels*0.8);
        dialog.getWindow().setAttributes(params);
        dialog.getWindow().setGravity(Gravity.CENTER);
        dialog.show();
    }

    private View getConvertView(Context context) {
        View convertView = inflater.inflate(R.layout.activity_purchase_hint_dialog, null);
        // Binding runs on this plain object, wiring mTvOk and its click to onConfirm each time a
        // view is inflated.
        ButterKnife.inject(this, convertView);
        return convertView;
    }


    @OnClick(R.id.tv_ok)
    public void onConfirm() {
        // A null listener is allowed; the dialog still closes.
        if (null != listener) {
            listener.onClickDialogOperation();
        }
        dismiss();

    }


    public void dismiss() {
        // Skips the call when no dialog was built yet or it is already hidden, so dismiss can be
        // called more than once.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }


    public interface OnClickConfirmListener {
        public void onClickDialogOperation();
    }
}
