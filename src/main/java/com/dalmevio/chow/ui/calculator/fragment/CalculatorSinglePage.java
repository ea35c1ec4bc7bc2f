/*
 * Builds a one-loan form from the fragment arguments and, when the button is tapped, turns the
 * amount in 万元, the chosen term and the chosen rate into monthly payments, then opens the result
 * screen. onCreateView fills the three spinners. bindYear then keeps the rate adapter's term in
 * step with the term spinner, so one choice sets both the rate text shown and the rate used.
 * onClick reads the fields, monthPays does the arithmetic and showResult totals it into a
 * CalculatorResultEntity. The static helpers keep no state and take everything they need as
 * parameters.
 */
package com.dalmevio.chow.ui.calculator.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.dalmevio.chow.R;
import com.dalmevio.chow.entity.CalculatorResultEntity;
import com.dalmevio.chow.ui.calculator.CalculatorResultActivity;
import com.dalmevio.chow.ui.calculator.adapter.SpinnerPeriodRightAdapter;
import com.dalmevio.chow.ui.calculator.adapter.SpinnerRateAdapter;
import com.dalmevio.chow.ui.calculator.adapter.SpinnerRightAdapter;
import com.dalmevio.chow.ui.calculator.entity.ARateItem;
import com.dalmevio.chow.ui.calculator.util.RateUtil;
import com.dalmevio.chow.ui.fragment.BaseFragment;
import com.dalmevio.chow.util.TipTool;

import java.text.DecimalFormat;
import java.util.List;

/**
 * 商业贷款 / 公积金贷款 计算页: one loan amount (万元), a term in years, a rate (a benchmark date at
 * a percent) and the repayment kind; the result goes to CalculatorResultActivity.
 */
public class CalculatorSinglePage extends BaseFragment implements View.OnClickListener {
    private static final String ARG_AMOUNT = "amount";
    private static final String ARG_COMMERCIAL = "isCommercial";
    private static final String ARG_FAMILIES_AREA = "familiesArea";
    private static final String ARG_TYPE = "type";
    /** Position of 20 years in R.array.loan_period. */
    static final int DEFAULT_PERIOD_POSITION = 19;
    // 万元 -> 元
    static final double UNIT_WANYUAN = 10000.0;

    private boolean isCommercial;
    private EditText etLoanAmount;
    private Spinner spinnerRepayType;
    private Spinner spinnerLoanPeriod;
    private Spinner spinnerLoanRate;
    private SpinnerRateAdapter rateAdapter;

    /**
     * @param amount       loan amount in 万元 shown at start; 0 leaves the field empty
     * @param isCommercial true for a commercial loan, false for a provident fund loan
     */
    public static CalculatorSinglePage getFragment(double amount, boolean isCommercial, double familiesArea, String type) {
        // Values passed through setArguments are kept by the framework and given back when the
        // fragment is recreated, which plain fields set here would not be.
        CalculatorSinglePage page = new CalculatorSinglePage();
        Bundle args = new Bundle();
        args.putDouble(ARG_AMOUNT, amount);
        args.putBoolean(ARG_COMMERCIAL, isCommercial);
        args.putDouble(ARG_FAMILIES_AREA, familiesArea);
        args.putString(ARG_TYPE, type);
        page.setArguments(args);
        return page;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_calculator_single, container, false);
        Bundle args = getArguments();
        // With no arguments, or no flag stored, the page works as a commercial loan.
        isCommercial = args == null || args.getBoolean(ARG_COMMERCIAL, true);
        double amount = args == null ? 0 : args.getDouble(ARG_AMOUNT, 0);

        etLoanAmount = (EditText) view.findViewById(R.id.et_loan_amount);
        TextView tvTitle = (TextView) view.findViewById(R.id.tv_loan_amount_title);
        tvTitle.setText(isCommercial ? R.string.calculator_commercial_amount : R.string.calculator_fund_amount);
        // Zero or a negative amount leaves the field empty; otherwise formatAmount shows, for
        // example, 100.0 as "100" and 87.5 as "87.5".
        if (amount > 0) {
            etLoanAmount.setText(formatAmount(amount));
        }
        spinnerRepayType = (Spinner) view.findViewById(R.id.spinner_repay_type);
        spinnerLoanPeriod = (Spinner) view.findViewById(R.id.spinner_loan_period);
        spinnerLoanRate = (Spinner) view.findViewById(R.id.spinner_loan_rate);

