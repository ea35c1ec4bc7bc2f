/*
 * Backs a spinner whose entries are the integers from mStartNum to mEndNum inclusive, each with an
 * optional prefix and suffix, and optionally preceded by a placeholder row holding defaultT. While
 * defaultT is non-null and non-empty, getCount, buildValue, getValue(int) and getPosition all
 * shift by one. In that case the placeholder sits at position 0 and mStartNum at position 1. The
 * closed view shows a fixed title resource plus the current value, colored by setTitleValue, and
 * the dropdown shows only the value text. Call setDefaultT before the spinner queries the adapter,
 * because every position mapping reads it.
 */
package com.dalmevio.chow.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dalmevio.chow.R;
import com.dalmevio.chow.util.IsNullOrEmpty;

public class NumberSpinnerAdapter extends BaseAdapter {
    private LayoutInflater mInflater;
    /**
     * Holds a color resource id, not a color value, and 0 keeps the layout's own title color.
     */
    private int mTitleColor;
    private int mEndNum;
    private int mStartNum;
    private int mResTitle;
    private Context mContext;
    private String mBeforeString;
    private String mEndString;
    /**
     * Placeholder text for position 0. Setting it to null or empty removes that row and moves
     * every number down one position.
     */
    private String defaultT = "请选择";

    /**
     * restTitle is a string resource id used as the title. beforeString and endString may be null
     * or empty to leave out the prefix or suffix.
     */
    public NumberSpinnerAdapter(Context context, int restTitle, String beforeString, int startNum,int endNum, String endString){
        mInflater = LayoutInflater.from(context);
        mContext = context;
        mBeforeString = beforeString;
        mEndString = endString;
        mStartNum = startNum;
        mEndNum = endNum;
        mResTitle = restTitle;
    }

    public NumberSpinnerAdapter(Context context,int restTitle, int startNum, int endNum, String endString) {
        this(context, restTitle, null, startNum, endNum, endString);
    }

    public NumberSpinnerAdapter(Context context,int restTitle, int endNum, String endString) {
        // Numbers start at 0 and carry no prefix.
        this(context, restTitle, null, 0, endNum, endString);
    }

    public void setmTitleColor(int mTitleColor) {
        this.mTitleColor = mTitleColor;
    }

    public void setDefaultT(String defaultT) {
        this.defaultT = defaultT;
    }

    @Override
    public int getCount() {
        // The count is the quantity of numbers plus one for the placeholder. For example, start 1
        // and end 5 give 5-1+2 = 6 rows with a placeholder and 5 rows without one.
        return (defaultT != null && !"".equals(defaultT)) ? mEndNum - mStartNum + 2 : mEndNum - mStartNum + 1;
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself, not the number. getValue(int) gives the number.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Inflates a new view on every call and ignores convertView.
        View tView = mInflater.inflate(R.layout.title_spinner_normal, null);

        TextView mTvTitle = (TextView) tView.findViewById(R.id.tv_house_title);
        TextView mTvValue = (TextView) tView.findViewById(R.id.tv_current_value);
        mTvTitle.setText(mResTitle);
        if (mTitleColor != 0){
            mTvTitle.setTextColor(mContext.getResources().getColor(mTitleColor));
        }
        setTitleValue(mTvValue, buildValue(position));

        return tView;
    }

    /**
     * With a placeholder, position 0 returns defaultT and later positions are moved back by one
     * before formatting. For example, with no prefix, start 1 and suffix S, position 3 gives 1+2,
     * so the text is "3" followed by S.
     */
    private String buildValue(int position) {
        StringBuffer stringBuffer = new StringBuffer();
        if (defaultT != null && !defaultT.equals("")) {
            if (position == 0) {
                return defaultT;
            } else {
                position = position - 1;
            }
        }
        getValue(position, stringBuffer);
        return stringBuffer.toString();
    }

    private void getValue(int position, StringBuffer stringBuffer) {
        if (mBeforeString != null && !"".equals(mBeforeString)) {
            stringBuffer.append(mBeforeString);
        }
        stringBuffer.append(mStartNum + position);
        if (mEndString != null && !"".equals(mEndString)) {
            stringBuffer.append(mEndString);
        }
    }

    /**
     * Returns the number buildValue shows at this position. With a placeholder, position 0 gives
     * -1 and position p gives mStartNum + p - 1. For example, start 2 and position 3 give 4.
     */
    public int getValue(int position) {
        int value;
        boolean hasMath = defaultT != null & !"".equals(defaultT);
        if (hasMath) {
            if (position == 0) {
                value = -1;
            } else {
                value = mStartNum + position - 1;
            }
        } else {
            value = mStartNum + position;
        }

        return value;
    }

    /**
     * Parses the string, clamps it into [mStartNum, mEndNum] and adds one for the placeholder. For
     * example, start 1, end 5 and "9" clamp to 5 and return position 5. A null or unparsable
     * string is caught and returns 0, which is the placeholder row when there is one.
     */
    public int getPosition(String number) {
        int position = 0;
        try {
            int value = Integer.valueOf(number);
            if (value > mEndNum) {
                value = mEndNum;
            }

            if (value < mStartNum) {
                value = mStartNum;
            }

            if (defaultT != null & !"".equals(defaultT)) {
                position = value - mStartNum + 1;
            } else {
                position = value - mStartNum;
            }
        } catch (Exception e) {
        }
        return position;
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        // The dropdown row is inflated new each time. Its root is cast straight to TextView, so
        // that layout's root must be a TextView.
        TextView tView = (TextView) mInflater.inflate(R.layout.simple_list_dropdown_item, null);

        tView.setText(buildValue(position));

        return tView;
    }

    /**
     * Text equal to defaultT, and null or empty text, is shown in font_black_3. Null or empty text
     * is replaced by defaultT. Any other value is shown in font_blue_deep_erp.
     */
    public void setTitleValue(TextView mTvValue, String title) {
        if (!IsNullOrEmpty.isEmpty(title)) {
            if (title.equals(defaultT)) {
                mTvValue.setTextColor(mContext.getResources().getColor(R.color.font_black_3));
            } else {
                mTvValue.setTextColor(mContext.getResources().getColor(R.color.font_blue_deep_erp));
            }
            mTvValue.setText(title);
        } else {
            mTvValue.setText(defaultT);
            mTvValue.setTextColor(mContext.getResources().getColor(R.color.font_black_3));
        }
    }
}
