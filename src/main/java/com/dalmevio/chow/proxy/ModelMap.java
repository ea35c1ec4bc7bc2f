package com.dalmevio.chow.proxy;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The model a control fills for its screen. Values are kept under a number or a name; put(1, x)
 * and get(new GInteger(1)) reach the same slot, as do put("a", x) and get(new GString("a")).
 * Controls write on a worker thread and screens read on the main thread, so access is
 * synchronized.
 */
public class ModelMap {

    private final Map<Object, Object> mMap = new HashMap<Object, Object>();

    public synchronized void put(int key, Object value) {
        mMap.put(new GInteger(key), value);
    }

    public synchronized void put(String key, Object value) {
        mMap.put(new GString(key), value);
    }

    public synchronized void put(GInteger key, Object value) {
        mMap.put(key, value);
    }

    public synchronized void put(GString key, Object value) {
        mMap.put(key, value);
    }

    /**
     * Null when nothing was put under the key.
     */
    public synchronized Object get(int key) {
        return mMap.get(new GInteger(key));
    }

    public synchronized Object get(String key) {
        return mMap.get(new GString(key));
    }

    @SuppressWarnings("unchecked")
    public synchronized <V> V get(GInteger key) {
        return (V) mMap.get(key);
    }

    @SuppressWarnings("unchecked")
    public synchronized <V> V get(GString key) {
        return (V) mMap.get(key);
    }

    public List getList(int key) {
        return (List) get(key);
    }

    public List getList(String key) {
        return (List) get(key);
    }

    public List getList(GInteger key) {
        return (List) get(key);
    }

    public List getList(GString key) {
        return (List) get(key);
    }

    /**
     * Numbered key.
     */
    public static class GInteger {
        private final int mKey;

        public GInteger(Integer key) {
            mKey = key;
        }

        @Override
        public boolean equals(Object o) {
            return o instanceof GInteger && ((GInteger) o).mKey == mKey;
        }

        @Override
        public int hashCode() {
            return mKey;
        }

        @Override
        public String toString() {
            return String.valueOf(mKey);
        }
    }

    /**
     * Named key.
     */
    public static class GString {
        private final String mKey;

        public GString(String key) {
            mKey = key;
        }

        @Override
        public boolean equals(Object o) {
            if (!(o instanceof GString)) {
                return false;
            }
            String other = ((GString) o).mKey;
            return mKey == null ? other == null : mKey.equals(other);
        }

        @Override
        public int hashCode() {
            return mKey == null ? 0 : mKey.hashCode();
        }

        @Override
        public String toString() {
            return mKey;
        }
    }
}
