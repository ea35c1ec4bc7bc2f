/*
 * Spinner adapter whose items are numeric strings. Each item is shown as that number with the year
 * string, two spaces, then the number times 12 with the period string. The two unit strings are
 * static and filled in only by the createFromResource factories. An adapter built directly through
 * a constructor, with no factory ever called, therefore renders them as "null".
 */
package com.dalmevio.chow.ui.calculator.adapter;

import android.content.Context;
import android.widget.TextView;

import com.dalmevio.chow.R;

import java.util.List;

/**
 * 标题在左边，右边文字
 * 
 * 
 */
public class SpinnerPeriodRightAdapter extends SpinnerRightAdapter<CharSequence> {

    /**
     * Shared by all instances, so the last factory call decides the text for every adapter of this
     * class.
     */
    private static String yearString;
    private static String periodString;

    /**
     * Reads the item strings from a text array resource. textViewResId is passed on as the layout
     * for ArrayAdapter.
     */
    public static SpinnerPeriodRightAdapter createFromResource(Context context, int textArrayResId, int textViewResId, int title) {
        CharSequence[] strings = context.getResources().getTextArray(textArrayResId);
        yearString = context.getString(R.string.year);
        periodString = context.getString(R.string.period);
        return new SpinnerPeriodRightAdapter(context, textViewResId, strings, title);
    }

    /**
     * Same as the factory above, but with a separate layout resource and text view id.
     */
    public static SpinnerPeriodRightAdapter createFromResource(Context context, int textArrayResId, int resource,
            int textViewResourceId, int title) {
        CharSequence[] strings = context.getResources().getTextArray(textArrayResId);
        yearString = context.getString(R.string.year);
        periodString = context.getString(R.string.period);
        return new SpinnerPeriodRightAdapter(context, resource, textViewResourceId, strings, title);
    }

    public SpinnerPeriodRightAdapter(Context context, int resource, int textViewResourceId, int title) {
        super(context, resource, textViewResourceId, title);
    }

    public SpinnerPeriodRightAdapter(Context context, int textViewResourceId, CharSequence[] objects, int title) {
        super(context, textViewResourceId, objects, title);
    }

    public SpinnerPeriodRightAdapter(Context context, int resource, int textViewResourceId, CharSequence[] objects, int title) {
        super(context, resource, textViewResourceId, objects, title);
    }

    public SpinnerPeriodRightAdapter(Context context, int resource, int textViewResourceId, List<CharSequence> objects,
            int title) {
        super(context, resource, textViewResourceId, objects, title);
    }

    public SpinnerPeriodRightAdapter(Context context, int textViewResourceId, int title) {
        super(context, textViewResourceId, title);
    }

    public SpinnerPeriodRightAdapter(Context context, int textViewResourceId, List<CharSequence> objects, int title) {
        super(context, textViewResourceId, objects, title);
    }

    @Override
    protected void createSpinnerView(TextView rightText, CharSequence t) {
        // Integer.valueOf throws NumberFormatException for an item that is not an integer. For an
        // item "20" the text is "20", the year string, two spaces, "240" and the period string.
        int period = Integer.valueOf(t.toString());
        rightText.setText(period + yearString + "  " + period * 12 + periodString);
    }

    @Override
    protected void createDropDownView(TextView rightTextView, CharSequence t) {
        // The dropdown row gets exactly the same text as the closed spinner.
        int period = Integer.valueOf(t.toString());
        rightTextView.setText(period + yearString + "  " + period * 12 + periodString);
    }
}
