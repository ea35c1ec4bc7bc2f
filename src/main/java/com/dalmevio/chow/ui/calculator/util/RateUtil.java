/*
 * Builds flat lists of calculator rate entries from the static tables below, making one entry for
 * each pair of date position and percent. Each entry carries the date label from the rate_date
 * string array, one percent value and the whole rate row for that date. The two public methods
 * choose between the C tables (four rates, up to eight percents per date) and the F tables (two
 * rates, two percents per date). Date labels are read from resources on the first call and cached
 * in a static field, so later calls ignore the context.
 */
package com.dalmevio.chow.ui.calculator.util;

import android.content.Context;

import com.dalmevio.chow.R;
import com.dalmevio.chow.ui.calculator.entity.ARateItem;

import java.util.ArrayList;

public class RateUtil {
    /**
     * Filled once from resources and then shared by every later call, whichever context that call
     * passes.
     */
    private static CharSequence[] datesCharSequences;
    /**
     * Rows are indexed by date position, and row lengths shrink from 8 to 4, so later dates give
     * fewer entries; with 11 date labels the C list holds 3*8+3*7+3*5+2*4 = 68 items.
     */
    private static int[][] percentC = {
            {130, 120, 110, 105, 100, 90, 85, 70},
            {130, 120, 110, 105, 100, 90, 85, 70},
            {130, 120, 110, 105, 100, 90, 85, 70},
            {120, 110, 105, 100, 90, 85, 70},
            {120, 110, 105, 100, 90, 85, 70},
            {120, 110, 105, 100, 90, 85, 70},
            {120, 110, 100, 85, 70},
            {120, 110, 100, 85, 70},
            {120, 110, 100, 85, 70},
            {110, 100, 85, 70},
            {110, 100, 85, 70}};
    private static int[][] percentF = {
            {110, 100},
            {110, 100},
            {110, 100},
            {110, 100},
            {110, 100},
            {110, 100},
            {110, 100},
            {110, 100},
            {110, 100},
            {110, 100},
            {110, 100}
    };
    /**
     * Each two-value row is attached whole to every entry of its date.
     */
    private static float[][] rateF = {
            {3.25f, 3.75f},
            {3.5f, 4.0f},
            {3.75f, 4.25f},
            {4.0f, 4.5f},
            {4.2f, 4.7f},
            {4.45f, 4.9f},
            {4.2f, 4.7f},
            {4.0f, 4.5f},
            {3.75f, 4.3f},
            {3.5f, 4.05f},
            {3.33f, 3.87f}
    };
    /**
     * Rows must line up by index with percentC and with the date labels.
     */
    private static float[][] rateC = {
            {5.1f, 5.5f, 5.5f, 5.65f},
            {5.35f, 5.75f, 5.75f, 5.9f},
            {5.6f, 6.0f, 6.0f, 6.15f},
            {6.0f, 6.15f, 6.4f, 6.55f},
            {6.31f, 6.4f, 6.55f, 6.8f},
            {6.56f, 6.65f, 6.9f, 7.05f},
            {6.31f, 6.4f, 6.65f, 6.8f},
            {6.06f, 6.1f, 6.45f, 6.6f},
            {5.81f, 5.85f, 6.22f, 6.4f},
            {5.56f, 5.6f, 5.96f, 6.14f},
            {5.31f, 5.4f, 5.76f, 5.94f}
    };
    public static ArrayList<ARateItem> crateRateF(Context context){

        return crateRate(context,false);
    }

    public static ArrayList<ARateItem> crateRateC(Context context){

        return crateRate(context,true);
    }
    /**
     * isSynthesize selects the C tables when true and the F tables when false. The date array must
     * have no more entries than the 11 table rows, because every table is indexed by the date
     * position.
     */
    private static ArrayList<ARateItem> crateRate(Context context,boolean isSynthesize){
        ArrayList<ARateItem> list = new ArrayList<>();
        if(datesCharSequences == null){
            datesCharSequences = context.getResources().getTextArray(R.array.rate_date);
        }
        int perLength = 0;
        for (int i = 0,datelength = datesCharSequences.length; i < datelength; i++) {
            perLength = isSynthesize ? percentC[i].length : percentF[i].length;
            int[]perItem;
            for (int j = 0; j < perLength; j++) {
                ARateItem item = new ARateItem();
                item.setDate(datesCharSequences[i]);
                perItem = isSynthesize ? percentC[i] : percentF[i];
                item.setPercent(perItem[j]);
                // Every entry of one date gets the same row array object.
                item.setRate(isSynthesize ? rateC[i] : rateF[i]);
                list.add(item);
            }

        }

        return list;
    }

}
