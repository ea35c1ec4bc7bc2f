/*
 * Lays out a list of TypeName entries as a table with two entries per row. updateEntity replaces
 * the list. getView inflates a fresh TableLayout each time and adds one row per pair, pairing a
 * leftover last entry with an empty TypeName. Rows are plain TableRows weighted by the number of
 * entries passed in.
 */
package com.dalmevio.chow.views;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TableRow;

import com.dalmevio.chow.R;
import com.dalmevio.chow.entity.TypeName;

import java.util.ArrayList;

/**
 * 租房主界面推荐户型
 */
public class MainOptionalView {
    /**
     * updateEntity replaces this reference as a whole, and getViewEntities hands back that same
     * object.
     */
    private ArrayList<TypeName> entities = new ArrayList<TypeName>();
    private Context mContext;
    protected LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    private TableRow.LayoutParams layoutParams = new TableRow.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    private OnTableCellClickListener onTableCellClickListener;

    public MainOptionalView(Context context) {
        layoutParams.width = 0;
        layoutParams.weight = 1;
        layoutParams.leftMargin = 1;
        layoutParams.rightMargin = 1;
        layoutParams.topMargin = 0;
        layoutParams.bottomMargin = 2;
        mContext = context;
    }

    public View getView() {
        TableLayout tableLayout = (TableLayout) LayoutInflater.from(mContext).inflate(R.layout.option_table_layout, null);
        fillTable(tableLayout);
        return tableLayout;
    }

    private void fillTable(TableLayout tableLayout) {
        int size = entities.size();
        if (size <= 0)
            return;
        // For example, four entries give rows (0,1) and (2,3), five give (0,1), (2,3) and (4,
        // empty), and one entry gives a single row of that entry with an empty one.
        if (size % 2 == 0) {
            for (int i = 0; i < size; i += 2) {
                tableLayout.addView(getRow(entities.get(i), entities.get(i + 1)));
            }
        } else {
            // An odd size of two or less can only be one entry.
            if (size <= 2) {
                tableLayout.addView(getRow(entities.get(size - 1), new TypeName("", "")));
            } else {
                for (int i = 0; i < size - 1; i += 2) {
                    tableLayout.addView(getRow(entities.get(i), entities.get(i + 1)));
                }
                tableLayout.addView(getRow(entities.get(size - 1), new TypeName("", "")));
            }
        }

    }

    /**
     * The weight sum equals the number of entries passed, which is 2 for every call in fillTable,
     * and the 1 px bottom padding separates the rows.
     */
    private TableRow getRow(TypeName... entitys) {
        int num = entitys.length;
        TableRow row = new TableRow(mContext);
        row.setPadding(0, 0, 0, 1);
        row.setWeightSum(num);
        return row;
    }


    public void updateEntity(ArrayList<TypeName> optionEntity) {
        entities = optionEntity;
    }

    public void setOnTableCellClickListener(OnTableCellClickListener onTableCellClickListener) {
        this.onTableCellClickListener = onTableCellClickListener;
    }

    public interface OnTableCellClickListener {
        public void performClickCell(String code);
    }

    /**
     * Returns the stored list itself, not a copy, so changes made by a caller show up in the next
     * getView.
     */
    public ArrayList<TypeName> getViewEntities() {
        return entities;
    }
}
