package server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

/**
 * Part of the backend stand-in (see StubServer): visits and appointments. The weekly visit times
 * an owner sets for a house (setting them puts the house on sale, see SaleApi.publish), the houses
 * a buyer asked to see (reservations), the buyer's visits and the reports on them. On the owner's
 * side: the agents' visits to his house ("visits" by house_id) with their bonus, the agents'
 * appointments to see it ("appointments"), and the agents his address is open to
 * ("address_openings").
 */
class VisitApi {
    static final String[] DAYS = {"周一", "周二", "周三", "周四", "周五", "周六", "周日"};
    /** Visit bonus states as HouseVistListAdapter reads them: waiting, offered, arbitration. */
    static final String BONUS_WAITING = "3";
    static final String BONUS_OFFERED = "4";
    static final String BONUS_ARBITRATION = "6";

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
            for (Object o : mApi.mine("visits")) {
                result.add(visitAnswer((JSONObject) o));
            }
            return Api.wrapped(mApi.page(result));
        } else if ("with_look_house".equals(path)) {
            return withLook();
        } else if ("already_with_look_house".equals(path)) {
            return alreadyLook();
        } else if ("report_visit".equals(path)) {
            return report();
        } else if ("offer_visit_bonus".equals(path)) {
            waitingBonus(myVisit(mApi.param("visit_id"))).put("bonus_status", BONUS_OFFERED);
            return StubServer.ok(new JSONObject());
        } else if ("apply_visit_bonus_arbitration".equals(path)) {
            return arbitrate();
        } else if ("house_visit_list".equals(path)) {
            return houseVisits();
        } else if ("appointment_list".equals(path)) {
            return appointments();
        } else if ("update_appointment".equals(path)) {
            return updateAppointment();
        } else if ("address_open_to_agent".equals(path)) {
            return openAddress();
        } else if ("visit".equals(path)) {
            return visitDetail();
        }
        return null;
    }

    /** The visit, while its bonus waits for the owner: offered or taken to arbitration once. */
    private static JSONObject waitingBonus(JSONObject visit) {
        String status = visit.getString("bonus_status");
        if (BONUS_OFFERED.equals(status)) {
            throw new StubServer.ApiError(StubServer.CODE_ERROR, "红包已发放");
        } else if (BONUS_ARBITRATION.equals(status)) {
            throw new StubServer.ApiError(StubServer.CODE_ERROR, "该带看已申请仲裁");
        } else if (!BONUS_WAITING.equals(status)) {
            throw new StubServer.ApiError(StubServer.CODE_ERROR, "该带看没有待发放的红包");
        }
        return visit;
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

    /** A visit an agent made to one of the user's houses (the owner decides on its bonus). */
    private JSONObject myVisit(String id) {
        JSONObject visit = mApi.findBy("visits", "visit_id", id);
        JSONObject house = visit == null ? null : mApi.findBy("my_houses", "id", visit.getString("house_id"));
        if (house == null || !mApi.user().getString("account").equals(house.getString("account"))) {
            throw new StubServer.ApiError(StubServer.CODE_ERROR, "看房记录不存在");
        }
        return visit;
    }

    /**
     * The owner refuses the visit bonus and asks for arbitration, once per visit and not after
     * the bonus was given.
     */
    private JSONObject arbitrate() {
        JSONObject visit = myVisit(mApi.param("visit_id"));
        String reason = mApi.param("customer_reason").trim();
        if (reason.length() == 0) {
            throw new StubServer.ApiError(StubServer.CODE_ERROR, "请填写仲裁理由");
        }
        waitingBonus(visit).put("bonus_status", BONUS_ARBITRATION);
        JSONObject arbitration = new JSONObject(true);
        arbitration.put("account", mApi.user().getString("account"));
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

    /**
     * The buyer's reservations as MyLookAtHousesActivity's first tab reads them
     * (WithLookHouseEntity): the house, and once an agent took it (the reservation's agent_id and
     * appointment_time in seconds) the agent and the time; status 1 while no agent took it.
     */
    private JSONObject withLook() {
        JSONArray result = new JSONArray();
        for (Object o : mApi.mine("reservations")) {
            JSONObject reservation = (JSONObject) o;
            JSONObject agent = mApi.findBy("agents", "uid", String.valueOf(reservation.getString("agent_id")));
            JSONObject item = new JSONObject(true);
            item.put("appointment_time", agent == null ? "0" : reservation.getString("appointment_time"));
            item.put("agent_info", agent == null ? null : agentInfo(agent, null));
            item.put("status", agent == null ? 1 : 0);
            JSONArray houses = new JSONArray();
            JSONObject house = mApi.findBy("sale_houses", "id", reservation.getString("uid"));
            if (house != null) {
                houses.add(houseInfo(house, "uid", "community_name"));
            }
            item.put("house_list", houses);
            result.add(item);
        }
        return Api.wrapped(result);
    }

    /**
     * The buyer's visits as MyLookAtHousesActivity's second tab reads them (AlreadyLookHouseEntity):
     * the total, the visit time in seconds, the agent and the house; paged.
     */
    private JSONObject alreadyLook() {
        JSONArray visits = mApi.mine("visits");
        JSONArray result = new JSONArray();
        for (Object o : visits) {
            JSONObject visit = (JSONObject) o;
            JSONObject item = new JSONObject(true);
            item.put("count", visits.size());
            item.put("appointment_time", String.valueOf(seconds(visit.getString("visit_time"))));
            item.put("agent_info", agentInfo(mApi.findBy("agents", "uid", visit.getString("agent_id")), visit.getString("agent_name")));
            JSONObject house = mApi.findBy("sale_houses", "id", visit.getString("house_id"));
            item.put("house_info", house == null ? null : houseInfo(house, "room_id", "community"));
            result.add(item);
        }
        return Api.wrapped(mApi.page(result));
    }

    private static JSONObject agentInfo(JSONObject agent, String name) {
        JSONObject info = new JSONObject(true);
        info.put("id", agent == null ? "0" : agent.getString("id"));
        info.put("user_name", agent == null ? name : agent.getString("user_name"));
        return info;
    }

    private static JSONObject houseInfo(JSONObject house, String idName, String communityName) {
        JSONObject info = new JSONObject(true);
        info.put(idName, house.getString("id"));
        info.put(communityName, house.getString("community"));
        for (String field : new String[] {"sale_price", "room", "living_room", "washroom", "area", "direction", "cover_photo"}) {
            info.put(field, house.getString(field));
        }
        info.put("unit_price", house.getString("sale_price_unit"));
        return info;
    }

    /** "yyyy-MM-dd HH:mm" as seconds. */
    private static long seconds(String time) {
        try {
            return new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm").parse(time).getTime() / 1000;
        } catch (java.text.ParseException e) {
            return 0;
        }
    }

    /**
     * The agents' visits to a house of the user, as HouseVistFragment reads them (VistInfoEntity):
     * the agent, the client shown round (type 2) or none (type 1, the agent's own look), times in
     * seconds, and the visit bonus ("0" none) with its state; paged.
     */
    private JSONObject houseVisits() {
        String id = house(mApi.param("id")).getString("id");
        JSONArray result = new JSONArray();
        for (Object o : mStore.list("visits")) {
            JSONObject visit = (JSONObject) o;
            if (id.equals(visit.getString("house_id"))) {
                result.add(visitInfo(visit));
            }
        }
        return Api.wrapped(mApi.page(result));
    }

    /** A visit as VistInfoEntity reads it (the house visit list's rows and VisitDetailActivity). */
    private JSONObject visitInfo(JSONObject visit) {
        JSONObject answer = new JSONObject(true);
        answer.put("id", visit.getString("visit_id"));
        answer.put("agent", agentBase(visit.getString("agent_id"), visit.getString("agent_name")));
        answer.put("agent_id", visit.getString("agent_id"));
        for (String field : new String[] {"type", "client_name", "client_gender", "note", "bonus", "bonus_status"}) {
            answer.put(field, visit.get(field));
        }
        answer.put("bonus_id", visit.containsKey("bonus_id") ? visit.getString("bonus_id") : "0");
        answer.put("visit_time", String.valueOf(seconds(visit.getString("visit_time"))));
        answer.put("create_time", String.valueOf(seconds(visit.getString("visit_time"))));
        return answer;
    }

    /** One visit of the user's, as the buyer shown round or as the owner of the house visited. */
    private JSONObject visitDetail() {
        String account = mApi.user().getString("account");
        JSONObject visit = mApi.findBy("visits", "visit_id", mApi.param("visit_id"));
        JSONObject house = visit == null ? null : mApi.findBy("my_houses", "id", visit.getString("house_id"));
        if (visit == null || !account.equals(visit.getString("account"))
                && (house == null || !account.equals(house.getString("account")))) {
            throw new StubServer.ApiError(StubServer.CODE_ERROR, "看房记录不存在");
        }
        return StubServer.ok(visitInfo(visit));
    }

    /**
     * The agents' appointments to see a house of the user (AppointmentsEntity): type 1 the agent
     * looks himself, 2 he brings a client; status 0 waiting, 1 accepted, -1 refused; the time in
     * seconds; the house as NotificationSaleHouseEntity; paged.
     */
    private JSONObject appointments() {
        JSONObject house = house(mApi.param("id"));
        JSONArray result = new JSONArray();
        for (Object o : mStore.list("appointments")) {
            JSONObject appointment = (JSONObject) o;
            if (house.getString("id").equals(appointment.getString("house_id"))) {
                JSONObject answer = new JSONObject(true);
                for (String field : new String[] {"id", "type", "status", "visit_time", "create_time", "note", "bonus_id", "bonus"}) {
                    answer.put(field, appointment.getString(field));
                }
                answer.put("agent", agentBase(appointment.getString("agent_id"), null));
                JSONObject saleHouse = new JSONObject(true);
                for (String field : new String[] {"id", "uid", "community", "building_no", "unit_no", "room_no", "visit_bonus_status"}) {
                    saleHouse.put(field, house.getString(field));
                }
                saleHouse.put("deleted", "cancelled".equals(house.getString("status")) ? "1" : "0");
                answer.put("sale_house", saleHouse);
                result.add(answer);
            }
        }
        return Api.wrapped(mApi.page(result));
    }

    /** The owner accepts (accept 1) or refuses (0) an appointment still waiting, once. */
    private JSONObject updateAppointment() {
        JSONObject appointment = mApi.findBy("appointments", "id", mApi.param("appointment_id"));
        JSONObject house = appointment == null ? null : mApi.findBy("my_houses", "id", appointment.getString("house_id"));
        if (house == null || !mApi.user().getString("account").equals(house.getString("account"))) {
            throw new StubServer.ApiError(StubServer.CODE_ERROR, "预约不存在");
        }
        String accept = mApi.param("accept");
        if (!"0".equals(accept) && !"1".equals(accept)) {
            throw new StubServer.ApiError(StubServer.CODE_ERROR, "参数错误");
        }
        if (!"0".equals(appointment.getString("status"))) {
            throw new StubServer.ApiError(StubServer.CODE_ERROR, "该预约已处理");
        }
        appointment.put("status", "1".equals(accept) ? "1" : "-1");
        return StubServer.ok(new JSONObject());
    }

    /**
     * Opens the address (door number) of a house of the user to an agent; visible tells whether
     * it was open to him already (1) or is opened now (0).
     */
    private JSONObject openAddress() {
        JSONObject user = mApi.user();
        String house = house(mApi.param("house_uid")).getString("id");
        String agent = mApi.param("agent_uid");
        if (mApi.findBy("agents", "uid", agent) == null) {
            throw new StubServer.ApiError(StubServer.CODE_ERROR, "经纪人不存在");
        }
        int visible = 0;
        for (Object o : mStore.list("address_openings")) {
            JSONObject opening = (JSONObject) o;
            if (house.equals(opening.getString("house_uid")) && agent.equals(opening.getString("agent_uid"))) {
                visible = 1;
            }
        }
        if (visible == 0) {
            JSONObject opening = new JSONObject(true);
            opening.put("account", user.getString("account"));
            opening.put("house_uid", house);
            opening.put("agent_uid", agent);
            mStore.list("address_openings").add(opening);
        }
        JSONObject data = new JSONObject(true);
        data.put("visible", visible);
        return StubServer.ok(data);
    }

    /** An agent as AgentBase reads him, by uid; one not on record keeps only the name. */
    private JSONObject agentBase(String uid, String name) {
        JSONObject agent = mApi.findBy("agents", "uid", String.valueOf(uid));
        JSONObject info = new JSONObject(true);
        info.put("uid", uid);
        info.put("user_name", agent == null ? name : agent.getString("user_name"));
        if (agent != null) {
            for (String field : new String[] {"id", "user_avatar", "company", "company_store", "phone", "authorized", "only_erp"}) {
                info.put(field, agent.get(field));
            }
        }
        return info;
    }
}
