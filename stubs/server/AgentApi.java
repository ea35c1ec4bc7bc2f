package server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Part of the backend stand-in (see StubServer): the agent endpoints. Agents live in "agents"
 * (each with a numeric "id" and a chat-style "uid" starting with "a"; "gold" 1 for the gold agent
 * list); users' reviews of them in "agent_reviews" (newest last), blocks in "agent_blocks"
 * (account + agent_uid), reports in "agent_reports", agents' words on houses in "house_judges",
 * and the user's comments on a deal or visit in "service_comments". One agent is answered in the shape
 * each screen reads: the gold list (id, username, avatar, tel, im), the detail by uid
 * (AgentDetail), the detail by id (AgentDetailEntity), the black list and chat (AgentBase) and the
 * agent lists of a district (HouseBuyAgentEntity).
 */
class AgentApi {
    private final Api mApi;

    AgentApi(Api api) {
        mApi = api;
    }

    JSONObject call(String path) {
        if ("gold_agent".equals(path)) {
            return goldAgents();
        } else if ("agent_detail".equals(path)) {
            return StubServer.ok(detail(agent(mApi.param("agent_uid"))));
        } else if ("agent_review_list".equals(path)) {
            return Api.wrapped(mApi.page(reviews(agent(mApi.param("agent_uid")), true)));
        } else if ("agent_review".equals(path)) {
            return StubServer.ok(reviewSummary(agent(mApi.param("agent_uid"))));
        } else if ("agent_info".equals(path)) {
            return StubServer.ok(info(agent(mApi.param("id"))));
        } else if ("agent_evaluation_list".equals(path)) {
            return Api.wrapped(mApi.page(reviews(agent(mApi.param("id")), false)));
        } else if ("agent_evaluation_detail".equals(path)) {
            return evaluationDetail();
        } else if ("add_agent_evaluation".equals(path)) {
            return addEvaluation();
        } else if ("blacklist".equals(path)) {
            return blacklist();
        } else if ("set_blocked".equals(path)) {
            return setBlocked();
        } else if ("is_blocked".equals(path)) {
            JSONObject data = new JSONObject(true);
            data.put("blocked", isBlocked(mApi.user(), agent(mApi.param("agent_uid"))) ? 1 : 0);
            return StubServer.ok(data);
        } else if ("report_agent".equals(path)) {
            return report();
        } else if ("agents".equals(path)) {
            return agentsByUid();
        } else if ("agent_list".equals(path)) {
            return agentList();
        } else if ("agent_judge_list".equals(path)) {
            return judges();
        } else if ("comment_info".equals(path)) {
            return commentInfo();
        } else if ("submit_comment".equals(path)) {
            return submitComment();
        }
        return null;
    }

    // ------------------------------------------------------------ look-ups

    /**
     * The agent with this id or uid; an unknown one is an error.
     */
    private JSONObject agent(String idOrUid) {
        if (idOrUid.length() > 0) {
            for (Object o : mApi.store().list("agents")) {
                JSONObject agent = (JSONObject) o;
                if (idOrUid.equals(agent.getString("id")) || idOrUid.equals(agent.getString("uid"))) {
                    return agent;
                }
            }
        }
        throw new StubServer.ApiError(StubServer.CODE_ERROR, "经纪人不存在");
    }

    /**
     * The signed-in user, or null when the request carries no token.
     */
    private JSONObject userOrNull() {
        return mApi.param("token").length() == 0 ? null : mApi.user();
    }

    private boolean isBlocked(JSONObject user, JSONObject agent) {
        return user != null && block(user, agent) != null;
    }

    private JSONObject block(JSONObject user, JSONObject agent) {
        for (Object o : mApi.store().list("agent_blocks")) {
            JSONObject b = (JSONObject) o;
            if (user.getString("account").equals(b.getString("account"))
                    && agent.getString("uid").equals(b.getString("agent_uid"))) {
                return b;
            }
        }
        return null;
    }

