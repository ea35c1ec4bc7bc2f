/*
 * Holds one house listing's full details and renders them as the display strings of a detail
 * header. The plain setters and getters carry the parsed fields; the Context-taking overrides read
 * those fields, pull unit and label text from string resources, and call FormatUtil for combined
 * room, hall and date text. Three private append overloads let the builders skip null or empty
 * parts without checks at each call. Flags are tested against exact values: String flags against
 * "1" or "0", int flags against 1. When a value is missing, a builder returns null, an empty
 * string or a partial label, depending on the method.
 */
package com.dalmevio.chow.entity;

import android.content.Context;

import com.dalmevio.chow.R;
import com.dalmevio.chow.util.FormatUtil;
import com.dalmevio.chow.views.IHeaderEntity;

import java.io.Serializable;

public class HouseDetailEntity implements ParserEntity, IHeaderEntity, Serializable {

    private String id;
    private String uid;
    private String city;
    /**
     * create_time and update_time are passed straight to FormatUtil; getUpdate_time treats an
     * update_time of 0 as never updated.
     */
    private long create_time;
    private long update_time;
    private String customer_id;
    private String district;
    private String biz_area;
    private String community;
    private String house_type;
    private String building_no;
    private String unit_no;
    private String room_no;
    /**
     * Kept as text; getArea appends the square-metre unit only when it is non-empty.
     */
    private String building_area;
    private int room_count;
    /**
     * Text flags such as five_years and unique_house count as set only when exactly "1".
     */
    private String five_years;
    private String unique_house;
    private int hall_count;
    /**
     * Text count where "0" means none, so getCarport returns null for it.
     */
    private String carport_count;
    private String decoration;
    private String towards;
    private String built_year;
    private String deleted;
    private String floor;
    private String floor_total;
    private int view_count;
    /**
     * Int flags such as under_loan, waiting_license, urgent and full_paid count as set only when
     * exactly 1.
     */
    private int under_loan;
    private int waiting_license;
    private int sent_count;
    private String note;
    private int urgent;
    private int washroom_count;
    private int full_paid;
    private VisitBonusEntity visit_bonus;
    private RepTrend rpt_trend;
    private RepCountEntity rpt_count;

    public long getCreate_time() {
        return create_time;
    }

    public void setCreate_time(long create_time) {
        this.create_time = create_time;
    }

    public long getUpdate_time() {
        return update_time;
    }

    public void setUpdate_time(long update_time) {
        this.update_time = update_time;
    }

    public int getWashroom_count() {
        return washroom_count;
    }

    public void setWashroom_count(int washroom_count) {
        this.washroom_count = washroom_count;
    }

    public int getUrgent() {
        return urgent;
    }

    public void setUrgent(int urgent) {
        this.urgent = urgent;
    }

    public int getFull_paid() {
        return full_paid;
    }

    public void setFull_paid(int full_paid) {
        this.full_paid = full_paid;
    }

    public VisitBonusEntity getVisit_bonus() {
        return visit_bonus;
    }

    public void setVisit_bonus(VisitBonusEntity visit_bonus) {
        this.visit_bonus = visit_bonus;
    }

    public RepTrend getRpt_trend() {
        return rpt_trend;
    }

    public void setRpt_trend(RepTrend rpt_trend) {
        this.rpt_trend = rpt_trend;
    }

    public RepCountEntity getRpt_count() {
        return rpt_count;
    }

    public void setRpt_count(RepCountEntity rpt_count) {
        this.rpt_count = rpt_count;
    }

    public String getFloor() {
        return floor;
    }

    public void setFloor(String floor) {
        this.floor = floor;
    }

    public String getFloor_total() {
        return floor_total;
    }

