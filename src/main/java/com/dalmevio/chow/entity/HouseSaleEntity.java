/*
 * Plain serialisable record of a house for sale, filled through setters and read back through
 * getters with no checks or conversions. Here the visit, appointment, report and bonus-status
 * values are ints, while HouseSaleDetailEntity keeps them as text, so whatever fills this class
 * must supply numbers for them. Two methods copy subsets of the fields into a new
 * NotificationSaleHouseEntity or HouseSaleAddDetail, and neither changes this object. Because the
 * class implements Serializable, any field added here must itself be serialisable or Java
 * serialization fails.
 */
package com.dalmevio.chow.entity;

import java.io.Serializable;

/** 出售房源基础信息*/
public class HouseSaleEntity implements ParserEntity, Serializable {
	/**
	 * No serialVersionUID is declared, so Java serialization derives one from the class shape, and
	 * adding, removing or retyping a field changes it. This field is also separate from delete
	 * further down: the two are stored and returned independently.
	 */
	private String deleted;
	/**
	 * house_id, uid and id are three separate identifiers; the notification converter copies id
	 * and uid, and the add-detail converter copies only uid.
	 */
	private String house_id;
	private String uid;
	/**
	 * Kept as text and handed unchanged to HouseSaleAddDetail.
	 */
	private String expect_price;
	/**
	 * Kept as text here, unlike the double building_area in MapSearchEntity.
	 */
	private String building_area;
    /**
     * Plain ints with no range check: whatever value is set is kept, and a value never set reads
     * as 0.
     */
    private int five_years;
    private int unique_house;
    private int urgent;
    private int full_paid;
    /**
     * Hall, room and washroom counts are ints here and become text in transfor2HouseSaleAddDetail.
     */
    private int hall_count;
    private String note;
    private int carport_count;
    /**
     * These counters read as 0 until set; nothing here increments them.
     */
    private int visit_count;
    private int appointment_count;
    private int report_count;
    /**
     * An int here, while HouseSaleDetailEntity keeps the same status as text.
     */
    private int visit_bonus_status;
    private int room_count;
    private int washroom_count;
    private String unit_no;
    private String room_no;
    private String id;
    private String building_no;
    private String cover_photo;
    private String city;
    private String district;
    private String biz_area;
    private String community;
    private String house_type;
    private String sold;
    private String decoration;
    private String towards;
    private String built_year;
    /**
     * Neither converter below copies deleted or delete, so both are lost on conversion.
     */
    private String delete;
    private int view_count;
    // cb号码，确定是核查后的房源
    private String valuation_house_id;
    /**
     * Only stored and returned here; unlike the detail class, this class offers no emptiness check
     * on it.
     */
    private String valuation_house_uid;
    //在贷
	private int under_loan;
	/**
	 * Stored as given; the logic that turns these flags into labels sits in HouseSaleDetailEntity,
	 * not here.
	 */
	private int waiting_license;

	public String getDeleted() {
		return deleted;
	}

	public void setDeleted(String deleted) {
		this.deleted = deleted;
	}

	public String getHouse_id() {
		return house_id;
	}

	public void setHouse_id(String house_id) {
		this.house_id = house_id;
	}

	public String getUid() {
		return uid;
	}

	public void setUid(String uid) {
		this.uid = uid;
	}

	public String getExpect_price() {
		return expect_price;
	}

	public void setExpect_price(String expect_price) {
		this.expect_price = expect_price;
	}

	public String getBuilding_area() {
		return building_area;
	}

	public void setBuilding_area(String building_area) {
		this.building_area = building_area;
	}
	

	public int getFive_years() {
		return five_years;
	}

	public void setFive_years(int five_years) {
		this.five_years = five_years;
	}

	public int getUnique_house() {
		return unique_house;
	}