    /**
     * The agent's reviews, newest first, as AgentComment (byUid) or AgentEvaluationEntity.
     */
    private JSONArray reviews(JSONObject agent, boolean asComment) {
        List<JSONObject> mine = new ArrayList<JSONObject>();
        for (Object o : mApi.store().list("agent_reviews")) {
            JSONObject r = (JSONObject) o;
            if (agent.getString("id").equals(r.getString("agent_id"))) {
                mine.add(r);
            }
        }
        Collections.sort(mine, new Comparator<JSONObject>() {
            @Override
            public int compare(JSONObject a, JSONObject b) {
                int byTime = Long.compare(b.getLongValue("create_time"), a.getLongValue("create_time"));
                return byTime != 0 ? byTime : Long.compare(b.getLongValue("id"), a.getLongValue("id"));
            }
        });
        JSONArray result = new JSONArray();
        for (JSONObject r : mine) {
            JSONObject item = new JSONObject(true);
            if (asComment) {
                item.put("reviewer_name", r.getString("user_name"));
                item.put("update_time", String.valueOf(r.getLongValue("create_time")));
                item.put("content", r.getString("content"));
                item.put("rate_attitude", String.valueOf(r.getFloatValue("service_grade")));
                item.put("rate_profession", String.valueOf(r.getFloatValue("professional_grade")));
                item.put("rate_character", String.valueOf(r.getFloatValue("honest_grade")));
            } else {
                item.putAll(r);
                item.remove("agent_id");
                item.remove("account");
            }
            result.add(item);
        }
        return result;
    }

    /**
     * Mean of all grades of all the agent's reviews, one decimal; 0 when none.
     */
    private float rate(JSONObject agent) {
        JSONArray list = reviews(agent, false);
        if (list.isEmpty()) {
            return 0;
        }
        float sum = 0;
        for (Object o : list) {
            JSONObject r = (JSONObject) o;
            sum += (r.getFloatValue("service_grade") + r.getFloatValue("professional_grade")
                    + r.getFloatValue("honest_grade")) / 3;
        }
        return Math.round(sum / list.size() * 10) / 10f;
    }

    // ------------------------------------------------------------ shapes

    private JSONObject base(JSONObject agent) {
        JSONObject item = new JSONObject(true);
        for (String key : new String[]{"id", "uid", "user_name", "user_avatar", "company", "company_store",
                "authorized", "letter", "phone"}) {
            item.put(key, agent.get(key));
        }
        item.put("review_rate", String.valueOf(rate(agent)));
        return item;
    }

    private JSONObject gold(JSONObject agent) {
        JSONObject item = new JSONObject(true);
        item.put("id", agent.getString("id"));
        item.put("username", agent.getString("user_name"));
        item.put("avatar", agent.getString("user_avatar"));
        item.put("tel", agent.getString("phone"));
        item.put("im", agent.getString("im"));
        return item;
    }

    private JSONObject detail(JSONObject agent) {
        JSONObject item = base(agent);
        item.remove("id");
        item.remove("letter");
        item.put("im", agent.getString("im"));
        item.put("review_count", reviews(agent, false).size());
        item.put("blocked", isBlocked(userOrNull(), agent) ? 1 : 0);
        return item;
    }

    private JSONObject info(JSONObject agent) {
        JSONObject item = new JSONObject(true);
        item.put("user_name", agent.getString("user_name"));
        item.put("company", agent.getString("company"));
        item.put("average_grade", rate(agent));
        item.put("user_avatar", agent.getString("user_avatar"));
        item.put("self_intro", agent.getString("self_intro"));
        item.put("can_evaluate", userOrNull() != null && agent.getIntValue("only_erp") == 0 ? 1 : 0);
        item.put("phone", agent.getString("phone"));
        item.put("im", agent.getString("im"));
        return item;
    }

    private JSONObject reviewSummary(JSONObject agent) {
        JSONObject data = new JSONObject(true);
        data.put("review_rate", String.valueOf(rate(agent)));
        data.put("review_count", reviews(agent, false).size());
        return data;
    }

    // ------------------------------------------------------------ endpoints

