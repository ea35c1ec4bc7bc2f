/*
 * Spinner adapter for ARateItem entries. The closed view shows the item's display string at size
 * 12 plus a visible rate label built from item.getRate(year) and a percent sign. The dropdown
 * shows only the display string. setYear does not refresh existing views, so a new year appears
 * only the next time getView runs.
 */
package com.dalmevio.chow.ui.calculator.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalmevio.chow.R;
import com.dalmevio.chow.ui.calculator.entity.ARateItem;

import java.util.List;

public class SpinnerRateAdapter extends SpinnerRightAdapter<ARateItem> {

    /**
     * Starts at 1 and is the only argument passed to getRate.
     */
    private int year = 1;

    public SpinnerRateAdapter(Context context, int textViewResourceId, int title) {
        super(context, textViewResourceId, title);
    }

    public SpinnerRateAdapter(Context context, int resource, int textViewResourceId, int title) {
        super(context, resource, textViewResourceId, title);
    }

    public SpinnerRateAdapter(Context context, int resource, int textViewResourceId, List<ARateItem> objects, int title) {
        super(context, resource, textViewResourceId, objects, title);
    }

    public SpinnerRateAdapter(Context context, int resource, int textViewResourceId, ARateItem[] objects, int title) {
        super(context, resource, textViewResourceId, objects, title);
    }

    public SpinnerRateAdapter(Context context, int textViewResourceId, List<ARateItem> objects, int title) {
        super(context, textViewResourceId, objects, title);
    }

    public SpinnerRateAdapter(Context context, int textViewResourceId, ARateItem[] objects, int title) {
        super(context, textViewResourceId, objects, title);
    }

    public int getYear() {
        return year;
    }

    public void setYear(int year) {
        this.year = year;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // super.getView already sets the title and calls createSpinnerView. This override then
        // adds the rate label, which must exist in the layout as text_rate or findViewById returns
        // null and the next line throws.
        View view = super.getView(position, convertView, parent);
        TextView rateTextView = (TextView) view.findViewById(R.id.text_rate);
        rateTextView.setVisibility(View.VISIBLE);
        // The float overload of setTextSize is in scaled pixels.
        rateTextView.setTextSize(12);
        ARateItem item = getItem(position);
        // Whatever getRate returns is concatenated as text, so a rate of 4.9 shows as "4.9%".
        rateTextView.setText(item.getRate(year) + "%");
        return view;
    }

    @Override
    protected void createSpinnerView(TextView rightText, ARateItem t) {
        rightText.setText(t.getDisPlayString());
        rightText.setTextSize(12.0F);
    }

    @Override
    protected void createDropDownView(TextView rightTextView, ARateItem t) {
        rightTextView.setText(t.getDisPlayString());
    }
}
