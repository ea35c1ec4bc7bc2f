/*
 * Renders IFilterEntitySelections items as list cells with an icon and a shortened label under it.
 * The PROPERTY_LIMIT and ROOM_COUNT filter types differ: they hide the icon container and show a
 * text-only title instead. Views are recycled through a ViewHolder stored as the convert view's
 * tag. Two private formatters strip unit words from server titles, one for the icon label and one
 * for the text-only title.
 */
package com.dalmevio.chow.ui.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.dalmevio.chow.R;
import com.dalmevio.chow.entity.filter.IFilterEntitySelections;
import com.dalmevio.chow.entity.filter.type.EFilterType;

public class PickConditionAdapter<T extends IFilterEntitySelections> extends BaseListAdapter<T> {

    public PickConditionAdapter(Context c) {
        super(c);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup vg) {
        ViewHolder viewHolder;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_condition, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // Only a positive resource id replaces the icon background. Otherwise the view keeps
        // whatever background it already had.
        int iconSelect = getItem(position).getIcon();
        if (iconSelect > 0) {
            viewHolder.mIvUp.setBackgroundResource(iconSelect);
        }

        // 给TextView赋值
        viewHolder.mTvDown.setText(formatServerDataPrice(getItem(position)));

        // 非带图标条目处理
        EFilterType filterType = getItem(position).getFilterType();
        if (filterType == EFilterType.PROPERTY_LIMIT || filterType == EFilterType.ROOM_COUNT) {
            viewHolder.mLlConditionContainer.setVisibility(View.GONE);
            String title = getItem(position).getFilterTitle();
            viewHolder.mTvTitle.setText(formatNoIconText(title));
            // A title of "不限" shows only its selector drawable with empty text. Other titles
            // restore the background saved when the holder was created.
            if ("不限".equals(title)) {
                viewHolder.mTvTitle.setBackgroundResource(R.drawable.selector_condition_no_limit);
                viewHolder.mTvTitle.setText("");
            } else {
                viewHolder.mTvTitle.setBackgroundDrawable(viewHolder.mTitleBackground);
            }
        } else {
            viewHolder.mLlConditionContainer.setVisibility(View.VISIBLE);
        }

        return convertView;
    }

    static class ViewHolder {
        @InjectView(R.id.iv_up)
        ImageView mIvUp;
        @InjectView(R.id.tv_down)
        TextView mTvDown;
        @InjectView(R.id.tv_condition_title)
        TextView mTvTitle;
        @InjectView(R.id.normal_condition_container)
        LinearLayout mLlConditionContainer;
        /**
         * Background of the title view as first inflated, kept so it can be put back after the
         * "不限" selector has replaced it on a recycled view.
         */
        Drawable mTitleBackground;

        ViewHolder(View view) {
            ButterKnife.inject(this, view);
            // Captured right after injection, before getView can swap in another background.
            mTitleBackground = mTvTitle.getBackground();
        }
    }

    /**
     * 去掉无icon的titletextView上的文案中的多余的文字显示
     */
    private String formatNoIconText(String priceTitle) {
        // Only the first matching rule applies. For example, "3室以上" becomes "3+", while "3室" falls
        // to the last branch and becomes "3".
        if (priceTitle.contains("室以上")) {
            priceTitle = priceTitle.replace("室以上", "+");
        } else if (priceTitle.contains("厅以上")) {
            priceTitle = priceTitle.replace("厅以上", "+");
        } else {
            priceTitle = priceTitle.replace("室", "").replace("厅", "");
        }

        return priceTitle;
    }

    /**
     * 去掉带icon的TextView上的文案中的多余的文字显示
     */
    private String formatServerDataPrice(IFilterEntitySelections selection) {
        // Returns "" for "不限". Otherwise it removes "m²" and "平米" and turns a "以下" or "以上" into a
        // leading < or >. For example, "50平米以下" becomes "50以下", then "50", then "<50".
        String priceTitle = selection.getFilterTitle();
        if ("不限".equals(priceTitle)) {
            priceTitle = "";
            return priceTitle;
        }

        priceTitle = priceTitle.replace("m²", "").replace("平米", "");
        if (priceTitle.contains("以下")) {
            priceTitle = priceTitle.replace("以下", "");
            priceTitle = "<".concat(priceTitle);
        } else if (priceTitle.contains("以上")) {
            priceTitle = priceTitle.replace("以上", "");
            priceTitle = ">".concat(priceTitle);
        }
        return priceTitle;
    }

}
