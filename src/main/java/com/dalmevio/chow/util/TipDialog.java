/*
 * Builds and shows confirmation and notice dialogs over an Activity from one inflated layout
 * (red_dialog for the red variant), filling title, message and button labels and wiring two
 * clickable button areas. The short onWarningDialog and onOKDialog overloads fill in resource
 * strings and a default color, then forward to fuller overloads, so each chain ends in a method
 * that inflates, shows and attaches listeners. Static fields hold the last title, message and
 * confirm text written by a forwarding overload; every call and thread shares them, and each chain
 * writes them just before reading them. Each button click dismisses the dialog first, then runs
 * any callback, and a confirm with no callback finishes the activity in every variant except the
 * onOKDialog overloads that take no listener.
 */
package com.dalmevio.chow.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalmevio.chow.R;

public class TipDialog {
    /**
     * Private so the class is never instantiated; every entry point is static.
     */
    private TipDialog() {
    }

    /**
     * Scratch values rewritten by the forwarding overloads just before each forward; being static,
     * a value set in one call stays until another call overwrites it.
     */
    private static String mTitle = "";
    private static String mMessage = "";
    private static String mConfirmBtnText = "";
    /**
     * A color resource ID, not a color value, used whenever a caller gives no color; no method
     * here assigns it, so it stays at the green default.
     */
    private static int mConfirmBtnColor = R.color.font_deep_green;
    /**
     * Fully default warning: title, message and confirm label all come from string resources, and
     * with no listener the confirm button finishes ref.
     */
    public static void onWarningDialog(Activity ref) {
        mTitle = ref.getString(R.string.tips_title);
        mMessage = ref.getString(R.string.tips_message_default);
        mConfirmBtnText = ref.getString(R.string.giveup);
        // Forwards to the five-argument overload, which adds a null listener and reaches the core
        // builder.
        onWarningDialog(ref, mMessage, mTitle, mConfirmBtnText, mConfirmBtnColor);
    }

    /**
     * The null listener makes confirm end the activity once the chain reaches the core builder.
     */
    public static void onWarningDialog(Activity ref, String message) {
        onWarningDialog(ref, message, null);
    }

    /**
     * Keeps the caller's message but takes the title and the giveup label from resources;
     * sureListner may be null.
     */
    public static void onWarningDialog(Activity ref, String message, SureListener sureListner) {
        mTitle = ref.getResources().getString(R.string.tips_title);
        mConfirmBtnText = ref.getResources().getString(R.string.giveup);
        onWarningDialog(ref, message, mTitle, mConfirmBtnText, mConfirmBtnColor, sureListner);
    }

    /**
     * Message-only warning whose confirm label is the giveup string, with no listener; the flag
     * only chooses the confirm text color.
     */
    public static void onWarningDialog(Activity ref, String message, boolean cfmBtnColor_isRed) {
        onWarningDialog(ref, message, ref.getString(R.string.giveup), null, cfmBtnColor_isRed);
    }

    public static void onWarningDialog(Activity ref, String message, String confirmBtnText, SureListener sureListner, boolean cfmBtnColor_isRed) {
        mTitle = ref.getString(R.string.tips_title);
        mConfirmBtnText = confirmBtnText;
        // Starts from the green default so false keeps it; for example, true passes
        // R.color.font_red on to the six-argument overload.
        int confirmBtnColor = mConfirmBtnColor;
        if (cfmBtnColor_isRed) {
            confirmBtnColor = R.color.font_red;
        }
        onWarningDialog(ref, message, mTitle, mConfirmBtnText, confirmBtnColor, sureListner);
    }

    /**
     * Caller-chosen title and label, default green color, and no listener, so confirm finishes
     * ref.
     */
    public static void onWarningDialog(Activity ref, String message, String title, String confirmBtnText) {
        onWarningDialog(ref, message, title, confirmBtnText, mConfirmBtnColor);
    }

    /**
     * Caller-chosen texts and listener with the default green confirm color.
     */
    public static void onWarningDialog(Activity ref, String message, String title, String confirmBtnText, SureListener listener) {
        onWarningDialog(ref, message, title, confirmBtnText, mConfirmBtnColor, listener);
    }

    /**
     * Adds a null listener and forwards to the core builder.
     */
    public static void onWarningDialog(Activity ref, String message, String title,
            String confirmBtnText, int confirmBtn_ColorResId) {
        onWarningDialog(ref, message, title, confirmBtnText,
                confirmBtn_ColorResId, null);
    }