    /**
     * The gold agents page by page, or those whose name (type "name") or phone (type "phone")
     * holds the content.
     */
    private JSONObject goldAgents() {
        String content = mApi.param("content");
        String type = mApi.param("type");
        JSONArray result = new JSONArray();
        for (Object o : mApi.store().list("agents")) {
            JSONObject agent = (JSONObject) o;
            if (agent.getIntValue("gold") != 1) {
                continue;
            }
            if (content.length() > 0) {
                String field = "phone".equals(type) ? agent.getString("phone") : agent.getString("user_name");
                if (field == null || !field.contains(content)) {
                    continue;
                }
            }
            result.add(gold(agent));
        }
        return Api.wrapped(content.length() > 0 ? result : mApi.page(result));
    }

    private JSONObject evaluationDetail() {
        JSONObject r = mApi.findBy("agent_reviews", "id", mApi.param("id"));
        if (r == null) {
            throw new StubServer.ApiError(StubServer.CODE_ERROR, "评价不存在");
        }
        JSONObject item = new JSONObject(true);
        item.putAll(r);
        item.remove("agent_id");
        item.remove("account");
        return StubServer.ok(item);
    }

    /**
     * Stores the signed-in user's review of an agent: three grades of 1 to 5, a text of up to 200
     * characters. The agent's rate follows from all reviews.
     */
    private JSONObject addEvaluation() {
        JSONObject user = mApi.user();
        JSONObject agent = agent(mApi.param("id"));
        if (agent.getIntValue("only_erp") == 1) {
            throw new StubServer.ApiError(StubServer.CODE_ERROR, "该经纪人暂不接受评价");
        }
        float service = grade("service_grade");
        float professional = grade("professional_grade");
        float honest = grade("honest_grade");
        String content = mApi.param("content").trim();
        if (content.length() > 200) {
            throw new StubServer.ApiError(StubServer.CODE_ERROR, "评价内容不能超过200字");
        }
        JSONArray list = mApi.store().list("agent_reviews");
        long id = 1;
        for (Object o : list) {
            id = Math.max(id, ((JSONObject) o).getLongValue("id") + 1);
        }
        JSONObject review = new JSONObject(true);
        review.put("id", String.valueOf(id));
        review.put("agent_id", agent.getString("id"));
        review.put("account", user.getString("account"));
        review.put("user_name", user.getString("user_name"));
        review.put("user_avatar", user.getString("user_avatar"));
        review.put("service_grade", service);
        review.put("professional_grade", professional);
        review.put("honest_grade", honest);
        review.put("content", content);
        review.put("create_time", System.currentTimeMillis() / 1000);
        list.add(review);
        return StubServer.ok(review.getString("id"));
    }

    private float grade(String name) {
        float value;
        try {
            value = Float.parseFloat(mApi.param(name));
        } catch (NumberFormatException e) {
            value = 0;
        }
        if (value < 1 || value > 5) {
            throw new StubServer.ApiError(StubServer.CODE_ERROR, "请为经纪人打分");
        }
        return value;
    }

    private JSONObject blacklist() {
        JSONObject user = mApi.user();
        JSONArray result = new JSONArray();
        for (Object o : mApi.store().list("agent_blocks")) {
            JSONObject b = (JSONObject) o;
            if (user.getString("account").equals(b.getString("account"))) {
                result.add(base(agent(b.getString("agent_uid"))));
            }
        }
        return Api.wrapped(result);
    }

    /**
     * blocked 1 puts the agent on the user's black list (once), 0 takes it off.
     */
    private JSONObject setBlocked() {
        JSONObject user = mApi.user();
        JSONObject agent = agent(mApi.param("agent_uid"));
        String blocked = mApi.param("blocked");
        JSONObject existing = block(user, agent);
        if ("1".equals(blocked)) {
            if (existing == null) {
                JSONObject b = new JSONObject(true);
                b.put("account", user.getString("account"));
                b.put("agent_uid", agent.getString("uid"));
                b.put("time", System.currentTimeMillis() / 1000);
                mApi.store().list("agent_blocks").add(b);
            }
        } else if ("0".equals(blocked)) {
            if (existing != null) {
                mApi.store().list("agent_blocks").remove(existing);
            }
        } else {
            throw new StubServer.ApiError(StubServer.CODE_ERROR, "参数错误");
        }
        return StubServer.ok("");
    }

