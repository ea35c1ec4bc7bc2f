/*
 * Stand-in for the Domob ad SDK's SplashAd (the full-screen ad shown while the app opens). The
 * SDK can't be had and would fetch ads from Domob's servers, so this stand-in has no ad: none is
 * ever ready, and an attempt to show one answers onSplashLoadFailed to the listener on the main
 * thread. Only the members the app calls.
 */
package cn.domob.android.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;

public class SplashAd {

    /**
     * How the ad is laid out; the app asks for the full screen.
     */
    public enum SplashMode {
        SplashModeFullScreen
    }

    private SplashAdListener mListener;

    /**
     * The publisher and placement ids name the ad slot at Domob; the stand-in has no slots.
     */
    public SplashAd(Context context, String publisherId, String placementId, SplashMode mode) {
    }

    public void setSplashAdListener(SplashAdListener listener) {
        mListener = listener;
    }

    /**
     * No ad is ever loaded here, so this is always false.
     */
    public boolean isSplashAdReady() {
        return false;
    }

    /**
     * Shows the ad in container; with no ad to show, the listener hears onSplashLoadFailed.
     */
    public void splash(Context context, ViewGroup container) {
        final SplashAdListener listener = mListener;
        if (listener == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onSplashLoadFailed();
            }
        });
    }
}
