package server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

/**
 * Part of the backend stand-in (see StubServer): visits and appointments. The weekly visit times
 * an owner sets for a house (setting them puts the house on sale, see SaleApi.publish), the houses
 * a buyer asked to see (appointments), the buyer's visits and the reports on them.
 */
class VisitApi {
    static final String[] DAYS = {"周一", "周二", "周三", "周四", "周五", "周六", "周日"};

    private final Api mApi;
    private final StubServer.Store mStore;

    VisitApi(Api api) {
        mApi = api;
        mStore = api.store();
    }

    JSONObject call(String path) {
        if ("visit_time".equals(path)) {
            return visitTime();
        } else if ("update_visit_time".equals(path)) {
            return updateVisitTime();
        } else if ("add_reservation_see_house".equals(path)) {
            return reserve();
        } else if ("cancel_reservation_see_house".equals(path)) {
            JSONObject reservation = reservation(mApi.user(), mApi.param("uid"));
            if (reservation == null) {
                throw new StubServer.ApiError(StubServer.CODE_ERROR, "未预约该房源");
            }
            mStore.list("reservations").remove(reservation);
            return StubServer.ok(new JSONObject());
        } else if ("reservation_see_house_list".equals(path)) {
            JSONObject user = mApi.user();
            JSONArray result = new JSONArray();
            for (Object o : mStore.list("reservations")) {
                JSONObject reservation = (JSONObject) o;
                JSONObject house = mApi.findBy("sale_houses", "id", reservation.getString("uid"));
                if (house != null && user.getString("account").equals(reservation.getString("account"))) {
                    JSONObject copy = (JSONObject) house.clone();
                    copy.put("visit_time", reservation.getString("visit_time"));
                    result.add(copy);
                }
            }
            return Api.wrapped(mApi.page(result));
        } else if ("my_visit".equals(path)) {
            JSONArray result = new JSONArray();
            for (Object o : mine("visits")) {
                result.add(visitAnswer((JSONObject) o));
            }
            return Api.wrapped(mApi.page(result));
        } else if ("report_visit".equals(path)) {
            return report();
        } else if ("offer_visit_bonus".equals(path)) {
            JSONObject visit = myVisit(mApi.param("visit_id"));
            if ("arbitration".equals(visit.getString("bonus_status"))) {
                throw new StubServer.ApiError(StubServer.CODE_ERROR, "该带看已申请仲裁");
            }
            visit.put("bonus_status", "offered");
            return StubServer.ok(new JSONObject());
        } else if ("apply_visit_bonus_arbitration".equals(path)) {
            return arbitrate();
        }
        return null;
    }

    private JSONObject house(String id) {
        JSONObject user = mApi.user();
        JSONObject house = mApi.findBy("my_houses", "id", id);
        if (house == null || !user.getString("account").equals(house.getString("account"))) {
            throw new StubServer.ApiError(StubServer.CODE_ERROR, "房源不存在");
        }
        return house;
    }

    /**
     * The house's seven days, each with its time ("0" when the day has none).
     */
    private JSONObject visitTime() {
        JSONObject house = house(mApi.param("id"));
        JSONObject times = house.getJSONObject("visit_times");
        JSONArray days = new JSONArray();
        for (int i = 0; i < DAYS.length; i++) {
            JSONObject day = new JSONObject(true);
            day.put("day", DAYS[i]);
            day.put("time", times == null || !times.containsKey(String.valueOf(i + 1)) ? "0"
                    : times.getString(String.valueOf(i + 1)));
            days.add(day);
        }
        JSONObject data = new JSONObject(true);
        data.put("unset", times == null ? 1 : 0);
        data.put("visit_time", days);
        return StubServer.ok(data);
    }

    /**
     * "0" (no appointment needed) or "day@HH:MM-HH:MM" pairs joined by ";", days 1 to 7, the end
     * later than the start.
     */
    private JSONObject updateVisitTime() {
        JSONObject house = house(mApi.param("uid"));
        String text = mApi.param("visit_time").trim();
        JSONObject times = new JSONObject(true);
        if (!"0".equals(text)) {
            for (String pair : text.split(";")) {
                if (!pair.matches("[1-7]@\\d{1,2}:\\d{2}-\\d{1,2}:\\d{2}")) {
                    throw new StubServer.ApiError(StubServer.CODE_ERROR, "看房时间格式不正确");
                }
                String[] parts = pair.split("@");
                String[] ends = parts[1].split("-");
                if (minutes(ends[0]) >= minutes(ends[1]) || minutes(ends[1]) > 24 * 60) {
                    throw new StubServer.ApiError(StubServer.CODE_ERROR, "最迟时间应该晚于最早时间");
                }
                times.put(parts[0], parts[1]);
            }
        }
        house.put("visit_times", times);
        SaleApi.publish(mStore, house);
        return StubServer.ok(new JSONObject());
    }

    private static int minutes(String time) {
        String[] hm = time.split(":");
        return Integer.parseInt(hm[0]) * 60 + Integer.parseInt(hm[1]);
    }

