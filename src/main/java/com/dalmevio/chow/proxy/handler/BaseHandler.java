/*
 * Base for handlers that act on an object held only through a WeakReference, so pending messages
 * do not keep it alive. handleMessage first asks the subclass, through checkAvailability, for the
 * live object and ignores the message when that returns null. Otherwise msg.arg1 selects the
 * action: 2 calls a public method named by msg.obj, 1 shows a toast, and 3 drives a loading dialog
 * chosen by msg.arg2. The dialog is created lazily, reused between show calls, and dismissed by
 * hideDialog or onDestroy.
 */
package com.dalmevio.chow.proxy.handler;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.dalmevio.chow.R;
import com.dalmevio.chow.ui.dialog.LoadingDialog;
import com.dalmevio.chow.util.TipTool;

import java.lang.ref.WeakReference;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public abstract class BaseHandler<Re> extends Handler implements IContext {

    protected WeakReference<Re> mReference;

    public BaseHandler(Re reference) {
        mReference = new WeakReference<Re>(reference);
    }

    @Override
    public void handleMessage(Message msg) {
        Re reference = checkAvailability();
        if (reference == null) {
            return;
        }
        // arg1 values other than 1, 2 and 3 are ignored.
        switch (msg.arg1) {
            // invoke a method on the reference by name
            case 2:
                invokeMethod(reference, msg);
                break;
            // show a toast
            case 1:
                // A String is shown as is and an Integer is read as a string resource id; anything
                // else goes through string concatenation, so a null obj shows "null".
                if (msg.obj instanceof String)
                    TipTool.onCreateToastDialog(getContext(), msg.obj + "");
                else if (msg.obj instanceof Integer) {
                    int id = (Integer) msg.obj;
                    TipTool.onCreateToastDialog(getContext(), getContext().getString(id) + "");
                } else TipTool.onCreateToastDialog(getContext(), msg.obj + "");
                break;
            // show or hide the loading dialog
            case 3:
                // arg2 1 shows a dialog that ignores outside touches, 2 one that cancels on
                // outside touch, and any other value hides it.
                switch (msg.arg2) {
                    case 1:
                        showDialog();
                        break;
                    case 2:
                        showCancelDialog();
                        break;
                    default:
                        hideDialog();
                        break;
                }
                break;
        }
    }

    /**
     * Tries a public method taking one Bundle first and passes msg.getData(); only if that lookup
     * throws does it fall back to a public no-arg method of the same name. getMethod finds public
     * methods only, inherited ones included.
     */
    private void invokeMethod(final Re callClazz, final Message msg) {
        try {
            if (msg.obj instanceof String) {
                Method method = null;
                try {
                    method = callClazz.getClass().getMethod(msg.obj + "", Bundle.class);
                    if (null == method) return;
                } catch (NoSuchMethodException e) {
                    // If the no-arg lookup also fails, its NoSuchMethodException reaches the outer
                    // catch and becomes a toast.
                    invokeNoArgMethod(callClazz, msg);
                    return;
                }
                method.setAccessible(true);
                method.invoke(callClazz, msg.getData());
            } else {
                TipTool.onCreateToastDialog(getContext(), "Method error:" + msg.obj);
            }
        } catch (NoSuchMethodException e) {
            TipTool.onCreateToastDialog(getContext(), "NoSuchMethodException" + e.getMessage());
        } catch (IllegalAccessException e) {
            TipTool.onCreateToastDialog(getContext(), "IllegalAccessException" + e.getMessage());
        } catch (InvocationTargetException e) {
            // Exceptions thrown inside the invoked method are only printed.
            e.printStackTrace();
        }

    }

    private void invokeNoArgMethod(final Re acitivty, final Message msg) throws NoSuchMethodException, IllegalArgumentException, IllegalAccessException, InvocationTargetException {
        Method method = acitivty.getClass().getMethod(msg.obj + "");

        if (null == method) {
            throw new NoSuchMethodException(msg.obj + "");
        }
        method.setAccessible(true);
        method.invoke(acitivty);
    }

    /**
     * Created by whichever show method runs first, so the style picked then stays for later shows;
     * only the outside-touch setting is reapplied each time.
     */
    private LoadingDialog dialog;

    public void showDialog() {
        if (getContext() != null) {
            // Dismisses a dialog already on screen before it is shown again with the new cancel
            // setting.
            hideDialog();
            if (dialog == null) {
                dialog = new LoadingDialog(getContext(), R.style.dialog_new);
                dialog.setMessage(getContext().getString(R.string.pls_wait));
            }
            dialog.setCanceledOnTouchOutside(false);
            dialog.show();
        }
    }

    public void showCancelDialog() {
        if (getContext() != null) {
            hideDialog();
            if (dialog == null) {
                dialog = new LoadingDialog(getContext());
                dialog.setMessage(getContext().getString(R.string.pls_wait));
            }
            dialog.setCanceledOnTouchOutside(true);
            dialog.show();
        }
    }

    public void hideDialog() {
        if (getContext() != null && dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    public void onDestroy() {
        hideDialog();
    }

    /**
     * Returns the referenced object, or null to make handleMessage drop the message.
     */
    protected abstract Re checkAvailability();
}
