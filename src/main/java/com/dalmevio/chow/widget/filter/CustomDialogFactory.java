/*
 * Builds a CustomFilterDialog set up for one filter kind. Every dialog gets the cancel and confirm
 * buttons and the caller's listener. The switch then picks the title, the two input hints and the
 * validation messages for that kind. showCustomDialog does the same construction and then shows
 * the dialog at once. The dialog is built with a Context because its setters write straight into
 * inflated views and into the AlertDialog builder.
 */
package com.dalmevio.chow.widget.filter;

import android.content.Context;

import com.dalmevio.chow.R;
import com.dalmevio.chow.entity.filter.type.EFilterType;

public class CustomDialogFactory {
    public static void showCustomDialog(EFilterType type, Context context, CustomDialogListener mListener) {
        getCustomDialog(type, context, mListener).show();
    }

    /**
     * Buttons and listener are set before the switch, so a type without a case still gets a
     * working dialog. Its title and hints stay as the layout defines them, and its messages keep
     * the dialog's field defaults.
     */
    public static CustomFilterDialog getCustomDialog(EFilterType type, Context context, CustomDialogListener mListener) {
        CustomFilterDialog dialog = new CustomFilterDialog(context);
        dialog.setResCanale(R.string.cancel);
        dialog.setResConfirm(R.string.confirm);
        dialog.setListener(mListener);
        switch (type) {
            case SALE_PRICE:
                dialog.setResTitle(R.string.price_range);
                dialog.setResHintStart(R.string.start_price);
                dialog.setResHintEnd(R.string.end_price);
                dialog.setResEmptyStart(R.string.price_range_start);
                dialog.setResEmptyEnd(R.string.price_range_end);
                dialog.setResStartEqualsOrThanEnd(R.string.price_error);
                dialog.setResEndEqualsZero(R.string.price_zero_error);
                break;
            case EXPECT_PRICE:
                dialog.setResTitle(R.string.price_range);
                dialog.setResHintStart(R.string.start_price);
                dialog.setResHintEnd(R.string.end_price);
                dialog.setResEmptyStart(R.string.price_range_start);
                dialog.setResEmptyEnd(R.string.price_range_end);
                dialog.setResStartEqualsOrThanEnd(R.string.price_error);
                dialog.setResEndEqualsZero(R.string.price_zero_error);
                break;
            // Matches the two cases above except for the hints, which use the yuan-labelled
            // strings.
            case RENTAL_PRICE:
                dialog.setResTitle(R.string.price_range);
                dialog.setResHintStart(R.string.start_price_yuan);
                dialog.setResHintEnd(R.string.end_price_yuan);
                dialog.setResEmptyStart(R.string.price_range_start);
                dialog.setResEmptyEnd(R.string.price_range_end);
                dialog.setResStartEqualsOrThanEnd(R.string.price_error);
                dialog.setResEndEqualsZero(R.string.price_zero_error);
                break;
            // Uses the same title and error messages as the other price cases; only the two hint
            // strings differ.
            case AVERAGE_PRICE:
                dialog.setResTitle(R.string.price_range);
                dialog.setResHintStart(R.string.start_price_yuan_unit_mi);
                dialog.setResHintEnd(R.string.end_price_yuan_unit_mi);
                dialog.setResEmptyStart(R.string.price_range_start);
                dialog.setResEmptyEnd(R.string.price_range_end);
                dialog.setResStartEqualsOrThanEnd(R.string.price_error);
                dialog.setResEndEqualsZero(R.string.price_zero_error);
                break;
            // The only case with area strings for every text, including the zero and ordering
            // errors.
            case BUILDING_AREA:
                dialog.setResTitle(R.string.area_range);
                dialog.setResHintStart(R.string.start_area);
                dialog.setResHintEnd(R.string.end_area);
                dialog.setResEmptyStart(R.string.area_range_start);
                dialog.setResEmptyEnd(R.string.area_range_end);
                dialog.setResStartEqualsOrThanEnd(R.string.area_error);
                dialog.setResEndEqualsZero(R.string.area_zero_error);
                break;
        }
        return dialog;
    }
}
