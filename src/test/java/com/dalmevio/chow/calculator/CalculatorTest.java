/*
 * Drives the mortgage and tax calculator screens through the same navigation calls the home tab
 * uses, and checks their results against formulas recomputed in the test. openFromHome starts a
 * bare activity, asks the navigation helper for a calculator, and starts whatever intent that
 * produces. compute then fills the commercial loan page and reads the selected rate before
 * pressing calculate, so the test can recompute the expected payments. It returns the entity
 * carried in the result intent. Separate tests cover the validation toasts, the two rate tables
 * and the decimal arithmetic helper.
 */
package com.dalmevio.chow.calculator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.Spinner;

import com.dalmevio.chow.AppTestBase;
import com.dalmevio.chow.R;
import com.dalmevio.chow.ScreenWalker;
import com.dalmevio.chow.entity.CalculatorResultEntity;
import com.dalmevio.chow.ui.calculator.TaxCalculatorResultActivity;
import com.dalmevio.chow.ui.calculator.entity.ARateItem;
import com.dalmevio.chow.ui.calculator.entity.TaxCalculatorResultEntity;
import com.dalmevio.chow.ui.calculator.fragment.CalculatorSinglePage;
import com.dalmevio.chow.ui.calculator.util.ArithmeticUtil;
import com.dalmevio.chow.ui.calculator.util.RateUtil;
import com.dalmevio.chow.ui.control.NavigateManager;
import com.dalmevio.chow.views.ContentWithTitle;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/** Mortgage and tax calculators, opened as the home tab opens them; no network. */
public class CalculatorTest extends AppTestBase {

    /**
     * The tax flag picks which calculator opens; the mortgage calculator is opened with 0.0 as its
     * argument.
     */
    private Activity openFromHome(boolean tax) throws Exception {
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        if (tax) {
            NavigateManager.gotoTaxCalculatorActivity(home);
        } else {
            NavigateManager.gotoCalculator(home, 0.0);
        }
        // Waits up to 1000 ms for the next started intent, starts it, and lets it settle for 200
        // ms so its fragments and spinners exist before any field is read.
        Intent intent = ScreenWalker.waitForNext(1000);
        Activity screen = ScreenWalker.start(intent);
        ScreenWalker.settle(200);
        return screen;
    }

    private View commercialPage(Activity screen) {
        // The screen holds more than one CalculatorSinglePage; only the one whose arguments mark
        // it commercial is used, and the test fails if no page has that flag.
        for (Fragment f : ((FragmentActivity) screen).getSupportFragmentManager().getFragments()) {
            if (f instanceof CalculatorSinglePage && f.getArguments().getBoolean("isCommercial")) {
                return f.getView();
            }
        }
        throw new AssertionError("no commercial page");
    }

    /**
     * rateOut is a one-slot array, so the caller receives the rate actually selected on the page
     * alongside the result entity.
     */
    private CalculatorResultEntity compute(boolean equalPrincipal, double[] rateOut) throws Exception {
        Activity screen = openFromHome(false);
        View page = commercialPage(screen);
        ((EditText) page.findViewById(R.id.et_loan_amount)).setText("100");
        // The default term must be 20 years, which every caller relies on as 240 monthly payments.
        Spinner period = (Spinner) page.findViewById(R.id.spinner_loan_period);
        assertEquals("20", period.getSelectedItem().toString());
        ((Spinner) page.findViewById(R.id.spinner_repay_type)).setSelection(equalPrincipal ? 1 : 0);
        // Reads the selected item's 20-year rate in percent, for example 4.9. The tests divide it
        // by 100 and by 12 to get the monthly rate.
        rateOut[0] = ((ARateItem) ((Spinner) page.findViewById(R.id.spinner_loan_rate)).getSelectedItem()).getRate(20);
        page.findViewById(R.id.btn_calculate).performClick();
        Intent result = ScreenWalker.waitForNext(1000);
        assertNotNull(result);
        Activity resultScreen = ScreenWalker.start(result);
        ExpandableListAdapter adapter = ((ExpandableListView) resultScreen.findViewById(android.R.id.list))
                .getExpandableListAdapter();
        // The amount "100" is in ten-thousands, so the first result row must show 1,000,000.00
        // with digit grouping and two decimals, followed by the yuan sign.
        assertEquals(String.format("%,.2f", 1000000.0) + " 元", ((ContentWithTitle) adapter.getGroup(0)).getContent());
        return (CalculatorResultEntity) result.getParcelableExtra("entity");
    }

