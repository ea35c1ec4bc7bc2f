/*
 * Builds a three-column price history table inside a detail page container: a header row, at most
 * three data rows with alternating background colours, and, when there are more entries, a
 * full-width footer row that opens the complete history. getView adds the table to the parent and
 * then writes the header before the data rows, so row order follows call order. The layoutParams
 * field is set up once in the constructor and passed with every header and data cell, while the
 * footer builds its own spanning params. Every cell is a plain TextView from getTextView, coloured
 * by a resource id that fillTable passes down.
 */
package com.dalmevio.chow.views;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.dalmevio.chow.R;
import com.dalmevio.chow.entity.PriceHistoryEntity;
import com.dalmevio.chow.ui.control.NavigateManager;
import com.dalmevio.chow.util.DisplayUtil;
import com.dalmevio.chow.util.FormatUtil;

import java.util.ArrayList;

public class DetailPriceHistoryView extends
       DetailViewInteface<ArrayList<PriceHistoryEntity>> {

    /**
     * Header labels, one per column, in the same order in which getRow adds the price, time and
     * diff cells.
     */
    private ArrayList<String> titles;
    /**
     * One instance is shared by every header and data cell, so the constructor settings apply to
     * all of them.
     */
    private TableRow.LayoutParams layoutParams = new TableRow.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,
            LinearLayout.LayoutParams.WRAP_CONTENT);


    public DetailPriceHistoryView(Activity context) {
        super(context);
        // Weight 1 against each row's weightSum of 3 gives every column a third of the width, and
        // the 1-pixel side margins leave gaps where the row background shows.
        layoutParams.weight = 1;
        layoutParams.leftMargin = 1;
        layoutParams.rightMargin = 1;
        titles = new ArrayList<>();
        titles.add("房价");
        titles.add("报价日期");
        titles.add("价格变化");

    }

    @Override
    protected void getView(final ArrayList<PriceHistoryEntity> result,
                           LinearLayout view) {
        // params and margin come from the base class, and the top margin is set before the table
        // is added so that it takes effect.
        params.topMargin = 2 * margin;
        TableLayout tableLayout = (TableLayout) mInflate.inflate(
               R.layout.detail_tablelayout, null);
        view.addView(tableLayout, params);

        // The header is added first so that it stays above the data rows that fillTable appends.
        createTableTitle(tableLayout, titles);
        fillTable(tableLayout, result);


    }

    @SuppressWarnings("deprecation")
    private void createTableTitle(TableLayout tableLayout,
                                  ArrayList<String> titles) {

        TableRow row = new TableRow(mContext);
        row.setBackgroundResource(R.color.table_header_bg);
        row.setPadding(1, 1, 1, 1);
        // A sum of 3 matches the three weight-1 title cells.
        row.setWeightSum(3);

        for (String text : titles) {
            row.addView(createTitleTextView(text), layoutParams);
        }
        tableLayout.addView(row);
    }

    private void fillTable(TableLayout tableLayout,
                           final ArrayList<PriceHistoryEntity> entityList) {
        View option;
        TableRow row;
        // count is the full list size, used both for the footer check and, through
        // entityList.size(), for the number shown in the footer label.
        int count = entityList.size();
        for (int i = 0; i < count; i++) {
            // This stops the loop after index 2, so at most three rows are shown; with 5 entries,
            // rows 0, 1 and 2 get row_color1, row_color2 and row_color1.
            if(i > 2){      // 仅展现前3条数据
                break;
            }
            PriceHistoryEntity entity = entityList.get(i);
            if (i % 2 == 0) {
                row = getRow(entity, R.color.row_color1);
                tableLayout.addView(row);
            } else {
                row = getRow(entity, R.color.row_color2);
                tableLayout.addView(row);
            }
        }
        // The footer appears only with more than three entries. Its colour comes from the parity
        // of its own row index, which is the number of rows shown (3), so row_color2.
        if (count > 3) {
            if (Math.min(count, 3) % 2 == 0) {
                option = createAllHistoryRow(entityList.size(),
                                        R.color.row_color1);
                tableLayout.addView(option);
            } else {
                option = createAllHistoryRow(entityList.size(),
                                        R.color.row_color2);
                tableLayout.addView(option);
            }

        // The footer passes the whole list, not only the three rows shown, to the full history
        // screen.
        option.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                NavigateManager.gotoPriceHistoryActivity(mContext,
                       entityList);

            }
        });
    }
    }



    /**
     * Cells are added as price, time, diff so that they line up under the titles in the same
     * order.
     */
    private TableRow getRow(PriceHistoryEntity entity,
                            int color) {
        TableRow row = new TableRow(mContext);
        // The header colour fills the 1-pixel padding and the margins between cells, so it draws
        // the grid lines around the coloured cells.
        row.setBackgroundResource(R.color.table_header_bg);
        row.setPadding(1, 1, 1, 1);
        row.setWeightSum(3);
        row.addView(createPriceTextView(entity, color), layoutParams);
        row.addView(createTimeTextView(entity, color), layoutParams);
        row.addView(createDiffTextView(entity, color), layoutParams);
        return row;
    }


    private TextView createTitleTextView(final String text) {
        // Resource id 0 clears the TextView background, so title cells show the row's header
        // colour.
        TextView textView = getTextView(0);
        textView.setText(text);
        textView.setTextColor(mContext.getResources().getColor(
                R.color.table_header_text));
        return textView;
    }

    private TextView createPriceTextView(PriceHistoryEntity entity, int color) {
        TextView textView = getTextView(color);
        // A zero or negative price shows a fixed text instead of a number; any other price goes
        // through FormatUtil.getNoDecimalString with the 万 unit appended.
        if(entity.getSale_price() <= 0){
            textView.setText("价格面议");
        } else {
            textView.setText(FormatUtil.getNoDecimalString(entity.getSale_price()) + "万");
        }
        textView.setTextColor(mContext.getResources().getColor(
                R.color.table_header_text));
        return textView;

    }

    private TextView createTimeTextView(PriceHistoryEntity entity, int color) {
        TextView textView = getTextView(color);
        // The stored price_time value is turned into display text by
        // FormatUtil.convertLongToString.
        textView.setText(FormatUtil.convertLongToString(entity.getPrice_time()));
        textView.setTextColor(mContext.getResources().getColor(
                R.color.table_header_text));
        return textView;
    }

    private TextView createDiffTextView(PriceHistoryEntity entity, int color) {
        TextView textView = getTextView(color);
        // A zero or negative price shows "--". Otherwise a positive diff is yellow with an up
        // arrow, a negative diff shows its absolute value in green with a down arrow, and zero
        // shows "--".
        if (entity.getSale_price() <= 0) {
            textView.setTextColor(mContext.getResources().getColor(
                    R.color.table_header_text));
            textView.setText("--");
        } else {
            if (entity.getSale_price_diff() > 0) {
                textView.setTextColor(mContext.getResources().getColor(
                        R.color.house_detail_price_up_yellow_color));
                textView.setText(FormatUtil.getNoDecimalString(entity.getSale_price_diff()) + "万"
                       + mContext.getString(R.string.arrow_up ));
            } else if (entity.getSale_price_diff() < 0) {
                textView.setTextColor(mContext.getResources().getColor(
                        R.color.house_detail_price_down_green_color));
                textView.setText(FormatUtil.getNoDecimalString(Math.abs(entity.getSale_price_diff()
                        )) + "万" + mContext.getString(R.string.arrow_down));
            } else {
                textView.setTextColor(mContext.getResources().getColor(
                        R.color.table_header_text));
                textView.setText("--");
            }
        }
        return textView;
    }
    /**
     * Span 3 with weight 1 against a weightSum of 1 stretches the single footer cell across all
     * three columns; number is the total entry count.
     */
    private TableRow createAllHistoryRow(int number, int color) {
        TableRow.LayoutParams layoutParams = new TableRow.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.span = 3;
        layoutParams.weight = 1;
        layoutParams.leftMargin = 1;
        layoutParams.rightMargin = 1;
        TableRow row = new TableRow(mContext);
        row.setBackgroundResource(R.color.table_header_bg);
        row.setPadding(1, 1, 1, 1);
        row.setWeightSum(1);

        TextView textView = new TextView(mContext);
        textView.setBackgroundResource(color);
        // The horizontal padding is converted from dp, while the vertical padding of 20 is used as
        // raw pixels.
        textView.setPadding(DisplayUtil.dip2px(mContext, 20), 20,
               DisplayUtil.dip2px(mContext, 20), 20);
        textView.setGravity(Gravity.CENTER_HORIZONTAL);
        textView.setText(mContext.getString(R.string.title_all_price_history,
               number));
        textView.setTextColor(mContext.getResources().getColor(
                R.color.font_deep_green));

        Drawable drawable_left = mContext.getResources().getDrawable(
                R.drawable.blue_right_arrow);
        // setCompoundDrawables draws a drawable at its existing bounds, so they are set to its
        // minimum size first; the arrow goes in the right-hand slot.
        drawable_left.setBounds(0, 0, drawable_left.getMinimumWidth(),
                drawable_left.getMinimumHeight());
        textView.setCompoundDrawables(null, null, drawable_left, null);
        row.addView(textView, layoutParams);

        return row;
    }


    /**
     * bk is a background resource id, and the 16/20 padding is in raw pixels.
     */
    private TextView getTextView(int bk) {
        TextView textView = new TextView(mContext);
        textView.setBackgroundResource(bk);
        textView.setPadding(16, 20, 16, 20);
        return textView;
    }


}