    private JSONObject reservation(JSONObject user, String uid) {
        for (Object o : mStore.list("reservations")) {
            JSONObject reservation = (JSONObject) o;
            if (user.getString("account").equals(reservation.getString("account")) && uid.equals(reservation.getString("uid"))) {
                return reservation;
            }
        }
        return null;
    }

    private JSONObject reserve() {
        JSONObject user = mApi.user();
        JSONObject house = mApi.findBy("sale_houses", "id", mApi.param("uid"));
        if (house == null) {
            throw new StubServer.ApiError(StubServer.CODE_ERROR, "房源不存在");
        }
        if (user.getString("account").equals(house.getString("account"))) {
            throw new StubServer.ApiError(StubServer.CODE_ERROR, "不能预约自己的房源");
        }
        if (reservation(user, house.getString("id")) == null) {
            JSONObject reservation = new JSONObject(true);
            reservation.put("account", user.getString("account"));
            reservation.put("uid", house.getString("id"));
            JSONObject times = house.getJSONObject("visit_times");
            reservation.put("visit_time", times == null ? "" : times.toJSONString());
            mStore.list("reservations").add(reservation);
        }
        return StubServer.ok(new JSONObject());
    }

    private JSONObject myVisit(String id) {
        JSONObject visit = mApi.findBy("visits", "visit_id", id);
        if (visit == null || !mApi.user().getString("account").equals(visit.getString("account"))) {
            throw new StubServer.ApiError(StubServer.CODE_ERROR, "看房记录不存在");
        }
        return visit;
    }

    /**
     * The buyer refuses the visit bonus and asks for arbitration, once per visit and not after
     * the bonus was given.
     */
    private JSONObject arbitrate() {
        JSONObject visit = myVisit(mApi.param("visit_id"));
        String reason = mApi.param("customer_reason").trim();
        if (reason.length() == 0) {
            throw new StubServer.ApiError(StubServer.CODE_ERROR, "请填写仲裁理由");
        }
        if (visit.getString("bonus_status") != null) {
            throw new StubServer.ApiError(StubServer.CODE_ERROR,
                    "offered".equals(visit.getString("bonus_status")) ? "红包已发放" : "该带看已申请仲裁");
        }
        visit.put("bonus_status", "arbitration");
        JSONObject arbitration = new JSONObject(true);
        arbitration.put("account", visit.getString("account"));
        arbitration.put("visit_id", visit.getString("visit_id"));
        arbitration.put("customer_reason", reason);
        mStore.list("bonus_arbitrations").add(arbitration);
        return StubServer.ok(new JSONObject());
    }

    private JSONObject report() {
        JSONObject user = mApi.user();
        JSONObject visit = mApi.findBy("visits", "visit_id", mApi.param("visit_id"));
        if (visit == null || !user.getString("account").equals(visit.getString("account"))) {
            throw new StubServer.ApiError(StubServer.CODE_ERROR, "看房记录不存在");
        }
        if (mApi.param("reason").trim().length() == 0) {
            throw new StubServer.ApiError(StubServer.CODE_ERROR, "请填写举报原因");
        }
        JSONObject report = new JSONObject(true);
        report.put("account", user.getString("account"));
        report.put("visit_id", visit.getString("visit_id"));
        report.put("agent_id", mApi.param("agent_id"));
        report.put("reason", mApi.param("reason").trim());
        mStore.list("visit_reports").add(report);
        visit.put("reported", 1);
        return StubServer.ok(new JSONObject());
    }

    /**
     * A visit as MyLookAtHomeActivity reads it (MyVisitEntity): its id and time, the visited
     * house as listed, and the agent who showed it.
     */
    private JSONObject visitAnswer(JSONObject visit) {
        JSONObject answer = new JSONObject(true);
        answer.put("document_id", visit.getString("visit_id"));
        answer.put("create_time", visit.getString("visit_time"));
        JSONArray houses = new JSONArray();
        JSONObject house = mApi.findBy("sale_houses", "id", visit.getString("house_id"));
        if (house != null) {
            houses.add(house);
        }
        answer.put("house", houses);
        JSONObject agent = mApi.findBy("agents", "uid", visit.getString("agent_id"));
        JSONObject info = new JSONObject(true);
        info.put("id", agent == null ? "0" : agent.getString("id"));
        info.put("username", agent == null ? visit.getString("agent_name") : agent.getString("user_name"));
        info.put("avatar", agent == null ? "" : agent.getString("user_avatar"));
        info.put("tel", agent == null ? "" : agent.getString("phone"));
        info.put("im", agent == null ? "" : agent.getString("im"));
        answer.put("userInfo", info);
        answer.put("reported", visit.getIntValue("reported"));
        return answer;
    }

    private JSONArray mine(String collection) {
        String account = mApi.user().getString("account");
        JSONArray result = new JSONArray();
        for (Object o : mStore.list(collection)) {
            if (account.equals(((JSONObject) o).getString("account"))) {
                result.add(o);
            }
        }
        return result;
    }
}
