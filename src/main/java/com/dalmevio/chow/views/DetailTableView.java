/*
 * Renders a table of counts into a detail layout, followed by a hint line. getView adds an
 * inflated TableLayout to the root, builds a header row from the entity's head list, then adds one
 * row per body list with alternating background colors, and finally appends a text hint below.
 * Each cell is a plain TextView with weight 1, in a row whose weight sum equals its cell count, so
 * the cells of a row share its width equally.
 */
package com.dalmevio.chow.views;

import android.app.Activity;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.dalmevio.chow.R;
import com.dalmevio.chow.entity.RepCountEntity;

import java.util.ArrayList;

public class DetailTableView extends DetailViewInteface<RepCountEntity> {

    /**
     * Shared by every body cell: weight 1 for equal widths and a 1-pixel margin on each side, both
     * set in the constructor.
     */
    private TableRow.LayoutParams layoutParams=new TableRow.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout
            .LayoutParams.WRAP_CONTENT);

    public DetailTableView(Activity context) {
        super(context);
        layoutParams.weight=1;
        layoutParams.leftMargin=1;
        layoutParams.rightMargin=1;
        layoutParams.topMargin=1;
        layoutParams.bottomMargin=1;
    }

    @Override
    protected void getView(RepCountEntity repCountEntity, LinearLayout rootView) {
        // Changes the top margin on the inherited params object before the table is added with it,
        // placing the table twice the inherited margin below the view above it.
        params.topMargin=margin*2;
        TableLayout tableLayout= (TableLayout) mInflate.inflate(R.layout.detail_tablelayout,null);
        rootView.addView(tableLayout,params);
        buildTableHead(tableLayout,repCountEntity.getHead());
        fillTable(tableLayout,repCountEntity.getBody());
        TextView textView=new TextView(mContext);
        textView.setText(R.string.table_hit);
        textView.setTextColor(mContext.getResources().getColor(R.color.font_black_3));
        textView.setPadding(margin+1,8,0,0);
        rootView.addView(textView,new LinearLayout.LayoutParams(LinearLayout
                .LayoutParams.MATCH_PARENT,LinearLayout
                .LayoutParams.WRAP_CONTENT));

    }

    private void buildTableHead(TableLayout tableLayout,ArrayList<String> head){

        // A null or empty head list adds no header row, but the body is still filled.
        if(head==null||head.size()==0)return;

        TableRow tableRow=new TableRow(mContext);
        // Header cells get their own params with weight 1 and no margins, unlike body cells; the
        // row's 1-pixel padding frames them instead.
        TableRow.LayoutParams layoutParams=new TableRow.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout
                .LayoutParams.WRAP_CONTENT);
        layoutParams.weight=1;
        tableRow.setBackgroundResource(R.color.table_header_bg);
        tableRow.setPadding(1,1,1,1);
        tableRow.setWeightSum(head.size());

        for(String tmp:head){
            TextView textView=getElement(tmp);
            textView.setTextColor(mContext.getResources().getColor(R.color.table_header_text));
            tableRow.addView(textView,layoutParams);
        }

        tableLayout.addView(tableRow);
    }

    /**
     * data must be non-null, and an empty list adds no rows. Even indexes get row_color1 and odd
     * ones row_color2, so rows 0, 1 and 2 get color1, color2 and color1.
     */
    private void fillTable(TableLayout tableLayout,ArrayList<ArrayList<String>> data){

        int size=data.size();

        for (int i=0;i<size;i++){
            ArrayList<String> body=data.get(i);
            if(i%2==0){
                tableLayout.addView(getRow(body,R.color.row_color1));
            }else {
                tableLayout.addView(getRow(body,R.color.row_color2));
            }
        }

    }

    private TableRow getRow(ArrayList<String> data,int color){

        TableRow tableRow=new TableRow(mContext);

        // With 3 cells the weight sum is 3, so each weight-1 cell takes a third of the row.
        tableRow.setWeightSum(data.size());

        for(String tmp:data){
            tableRow.addView(getElement(tmp,color),layoutParams);
        }

        return tableRow;
    }

    private TextView getElement(String str){
        // Color 0 passed to setBackgroundResource removes the cell background, which lets header
        // cells show the header row's color.
        return getElement(str,0);
    }

    private TextView getElement(String str,int color){

        TextView textView=new TextView(mContext);
        textView.setText(str);
        textView.setBackgroundResource(color);
        // Padding is in pixels: 16 left and right, 20 top and bottom.
        textView.setPadding(16,20,16,20);

        return textView;
    }

    private TextView getElement(int res,int color){
        return getElement(mContext.getString(res),color);
    }

}
