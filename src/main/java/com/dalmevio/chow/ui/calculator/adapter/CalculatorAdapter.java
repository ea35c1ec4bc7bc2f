/*
 * Supplies the pages of a fragment pager. Positions 0 and 1 both build a CalculatorSinglePage from
 * the same amount, area and type, and differ only in the boolean flag: true for 0 and false for 1.
 * Every other position yields a new CalculatorMutilPage. The title array goes to the superclass
 * constructor.
 */
package com.dalmevio.chow.ui.calculator.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.dalmevio.chow.ui.adapter.BaseFragmentAdapter;
import com.dalmevio.chow.ui.calculator.fragment.CalculatorMutilPage;
import com.dalmevio.chow.ui.calculator.fragment.CalculatorSinglePage;

public class CalculatorAdapter extends BaseFragmentAdapter {
    private String type;
    private double mAmount;
    private double familiesArea;

    public CalculatorAdapter(FragmentManager fm, String[] titleArray, double amount, double familiesArea, String type) {
        super(fm, titleArray);
        this.mAmount = amount;
        this.type = type;
        this.familiesArea = familiesArea;
    }

    @Override
    public Fragment getItem(int position) {
        // A new fragment is created on every call, and no instance is cached here.
        Fragment fragment;
        switch (position) {
            case 0:
                fragment = CalculatorSinglePage.getFragment(mAmount, true, familiesArea, type);
                break;
            case 1:
                fragment = CalculatorSinglePage.getFragment(mAmount, false, familiesArea, type);
                break;

            default:
                fragment = new CalculatorMutilPage();
                break;
        }
        return fragment;
    }

}
