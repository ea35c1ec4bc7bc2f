package server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;

/**
 * Part of the backend stand-in (see StubServer): reports of a listing or a visit, and the usage
 * log the app uploads, and posts shared to Weibo. Each is kept in the store (collections "reports",
 * "event_logs" and "weibo_posts").
 */
class MiscApi {
    private final Api mApi;

    MiscApi(Api api) {
        mApi = api;
    }

    JSONObject call(String path) {
        if ("report_house".equals(path)) {
            return report("sale", "house_uid", "sale_houses", "reason");
        } else if ("report_house_rent".equals(path)) {
            return report("rent", "iid", "rent_houses", "reason_type");
        } else if ("report_visit".equals(path)) {
            return report("visit", "visit_id", null, "reason");
        } else if ("upload_log".equals(path)) {
            return uploadLog();
        } else if ("share_weibo".equals(path)) {
            return shareWeibo();
        }
        return null;
    }

    /**
     * Keeps a report of a listing (which must exist) or a visit; every parameter the app sent
     * beside the client fields is kept with it.
     */
    private JSONObject report(String kind, String idParam, String collection, String reasonParam) {
        String id = mApi.param(idParam);
        if (id.length() == 0 || (collection != null && mApi.findBy(collection, "id", id) == null)) {
            throw new StubServer.ApiError(StubServer.CODE_ERROR, "房源不存在");
        }
        if (mApi.param(reasonParam).trim().length() == 0) {
            throw new StubServer.ApiError(StubServer.CODE_ERROR, "请选择举报原因");
        }
        JSONObject report = new JSONObject(true);
        report.put("kind", kind);
        report.put("id", id);
        for (String name : new String[]{"reason", "reason_type", "name", "contact", "agent_id"}) {
            if (mApi.params().containsKey(name)) {
                report.put(name, mApi.param(name));
            }
        }
        report.put("udid", mApi.param("udid"));
        mApi.store().list("reports").add(report);
        return StubServer.ok(new JSONObject());
    }

    /** data: the app's usage record (client fields and an "event" list), kept as sent. */
    private JSONObject uploadLog() {
        JSONObject log;
        try {
            log = JSON.parseObject(mApi.param("data"));
        } catch (JSONException e) {
            log = null;
        }
        if (log == null) {
            throw new StubServer.ApiError(StubServer.CODE_ERROR, "日志格式错误");
        }
        mApi.store().list("event_logs").add(log);
        return StubServer.ok(new JSONObject());
    }

    /** A post the app sends to Weibo in the user's name: needs the Weibo token and some text. */
    private JSONObject shareWeibo() {
        if (mApi.param("weibo_token").length() == 0) {
            throw new StubServer.ApiError(StubServer.CODE_ERROR, "微博授权已失效");
        }
        String content = mApi.param("content").trim();
        if (content.length() == 0 || content.length() > 140) {
            throw new StubServer.ApiError(StubServer.CODE_ERROR, "微博内容需在1到140字之间");
        }
        JSONObject post = new JSONObject(true);
        for (String name : new String[]{"platform", "weibo_token", "openid", "url"}) {
            post.put(name, mApi.param(name));
        }
        post.put("content", content);
        mApi.store().list("weibo_posts").add(post);
        return StubServer.ok(new JSONObject());
    }
}