    @Test
    public void equalInstalmentsFollowTheAnnuityFormula() throws Exception {
        double[] rate = new double[1];
        CalculatorResultEntity entity = compute(false, rate);
        // Example: with a 4.9 percent rate, r is about 0.0040833 and (1+r)^240 about 2.659, giving
        // a monthly payment of about 6544.6. The interest is 240 payments minus the 1,000,000
        // principal.
        double r = rate[0] / 100 / 12;
        double pow = Math.pow(1 + r, 240);
        double month = 1000000 * r * pow / (pow - 1);
        // Equal instalments are the same every month, so the array holds a single value.
        assertEquals(1, entity.getMonthPays().length);
        assertEquals(month, entity.getMonthPays()[0], 0.01);
        assertEquals(month * 240 - 1000000, entity.getInterest(), 0.5);
        assertEquals("240", entity.getProied());
    }

    @Test
    public void equalPrincipalPaysLessEachMonth() throws Exception {
        double[] rate = new double[1];
        CalculatorResultEntity entity = compute(true, rate);
        double r = rate[0] / 100 / 12;
        double[] pays = entity.getMonthPays();
        assertEquals(240, pays.length);
        // Month one repays 1,000,000 / 240 ≈ 4166.67 of principal plus a full month's interest. At
        // r ≈ 0.0040833 that is about 8250, falling to about 4183.68 in month 240, with total
        // interest about 492,042.
        assertEquals(1000000 / 240.0 + 1000000 * r, pays[0], 0.01);
        assertEquals(1000000 / 240.0 * (1 + r), pays[239], 0.01);
        // interest of equal principal: P * r * (n + 1) / 2
        assertEquals(1000000 * r * 241 / 2, entity.getInterest(), 0.5);
    }

    @Test
    public void emptyAmountAsksForTheAmount() throws Exception {
        Activity screen = openFromHome(false);
        // The amount field is left empty, so pressing calculate must show the amount prompt and
        // open no screen. Getting no intent within 300 ms counts as nothing opening.
        commercialPage(screen).findViewById(R.id.btn_calculate).performClick();
        ScreenWalker.settle(100);
        assertEquals("请输入贷款金额", ShadowToast.getTextOfLatestToast());
        assertNull(ScreenWalker.waitForNext(300));
    }

    @Test
    public void taxesOfAPurchase() throws Exception {
        Activity screen = openFromHome(true);
        ((EditText) screen.findViewById(R.id.et_purchase_price)).setText("200");
        ((EditText) screen.findViewById(R.id.et_plot_rate)).setText("2.0");
        ((EditText) screen.findViewById(R.id.et_building_area)).setText("100");
        ((EditText) screen.findViewById(R.id.et_transaction_price)).setText("300");
        screen.findViewById(R.id.submit_calculator).performClick();
        Intent result = ScreenWalker.waitForNext(1000);
        // The tax result travels as a Serializable extra, unlike the mortgage result, which is
        // read as a Parcelable.
        TaxCalculatorResultEntity e = (TaxCalculatorResultEntity) result.getSerializableExtra("entity");
        // The expected figures fit prices given in ten-thousands. The business tax of 150,000 is 5
        // percent of the 3,000,000 transaction price. Construction and education tax are 7 and 3
        // percent of that figure, and the deed tax is 1.5 percent of 3,000,000.
        assertEquals(150000, e.getBusinessTax(), 0.001);
        assertEquals(10500, e.getConstructionTax(), 0.001);
        assertEquals(4500, e.getEducationTax(), 0.001);
        assertEquals(45000, e.getDeedTax(), 0.001);
        assertEquals(300, e.getTradeFee(), 0.001);
        assertEquals(50, e.getPropertyTransferFee(), 0.001);
        assertEquals(167000, e.getPersonalTax(), 0.001);
        Activity shown = ScreenWalker.start(result);
        assertTrue(shown instanceof TaxCalculatorResultActivity);
        ExpandableListAdapter sale = ((ExpandableListView) shown.findViewById(R.id.elv_sale_taxfee))
                .getExpandableListAdapter();
        List<String> rows = new ArrayList<String>();
        for (int i = 0; i < sale.getGroupCount(); i++) {
            rows.add(((ContentWithTitle) sale.getGroup(i)).getContent());
        }
        // The first row of the sale list shows the business tax, formatted the same way as the
        // mortgage amount.
        assertEquals(String.format("%,.2f", 150000.0) + " 元", rows.get(0));
    }