    /**
     * Core two-button warning: inflates warning_dialog, fills the title, the centered message and
     * a confirm label colored from confirmBtn_ColorResId, shows the dialog, then binds cancel_rl
     * and confirm_rl. The dialog stays cancelable, so back or an outside touch closes it and
     * neither handler runs.
     */
    public static void onWarningDialog(final Activity ref, String message, String title,
            String confirmBtnText, int confirmBtn_ColorResId, final SureListener sureListner) {
        LayoutInflater inflater = ref.getLayoutInflater();
        AlertDialog.Builder builder = new AlertDialog.Builder(ref);
        View dialogView = inflater.inflate(R.layout.warning_dialog, null);
        RelativeLayout cancelRL = (RelativeLayout) dialogView
                .findViewById(R.id.cancel_rl);
        RelativeLayout comfirmRL = (RelativeLayout) dialogView
                .findViewById(R.id.confirm_rl);
        TextView tvTitle = (TextView) dialogView.findViewById(R.id.dialog_title);
        TextView tvMessage = (TextView) dialogView.findViewById(R.id.warning_words);

        TextView tvCancel = (TextView) dialogView.findViewById(R.id.cancel);
        TextView tvConfirm = (TextView) dialogView.findViewById(R.id.confirm);
        tvTitle.setText(title);
        tvMessage.setText(message);
        tvMessage.setGravity(Gravity.CENTER);
        tvConfirm.setText(confirmBtnText);
        // getColor expects a color resource ID; a raw ARGB value here would be looked up as an ID
        // and throw Resources.NotFoundException.
        tvConfirm.setTextColor(ref.getResources().getColor(confirmBtn_ColorResId));
        builder.setView(dialogView).create();
        // show() creates and displays the dialog; the handlers below capture this instance as dlg
        // so each click closes the one on screen.
        AlertDialog warningDialog = builder.show();
        final AlertDialog dlg = warningDialog;
        // Cancel only closes; no callback runs.
        cancelRL.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dlg.dismiss();
            }
        });

        // Without a listener, confirming closes the calling activity.
        comfirmRL.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dlg.dismiss();
                if (sureListner != null) {
                    sureListner.onClick(v);
                } else {
                    ref.finish();
                }
            }
        });
    }

    /**
     * Two-button variant with caller labels for both buttons and a separate cancel callback; the
     * confirm text keeps whatever color the layout gives it.
     */
    public static void onWarningDialog(final Activity ref, String message, String title,
            String cancleBtnText, String confirmBtnText, final SureListener sureListner,
            final SureListener cancleListener) {
        LayoutInflater inflater = ref.getLayoutInflater();
        AlertDialog.Builder builder = new AlertDialog.Builder(ref);
        View dialogView = inflater.inflate(R.layout.warning_dialog, null);
        RelativeLayout cancelRL = (RelativeLayout) dialogView
                .findViewById(R.id.cancel_rl);
        RelativeLayout comfirmRL = (RelativeLayout) dialogView
                .findViewById(R.id.confirm_rl);

        TextView tvTitle = (TextView) dialogView.findViewById(R.id.dialog_title);
        TextView tvMessage = (TextView) dialogView.findViewById(R.id.warning_words);

        TextView tvCancel = (TextView) dialogView.findViewById(R.id.cancel);
        TextView tvConfirm = (TextView) dialogView.findViewById(R.id.confirm);
        tvTitle.setText(title);
        tvMessage.setText(message);
        tvMessage.setGravity(Gravity.CENTER);
        tvConfirm.setText(confirmBtnText);
        tvCancel.setText(cancleBtnText);
        // setCancelable(false) blocks back and outside touches, so the user can close it only
        // through one of the two buttons.
        builder.setView(dialogView).setCancelable(false).create();
        AlertDialog warningDialog = builder.show();
        final AlertDialog dlg = warningDialog;
        cancelRL.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dlg.dismiss();
                // cancleListener is optional; with null, cancel just closes.
                if (cancleListener != null) {
                    cancleListener.onClick(v);
                }
            }
        });

        comfirmRL.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dlg.dismiss();
                if (sureListner != null) {
                    sureListner.onClick(v);
                } else {
                    ref.finish();
                }
            }
        });
    }

    /**
     * Same as the previous overload plus a confirm color resource ID, applied before the dialog is
     * shown.
     */
    public static void onWarningDialog(final Activity ref, String message, String title,
            String cancleBtnText, String confirmBtnText, int confirmBtn_ColorResId,
            final SureListener sureListner, final SureListener cancleListener) {
        LayoutInflater inflater = ref.getLayoutInflater();
        AlertDialog.Builder builder = new AlertDialog.Builder(ref);
        View dialogView = inflater.inflate(R.layout.warning_dialog, null);
        RelativeLayout cancelRL = (RelativeLayout) dialogView
                .findViewById(R.id.cancel_rl);
        RelativeLayout comfirmRL = (RelativeLayout) dialogView
                .findViewById(R.id.confirm_rl);

        TextView tvTitle = (TextView) dialogView.findViewById(R.id.dialog_title);
        TextView tvMessage = (TextView) dialogView.findViewById(R.id.warning_words);

        TextView tvCancel = (TextView) dialogView.findViewById(R.id.cancel);
        TextView tvConfirm = (TextView) dialogView.findViewById(R.id.confirm);
        tvTitle.setText(title);
        tvMessage.setText(message);
        tvMessage.setGravity(Gravity.CENTER);
        tvConfirm.setText(confirmBtnText);
        tvCancel.setText(cancleBtnText);
        tvConfirm.setTextColor(ref.getResources().getColor(confirmBtn_ColorResId));
        // Not cancelable, so closing needs a button press, and each press runs its handler.
        builder.setView(dialogView).setCancelable(false).create();
        AlertDialog warningDialog = builder.show();
        final AlertDialog dlg = warningDialog;
        cancelRL.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dlg.dismiss();
                if (cancleListener != null) {
                    cancleListener.onClick(v);
                }
            }
        });

        comfirmRL.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dlg.dismiss();
                if (sureListner != null) {
                    sureListner.onClick(v);
                } else {
                    ref.finish();
                }
            }
        });
    }

    /**
     * Warning with the confirm color and listener of the core builder plus a visible check box
     * whose changes go to checkListener.
     */
    public static void onWarningDialogWithCheckBox(final Activity ref, String message, String title,
            String confirmBtnText, int confirmBtn_ColorResId,
            final SureListener sureListner, final CompoundButton.OnCheckedChangeListener checkListener) {
        LayoutInflater inflater = ref.getLayoutInflater();
        AlertDialog.Builder builder = new AlertDialog.Builder(ref);
        View dialogView = inflater.inflate(R.layout.warning_dialog, null);
        RelativeLayout cancelRL = (RelativeLayout) dialogView
                .findViewById(R.id.cancel_rl);
        RelativeLayout comfirmRL = (RelativeLayout) dialogView
                .findViewById(R.id.confirm_rl);
        CheckBox checkBox = (CheckBox) dialogView.findViewById(R.id.cb_flag_notip);
        // cb_flag_notip is made visible only here; the other methods leave it as the layout
        // declares it.
        checkBox.setVisibility(View.VISIBLE);
        TextView tvTitle = (TextView) dialogView.findViewById(R.id.dialog_title);
        TextView tvMessage = (TextView) dialogView.findViewById(R.id.warning_words);

        TextView tvCancel = (TextView) dialogView.findViewById(R.id.cancel);
        TextView tvConfirm = (TextView) dialogView.findViewById(R.id.confirm);
        tvTitle.setText(title);
        tvMessage.setText(message);
        tvMessage.setGravity(Gravity.CENTER);
        tvConfirm.setText(confirmBtnText);
        tvConfirm.setTextColor(ref.getResources().getColor(confirmBtn_ColorResId));
        builder.setView(dialogView).create();
        AlertDialog warningDialog = builder.show();
        final AlertDialog dlg = warningDialog;
        // Cancel only closes; the check box state is not passed anywhere on this path.
        cancelRL.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dlg.dismiss();
            }
        });

        comfirmRL.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dlg.dismiss();
                if (sureListner != null) {
                    sureListner.onClick(v);
                } else {
                    ref.finish();
                }
            }
        });
        // Attached after the dialog is shown, so it hears only later toggles; a null checkListener
        // leaves the box with no listener.
        checkBox.setOnCheckedChangeListener(checkListener);
    }

    /**
     * Notice with a null title, which makes the full overload hide the title view.
     */
    public static void onOKDialog(Activity ref, String message) {
        onOKDialog(ref, message, null);
    }

    /**
     * Sets the OK label from resources and forwards; the title is hidden when null or empty.
     */
    public static void onOKDialog(Activity ref, String message, String title) {
        mConfirmBtnText = ref.getString(R.string.ok);
        onOKDialog(ref, message, title, mConfirmBtnText);
    }

    /**
     * Single-button notice: the cancel area is hidden, confirm uses the default green, and confirm
     * only dismisses, so the activity stays open.
     */
    public static void onOKDialog(final Activity ref, String message, String title,
            String confirmBtnText) {
        LayoutInflater inflater = ref.getLayoutInflater();
        AlertDialog.Builder builder = new AlertDialog.Builder(ref);
        View dialogView = inflater.inflate(R.layout.warning_dialog, null);
        View view = dialogView.findViewById(R.id.divider1);
        RelativeLayout cancelRL = (RelativeLayout) dialogView
                .findViewById(R.id.cancel_rl);
        RelativeLayout comfirmRL = (RelativeLayout) dialogView
                .findViewById(R.id.confirm_rl);

        TextView tvTitle = (TextView) dialogView.findViewById(R.id.dialog_title);
        TextView tvMessage = (TextView) dialogView.findViewById(R.id.warning_words);
        TextView tvConfirm = (TextView) dialogView.findViewById(R.id.confirm);
        // A null or empty title removes the title view with GONE instead of showing blank text.
        if (title != null && !"".equals(title)) {
            tvTitle.setText(title);
        } else {
            tvTitle.setVisibility(View.GONE);
        }
        tvMessage.setText(message);
        tvMessage.setGravity(Gravity.CENTER);
        // Hiding cancel_rl leaves confirm as the only button, so no cancel handler is needed.
        cancelRL.setVisibility(View.GONE);
        tvConfirm.setTextColor(ref.getResources().getColor(mConfirmBtnColor));
        tvConfirm.setText(confirmBtnText);
        builder.setView(dialogView).create();
        AlertDialog warningDialog = builder.show();
        final AlertDialog dlg = warningDialog;

        comfirmRL.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dlg.dismiss();
            }
        });

    }

    /**
     * OK dialog with a callback; unlike the other onOKDialog overloads, the cancel area stays
     * visible and only dismisses, and the confirm text keeps the layout color.
     */
    public static void onOKDialog(final Activity ref, String message, String title,
            String confirmBtnText, final SureListener sureListner) {
        LayoutInflater inflater = ref.getLayoutInflater();
        AlertDialog.Builder builder = new AlertDialog.Builder(ref);
        View dialogView = inflater.inflate(R.layout.warning_dialog, null);
        View view = dialogView.findViewById(R.id.divider1);
        RelativeLayout cancelRL = (RelativeLayout) dialogView
                .findViewById(R.id.cancel_rl);
        RelativeLayout comfirmRL = (RelativeLayout) dialogView
                .findViewById(R.id.confirm_rl);

        TextView tvTitle = (TextView) dialogView.findViewById(R.id.dialog_title);
        TextView tvMessage = (TextView) dialogView.findViewById(R.id.warning_words);
        TextView tvConfirm = (TextView) dialogView.findViewById(R.id.confirm);
        // A null or empty title removes the title view, as in the other OK dialogs.
        if (title != null && !"".equals(title)) {
            tvTitle.setText(title);
        } else {
            tvTitle.setVisibility(View.GONE);
        }
        tvMessage.setText(message);
        tvMessage.setGravity(Gravity.CENTER);
        tvConfirm.setText(confirmBtnText);
        builder.setView(dialogView).create();
        AlertDialog warningDialog = builder.show();
        final AlertDialog dlg = warningDialog;
        cancelRL.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dlg.dismiss();
            }
        });

        comfirmRL.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dlg.dismiss();
                if (sureListner != null) {
                    sureListner.onClick(v);
                } else {
                    ref.finish();
                }
            }
        });
    }

    /**
     * Like the listener overload of onOKDialog but with the cancel area hidden; the dialog stays
     * cancelable, so back or an outside touch still closes it without any callback.
     */
    public static void onOKDialogNoCancel(final Activity ref, String message, String title,
            String confirmBtnText, final SureListener sureListner) {
        LayoutInflater inflater = ref.getLayoutInflater();
        AlertDialog.Builder builder = new AlertDialog.Builder(ref);
        View dialogView = inflater.inflate(R.layout.warning_dialog, null);
        View view = dialogView.findViewById(R.id.divider1);
        RelativeLayout cancelRL = (RelativeLayout) dialogView
                .findViewById(R.id.cancel_rl);
        RelativeLayout comfirmRL = (RelativeLayout) dialogView
                .findViewById(R.id.confirm_rl);

        TextView tvTitle = (TextView) dialogView.findViewById(R.id.dialog_title);
        TextView tvMessage = (TextView) dialogView.findViewById(R.id.warning_words);
        TextView tvConfirm = (TextView) dialogView.findViewById(R.id.confirm);
        if (title != null && !"".equals(title)) {
            tvTitle.setText(title);
        } else {
            tvTitle.setVisibility(View.GONE);
        }
        tvMessage.setText(message);
        tvMessage.setGravity(Gravity.CENTER);
        cancelRL.setVisibility(View.GONE);
        tvConfirm.setText(confirmBtnText);
        builder.setView(dialogView).create();
        AlertDialog warningDialog = builder.show();
        final AlertDialog dlg = warningDialog;
        // This handler sits on a GONE view, so it receives no clicks unless the area is shown
        // again.
        cancelRL.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dlg.dismiss();
            }
        });
        comfirmRL.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dlg.dismiss();
                if (sureListner != null) {
                    sureListner.onClick(v);
                } else {
                    ref.finish();
                }
            }
        });

    }

    /**
     * Same flow as the six-argument onWarningDialog but inflated from red_dialog, which must
     * define the same view IDs or findViewById returns null and the setText calls throw.
     */
    public static void onWarningDialogRedColor(final Activity ref, String message, String title,
            String confirmBtnText, int confirmBtn_ColorResId, final SureListener sureListner) {
        LayoutInflater inflater = ref.getLayoutInflater();
        AlertDialog.Builder builder = new AlertDialog.Builder(ref);
        View dialogView = inflater.inflate(R.layout.red_dialog, null);
        RelativeLayout cancelRL = (RelativeLayout) dialogView
                .findViewById(R.id.cancel_rl);
        RelativeLayout comfirmRL = (RelativeLayout) dialogView
                .findViewById(R.id.confirm_rl);
        TextView tvTitle = (TextView) dialogView.findViewById(R.id.dialog_title);
        TextView tvMessage = (TextView) dialogView.findViewById(R.id.warning_words);

        TextView tvCancel = (TextView) dialogView.findViewById(R.id.cancel);
        TextView tvConfirm = (TextView) dialogView.findViewById(R.id.confirm);
        tvTitle.setText(title);
        tvMessage.setText(message);
        tvMessage.setGravity(Gravity.CENTER);
        tvConfirm.setText(confirmBtnText);
        tvConfirm.setTextColor(ref.getResources().getColor(confirmBtn_ColorResId));
        builder.setView(dialogView).create();
        AlertDialog warningDialog = builder.show();
        final AlertDialog dlg = warningDialog;
        cancelRL.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dlg.dismiss();
            }
        });

        comfirmRL.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dlg.dismiss();
                if (sureListner != null) {
                    sureListner.onClick(v);
                } else {
                    ref.finish();
                }
            }
        });
    }

    /**
     * Fully custom two-button warning: the caller sets both labels and the confirm color, cancel
     * only closes, and the dialog stays cancelable.
     */
    public static void onWarningDialogAllCustom(final Activity ref, String message, String title,
                                                String confirmBtnText, int confirmBtn_ColorResId,
                                                String cancelBtnText,
                                                final SureListener sureListner) {
        LayoutInflater inflater = ref.getLayoutInflater();
        AlertDialog.Builder builder = new AlertDialog.Builder(ref);
        View dialogView = inflater.inflate(R.layout.warning_dialog, null);
        RelativeLayout cancelRL = (RelativeLayout) dialogView
                .findViewById(R.id.cancel_rl);
        RelativeLayout comfirmRL = (RelativeLayout) dialogView
                .findViewById(R.id.confirm_rl);
        TextView tvTitle = (TextView) dialogView.findViewById(R.id.dialog_title);
        TextView tvMessage = (TextView) dialogView.findViewById(R.id.warning_words);

        TextView tvCancel = (TextView) dialogView.findViewById(R.id.cancel);
        TextView tvConfirm = (TextView) dialogView.findViewById(R.id.confirm);
        tvCancel.setText(cancelBtnText);
        tvTitle.setText(title);
        tvMessage.setText(message);
        tvMessage.setGravity(Gravity.CENTER);
        tvConfirm.setText(confirmBtnText);
        tvConfirm.setTextColor(ref.getResources().getColor(confirmBtn_ColorResId));
        builder.setView(dialogView).create();
        AlertDialog warningDialog = builder.show();
        final AlertDialog dlg = warningDialog;
        cancelRL.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dlg.dismiss();
            }
        });

        comfirmRL.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dlg.dismiss();
                if (sureListner != null) {
                    sureListner.onClick(v);
                } else {
                    ref.finish();
                }
            }
        });
    }

    /**
     * Callback for a button press; it runs after the dialog is dismissed and receives the clicked
     * button area (cancel_rl or confirm_rl), not the dialog.
     */
    public interface SureListener {
        void onClick(View view);
    }
}
