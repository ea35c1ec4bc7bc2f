/*
 * Lists a price history passed in by the caller. onCreate injects the views and titles the bar
 * 历史报价 (price history). initData then reads the list from the priceList extra before initView
 * hands it to a PriceHistoryAdapter on the list view.
 */
package com.dalmevio.chow.ui;

import android.os.Bundle;
import android.widget.ListView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.dalmevio.chow.R;
import com.dalmevio.chow.entity.PriceHistoryEntity;
import com.dalmevio.chow.ui.adapter.PriceHistoryAdapter;

import java.util.ArrayList;

/**
 * com.dalmevio.chow.ui
 */
public class PriceHistoryActivity extends BaseActivity {
    @InjectView(R.id.lv_price_list)
    ListView lvPriceList;
    private ArrayList<PriceHistoryEntity> mPriceList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_price_history);
        ButterKnife.inject(this);
        initActionBar(true, "历史报价");
        initData();
        initView();

    }

    private void initData() {
        // The extra must be an ArrayList of PriceHistoryEntity for this cast to succeed, and a
        // missing extra leaves mPriceList null.
        mPriceList = (ArrayList<PriceHistoryEntity>) getIntent().getSerializableExtra("priceList");
    }

    private void initView() {
        PriceHistoryAdapter adapter = new PriceHistoryAdapter(this);
        adapter.addALL(mPriceList);

        lvPriceList.setAdapter(adapter);
    }
}
