/*
 * Stand-in for the Domob ad SDK's SplashAdListener: how a splash ad reports that it is shown,
 * that it has ended, or that it could not be loaded. The stand-in SplashAd only ever reports a
 * failed load.
 */
package cn.domob.android.ads;

public interface SplashAdListener {

    void onSplashPresent();

    void onSplashDismiss();

    void onSplashLoadFailed();
}
