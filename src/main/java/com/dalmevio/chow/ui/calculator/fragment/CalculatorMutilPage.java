/*
 * Builds the combined-loan form. onCreateView wires the two amount boxes and four spinners using
 * builders shared with CalculatorSinglePage, and starts both rate spinners at their
 * benchmarkPosition. onClick validates both amounts, scales them by UNIT_WANYUAN and computes each
 * part's monthly payments over the same term and repayment kind. It then sums the two payment
 * arrays entry by entry and hands the total principal and the sums to
 * CalculatorSinglePage.showResult.
 */
package com.dalmevio.chow.ui.calculator.fragment;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Spinner;

import com.dalmevio.chow.R;
import com.dalmevio.chow.ui.calculator.adapter.SpinnerRateAdapter;
import com.dalmevio.chow.ui.calculator.entity.ARateItem;
import com.dalmevio.chow.ui.calculator.util.RateUtil;
import com.dalmevio.chow.ui.fragment.BaseFragment;
import com.dalmevio.chow.util.TipTool;

import java.util.List;

/**
 * 组合贷款 计算页: a commercial part and a provident fund part (万元) over one term, each at its own
 * rate, with one repayment kind; the monthly payments of the two parts are added up.
 */
public class CalculatorMutilPage extends BaseFragment implements View.OnClickListener {
    /**
     * These are set in onCreateView and read in onClick, which only runs once the view exists.
     */
    private EditText etCommercialAmount;
    private EditText etFundAmount;
    private Spinner spinnerRepayType;
    private Spinner spinnerLoanPeriod;
    private Spinner spinnerCommercialRate;
    private Spinner spinnerFundRate;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_calculator_mutil, container, false);
        etCommercialAmount = (EditText) view.findViewById(R.id.et_commercial_amount);
        etFundAmount = (EditText) view.findViewById(R.id.et_fund_amount);
        spinnerRepayType = (Spinner) view.findViewById(R.id.spinner_repay_type);
        spinnerLoanPeriod = (Spinner) view.findViewById(R.id.spinner_loan_period);
        spinnerCommercialRate = (Spinner) view.findViewById(R.id.spinner_commercial_rate);
        spinnerFundRate = (Spinner) view.findViewById(R.id.spinner_fund_rate);

        Context context = getActivity();
        spinnerRepayType.setAdapter(CalculatorSinglePage.createRepayTypeAdapter(context));
        spinnerLoanPeriod.setAdapter(CalculatorSinglePage.createPeriodAdapter(context));
        // The default term is selected before bindYear receives the period spinner and both rate
        // adapters.
        spinnerLoanPeriod.setSelection(CalculatorSinglePage.DEFAULT_PERIOD_POSITION);
        List<ARateItem> ratesC = RateUtil.crateRateC(context);
        List<ARateItem> ratesF = RateUtil.crateRateF(context);
        SpinnerRateAdapter adapterC = CalculatorSinglePage.createRateAdapter(context, ratesC,
                R.string.calculator_commercial_rate);
        SpinnerRateAdapter adapterF = CalculatorSinglePage.createRateAdapter(context, ratesF,
                R.string.calculator_fund_rate);
        spinnerCommercialRate.setAdapter(adapterC);
        // Each selection index comes from benchmarkPosition over the same list its adapter shows,
        // so it points into the matching rows.
        spinnerCommercialRate.setSelection(CalculatorSinglePage.benchmarkPosition(ratesC));
        spinnerFundRate.setAdapter(adapterF);
        spinnerFundRate.setSelection(CalculatorSinglePage.benchmarkPosition(ratesF));
        CalculatorSinglePage.bindYear(spinnerLoanPeriod, adapterC, adapterF);

        view.findViewById(R.id.btn_calculate).setOnClickListener(this);
        return view;
    }

    @Override
    public void onClick(View v) {
        String commercialStr = etCommercialAmount.getText().toString().trim();
        String fundStr = etFundAmount.getText().toString().trim();
        // Both boxes must be filled, but one part may be zero as long as the sum is positive, for
        // example "0" and "30".
        if (TextUtils.isEmpty(commercialStr)) {
            TipTool.onCreateToastDialog(getActivity(), getString(R.string.tip_commercial_amount_null));
            return;
        }
        if (TextUtils.isEmpty(fundStr)) {
            TipTool.onCreateToastDialog(getActivity(), getString(R.string.tip_fund_amount_null));
            return;
        }
        // Text that is not a number parses to 0 instead of throwing. For example, "50" becomes 50
        // scaled by UNIT_WANYUAN.
        double commercial = parse(commercialStr) * CalculatorSinglePage.UNIT_WANYUAN;
        double fund = parse(fundStr) * CalculatorSinglePage.UNIT_WANYUAN;
        // Catches inputs that are filled in but have no value, such as "0" with "abc", which both
        // parse to 0.
        if (commercial + fund <= 0) {
            TipTool.onCreateToastDialog(getActivity(), getString(R.string.tip_loan_amount_null));
            return;
        }
        int years = CalculatorSinglePage.getYears(spinnerLoanPeriod);
        // For example, 20 years gives 240 months.
        int months = years * 12;
        // Spinner position 1 is taken as equal principal, and any other position as the other
        // repayment kind.
        boolean equalPrincipal = spinnerRepayType.getSelectedItemPosition() == 1;
        ARateItem rateC = (ARateItem) spinnerCommercialRate.getSelectedItem();
        ARateItem rateF = (ARateItem) spinnerFundRate.getSelectedItem();
        // Both parts use the same years, so for 20 years each ARateItem takes the over-5-years
        // benchmark of its own list before applying its percent.
        double[] paysC = CalculatorSinglePage.monthPays(commercial, rateC.getRate(years), months, equalPrincipal);
        double[] paysF = CalculatorSinglePage.monthPays(fund, rateF.getRate(years), months, equalPrincipal);
        // Both parts get the same months and repayment kind, and their arrays are added entry by
        // entry. For example, 3000.5 and 1200.25 at one index give 4200.75.
        double[] pays = new double[paysC.length];
        for (int i = 0; i < pays.length; i++) {
            pays[i] = paysC[i] + paysF[i];
        }
        // The principal passed on is the sum of both parts.
        CalculatorSinglePage.showResult(getActivity(), commercial + fund, months, pays);
    }

    /**
     * Empty text never reaches here because of the checks in onClick. Malformed text such as
     * "1.2.3" returns 0.
     */
    private static double parse(String text) {
        try {
            return Double.valueOf(text);
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
