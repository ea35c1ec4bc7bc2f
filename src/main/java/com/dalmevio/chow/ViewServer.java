package com.dalmevio.chow;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Keeps track of the app's visible windows for view debugging: screens register themselves when
 * they come to the front (setFocusedWindow) and leave when destroyed (removeWindow). Holds the
 * windows' root views by screen and which one has the focus.
 */
public class ViewServer {
    private static ViewServer sServer;

    private final Map<String, View> mWindows = new LinkedHashMap<String, View>();
    private String mFocusedWindow;

    private ViewServer() {
    }

    public static synchronized ViewServer get(Context context) {
        if (sServer == null) {
            sServer = new ViewServer();
        }
        return sServer;
    }

    /**
     * Records the activity's window as the focused one, adding it if it is not known yet.
     */
    public synchronized void setFocusedWindow(Activity activity) {
        String name = nameOf(activity);
        mWindows.put(name, activity.getWindow().getDecorView());
        mFocusedWindow = name;
    }

    /**
     * Forgets the activity's window; the focus is cleared if it was on it.
     */
    public synchronized void removeWindow(Activity activity) {
        String name = nameOf(activity);
        mWindows.remove(name);
        if (name.equals(mFocusedWindow)) {
            mFocusedWindow = null;
        }
    }

    private static String nameOf(Activity activity) {
        return activity.getClass().getName() + "@" + Integer.toHexString(System.identityHashCode(activity));
    }
}