    private JSONObject report() {
        JSONObject user = mApi.user();
        JSONObject agent = agent(mApi.param("agent_uid"));
        String reason = mApi.param("reason").trim();
        if (reason.length() == 0) {
            throw new StubServer.ApiError(StubServer.CODE_ERROR, "请填写举报原因");
        }
        JSONObject r = new JSONObject(true);
        r.put("account", user.getString("account"));
        r.put("agent_uid", agent.getString("uid"));
        r.put("reason", reason);
        r.put("time", System.currentTimeMillis() / 1000);
        mApi.store().list("agent_reports").add(r);
        return StubServer.ok("");
    }

    /**
     * The agents of a comma-separated uid list, unknown ones left out.
     */
    private JSONObject agentsByUid() {
        JSONArray result = new JSONArray();
        for (String uid : mApi.param("uids").split(",")) {
            for (Object o : mApi.store().list("agents")) {
                JSONObject agent = (JSONObject) o;
                if (uid.trim().equals(agent.getString("uid"))) {
                    result.add(base(agent));
                }
            }
        }
        JSONObject data = new JSONObject(true);
        data.put("agents", result);
        return StubServer.ok(data);
    }

    /**
     * Agents who take buyers, narrowed by the filters the app sends (city, district, business
     * area) and paged.
     */
    private JSONObject agentList() {
        JSONArray result = new JSONArray();
        for (Object o : mApi.filter(mApi.store().list("agents"))) {
            JSONObject agent = (JSONObject) o;
            JSONObject item = new JSONObject(true);
            item.put("uid", agent.getString("uid"));
            item.put("user_name", agent.getString("user_name"));
            item.put("avatar", agent.getString("user_avatar"));
            item.put("company_name", agent.getString("company"));
            item.put("tel", agent.getString("phone"));
            item.put("im", agent.getString("im"));
            item.put("authorized", agent.getIntValue("authorized"));
            result.add(item);
        }
        return Api.wrapped(mApi.page(result));
    }

    /**
     * What agents wrote about one house (经纪人评房).
     */
    private JSONObject judges() {
        JSONArray result = new JSONArray();
        for (Object o : mApi.store().list("house_judges")) {
            JSONObject j = (JSONObject) o;
            if (mApi.param("id").equals(j.getString("house_id"))) {
                JSONObject item = new JSONObject(true);
                item.put("content", j.getString("content"));
                item.put("userInfo", gold(agent(j.getString("agent_id"))));
                result.add(item);
            }
        }
        return Api.wrapped(result);
    }

    /**
     * The user's comment on a deal or visit ("deal:&lt;id&gt;", "visit:&lt;id&gt;"), empty when not
     * yet given.
     */
    private JSONObject commentInfo() {
        JSONObject user = mApi.user();
        JSONObject data = new JSONObject(true);
        data.put("desc", "请对本次服务做出评价");
        for (Object o : mApi.store().list("service_comments")) {
            JSONObject c = (JSONObject) o;
            if (user.getString("account").equals(c.getString("account")) && mApi.param("type").equals(c.getString("type"))) {
                for (String key : new String[]{"score_knowledge", "score_attitude", "score_speed", "content"}) {
                    data.put(key, c.getString(key));
                }
            }
        }
        return StubServer.ok(data);
    }

    private JSONObject submitComment() {
        JSONObject user = mApi.user();
        String type = mApi.param("type");
        if (!type.matches("(deal|visit):\\w+")) {
            throw new StubServer.ApiError(StubServer.CODE_ERROR, "参数错误");
        }
        JSONArray list = mApi.store().list("service_comments");
        JSONObject comment = null;
        for (Object o : list) {
            JSONObject c = (JSONObject) o;
            if (user.getString("account").equals(c.getString("account")) && type.equals(c.getString("type"))) {
                comment = c;
            }
        }
        if (comment == null) {
            comment = new JSONObject(true);
            comment.put("account", user.getString("account"));
            comment.put("type", type);
            list.add(comment);
        }
        for (String key : new String[]{"user_id", "content", "score_knowledge", "score_speed", "score_attitude"}) {
            comment.put(key, mApi.param(key));
        }
        return StubServer.ok("");
    }
}