	public void setUnique_house(int unique_house) {
		this.unique_house = unique_house;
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

	public int getHall_count() {
		return hall_count;
	}

	public void setHall_count(int hall_count) {
		this.hall_count = hall_count;
	}

	public String getNote() {
		return note;
	}

	public void setNote(String note) {
		this.note = note;
	}

	public int getCarport_count() {
		return carport_count;
	}

	public void setCarport_count(int carport_count) {
		this.carport_count = carport_count;
	}

	public int getVisit_count() {
		return visit_count;
	}

	public void setVisit_count(int visit_count) {
		this.visit_count = visit_count;
	}

	public int getAppointment_count() {
		return appointment_count;
	}

	public void setAppointment_count(int appointment_count) {
		this.appointment_count = appointment_count;
	}

	public int getReport_count() {
		return report_count;
	}

	public void setReport_count(int report_count) {
		this.report_count = report_count;
	}

	public int getVisit_bonus_status() {
		return visit_bonus_status;
	}

	public void setVisit_bonus_status(int visit_bonus_status) {
		this.visit_bonus_status = visit_bonus_status;
	}

	public int getRoom_count() {
		return room_count;
	}

	public void setRoom_count(int room_count) {
		this.room_count = room_count;
	}

	public int getWashroom_count() {
		return washroom_count;
	}

	public void setWashroom_count(int washroom_count) {
		this.washroom_count = washroom_count;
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

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setBuilding_no(String building_no) {
		this.building_no = building_no;
	}

	public String getBuilding_no() {
		return building_no;
	}

	public String getCover_photo() {
		return cover_photo;
	}

	public void setCover_photo(String cover_photo) {
		this.cover_photo = cover_photo;
	}

	public String getCity() {
		return city;
	}

	public void setCity(String city) {
		this.city = city;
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

	public String getSold() {
		return sold;
	}

	public void setSold(String sold) {
		this.sold = sold;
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

	public String getDelete() {
		return delete;
	}

	public void setDelete(String delete) {
		this.delete = delete;
	}

	public int getView_count() {
		return view_count;
	}

	public void setView_count(int view_count) {
		this.view_count = view_count;
	}

	public String getValuation_house_id() {
		return valuation_house_id;
	}

	public void setValuation_house_id(String valuation_house_id) {
		this.valuation_house_id = valuation_house_id;
	}

	public String getValuation_house_uid() {
		return valuation_house_uid;
	}

	public void setValuation_house_uid(String valuation_house_uid) {
		this.valuation_house_uid = valuation_house_uid;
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

	/**
	 * Copies id, unit, building, community, room and uid into a new NotificationSaleHouseEntity.
	 * Visit bonus status and deleted are not copied, so they stay at the target's defaults.
	 */
	public NotificationSaleHouseEntity getNotificationHouseSaleEntity(){
		NotificationSaleHouseEntity notificationSaleHouseEntity=new NotificationSaleHouseEntity();
		notificationSaleHouseEntity.setId(this.getId());
		notificationSaleHouseEntity.setUnit_no(this.getUnit_no());
		notificationSaleHouseEntity.setBuilding_no(this.getBuilding_no());
		notificationSaleHouseEntity.setCommunity(this.getCommunity());
		notificationSaleHouseEntity.setRoom_no(this.getRoom_no());
		notificationSaleHouseEntity.setUid(this.getUid());
		return notificationSaleHouseEntity;
	}
	
	/**
	 * Builds a HouseSaleAddDetail keyed by uid rather than id. It adds the three room counts as
	 * text (2 halls becomes "2"), the expected price and the community, and leaves city and all
	 * other fields unset.
	 */
	public HouseSaleAddDetail transfor2HouseSaleAddDetail(){
		HouseSaleAddDetail houseSaleAddDetail = new HouseSaleAddDetail();
		houseSaleAddDetail.setUid(this.getUid());
		houseSaleAddDetail.setRoom_count(this.getRoom_count()+"");
		houseSaleAddDetail.setHall_count(this.getHall_count()+"");
		houseSaleAddDetail.setWashroom_count(this.getWashroom_count()+"");
		houseSaleAddDetail.setExpect_price(this.getExpect_price());
		houseSaleAddDetail.setCommunity(this.getCommunity());
		
		return houseSaleAddDetail;
	}
}
