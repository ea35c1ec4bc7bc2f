package server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.UUID;

/**
 * Part of the backend stand-in (see StubServer): the chat endpoints. "activate" hands out a guest
 * chat account (kept in "im_accounts"; StubServer makes it exist on the chat server),
 * "user_info" tells who is behind a chat name (store "chat_users", then the signed-up users,
 * whose chat name is "u" + account), "upload_image"/"upload_audio" answer the address to post the
 * file to ("chat_upload"), which stores it in "chat_files" and answers the address it is served
 * back from (files/&lt;name&gt;), and "recent_contact_or_watch" records the house a chat was about.
 */
class ChatApi {
    private final Api mApi;

    ChatApi(Api api) {
        mApi = api;
    }

    JSONObject call(String path) {
        if ("activate".equals(path)) {
            return activate();
        } else if ("user_info".equals(path)) {
            return userInfo();
        } else if ("upload_image".equals(path) || "upload_audio".equals(path)) {
            JSONObject data = new JSONObject(true);
            data.put("uri", base() + "api/chat_upload?kind=" + ("upload_image".equals(path) ? "image" : "audio"));
            return StubServer.ok(data);
        } else if ("chat_upload".equals(path)) {
            return upload();
        } else if ("recent_contact_or_watch".equals(path)) {
            return recentContact();
        }
        return null;
    }

    /**
     * The bytes of a stored chat file, or null.
     */
    static byte[] file(StubServer.Store store, String name) {
        synchronized (store) {
            String content = store.object("chat_files").getString(name);
            return content == null ? null : Base64.getDecoder().decode(content);
        }
    }

    private JSONObject activate() {
        String user = "g" + UUID.randomUUID().toString().replace("-", "").substring(0, 12);
        JSONObject account = new JSONObject(true);
        account.put("jid", user + "@" + ImServer.DOMAIN);
        account.put("password", UUID.randomUUID().toString().replace("-", "").substring(0, 10));
        mApi.store().list("im_accounts").add(account);
        JSONObject data = new JSONObject(true);
        data.put("fail", false);
        data.putAll(account);
        return StubServer.ok(data);
    }

    private JSONObject userInfo() {
        String im = mApi.param("uid");
        if (im.contains("@")) {
            im = im.substring(0, im.indexOf('@'));
        }
        for (Object o : mApi.store().list("chat_users")) {
            JSONObject u = (JSONObject) o;
            if (im.equals(u.getString("im"))) {
                JSONObject info = new JSONObject(true);
                for (String key : new String[]{"im", "uid", "account", "user_name", "user_gender", "user_avatar"}) {
                    info.put(key, u.getString(key));
                }
                return StubServer.ok(info);
            }
        }
        for (Object o : mApi.store().list("users")) {
            JSONObject u = (JSONObject) o;
            if (im.equals("u" + u.getString("account"))) {
                JSONObject info = new JSONObject(true);
                info.put("im", im);
                info.put("account", u.getString("account"));
                info.put("user_name", u.getString("user_name"));
                info.put("user_gender", u.getString("user_gender"));
                info.put("user_avatar", u.getString("user_avatar"));
                return StubServer.ok(info);
            }
        }
        throw new StubServer.ApiError(StubServer.CODE_ERROR, "用户不存在");
    }

    private JSONObject upload() {
        String field = "image".equals(mApi.param("kind")) ? "image_file" : "audio_file";
        String bytes = mApi.params().get(field + ".bytes");
        if (bytes == null || bytes.length() == 0) {
            throw new StubServer.ApiError(StubServer.CODE_ERROR, "没有收到文件");
        }
        String name = UUID.randomUUID().toString().replace("-", "") + ("image_file".equals(field) ? ".jpg" : ".amr");
        mApi.store().object("chat_files").put(name,
                Base64.getEncoder().encodeToString(bytes.getBytes(StandardCharsets.ISO_8859_1)));
        JSONObject data = new JSONObject(true);
        data.put("url", base() + "files/" + name);
        return StubServer.ok(data);
    }

    private JSONObject recentContact() {
        String house = mApi.param("house_erp_id");
        if (house.length() == 0) {
            throw new StubServer.ApiError(StubServer.CODE_ERROR, "缺少房源");
        }
        JSONObject user = mApi.user();
        JSONArray recent = mApi.store().list("recent_contacts");
        for (int i = recent.size() - 1; i >= 0; i--) {
            JSONObject r = recent.getJSONObject(i);
            if (user.getString("account").equals(r.getString("account")) && house.equals(r.getString("house_erp_id"))) {
                recent.remove(i);
            }
        }
        JSONObject contact = new JSONObject(true);
        contact.put("account", user.getString("account"));
        contact.put("house_erp_id", house);
        contact.put("time", System.currentTimeMillis());
        recent.add(0, contact);
        return StubServer.ok(new JSONObject());
    }

    private static String base() {
        StubServer server = StubServer.get();
        return server != null ? server.getBaseUrl() : "http://localhost:" + StubServer.DEFAULT_PORT + "/";
    }
}
