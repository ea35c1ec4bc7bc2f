package com.dalmevio.chow.util;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.util.Base64;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Small helpers of the agent screens: keeping a list in preferences, and the reply box.
 */
public class Utils {
    public interface CommentDialogListener {
        /** The box is shown; the coordinates are the input's on screen. */
        void onShow(int[] inputViewCoordinatesOnScreen);

        void onDismiss();

        /** The send button was pressed; the listener checks the input and dismisses the dialog. */
        void onClickPublish(Dialog dialog, EditText input, TextView btn);
    }

    /** The list serialized and Base64-encoded, for keeping in preferences. */
    public static String SceneList2String(List<?> list) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        ObjectOutputStream out = new ObjectOutputStream(bytes);
        out.writeObject(list instanceof Serializable ? list : new ArrayList<Object>(list));
        out.close();
        return Base64.encodeToString(bytes.toByteArray(), Base64.DEFAULT);
    }

    /** A bottom dialog with an input (hint shown in it) and a send button. */
    public static void showInputComment(Activity activity, String hint, final CommentDialogListener listener) {
        final Dialog dialog = new Dialog(activity);
        LinearLayout layout = new LinearLayout(activity);
        layout.setOrientation(LinearLayout.HORIZONTAL);
        layout.setPadding(20, 20, 20, 20);
        final EditText input = new EditText(activity);
        input.setHint(hint);
        layout.addView(input, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        final TextView btn = new TextView(activity);
        btn.setText("发送");
        btn.setPadding(20, 10, 20, 10);
        btn.setGravity(Gravity.CENTER);
        layout.addView(btn, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onClickPublish(dialog, input, btn);
            }
        });
        dialog.setContentView(layout);
        if (dialog.getWindow() != null) {
            dialog.getWindow().setGravity(Gravity.BOTTOM);
        }
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface d) {
                listener.onDismiss();
            }
        });
        dialog.show();
        // The input has its place on screen once the shown window is laid out.
        input.post(new Runnable() {
            @Override
            public void run() {
                int[] location = new int[2];
                input.getLocationOnScreen(location);
                listener.onShow(location);
            }
        });
    }
}
