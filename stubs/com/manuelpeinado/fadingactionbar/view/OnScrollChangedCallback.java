/*
 * Stand-in for the FadingActionBar 3.x library's OnScrollChangedCallback (com.manuelpeinado.fadingactionbar.view),
 * written from the app's callers: told the scroll position whenever an ObservableScrollView scrolls.
 */
package com.manuelpeinado.fadingactionbar.view;

public interface OnScrollChangedCallback {
    void onScroll(int l, int t);
}