    public void setFloor_total(String floor_total) {
        this.floor_total = floor_total;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getCustomer_id() {
        return customer_id;
    }

    public void setCustomer_id(String customer_id) {
        this.customer_id = customer_id;
    }

    public String getDistrict() {
        return district;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public String getBiz_area() {
        return biz_area;
    }

    public void setBiz_area(String biz_area) {
        this.biz_area = biz_area;
    }

    public String getCommunity() {
        return community;
    }

    public void setCommunity(String community) {
        this.community = community;
    }

    public String getHouse_type() {
        return house_type;
    }

    public void setHouse_type(String house_type) {
        this.house_type = house_type;
    }

    public String getBuilding_no() {
        return building_no;
    }

    public void setBuilding_no(String building_no) {
        this.building_no = building_no;
    }

    public String getUnit_no() {
        return unit_no;
    }

    public void setUnit_no(String unit_no) {
        this.unit_no = unit_no;
    }

    public String getRoom_no() {
        return room_no;
    }

    public void setRoom_no(String room_no) {
        this.room_no = room_no;
    }

    public String getBuilding_area() {
        return building_area;
    }

    public void setBuilding_area(String building_area) {
        this.building_area = building_area;
    }

    public int getRoom_count() {
        return room_count;
    }

    public void setRoom_count(int room_count) {
        this.room_count = room_count;
    }

    public String getFive_years() {
        return five_years;
    }

    public void setFive_years(String five_years) {
        this.five_years = five_years;
    }

    public String getUnique_house() {
        return unique_house;
    }

    public void setUnique_house(String unique_house) {
        this.unique_house = unique_house;
    }

    public int getHall_count() {
        return hall_count;
    }

    public void setHall_count(int hall_count) {
        this.hall_count = hall_count;
    }

    public String getCarport_count() {
        return carport_count;
    }

    public void setCarport_count(String carport_count) {
        this.carport_count = carport_count;
    }

    public String getDecoration() {
        return decoration;
    }

    public void setDecoration(String decoration) {
        this.decoration = decoration;
    }

    public String getTowards() {
        return towards;
    }

    public void setTowards(String towards) {
        this.towards = towards;
    }

    public String getBuilt_year() {
        return built_year;
    }

    public void setBuilt_year(String built_year) {
        this.built_year = built_year;
    }

    public String getDeleted() {
        return deleted;
    }

    public void setDeleted(String deleted) {
        this.deleted = deleted;
    }

    public int getView_count() {
        return view_count;
    }

    public void setView_count(int view_count) {
        this.view_count = view_count;
    }

    public int getUnder_loan() {
        return under_loan;
    }

    public void setUnder_loan(int under_loan) {
        this.under_loan = under_loan;
    }

    public int getWaiting_license() {
        return waiting_license;
    }

    public void setWaiting_license(int waiting_license) {
        this.waiting_license = waiting_license;
    }

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }

    /**
     * Appends text only when it is non-null and non-empty, creating the buffer if sb is null;
     * callers must use the returned buffer, which is new in that case.
     */
    private StringBuffer append(StringBuffer sb, String append) {
        if (sb == null) {
            sb = new StringBuffer();
        }
        if (append != null && !"".equals(append)) {
            sb.append(append);
        }
        return sb;
    }

    /**
     * Suffix form: appends append+after as one string, but only when append is non-empty, so a
     * missing value drops its unit too.
     */
    private StringBuffer append(StringBuffer sb, String append, String after) {
        if (sb == null) {
            sb = new StringBuffer();
        }
        if (append != null && !"".equals(append)) {
            sb = append(sb, append + after);
        }
        return sb;
    }

    /**
     * Prefix form: appends before+append only when append is non-empty. Its (String, String,
     * StringBuffer) order sets it apart from the suffix form, so calls passing a literal null
     * third argument resolve here and get a fresh buffer.
     */
    private StringBuffer append(String before, String append, StringBuffer sb) {
        if (sb == null) {
            sb = new StringBuffer();
        }
        if (append != null && !"".equals(append)) {
            sb = append(sb, before + append);
        }
        return sb;
    }

    public int getSent_count() {
        return sent_count;
    }

    public void setSent_count(int sent_count) {
        this.sent_count = sent_count;
    }

    @Override
    public String getTitle(Context context) {
        // Community name, then FormatUtil's building, unit and room text, joined with no
        // separator; each part is dropped when null or empty.
        StringBuffer sb = new StringBuffer();
        sb = append(sb, getCommunity());
        sb = append(sb, FormatUtil.getHouseHallString(getBuilding_no(), getUnit_no(), getRoom_no()));
        return sb.toString();
    }

    @Override
    public String getRoomHall(Context context) {
        // Delegates wholly to FormatUtil with the room, hall and washroom counts; all three are
        // ints, so none can be null.
        return FormatUtil.getRoomHallString(getRoom_count(), getHall_count(), getWashroom_count());
    }

    @Override
    public String getArea(Context context) {
        // Yields an empty string, not null, when building_area is missing; "89" becomes "89"
        // followed by the unit_sqmeter_m2 text.
        StringBuffer sb = new StringBuffer();
        sb = append(sb, getBuilding_area(), context.getString(R.string.unit_sqmeter_m2));
        return sb.toString();
    }

    @Override
    public String getCarport(Context context) {
        // Only "0" returns null. A null or empty count passes this check and the prefix append
        // returns "", while "2" gives the unit_carport text followed by "2".
        if (!"0".equals(getCarport_count())) {
            return append(context.getString(R.string.unit_carport), getCarport_count(), null).toString();
        }
        return null;
    }

    @Override
    public String getTowards(Context context) {
        // Raw value passed through, so it may be null; no unit or resource text is added, and the
        // same holds for getDecoration.
        return getTowards();
    }

    @Override
    public String getDecoration(Context context) {
        return getDecoration();
    }

    @Override
    public String getBuiltYear(Context context) {
        // Wraps the year between the unit_builtyearb and unit_builtyeara texts. The closing append
        // runs unconditionally, so a null or empty year yields only the unit_builtyeara text; only
        // "0" returns null.
        if (!"0".equals(getBuilt_year())) {
            return append(context.getString(R.string.unit_builtyearb), getBuilt_year(), null).
                    append(context.getString(R.string.unit_builtyeara)).toString();
        }
        return null;
    }

    @Override
    public String getFiveYears(Context context) {
        // Only exactly "1" produces the label; any other value, including null, gives null.
        return "1".equals(getFive_years()) ? context.getString(R.string.unit_fiveyear) : null;
    }

    @Override
    public String getUniqueHouse(Context context) {
        return "1".equals(getUnique_house()) ? context.getString(R.string.unit_unique) : null;
    }

    @Override
    public String getTypeFloorTitle(Context context) {
        // house_type must be non-null, since the StringBuffer(String) constructor throws
        // NullPointerException on null.
        StringBuffer sb = new StringBuffer(getHouse_type());
        // Villas, matched by exact equality with the villa resource text, show total floors only,
        // e.g. "<type> 3<layer>".
        if (context.getString(R.string.villa).equals(getHouse_type())) {
            sb.append(" ").append(getFloor_total() + context.getString(R.string.layer));
        } else {
            // A null, "0" or empty floor falls back to total floors; otherwise floor "5" of total
            // "18" gives "<type> 5<layer>/18<layer>".
            if (getFloor() == null || "0".equals(getFloor()) || "".equals(getFloor())) {
                sb.append(" ").append(getFloor_total() + context.getString(R.string.layer));
            } else {
                sb.append(" ").append(getFloor() + context.getString(R.string.layer)).append("/")
                        .append(getFloor_total() + context.getString(R.string.layer));
            }
        }

        return sb.toString();
    }

    @Override
    public String getUrgent(Context context) {
        // Only 1 counts as urgent; getFull_paid below follows the same rule, and both return null
        // otherwise.
        return getUrgent() == 1 ? context.getString(R.string.urgent) : null;
    }

    @Override
    public String getFull_paid(Context context) {
        return getFull_paid() == 1 ? context.getString(R.string.full_paid) : null;
    }

    @Override
    public String getUnderLoan(Context context) {
        // Returns an empty string rather than null when the flag is not 1, as getWaitingLicense
        // does, unlike getUrgent and getFull_paid.
        return under_loan == 1 ? context.getString(R.string.tv_cb_point_under_loan) : "";
    }

    @Override
    public String getWaitingLicense(Context context) {
        return waiting_license == 1 ? context.getString(R.string.tv_cb_point_waiting_license) : "";
    }

    @Override
    public String getUpdate_time(Context context) {
        String title = null;
        // An update time of zero or one equal to create_time shows only the submission date;
        // otherwise both dates appear, joined by two spaces as "<created> 提交  <updated> 更新".
        if (update_time == 0) {
            title = FormatUtil.convertDateToStringWithoutWeek(create_time) + " 提交";
        } else {
            if(create_time == update_time) {
                title = FormatUtil.convertDateToStringWithoutWeek(create_time) + " 提交";
            } else {
                title = FormatUtil.convertDateToStringWithoutWeek(create_time) + " 提交  "
                        + FormatUtil.convertDateToStringWithoutWeek(update_time) + " 更新";
            }
        }
        return title;
    }
}
