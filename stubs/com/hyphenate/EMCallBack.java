// Stand-in for the Hyphenate chat SDK's EMCallBack: the listener that login and logout report to.
// The real SDK loads native libraries, so the app builds and runs against this plain version.
package com.hyphenate;

public interface EMCallBack {

    void onSuccess();

    void onError(int code, String message);

    void onProgress(int progress, String status);
}
