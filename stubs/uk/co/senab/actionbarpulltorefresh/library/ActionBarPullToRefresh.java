/*
 * Stand-in for ActionBar-PullToRefresh's ActionBarPullToRefresh (uk.co.senab.actionbarpulltorefresh),
 * which is not served. Written from the app's callers: a wizard that moves the content of a view
 * group into a PullToRefreshLayout and tells it which views can be pulled and whom to call.
 */
package uk.co.senab.actionbarpulltorefresh.library;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import uk.co.senab.actionbarpulltorefresh.library.listeners.OnRefreshListener;

public class ActionBarPullToRefresh {

    public static SetupWizard from(Activity activity) {
        return new SetupWizard(activity);
    }

    public static final class SetupWizard {
        private final Activity mActivity;
        private Options mOptions;
        private View[] mPullableViews;
        private OnRefreshListener mListener;
        private ViewGroup mViewGroupToInsertInto;

        private SetupWizard(Activity activity) {
            mActivity = activity;
        }

        public SetupWizard options(Options options) {
            mOptions = options;
            return this;
        }

        public SetupWizard theseChildrenArePullable(View... views) {
            mPullableViews = views;
            return this;
        }

        public SetupWizard listener(OnRefreshListener listener) {
            mListener = listener;
            return this;
        }

        /**
         * The children of viewGroup are moved into the layout, which takes their place. For the
         * window's decor view the activity's content view is used, so the window frame stays
         * as it is.
         */
        public SetupWizard insertLayoutInto(ViewGroup viewGroup) {
            mViewGroupToInsertInto = viewGroup;
            return this;
        }

        public void setup(PullToRefreshLayout pullToRefreshLayout) {
            pullToRefreshLayout.setRefreshSetup(mOptions != null ? mOptions : Options.create().build(),
                    mPullableViews, mListener);
            ViewGroup target = mViewGroupToInsertInto;
            if (target != null && mActivity != null && target == mActivity.getWindow().getDecorView()) {
                ViewGroup content = (ViewGroup) target.findViewById(android.R.id.content);
                if (content != null) {
                    target = content;
                }
            }
            if (target != null) {
                while (target.getChildCount() > 0) {
                    View child = target.getChildAt(0);
                    ViewGroup.LayoutParams params = child.getLayoutParams();
                    target.removeViewAt(0);
                    pullToRefreshLayout.addView(child, pullToRefreshLayout.getChildCount() - 1,
                            new ViewGroup.LayoutParams(
                                    params != null ? params.width : ViewGroup.LayoutParams.MATCH_PARENT,
                                    params != null ? params.height : ViewGroup.LayoutParams.MATCH_PARENT));
                }
                target.addView(pullToRefreshLayout, ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT);
            }
        }
    }
}
