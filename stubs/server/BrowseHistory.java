package server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

/**
 * Part of the backend stand-in (see StubServer): the browse history. Each detail a signed-in user
 * opens is recorded as a browse in the store collection "browse_history" ({account, type, id,
 * time}); opening the same house again moves it to the front. kind is "sale", "rent" or "new"
 * (the same kinds as the favourites). The detail endpoints call record(api, kind, id); the history
 * lists are served from list(api, kind, collection).
 */
final class BrowseHistory {
    private BrowseHistory() {
    }

    /**
     * Records that the user of this request opened house id of kind; nothing when no one (or an
     * expired session) is signed in, since a guest's browses are not kept by the server.
     */
    static void record(Api api, String kind, String id) {
        String account = accountOf(api);
        if (account == null || id == null || id.length() == 0) {
            return;
        }
        synchronized (api.store()) {
            JSONArray history = api.store().list("browse_history");
            for (int i = history.size() - 1; i >= 0; i--) {
                JSONObject b = history.getJSONObject(i);
                if (account.equals(b.getString("account")) && kind.equals(b.getString("type"))
                        && id.equals(b.getString("id"))) {
                    history.remove(i);
                }
            }
            JSONObject browse = new JSONObject(true);
            browse.put("account", account);
            browse.put("type", kind);
            browse.put("id", id);
            browse.put("time", System.currentTimeMillis());
            history.add(0, browse);
        }
    }

    /**
     * The houses of kind (from collection) the signed-in user opened, latest first; each a copy of
     * the house with browse_time added. Throws the not-signed-in / expired error otherwise.
     */
    static JSONArray list(Api api, String kind, String collection) {
        JSONObject user = api.user();
        String account = user.getString("account");
        JSONArray result = new JSONArray();
        for (Object o : api.store().list("browse_history")) {
            JSONObject b = (JSONObject) o;
            if (account.equals(b.getString("account")) && kind.equals(b.getString("type"))) {
                JSONObject house = api.findBy(collection, "id", b.getString("id"));
                if (house != null) {
                    JSONObject copy = new JSONObject(true);
                    copy.putAll(house);
                    copy.put("browse_time", b.getLongValue("time") / 1000);
                    result.add(copy);
                }
            }
        }
        return result;
    }

    /**
     * Removes the user's browses of kind (all kinds when kind is empty).
     */
    static void clear(Api api, String kind) {
        String account = api.user().getString("account");
        JSONArray history = api.store().list("browse_history");
        for (int i = history.size() - 1; i >= 0; i--) {
            JSONObject b = history.getJSONObject(i);
            if (account.equals(b.getString("account")) && (kind.length() == 0 || kind.equals(b.getString("type")))) {
                history.remove(i);
            }
        }
    }

    private static String accountOf(Api api) {
        try {
            JSONObject user = api.user();
            return user == null ? null : user.getString("account");
        } catch (StubServer.ApiError e) {
            return null;
        }
    }
}
