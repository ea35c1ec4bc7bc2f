/*
 * Stand-in for ActionBar-PullToRefresh's OnRefreshListener (uk.co.senab.actionbarpulltorefresh),
 * which is not served. Written from the app's callers: told when the user pulled a view to refresh.
 */
package uk.co.senab.actionbarpulltorefresh.library.listeners;

import android.view.View;

public interface OnRefreshListener {

    /**
     * @param view the pullable view the refresh was started from
     */
    void onRefreshStarted(View view);
}