    @Test
    public void emptyAreaAsksForTheArea() throws Exception {
        Activity screen = openFromHome(true);
        ((EditText) screen.findViewById(R.id.et_plot_rate)).setText("2.0");
        // With the building area, purchase price and transaction price all empty, the toast has to
        // be the building-area tip.
        screen.findViewById(R.id.submit_calculator).performClick();
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.tip_building_area_null),
                ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void ratesFollowTheTermAndThePercent() {
        List<ARateItem> c = RateUtil.crateRateC(RuntimeEnvironment.getApplication());
        List<ARateItem> f = RateUtil.crateRateF(RuntimeEnvironment.getApplication());
        // The commercial rate table has 68 items and the fund table has 22.
        assertEquals(68, c.size());
        assertEquals(22, f.size());
        ARateItem item = c.get(0);
        float[] base = item.getRate();
        // Base rates are picked by term in years. For the commercial item, 1, 3, 5 and 20 map to
        // slots 0 to 3. For the fund item, 5 years uses slot 0 and 6 years uses slot 1.
        assertEquals(base[0], item.getBaseRate(1), 0);
        assertEquals(base[1], item.getBaseRate(3), 0);
        assertEquals(base[2], item.getBaseRate(5), 0);
        assertEquals(base[3], item.getBaseRate(20), 0);
        // The effective rate is the 20-year base rate times the item's percent divided by 100,
        // compared within 1e-4.
        assertEquals(ArithmeticUtil.mul(base[3], item.getPercent() / 100.0), item.getRate(20), 1e-4);
        ARateItem fund = f.get(0);
        assertEquals(fund.getRate()[0], fund.getBaseRate(5), 0);
        assertEquals(fund.getRate()[1], fund.getBaseRate(6), 0);
        // The first commercial item's label ends with its 1.3 multiplier.
        assertTrue(item.getDisPlayString().endsWith("1.3倍"));
    }

    @Test
    public void decimalArithmeticIsExact() {
        // Every expectation uses zero tolerance, so the helper must give exact decimal results;
        // 0.1 + 0.2 in plain doubles is 0.30000000000000004.
        assertEquals(0.3, ArithmeticUtil.add(0.1, 0.2), 0);
        assertEquals(15.0, ArithmeticUtil.mul(300, 0.05), 0);
        assertEquals(0.33, ArithmeticUtil.div(1, 3, 2), 0);
        // Rounding half-up to two places must give 2.35, even though the double nearest to 2.345
        // lies just below it.
        assertEquals(2.35, ArithmeticUtil.round(2.345, 2), 0);
        assertEquals(0.1, ArithmeticUtil.sub(0.3, 0.2), 0);
    }

    @Test(expected = ArithmeticException.class)
    public void divisionByZeroFails() {
        // The two-argument divide must throw ArithmeticException on a zero divisor, where plain
        // double division would give infinity.
        ArithmeticUtil.div(1, 0);
    }
}