        Context context = getActivity();
        spinnerRepayType.setAdapter(createRepayTypeAdapter(context));
        spinnerLoanPeriod.setAdapter(createPeriodAdapter(context));
        // setSelection changes the selected item at once, so the bindYear call below already reads
        // this default term and not the first entry; it has to come after setAdapter.
        spinnerLoanPeriod.setSelection(DEFAULT_PERIOD_POSITION);
        List<ARateItem> rates = isCommercial ? RateUtil.crateRateC(context) : RateUtil.crateRateF(context);
        rateAdapter = createRateAdapter(context, rates, isCommercial ? R.string.calculator_commercial_rate
                : R.string.calculator_fund_rate);
        spinnerLoanRate.setAdapter(rateAdapter);
        // Starts on the first 100% rate, or on position 0 when there is none or the list is empty.
        spinnerLoanRate.setSelection(benchmarkPosition(rates));
        // Runs after both spinners have adapters and selections, so the rate adapter gets its term
        // before it is first drawn.
        bindYear(spinnerLoanPeriod, rateAdapter);

        view.findViewById(R.id.btn_calculate).setOnClickListener(this);
        return view;
    }

    @Override
    public void onClick(View v) {
        String amountStr = etLoanAmount.getText().toString().trim();
        // Blank input, once trimmed, shows the tip and stops.
        if (TextUtils.isEmpty(amountStr)) {
            TipTool.onCreateToastDialog(getActivity(), getString(R.string.tip_loan_amount_null));
            return;
        }
        double principal;
        // For example "12.5" gives 125000.0 元; text that Double cannot parse becomes 0 and so
        // takes the same tip path as an empty field.
        try {
            principal = Double.valueOf(amountStr) * UNIT_WANYUAN;
        } catch (NumberFormatException e) {
            principal = 0;
        }
        // Zero and negative amounts, such as "-3", are refused with the same tip.
        if (principal <= 0) {
            TipTool.onCreateToastDialog(getActivity(), getString(R.string.tip_loan_amount_null));
            return;
        }
        int years = getYears(spinnerLoanPeriod);
        ARateItem rate = (ARateItem) spinnerLoanRate.getSelectedItem();
        // Position 1 of R.array.repayment_type means equal principal and any other position means
        // equal instalments, so the order of that array has to match.
        boolean equalPrincipal = spinnerRepayType.getSelectedItemPosition() == 1;
        // The rate item gives the yearly percent for the chosen term; a 20-year term passes 240
        // months.
        double[] monthPays = monthPays(principal, rate.getRate(years), years * 12, equalPrincipal);
        showResult(getActivity(), principal, years * 12, monthPays);
    }

    // ---- shared with CalculatorMutilPage ----

    static SpinnerRightAdapter<String> createRepayTypeAdapter(Context context) {
        // Both overrides show the array text unchanged, in the closed spinner and in the drop-down
        // list.
        SpinnerRightAdapter<String> adapter = new SpinnerRightAdapter<String>(context, R.layout.spinner_item_right,
                android.R.id.text1, context.getResources().getStringArray(R.array.repayment_type),
                R.string.calculator_repay_type) {
            @Override
            protected void createSpinnerView(TextView rightText, String t) {
                rightText.setText(t);
            }

            @Override
            protected void createDropDownView(TextView rightTextView, String t) {
                rightTextView.setText(t);
            }
        };
        adapter.setDropDownViewResource(R.layout.simple_list_dropdown_item);
        return adapter;
    }

    static SpinnerPeriodRightAdapter createPeriodAdapter(Context context) {
        SpinnerPeriodRightAdapter adapter = SpinnerPeriodRightAdapter.createFromResource(context, R.array.loan_period,
                R.layout.spinner_item_right, android.R.id.text1, R.string.calculator_loan_period);
        adapter.setDropDownViewResource(R.layout.simple_list_dropdown_item);
        return adapter;
    }

    static SpinnerRateAdapter createRateAdapter(Context context, List<ARateItem> rates, int title) {
        SpinnerRateAdapter adapter = new SpinnerRateAdapter(context, R.layout.spinner_item_right, android.R.id.text1,
                rates, title);
        adapter.setDropDownViewResource(R.layout.simple_list_dropdown_item);
        return adapter;
    }

    /**
     * Keeps each rate adapter's year equal to the chosen term, so the rate shown is the one for
     * that term.
     */
    static void bindYear(final Spinner periodSpinner, final SpinnerRateAdapter... adapters) {
        for (SpinnerRateAdapter adapter : adapters) {
            adapter.setYear(getYears(periodSpinner));
        }
        // A spinner holds only one listener, so this replaces any set earlier; the varargs let one
        // term spinner drive several rate adapters.
        periodSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                int years = getYears(periodSpinner);
                for (SpinnerRateAdapter adapter : adapters) {
                    adapter.setYear(years);
                    // Redraws the spinner so the rate shown follows the new term.
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }

    static int getYears(Spinner periodSpinner) {
        Object item = periodSpinner.getSelectedItem();
        // An empty spinner counts as 1 year; each entry of R.array.loan_period must be an integer
        // string, or Integer.valueOf throws NumberFormatException.
        return item == null ? 1 : Integer.valueOf(item.toString());
    }

    /** First item at the benchmark (100%) of the newest date. */
    static int benchmarkPosition(List<ARateItem> rates) {
        for (int i = 0; i < rates.size(); i++) {
            // The first match wins, so the order of the list decides which 100% item is picked.
            if (rates.get(i).getPercent() == 100) {
                return i;
            }
        }
        return 0;
    }

    /**
     * Monthly payments of a loan. Equal instalments (等额本息) give one value, paid every month:
     * P·r·(1+r)^n / ((1+r)^n − 1) with r the monthly rate; equal principal (等额本金) gives one value
     * a month: P/n plus the interest on what is still owed, P·(1 − i/n)·r.
     *
     * @param yearRate yearly rate in percent, e.g. 4.9
     */
    static double[] monthPays(double principal, double yearRate, int months, boolean equalPrincipal) {
        // Converts percent per year to a monthly fraction: 4.9 gives about 0.0040833.
        double r = yearRate / 100 / 12;
        if (equalPrincipal) {
            double[] pays = new double[months];
            double part = principal / months;
            for (int i = 0; i < months; i++) {
                // For 1,000,000 over 240 months at 4.9%, part is 4166.67; the first month pays
                // 4166.67 + 1,000,000 × 0.0040833 = 8250.00 and the last pays 4166.67 + 4166.67 ×
                // 0.0040833 ≈ 4183.68.
                pays[i] = part + (principal - part * i) * r;
            }
            return pays;
        }
        double pay;
        // Without this case a zero rate would give 0/0, since pow − 1 is 0.
        if (r == 0) {
            pay = principal / months;
        } else {
            double pow = Math.pow(1 + r, months);
            // For 1,000,000 at 4.9% over 240 months, pow ≈ 2.6592 and pay ≈ 6544.44.
            pay = principal * r * pow / (pow - 1);
        }
        return new double[]{pay};
    }

    /**
     * Sums the payments (a single value stands for every month) and opens the result screen.
     */
    static void showResult(Context context, double principal, int months, double[] monthPays) {
        double totalResult = 0;
        // A single value is the equal instalment: 6544.44 × 240 ≈ 1,570,666 in total, so the
        // interest is about 570,666.
        if (monthPays.length == 1) {
            totalResult = monthPays[0] * months;
        } else {
            for (double pay : monthPays) {
                // Equal principal adds up every month; the 1,000,000 example totals about
                // 1,492,042, which is about 492,042 of interest.
                totalResult += pay;
            }
        }
        CalculatorResultEntity entity = new CalculatorResultEntity();
        entity.setTotal(principal);
        // The term is stored as a month count in text, for example "240".
        entity.setProied(String.valueOf(months));
        entity.setInterest(totalResult - principal);
        entity.setTotalResult(totalResult);
        entity.setMonthPays(monthPays);
        Intent intent = new Intent(context, CalculatorResultActivity.class);
        intent.putExtra("entity", entity);
        context.startActivity(intent);
    }

    private static String formatAmount(double amount) {
        return new DecimalFormat("0.##").format(amount);
    }
}
