/*
 * Reads property-sale details from six spinners and four text fields, computes a set of taxes and
 * fees, and sends them to TaxCalculatorResultActivity in a TaxCalculatorResultEntity. onCreate
 * inflates the layout, binds views, fills the spinners and then attaches listeners, and that order
 * matters because the later steps dereference the bound fields. A submit click runs calculateTax,
 * which validates input, converts amounts given in 万元 into 元 and classifies the home with
 * isCommonHousing. It then fills the entity item by item. Branches are chosen by spinner
 * positions, not labels, so the order of each string array decides the result.
 */
package com.dalmevio.chow.ui.calculator;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.dalmevio.chow.R;
import com.dalmevio.chow.ui.BaseActivity;
import com.dalmevio.chow.ui.calculator.adapter.SpinnerRightAdapter;
import com.dalmevio.chow.ui.calculator.entity.TaxCalculatorResultEntity;
import com.dalmevio.chow.ui.calculator.util.ArithmeticUtil;
import com.dalmevio.chow.util.KeyBoardUtil;
import com.dalmevio.chow.util.TipTool;

public class TaxCalculatorActivity extends BaseActivity implements AdapterView.OnItemSelectedListener, View.OnClickListener {
    @InjectView(R.id.spinner_property_nature)
    Spinner spinnerPropertyNature;
    @InjectView(R.id.spinner_property_year)
    Spinner spinnerPropertyYear;
    @InjectView(R.id.spinner_only_house)
    Spinner spinnerOnlyHouse;
    @InjectView(R.id.tv_purchase_price_title)
    TextView tvPurchasePriceTitle;
    @InjectView(R.id.et_purchase_price)
    EditText etPurchasePrice;
    @InjectView(R.id.tv_purchase_price_unit)
    TextView tvPurchasePriceUnit;
    @InjectView(R.id.rl_purchase_price)
    RelativeLayout rlPurchasePrice;
    @InjectView(R.id.tv_plot_rate_title)
    TextView tvPlotRateTitle;
    @InjectView(R.id.et_plot_rate)
    EditText etPlotRate;
    @InjectView(R.id.rl_plot_rate)
    RelativeLayout rlPlotRate;
    @InjectView(R.id.tv_building_area_title)
    TextView tvBuildingAreaTitle;
    @InjectView(R.id.et_building_area)
    EditText etBuildingArea;
    @InjectView(R.id.tv_building_area_unit)
    TextView tvBuildingAreaUnit;
    @InjectView(R.id.rl_building_area)
    RelativeLayout rlBuildingArea;
    @InjectView(R.id.spinner_region)
    Spinner spinnerRegion;
    @InjectView(R.id.tv_transaction_price_title)
    TextView tvTransactionPriceTitle;
    @InjectView(R.id.et_transaction_price)
    EditText etTransactionPrice;
    @InjectView(R.id.tv_transaction_price_unit)
    TextView tvTransactionPriceUnit;
    @InjectView(R.id.rl_transaction_price)
    RelativeLayout rlTransactionPrice;
    @InjectView(R.id.submit_calculator)
    TextView submitCalculator;
    @InjectView(R.id.spinner_first_time_purchase)
    Spinner spinnerFirstTimePurchase;
    @InjectView(R.id.spinner_property_owner)
    Spinner spinnerPropertyOwner;
    @InjectView(R.id.sv_rootview)
    ScrollView svRootview;

    // 万元 -> 元
    private final double UNIT_WANYUAN = 10000.0;

