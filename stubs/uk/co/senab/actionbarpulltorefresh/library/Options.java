/*
 * Stand-in for ActionBar-PullToRefresh's Options (uk.co.senab.actionbarpulltorefresh), which is
 * not served. Written from the app's callers: only the header layout can be chosen.
 */
package uk.co.senab.actionbarpulltorefresh.library;

public class Options {

    /**
     * Layout shown at the top while a refresh runs; 0 means none.
     */
    int headerLayout;

    public static Builder create() {
        return new Builder();
    }

    public static class Builder {
        private final Options mOptions = new Options();

        public Builder headerLayout(int headerLayoutId) {
            mOptions.headerLayout = headerLayoutId;
            return this;
        }

        public Options build() {
            return mOptions;
        }
    }
}
