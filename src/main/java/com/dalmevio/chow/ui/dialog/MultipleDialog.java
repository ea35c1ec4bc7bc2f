/*
 * Shows a system multi-choice AlertDialog over a fixed array of labels, with some labels ticked in
 * advance. On confirm it passes the ticked labels, joined by "、", to a listener, or a fallback
 * string when none are ticked. The ticks live in mCheckedItems, which the AlertDialog updates in
 * place as the user taps. That is why the empty click handler is enough and getResult can read the
 * array.
 */
package com.dalmevio.chow.ui.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.dalmevio.chow.R;

import java.util.List;

public class MultipleDialog {
    private String[] mData;
    private boolean[] mCheckedItems;
    private Context mContext;
    private String mTitle;
    private String mConfirmText;

    public MultipleDialog(String[] data, Context context, String title, String confirmText) {
        mData = data;
        mContext = context;
        mTitle = title;
        mConfirmText = confirmText;
    }

    /**
     * Rebuilds mCheckedItems from checkedItem on each call, so getResult always reads the array of
     * the dialog shown most recently.
     */
    public void showSystemDefaultMultipleDialog(List<String> checkedItem, final MultipleDialogCheckListener listener) {
        mCheckedItems = getCheckedItem(mData, checkedItem);
        AlertDialog alertDialog = new AlertDialog.Builder(mContext).setTitle(mTitle).setMultiChoiceItems(mData, mCheckedItems, new DialogInterface.OnMultiChoiceClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which, boolean isChecked) {
            }
        }).setPositiveButton(mConfirmText, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                listener.onConfirmClick(getResult());
                dialog.dismiss();
            }
        }).create();
        alertDialog.show();
    }

    /**
     * Joins each ticked label with a trailing "、" and then strips the last character. Ticking "B"
     * and "C" from {"A","B","C"} gives "B、C、" and then "B、C". With nothing ticked the string stays
     * empty, and the fallback resource string is returned.
     */
    private String getResult() {
        String result = "";

        for (int i = 0, length = mData.length; i < length; i++) {
            if (mCheckedItems[i]) {
                result += mData[i] + "、";
            }
        }
        if (result.length() > 1) {
            result = result.substring(0, (result.length() - 1));
        } else {
            result = mContext.getString(R.string.buxian);
        }

        return result;
    }

    /**
     * Marks index i true when selected contains all[i], matched with equals. A null selected list
     * throws, and a label that appears twice in all is ticked at both indexes.
     */
    private boolean[] getCheckedItem(String[] all, List<String> selected) {
        boolean[] result = new boolean[all.length];
        for (int i = 0, length = all.length; i < length; i++) {
            if (selected.contains(all[i])) {
                result[i] = true;
            } else {
                result[i] = false;
            }
        }
        return result;
    }

    /**
     * Receives the joined label string when the positive button is pressed.
     */
    public interface MultipleDialogCheckListener {
        public void onConfirmClick(String string);

    }
}
