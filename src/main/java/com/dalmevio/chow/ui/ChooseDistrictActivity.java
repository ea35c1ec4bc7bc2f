/*
 * Lets the user pick districts from a list passed in by the caller and hands the choice back.
 * onCreate builds one label per district, then sets up either a checkable list with a sure button
 * or a plain list whose tap returns at once. Both paths write each district's chosen flag in mList
 * and end in returnChosen, which puts only the chosen districts in the result.
 */
package com.dalmevio.chow.ui;

import android.content.Intent;
import android.os.Bundle;
import android.util.SparseBooleanArray;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.dalmevio.chow.R;
import com.dalmevio.chow.entity.SpecificDistrict;
import com.dalmevio.chow.ui.control.SingleControl;
import com.dalmevio.chow.util.IsNullOrEmpty;

import java.util.ArrayList;

/**
 * 选择区域. NavigateManager.goToChooseDistrictActivity sends the districts to choose from as "list"
 * and "choice_mode": true for a multiple choice, false for a single one. The caller waits for a
 * result with its own request code: the chosen districts come back as "list" (marked chosen)
 * with RESULT_OK. A single choice returns on the tap; a multiple one on the sure button.
 */
public class ChooseDistrictActivity extends BaseActivity<SingleControl> {
    /**
     * Read from the "list" extra, or empty if absent; row i of the list view is element i here,
     * which the checking and tap code rely on.
     */
    private ArrayList<SpecificDistrict> mList;
    private boolean mIsMultiChoice;
    private ListView mLvDistrict;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_district);
        initActionBar(true, R.string.screen_title_choose_district);
        mList = (ArrayList<SpecificDistrict>) getIntent().getSerializableExtra("list");
        mIsMultiChoice = getIntent().getBooleanExtra("choice_mode", false);
        if (mList == null) {
            mList = new ArrayList<SpecificDistrict>();
        }
        ArrayList<String> names = new ArrayList<String>();
        for (SpecificDistrict district : mList) {
            String name = district.getDistrict();
            // A district with a business area shows both, e.g. district "A" and area "B" give "A
            // B"; otherwise the district alone.
            if (!IsNullOrEmpty.isEmpty(district.getBiz_area())) {
                name = name + " " + district.getBiz_area();
            }
            names.add(name);
        }
        mLvDistrict = (ListView) findViewById(R.id.lv_district);
        TextView tvSure = (TextView) findViewById(R.id.tv_sure);
        if (mIsMultiChoice) {
            mLvDistrict.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
            mLvDistrict.setAdapter(new ArrayAdapter<String>(this,
                    android.R.layout.simple_list_item_multiple_choice, names));
            // Pre-checks the rows already marked chosen, so earlier picks show as checked.
            for (int i = 0; i < mList.size(); i++) {
                mLvDistrict.setItemChecked(i, mList.get(i).isChoosed());
            }
            tvSure.setVisibility(View.VISIBLE);
            tvSure.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ArrayList<SpecificDistrict> chosen = new ArrayList<SpecificDistrict>();
                    // A null array from getCheckedItemPositions reads as nothing checked;
                    // unchecked districts also get their flag cleared.
                    SparseBooleanArray checked = mLvDistrict.getCheckedItemPositions();
                    for (int i = 0; i < mList.size(); i++) {
                        boolean isChecked = checked != null && checked.get(i);
                        mList.get(i).setIsChoosed(isChecked);
                        if (isChecked) {
                            chosen.add(mList.get(i));
                        }
                    }
                    returnChosen(chosen);
                }
            });
        } else {
            mLvDistrict.setAdapter(new ArrayAdapter<String>(this,
                    android.R.layout.simple_list_item_1, names));
            tvSure.setVisibility(View.GONE);
            mLvDistrict.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    ArrayList<SpecificDistrict> chosen = new ArrayList<SpecificDistrict>();
                    // Single mode marks only the tapped district chosen and returns it alone.
                    for (int i = 0; i < mList.size(); i++) {
                        mList.get(i).setIsChoosed(i == position);
                    }
                    chosen.add(mList.get(position));
                    returnChosen(chosen);
                }
            });
        }
    }

    /**
     * In multiple mode the list may be empty when nothing is checked; RESULT_OK is set either way.
     */
    private void returnChosen(ArrayList<SpecificDistrict> chosen) {
        Intent data = new Intent();
        data.putExtra("list", chosen);
        setResult(RESULT_OK, data);
        finish();
    }
}
