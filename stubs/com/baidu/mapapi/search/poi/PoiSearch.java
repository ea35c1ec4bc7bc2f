// Stand-in for the Baidu search SDK's PoiSearch. There is no place database behind it: every
// search answers, on the main thread as the SDK would, with a result that found no places. After
// destroy() nothing more is answered.
package com.baidu.mapapi.search.poi;

import android.os.Handler;
import android.os.Looper;

public class PoiSearch {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnGetPoiSearchResultListener listener;
    private boolean destroyed;

    private PoiSearch() {
    }

    public static PoiSearch newInstance() {
        return new PoiSearch();
    }

    public void setOnGetPoiSearchResultListener(OnGetPoiSearchResultListener listener) {
        this.listener = listener;
    }

    public boolean searchNearby(PoiNearbySearchOption option) {
        return answerEmpty();
    }

    public boolean searchInCity(PoiCitySearchOption option) {
        return answerEmpty();
    }

    public void destroy() {
        destroyed = true;
        handler.removeCallbacksAndMessages(null);
        listener = null;
    }

    private boolean answerEmpty() {
        if (destroyed) {
            return false;
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null && !destroyed) {
                    listener.onGetPoiResult(new PoiResult());
                }
            }
        });
        return true;
    }
}
