/*
 * Renders a second view of a VisitBonusEntity as a four-column table: a header of titles from
 * string resources and one row holding the plan count with the per-item bonus, then the paid,
 * reserved and remaining counts. getView adds a freshly inflated TableLayout to the root and fills
 * the header before the data row. It takes BonusFirstTableView's ChangeTabListener type and stores
 * it through setChangeTabListener.
 */
package com.dalmevio.chow.views;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.dalmevio.chow.R;
import com.dalmevio.chow.entity.VisitBonusEntity;

import java.util.ArrayList;

public class BonusSecondTableView extends DetailViewInteface<VisitBonusEntity> {
    private BonusFirstTableView.ChangeTabListener changeTabListener;

    /**
     * Shared by all four data cells: weight 1 gives equal widths and the 1-pixel margins keep a
     * gap between cells.
     */
    private TableRow.LayoutParams layoutParams = new TableRow.LayoutParams(TableRow.LayoutParams.MATCH_PARENT,
            TableRow.LayoutParams.WRAP_CONTENT);
    public BonusSecondTableView(Activity context) {
        super(context);
        layoutParams.weight = 1;
        layoutParams.leftMargin = 1;
        layoutParams.rightMargin = 1;
        layoutParams.topMargin = 1;
        layoutParams.bottomMargin = 1;

    }

    @Override
    protected void getView(VisitBonusEntity visitBonusEntity, LinearLayout rootView) {
        // Changes only the vertical margins of the inherited params before adding the table, so
        // every getView call rewrites them to half of margin.
        params.topMargin = margin / 2;
        params.bottomMargin = margin / 2;
        TableLayout tableLayout = (TableLayout) mInflate.inflate(R.layout.detail_tablelayout, null);
        tableLayout.setPadding(0, 0, 0, 0);
        rootView.addView(tableLayout, params);
        buildTableHead(tableLayout);
        fillTable(tableLayout,visitBonusEntity);
    }

    private void buildTableHead(TableLayout tableLayout) {
        TableRow head = new TableRow(mContext);
        TableRow.LayoutParams layoutParams = new TableRow.LayoutParams(
                TableRow.LayoutParams.MATCH_PARENT, TableRow.LayoutParams.WRAP_CONTENT);
        layoutParams.weight = 1;
        head.setBackgroundResource(R.color.table_header_bg);
        head.setPadding(1, 1, 1, 1);
        // Four weight-1 titles over a weight sum of 4 each take a quarter of the row.
        head.setWeightSum(4);

        // The one-argument getElement leaves the text colour at 0, fully transparent, so every
        // title gets its colour set next.
        TextView tv = getElement(mContext.getResources().getString(R.string.bonus_table_head_6));
        tv.setTextColor(mContext.getResources().getColor(R.color.table_header_text));
        head.addView(tv, layoutParams);

        tv = getElement(mContext.getResources().getString(R.string.bonus_table_head_7));
        tv.setTextColor(mContext.getResources().getColor(R.color.table_header_text));
        head.addView(tv, layoutParams);

        tv = getElement(mContext.getResources().getString(R.string.bonus_table_head_8));
        tv.setTextColor(mContext.getResources().getColor(R.color.table_header_text));
        head.addView(tv, layoutParams);

        tv = getElement(mContext.getResources().getString(R.string.bonus_table_head_9));
        tv.setTextColor(mContext.getResources().getColor(R.color.table_header_text));
        head.addView(tv, layoutParams);

        tableLayout.addView(head);
    }

    private void fillTable(TableLayout tableLayout,VisitBonusEntity visitBonusEntity) {

        ArrayList<String> elements = new ArrayList<>();
        // Example: a plan count of 4 with a bonus of 50 gives "4个 (50元/个)"; the other three cells
        // carry just a count and "个".
        elements.add(visitBonusEntity.getPlan_count() + "个 ("+ visitBonusEntity.getBonus()+"元/个)");
        elements.add(visitBonusEntity.getPaid_count()+"个");
        elements.add(visitBonusEntity.getReserved_count()+"个");
        elements.add(visitBonusEntity.getBonus_left_count()+"个");
        TableRow row = getRow(elements);
        tableLayout.addView(row);
    }

    /**
     * Indexes 0 to 3 are read directly, so fewer than four entries throws
     * IndexOutOfBoundsException; only the second cell, the paid count, is drawn in blue.
     */
    private TableRow getRow(ArrayList<String> rowValue) {
        TableRow row = new TableRow(mContext);
        View v;
        row.setWeightSum(rowValue.size());
        v = getElement(rowValue.get(0), R.color.row_color1, mContext.getResources().getColor(R.color.font_black_2));
        row.addView(v, layoutParams);
        v = getElement(rowValue.get(1), R.color.row_color1, mContext.getResources().getColor(R.color.font_blue));
        row.addView(v, layoutParams);
        v = getElement(rowValue.get(2), R.color.row_color1, mContext.getResources().getColor(R.color.font_black_2));
        row.addView(v, layoutParams);
        v = getElement(rowValue.get(3), R.color.row_color1, mContext.getResources().getColor(R.color.font_black_2));
        row.addView(v, layoutParams);

        return row;
    }

    private TextView getElement(String title) {
        return getElement(title, 0, 0);

    }

    private TextView getElement(String title, int bgColor, int fontColor) {
        TextView tv = new TextView(mContext);
        tv.setText(title);
        tv.setGravity(Gravity.CENTER);
        tv.setTextColor(fontColor);
        // A bgColor of 0 clears the background, as the header cells need.
        tv.setBackgroundResource(bgColor);
        tv.setPadding(15, 15, 15, 15);
        return tv;

    }

    /**
     * Turns a string resource id into text and then builds the cell as the String overload does.
     */
    private TextView getElement(int title, int bgColor, int fontColor) {
        return getElement(mContext.getString(title), bgColor, fontColor);
    }

    public void setChangeTabListener(BonusFirstTableView.ChangeTabListener changeTabListener) {
        this.changeTabListener = changeTabListener;
    }
}
