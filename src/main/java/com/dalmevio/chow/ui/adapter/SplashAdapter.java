/*
 * Pager adapter for the splash pages: positions 0, 1 and 2 become Splash1, Splash2 and Splash3,
 * each built from the int in mContent at its own index. The page count is the array's length.
 */
package com.dalmevio.chow.ui.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.dalmevio.chow.ui.fragment.Splash1;
import com.dalmevio.chow.ui.fragment.Splash2;
import com.dalmevio.chow.ui.fragment.Splash3;

public class SplashAdapter extends FragmentStatePagerAdapter {
    private int[] mContent;
    public SplashAdapter(FragmentManager fm , int[] content){
        super(fm);
        mContent = content;
    }
    @Override
    public Fragment getItem(int arg0) {
        Fragment fragment = null;
        // Any position other than 0, 1 or 2 falls through the switch, and the method returns null.
        switch (arg0){
            case 0 :
                fragment = Splash1.newInstance(mContent[arg0]);
                break;
            case 1 :
                fragment = Splash2.newInstance(mContent[arg0]);
                break;
            case 2 :
                fragment = Splash3.newInstance(mContent[arg0]);
                break;
        }

        return fragment;
    }
    @Override
    public int getCount() {
        return mContent.length;
    }
}
