/*
 * Stand-in for ActionBar-PullToRefresh's actionbarcompat PullToRefreshLayout
 * (uk.co.senab.actionbarpulltorefresh), which is not served: the library's layout as used with the
 * support action bar. Written from the app's callers.
 */
package uk.co.senab.actionbarpulltorefresh.extras.actionbarcompat;

import android.content.Context;

public class PullToRefreshLayout extends uk.co.senab.actionbarpulltorefresh.library.PullToRefreshLayout {

    public PullToRefreshLayout(Context context) {
        super(context);
    }
}
