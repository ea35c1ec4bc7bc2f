/*
 * Shows a tax calculation result as two expandable lists, one built from the sale amounts and one
 * from the buy amounts. onCreate must inflate the layout and inject the views before the lists are
 * touched, then reads the result entity from the intent extras under the key "entity". Each init
 * method builds an insertion-ordered map of title-and-amount groups with empty child lists, hands
 * it to CrExpendListViewAdapter and sizes the list from the group count. The activity itself
 * listens for group clicks on both lists.
 */
package com.dalmevio.chow.ui.calculator;

import android.os.Bundle;
import android.view.View;
import android.widget.ExpandableListView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.dalmevio.chow.R;
import com.dalmevio.chow.ui.BaseActivity;
import com.dalmevio.chow.ui.adapter.CrExpendListViewAdapter;
import com.dalmevio.chow.ui.calculator.entity.TaxCalculatorResultEntity;
import com.dalmevio.chow.util.ListViewTool;
import com.dalmevio.chow.views.ContentWithTitle;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * 计算税费结果界面
 * 
 */
public class TaxCalculatorResultActivity extends BaseActivity implements ExpandableListView.OnGroupClickListener {
    @InjectView(R.id.elv_sale_taxfee)
    ExpandableListView elvSaleTaxfee;
    @InjectView(R.id.elv_buy_taxfee)
    ExpandableListView elvBuyTaxfee;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tax_calculator_result);
        ButterKnife.inject(this);
        initActionBar(true, R.string.calculator_result);
        // The empty footer views are added before setAdapter runs in initSaleData and initBuyData,
        // an order that older ListView versions require.
        elvSaleTaxfee.addFooterView(new View(this));
        elvBuyTaxfee.addFooterView(new View(this));
        // If the extra is missing, entity is null and the first getter call in initSaleData throws
        // a NullPointerException.
        TaxCalculatorResultEntity entity = (TaxCalculatorResultEntity) getIntent().getExtras().get("entity");
        initSaleData(entity);
        initBuyData(entity);
        initListener();
    }

    private void initSaleData(TaxCalculatorResultEntity entity) {
        // LinkedHashMap keeps the put order, so the groups appear top to bottom in the order
        // below. Each group gets an empty child list, so no group has children to expand.
        LinkedHashMap<ContentWithTitle, List<ContentWithTitle>> dataMap = new LinkedHashMap<ContentWithTitle, List<ContentWithTitle>>();
        dataMap.put(new ContentWithTitle(getString(R.string.title_business_tax), getFormat(entity.getBusinessTax())),
                new ArrayList<ContentWithTitle>(1));
        dataMap.put(new ContentWithTitle(getString(R.string.title_construction_tax), getFormat(entity
                .getConstructionTax())), new ArrayList<ContentWithTitle>(1));
        dataMap.put(new ContentWithTitle(getString(R.string.title_education_tax),
                getFormat(entity.getEducationTax())), new ArrayList<ContentWithTitle>(1));
        dataMap.put(new ContentWithTitle(getString(R.string.title_personal_tax),
                getFormat(entity.getPersonalTax())), new ArrayList<ContentWithTitle>(1));
        dataMap.put(new ContentWithTitle(getString(R.string.title_trade_fee),
                getFormat(entity.getTradeFee())), new ArrayList<ContentWithTitle>(1));
        // The integrated cost row is added only when it is strictly positive, so the sale list has
        // five groups when it is zero or negative and six otherwise.
        if (entity.getIntegratedCost() > 0) {
            dataMap.put(new ContentWithTitle(getString(R.string.title_integrated_cost), getFormat(entity
                    .getIntegratedCost())), new ArrayList<ContentWithTitle>(1));
        }

        elvSaleTaxfee.setAdapter(new CrExpendListViewAdapter(this, dataMap));
        // The height follows dataMap.size(), so the conditional row above also changes how tall
        // the list is drawn.
        ListViewTool.setListViewHeightBasedOnChildren(elvSaleTaxfee, dataMap.size());
    }

    private void initBuyData(TaxCalculatorResultEntity entity) {
        LinkedHashMap<ContentWithTitle, List<ContentWithTitle>> dataMap = new LinkedHashMap<ContentWithTitle, List<ContentWithTitle>>();
        dataMap.put(new ContentWithTitle(getString(R.string.title_deed_tax), getFormat(entity.getDeedTax())),
                new ArrayList<ContentWithTitle>(1));
        dataMap.put(new ContentWithTitle(getString(R.string.title_procedure_fee), getFormat(entity.getProcedureFee())),
                new ArrayList<ContentWithTitle>(1));
        dataMap.put(new ContentWithTitle(getString(R.string.title_property_transfer_fee), getFormat(entity
                .getPropertyTransferFee())), new ArrayList<ContentWithTitle>(1));
        elvBuyTaxfee.setAdapter(new CrExpendListViewAdapter(this, dataMap));
        ListViewTool.setListViewHeightBasedOnChildren(elvBuyTaxfee, dataMap.size());
    }

    private void initListener() {
        elvSaleTaxfee.setOnGroupClickListener(this);
        elvBuyTaxfee.setOnGroupClickListener(this);
    }

    /**
     * Formats with thousands grouping and two decimals in the default locale, then appends a space
     * and the unit string. For example, 1234567.891 becomes "1,234,567.89" followed by the unit.
     */
    private String getFormat(double interest) {
        return String.format("%,.2f", interest) + " " + getString(R.string.calculator_unit_yuan);
    }

    @Override
    public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
        return false;
    }
}