    /**
     * setContentView must run before ButterKnife.inject so that the ids can be found. inject must
     * in turn run before initSpinnerData and initListener, which dereference the injected fields.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tax_calculator);
        ButterKnife.inject(this);
        initActionBar(true, R.string.title_activity_tax_calculator);
        initSpinnerData();
        initListener();
    }

    private void initSpinnerData() {
        setSpinnerData(spinnerPropertyNature, R.array.property_nature, R.string.title_property_nature);
        setSpinnerData(spinnerPropertyYear, R.array.property_year, R.string.title_property_year);
        setSpinnerData(spinnerOnlyHouse, R.array.yes_or_no, R.string.title_only_house);
        setSpinnerData(spinnerRegion, R.array.region_option, R.string.title_region);
        setSpinnerData(spinnerFirstTimePurchase, R.array.yes_or_no, R.string.title_first_time_purchase);
        setSpinnerData(spinnerPropertyOwner, R.array.property_owner, R.string.title_property_owner);
    }

    @SuppressWarnings("unchecked")
    private void setSpinnerData(Spinner spinner, int arrid, int titleid) {
        SpinnerRightAdapter adapter = new SpinnerRightAdapter<String>(this, R.layout.spinner_item_right, android.R.id.text1, getResources().getStringArray(arrid), titleid);
        adapter.setDropDownViewResource(R.layout.simple_list_dropdown_item);
        spinner.setAdapter(adapter);
    }

    /**
     * Returns a listener tied to one EditText, so that tapping the unit label beside a field acts
     * like tapping the field. It places the caret after the existing text, makes the field
     * focusable and focused, and asks the input method to show the keyboard.
     */
    private View.OnClickListener getMyListener(final EditText meditView) {
        View.OnClickListener mOnclickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                meditView.setSelection(meditView.getText().length());
                meditView.setFocusable(true);
                meditView.setFocusableInTouchMode(true);
                meditView.requestFocus();
                InputMethodManager inputManager = (InputMethodManager) meditView.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);//弹出软键盘
                inputManager.showSoftInput(meditView, 0);
            }
        };
        return mOnclickListener;
    }

    /**
     * All six spinners share this activity as their selection listener, although onItemSelected
     * reacts only to the property nature spinner. Only the three fields that have a unit label get
     * the tap-to-focus listener, so the plot rate field has none. Each TextWatcher recolours its
     * unit label, using the hint colour while the field is empty and the checked colour once it
     * has text.
     */
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    private void initListener() {
        spinnerPropertyNature.setOnItemSelectedListener(this);
        spinnerPropertyYear.setOnItemSelectedListener(this);
        spinnerOnlyHouse.setOnItemSelectedListener(this);
        spinnerRegion.setOnItemSelectedListener(this);
        spinnerFirstTimePurchase.setOnItemSelectedListener(this);
        spinnerPropertyOwner.setOnItemSelectedListener(this);
        tvPurchasePriceUnit.setOnClickListener(getMyListener(etPurchasePrice));
        tvBuildingAreaUnit.setOnClickListener(getMyListener(etBuildingArea));
        tvTransactionPriceUnit.setOnClickListener(getMyListener(etTransactionPrice));
        etPurchasePrice.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (etPurchasePrice.getText().toString().equals("")) {
                    tvPurchasePriceUnit.setTextColor(getResources().getColor(R.color.hint_foreground_holo_dark));
                } else {
                    tvPurchasePriceUnit.setTextColor(getResources().getColor(R.color.spinner_checked));
                }
            }
        });
        etBuildingArea.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (etBuildingArea.getText().toString().equals("")) {
                    tvBuildingAreaUnit.setTextColor(getResources().getColor(R.color.hint_foreground_holo_dark));
                } else {
                    tvBuildingAreaUnit.setTextColor(getResources().getColor(R.color.spinner_checked));
                }
            }
        });
        etTransactionPrice.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (etTransactionPrice.getText().toString().equals("")) {
                    tvTransactionPriceUnit.setTextColor(getResources().getColor(R.color.hint_foreground_holo_dark));
                } else {
                    tvTransactionPriceUnit.setTextColor(getResources().getColor(R.color.spinner_checked));
                }
            }
        });
        svRootview.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // The keyboard is hidden on every touch of the scroll view, and returning false
                // leaves the event unconsumed, so scrolling still works.
                KeyBoardUtil.hideKeyboard(TaxCalculatorActivity.this);
                return false;
            }
        });
        // The activity's onClick ignores which view was clicked, so any view given this listener
        // starts a calculation.
        submitCalculator.setOnClickListener(this);
    }


    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        switch (parent.getId()) {
            case R.id.spinner_property_nature://监测房产性质spinner

                if (spinnerPropertyNature.getSelectedItemPosition() == 1) {
                    spinnerPropertyYear.setSelection(2);
                    spinnerPropertyYear.setEnabled(false);
                } else {
                    spinnerPropertyYear.setSelection(0);
                    spinnerPropertyYear.setEnabled(true);
                }
                break;
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }

    @Override
    public void onClick(View v) {
        calculateTax();
    }

    /**
     * Before validating, it moves focus to the plot rate field with the caret at its end. An empty
     * purchase price becomes "0", which later sends personal tax to the 1% branch. Plot rate,
     * building area and transaction price are all required, and a missing one shows a toast and
     * stops the calculation. Double.valueOf throws on text that is not a number, such as a lone
     * ".".
     */
    private void calculateTax() {
        String purchasePriceStr = etPurchasePrice.getText().toString().trim();
        String plotRateStr = etPlotRate.getText().toString().trim();
        String buildingAreaStr = etBuildingArea.getText().toString().trim();
        String transactionPriceStr = etTransactionPrice.getText().toString().trim();
        etPlotRate.setSelection(etPlotRate.getText().length());
        etPlotRate.setFocusable(true);
        etPlotRate.setFocusableInTouchMode(true);
        etPlotRate.requestFocus();
        if (TextUtils.isEmpty(purchasePriceStr)) {
            purchasePriceStr = "0";
        }
        if (TextUtils.isEmpty(plotRateStr)) {
            TipTool.onCreateToastDialog(this, getString(R.string.tip_plot_rate_null));
            return;
        }
        if (TextUtils.isEmpty(buildingAreaStr)) {
            TipTool.onCreateToastDialog(this, getString(R.string.tip_building_area_null));
            return;
        }
        if (TextUtils.isEmpty(transactionPriceStr)) {
            TipTool.onCreateToastDialog(this, getString(R.string.tip_transaction_price_null));
            return;
        }
        // Both prices are entered in 万元 and scaled to 元. For example, entering 300 gives
        // 3,000,000.0. Plot rate and area are used exactly as typed.
        double purchasePrice = Double.valueOf(purchasePriceStr) * UNIT_WANYUAN;
        double plotRate = Double.valueOf(plotRateStr);
        double buildingArea = Double.valueOf(buildingAreaStr);
        double transactionPrice = Double.valueOf(transactionPriceStr) * UNIT_WANYUAN;
        boolean isCommonHouse = isCommonHousing(plotRate, buildingArea, transactionPrice);
        double businessTax = calculateBusinessTax(isCommonHouse, purchasePrice, transactionPrice);
        TaxCalculatorResultEntity entity = new TaxCalculatorResultEntity();
        entity.setBusinessTax(businessTax);
        // Construction tax is 7% and education tax 3% of the business tax. For example, a business
        // tax of 50,000 gives 3,500 and 1,500.
        entity.setConstructionTax(ArithmeticUtil.mul(businessTax, 0.07));
        entity.setEducationTax(ArithmeticUtil.mul(businessTax, 0.03));
        entity.setDeedTax(calculateDeedTax(isCommonHouse, buildingArea, transactionPrice));
        // Trade fee and procedure fee use the same formula, area × 6 × 0.5, so an area of 100
        // gives 300 for each.
        entity.setTradeFee(ArithmeticUtil.mul(ArithmeticUtil.mul(buildingArea, 6.0), 0.5));
        entity.setProcedureFee(ArithmeticUtil.mul(ArithmeticUtil.mul(buildingArea, 6.0), 0.5));
        entity.setIntegratedCost(calculateIntegratedCost(transactionPrice));
        entity.setPropertyTransferFee(calculatePropertyTransferFee());
        // Personal tax is computed last because it reads the business, construction and education
        // taxes and the integrated cost already stored in the entity.
        entity.setPersonalTax(calculatePersonalTax(purchasePrice, transactionPrice, entity));
        Intent intent = new Intent(this, TaxCalculatorResultActivity.class);
        // The result screen must read the entity back under the key "entity".
        intent.putExtra("entity", entity);
        startActivity(intent);
    }

    /**
     * A plot rate below 1.0 or an area above 140 makes the home non-common. Otherwise, region
     * positions 0, 1 and 2 each set a total-price limit and a unit-price limit, and meeting either
     * one is enough. Any other region position gives false. Example: region 0, price 5,000,000,
     * area 100 gives a unit price of 50,000. That exceeds 39,600, and the price exceeds 4,680,000,
     * so the result is false.
     */
    private boolean isCommonHousing(double plotRate, double buildingArea, double transactionPrice) {
        boolean isCommon = true;
        double unitPrice = ArithmeticUtil.div(transactionPrice, buildingArea);
        if (plotRate < 1.0 || buildingArea > 140.0) {
            isCommon = false;
        } else {
            if (spinnerRegion.getSelectedItemPosition() == 0 && (transactionPrice <= 4.68E06 || unitPrice <= 6600 * 6)) {
                isCommon = true;
            } else if (spinnerRegion.getSelectedItemPosition() == 1 && (transactionPrice <= 3.744E06 || unitPrice <= 5280 * 6)) {
                isCommon = true;
            } else if (spinnerRegion.getSelectedItemPosition() == 2 && (transactionPrice <= 2.808E06 || unitPrice <= 3960 * 6)) {
                isCommon = true;
            } else {
                isCommon = false;
            }
        }
        return isCommon;
    }

    /**
     * Year position 0 taxes the full transaction price at 5%. Other positions charge nothing for a
     * common home, and otherwise 5% of the transaction price minus the purchase price. Example:
     * 3,000,000 minus 2,000,000 for a non-common home gives 50,000. With no purchase price
     * entered, the whole transaction price is taxed.
     */
    private strictfp double calculateBusinessTax(boolean isCommonHouse, double purchasePrice, double transactionPrice) {
        return spinnerPropertyYear.getSelectedItemPosition() == 0 ?
                ArithmeticUtil.mul(transactionPrice, 0.05) : (isCommonHouse ? 0 : ArithmeticUtil.mul(ArithmeticUtil.sub(transactionPrice, purchasePrice), 0.05));
    }

    /**
     * A common home bought by a first-time buyer (position 0) pays 1.5% for an area above 90 and
     * up to 140, or 1% for an area of 90 or less. Every other case pays 3%. Example: 3,000,000
     * with an area of 80 gives 30,000.
     */
    private strictfp double calculateDeedTax(boolean isCommonHouse, double buildingArea, double transactionPrice) {
        return isCommonHouse && (buildingArea > 90 && buildingArea <= 140) && spinnerFirstTimePurchase.getSelectedItemPosition() == 0 ?
                ArithmeticUtil.mul(transactionPrice, 0.015) : (isCommonHouse && buildingArea <= 90 && spinnerFirstTimePurchase.getSelectedItemPosition() == 0 ?
                ArithmeticUtil.mul(transactionPrice, 0.01) : ArithmeticUtil.mul(transactionPrice, 0.03));
    }

    /**
     * There is no tax when year is at position 2 and only-house is at position 0. If a purchase
     * price was entered, the tax is 20% of the gain after subtracting the purchase price, the
     * three business-related taxes and the integrated cost, and it stays 0 if that base is not
     * positive. Example: 3,000,000 − 2,000,000 − 50,000 − 3,500 − 1,500 − 0 = 945,000, which gives
     * 189,000. Without a purchase price, the tax is 1% of the transaction price.
     */
    private strictfp double calculatePersonalTax(double purchasePrice, double transactionPrice, TaxCalculatorResultEntity entity) {
        double personalTax = 0;
        if (spinnerPropertyYear.getSelectedItemPosition() == 2 && spinnerOnlyHouse.getSelectedItemPosition() == 0) {
            personalTax = 0;
        } else {
            if (purchasePrice > 0) {
                double taxBase = transactionPrice - purchasePrice - entity.getBusinessTax() - entity.getConstructionTax() - entity.getEducationTax() - entity.getIntegratedCost();
                if (taxBase > 0) {
                    personalTax = ArithmeticUtil.mul(taxBase, 0.2);
                }
            } else {
                personalTax = ArithmeticUtil.mul(transactionPrice, 0.01);
            }
        }
        return personalTax;
    }

    /**
     * Applies 10% of the transaction price only when property nature is at position 1, the same
     * position that locks the year spinner. Otherwise it is 0.
     */
    private strictfp double calculateIntegratedCost(double transactionPrice) {
        return spinnerPropertyNature.getSelectedItemPosition() == 1 ? ArithmeticUtil.mul(transactionPrice, 0.1) : 0;
    }

    /**
     * Position 5 gives a flat 80. Positions 0 to 4 give 50 + 10 × position, so position 2 gives
     * 70.
     */
    private double calculatePropertyTransferFee() {
        return spinnerPropertyOwner.getSelectedItemPosition() == 5 ? 80 : spinnerPropertyOwner.getSelectedItemPosition() * 10 + 50;
    }
}
