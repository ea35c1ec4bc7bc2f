/*
 * Renders a VisitBonusEntity as a two-row table: a header of five titles from string resources and
 * one row of five counts, each suffixed with "个". getView adds a freshly inflated TableLayout to
 * the given root, then builds the header and the data row in that order, so the header sits above
 * the values. params, margin, mInflate and mContext are not declared here and come from
 * DetailViewInteface.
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

public class BonusFirstTableView extends DetailViewInteface<VisitBonusEntity> {

    /**
     * One instance is shared by every data cell: weight 1 splits a row evenly and the 1-pixel
     * margins leave a gap around each cell.
     */
    private TableRow.LayoutParams layoutParams = new TableRow.LayoutParams(TableRow.LayoutParams.MATCH_PARENT,
            TableRow.LayoutParams.WRAP_CONTENT);
    private ChangeTabListener changeTabListener;
    public BonusFirstTableView(Activity context) {
        super(context);
        layoutParams.weight = 1;
        layoutParams.leftMargin = 1;
        layoutParams.rightMargin = 1;
        layoutParams.topMargin = 1;
        layoutParams.bottomMargin = 1;

    }

    @Override
    protected void getView(VisitBonusEntity visitBonusEntity, LinearLayout rootView) {
        // Overwrites the vertical margins of the shared params before the table is added; left and
        // right keep whatever value params already holds.
        params.topMargin = margin / 2;
        params.bottomMargin = margin / 2;
        // Inflated without a parent, so the layout params come from the addView call below rather
        // than from the XML root.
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
        // Five weight-1 cells against a weight sum of 5 give each title one fifth of the row
        // width.
        head.setWeightSum(5);

        // getElement(String) leaves the text colour at 0, a fully transparent colour, so each
        // header cell sets its colour right after.
        TextView tv = getElement(mContext.getResources().getString(R.string.bonus_table_head_1));
        tv.setTextColor(mContext.getResources().getColor(R.color.table_header_text));
        head.addView(tv, layoutParams);

        tv = getElement(mContext.getResources().getString(R.string.bonus_table_head_2));
        tv.setTextColor(mContext.getResources().getColor(R.color.table_header_text));
        head.addView(tv, layoutParams);

        tv = getElement(mContext.getResources().getString(R.string.bonus_table_head_3));
        tv.setTextColor(mContext.getResources().getColor(R.color.table_header_text));
        head.addView(tv, layoutParams);

        tv = getElement(mContext.getResources().getString(R.string.bonus_table_head_4));
        tv.setTextColor(mContext.getResources().getColor(R.color.table_header_text));
        head.addView(tv, layoutParams);

        tv = getElement(mContext.getResources().getString(R.string.bonus_table_head_5));
        tv.setTextColor(mContext.getResources().getColor(R.color.table_header_text));
        head.addView(tv, layoutParams);

        tableLayout.addView(head);
    }

    private void fillTable(TableLayout tableLayout,VisitBonusEntity visitBonusEntity) {
        ArrayList<String> elements = new ArrayList<>();

        // Example: a plan count of 3 becomes "3个"; the five values go in the column order of the
        // header.
        elements.add(visitBonusEntity.getPlan_count() + "个");
        elements.add(visitBonusEntity.getAppointment_count() + "个");
        elements.add(visitBonusEntity.getApproved_count() + "个");
        elements.add(visitBonusEntity.getVisited_count() + "个");
        elements.add(visitBonusEntity.getTo_finish_count()+"个");
        TableRow row = getRow(elements);
        tableLayout.addView(row);


    }

    /**
     * Reads indexes 0 to 4 directly, so the list must hold at least five entries or get throws
     * IndexOutOfBoundsException; the first and last cells use black text, the middle three blue.
     */
    private TableRow getRow(ArrayList<String> rowValue) {
        TableRow row = new TableRow(mContext);
        View v;
        row.setWeightSum(rowValue.size());
        v = getElement(rowValue.get(0), R.color.row_color1, mContext.getResources().getColor(R.color.font_black_2));
        row.addView(v, layoutParams);
        v = getElement(rowValue.get(1), R.color.row_color1, mContext.getResources().getColor(R.color.font_blue));
        row.addView(v, layoutParams);
        v = getElement(rowValue.get(2), R.color.row_color1, mContext.getResources().getColor(R.color.font_blue));
        row.addView(v, layoutParams);
        v = getElement(rowValue.get(3), R.color.row_color1, mContext.getResources().getColor(R.color.font_blue));
        row.addView(v, layoutParams);
        v = getElement(rowValue.get(4), R.color.row_color1, mContext.getResources().getColor(R.color.font_black_2));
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
        // A bgColor of 0 removes the background, which the one-argument overload relies on.
        tv.setBackgroundResource(bgColor);
        tv.setTextColor(fontColor);
        tv.setPadding(15, 15, 15, 15);
        return tv;

    }

    /**
     * Resolves a string resource id to text and builds the cell like the String overload.
     */
    private TextView getElement(int title, int bgColor, int fontColor) {
        return getElement(mContext.getString(title), bgColor, fontColor);
    }

    public void setChangeTabListener(ChangeTabListener changeTabListener) {
        this.changeTabListener = changeTabListener;
    }

    /**
     * Callback taking a tab and a value; the owner hands an implementation in through
     * setChangeTabListener.
     */
    public interface ChangeTabListener {
        void changeTo(int tab, int value);
    }
}
