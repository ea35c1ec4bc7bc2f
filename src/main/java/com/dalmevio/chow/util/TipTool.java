package com.dalmevio.chow.util;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.dalmevio.chow.R;

/**
 * Short messages for the user: a plain toast, or a tip in the middle of the screen, optionally
 * with a status mark.
 */
public class TipTool {

    /**
     * The mark shown in front of a tip's text.
     */
    public enum Status {
        RIGHT
    }

    public static void onCreateToastDialog(Context context, String text) {
        if (context == null) {
            return;
        }
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }

    public static void onCreateTip(Context context, String text) {
        showTip(context, text, null);
    }

    public static void onCreateTip(Context context, String text, Status status) {
        showTip(context, text, status);
    }

    private static void showTip(Context context, String text, Status status) {
        if (context == null) {
            return;
        }
        View view = LayoutInflater.from(context).inflate(R.layout.tip_toast, null);
        ((TextView) view.findViewById(R.id.tv_tip)).setText(text);
        ImageView ivStatus = (ImageView) view.findViewById(R.id.iv_tip_status);
        if (status == Status.RIGHT) {
            ivStatus.setImageResource(R.drawable.tip_right);
            ivStatus.setVisibility(View.VISIBLE);
        } else {
            ivStatus.setVisibility(View.GONE);
        }
        Toast toast = new Toast(context);
        toast.setView(view);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }
}
