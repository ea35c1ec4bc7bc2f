/*
 * Holds the detail of a house for sale: it adds sale-specific fields to HouseDetailEntity and
 * turns them into display text for the DetailMidEntity view contract. Raw values come in through
 * setters. The Context-taking methods then look up string resources and format those values, so
 * they need a Context that can see the app's resources. Two converters copy a subset of fields
 * into new SaleHouseEntityV27 and NotificationSaleHouseEntity objects and leave every other field
 * of those targets at its default. Visit and appointment counts are stored as text and parsed only
 * when read.
 */
package com.dalmevio.chow.entity;

import android.content.Context;

import com.dalmevio.chow.R;
import com.dalmevio.chow.util.IsNullOrEmpty;
import com.dalmevio.chow.views.DetailMidEntity;

import java.util.ArrayList;

public class HouseSaleDetailEntity extends HouseDetailEntity implements
		DetailMidEntity {

	/**
	 * Kept as text and passed unchanged into both the price label and SaleHouseEntityV27.
	 */
	private String expect_price;
	// cb号码，确定是核查后的房源
	private String valuation_house_id;
	/**
	 * Apart from its accessors, read only by isHouseInValuationStatus, which tests it for
	 * emptiness.
	 */
	private String valuation_house_uid;
	//均价
	private int avg_price_diff;
	/**
	 * Turned into text by string concatenation in getAvgPrice, so a value of 12345 appears as
	 * "12345.0".
	 */
	private double unit_price;
	private String cover_photo;
	/**
	 * Visit and appointment counts stay as the text they were set with; their getters parse them
	 * again on every read.
	 */
	private String visit_count;
	private String appointment_count;
	/**
	 * Unlike the two counts above, returned as raw text with no parsing.
	 */
	private String report_count;
	private String visit_bonus_status;
	//推荐限制
	private String limit_date_sell;
	//加急
	private int urgent;
	//全款 
	private int full_paid;
	//是否售卖
	private String sold;
	//房源特色
	private String note;
	/**
	 * The getter returns this same list object and the setter stores the reference it is given, so
	 * a change made on either side is seen by the other.
	 */
	private ArrayList<String> photos;
	//在贷
	private int under_loan;
	/**
	 * Like under_loan, urgent and full_paid, used as a flag where only the value 1 produces a
	 * label; 0, 2 or any other value yields an empty string.
	 */
	private int waiting_license;
	
	/**
	 * Builds a new SaleHouseEntityV27 from id, the three room counts, expected price, city and
	 * community, and leaves every other field of the result at its default. The counts are ints
	 * turned into text by concatenation, so 3 rooms becomes "3".
	 */
	public SaleHouseEntityV27 transfor2HouseSaleAddDetail(){
		SaleHouseEntityV27 houseSaleAddDetail = new SaleHouseEntityV27();
		houseSaleAddDetail.setId(this.getId());
		houseSaleAddDetail.setRoom_count(this.getRoom_count()+"");
		houseSaleAddDetail.setHall_count(this.getHall_count()+"");
		houseSaleAddDetail.setWashroom_count(this.getWashroom_count()+"");
		houseSaleAddDetail.setExpect_price(this.getExpect_price());
		houseSaleAddDetail.setCity(this.getCity());
		houseSaleAddDetail.setCommunity(this.getCommunity());
		
		return houseSaleAddDetail;
	}

	/**
	 * Signed difference: its sign picks the wording in getAvgDiff and its magnitude is the number
	 * shown.
	 */
	@Override
	public int getAvg_price_diff() {
		return avg_price_diff;
	}

	public void setAvg_price_diff(int avg_price_diff) {
		this.avg_price_diff = avg_price_diff;
	}

	public double getUnit_price() {
		return unit_price;
	}

	public void setUnit_price(double unit_price) {
		this.unit_price = unit_price;
	}

	public String getCover_photo() {
		return cover_photo;
	}

	public void setCover_photo(String cover_photo) {
		this.cover_photo = cover_photo;
	}

	public String getExpect_price() {
		return expect_price;
	}

	public void setExpect_price(String expect_price) {
		this.expect_price = expect_price;
	}

	/**
	 * Parses the stored text on each call and falls back to 0 when parsing throws. "12" gives 12,
	 * while null, "", "12.5" or an out-of-range "3000000000" all give 0.
	 */
	public int getVisit_count() {
		int count = 0;
		try {
			count = Integer.valueOf(visit_count);
		} catch (Exception e) {
		}
		return count;
	}

	public void setVisit_count(String visit_count) {
		this.visit_count = visit_count;
	}

	/**
	 * Applies the same parse-or-0 rule as getVisit_count to the appointment count text.
	 */
	public int getAppointment_count() {
		int count = 0;
		try {
			count = Integer.valueOf(appointment_count);
		} catch (Exception e) {
		}
		return count;
	}

	public void setAppointment_count(String appointment_count) {
		this.appointment_count = appointment_count;
	}

	public String getReport_count() {
		return report_count;
	}

	public void setReport_count(String report_count) {
		this.report_count = report_count;
	}

	public String getVisit_bonus_status() {
		return visit_bonus_status;
	}

	public void setVisit_bonus_status(String visit_bonus_status) {
		this.visit_bonus_status = visit_bonus_status;
	}

	public String getLimit_date_sell() {
		return limit_date_sell;
	}

	public void setLimit_date_sell(String limit_date_sell) {
		this.limit_date_sell = limit_date_sell;
	}

	@Override
	public int getUrgent() {
		return urgent;
	}

	@Override
	public void setUrgent(int urgent) {
		this.urgent = urgent;
	}

	@Override
	public int getFull_paid() {
		return full_paid;
	}

	@Override
	public void setFull_paid(int full_paid) {
		this.full_paid = full_paid;
	}

	public String getSold() {
		return sold;
	}

	public ArrayList<String> getPhotos() {
		return photos;
	}

	public void setPhotos(ArrayList<String> photos) {
		this.photos = photos;
	}

	public void setSold(String sold) {
		this.sold = sold;
	}

	@Override
	public void setNote(String note) {
		this.note = note;
	}

	@Override
	public String getNote() {
		return note;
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

	@Override
	public int getUnder_loan() {
		return under_loan;
	}

	@Override
	public void setUnder_loan(int under_loan) {
		this.under_loan = under_loan;
	}

	@Override
	public int getWaiting_license() {
		return waiting_license;
	}

	@Override
	public void setWaiting_license(int waiting_license) {
		this.waiting_license = waiting_license;
	}

	/**
	 * Inserts the expected-price text unchanged into the unit_price_sum resource pattern.
	 */
	@Override
	public String getExpectPrice(Context context) {
		return String.format(context.getString(R.string.unit_price_sum), getExpect_price());
	}

	/**
	 * Only the exact text "1" counts as sold; "0", " 1", null and anything else give false.
	 * Putting the constant first keeps a null field from throwing.
	 */
	@Override
	public boolean isSold() {
		return "1".equals(sold);
	}

	@Override
	public String getAvgPrice(Context context) {
		return String.format(context.getString(R.string.unit_price), getUnit_price()+"");
	}

	/**
	 * A positive difference picks mid_avg_high, and zero or a negative value picks mid_avg_low.
	 * The number shown is the absolute value, so 500 gives the high text with 500 and -300 gives
	 * the low text with 300.
	 */
	@Override
	public String getAvgDiff(Context context) {
		return getAvg_price_diff()>0?String.format(context.getString(R.string.mid_avg_high), Math.abs(getAvg_price_diff())):String.format(context.getString(R.string.mid_avg_low), Math.abs(getAvg_price_diff()));
		
	}

	/**
	 * Takes the count from the inherited getSent_count and returns it as plain text with no
	 * resource pattern.
	 */
	@Override
	public String getSentCount(Context context) {
		return getSent_count()+"";
	}

	@Override
	public String getAppointMent(Context context) {
		// Passes the parsed int, so a stored count that cannot be parsed appears as 0.
		return String.format(context.getString(R.string.sale_list_reservation_count), getAppointment_count());
	}

	@Override
	public String getVisitCount(Context context) {
		return String.format(context.getString(R.string.sale_list_visit_count), getVisit_count());
	}

	/**
	 * Yields the urgent label only when the flag is exactly 1; any other value gives an empty
	 * string rather than null.
	 */
	@Override
	public String getUrgent(Context context) {
		return urgent==1?context.getString(R.string.urgent):"";
	}

	@Override
	public String getFull_paid(Context context) {
		return full_paid==1?context.getString(R.string.full_paid):"";
	}

	@Override
	public String getUnderLoan(Context context) {
		return under_loan==1?context.getString(R.string.tv_cb_point_under_loan):"";
	}

	@Override
	public String getWaitingLicense(Context context) {
		return waiting_license==1?context.getString(R.string.tv_cb_point_waiting_license):"";
	}

	/**
	 * Copies id, unit, building, community, room and uid, plus the visit bonus status text and the
	 * deleted value, into a new notification entity; its other fields keep their defaults.
	 */
	public NotificationSaleHouseEntity getNotificationHouseSaleEntity(){
		NotificationSaleHouseEntity notificationSaleHouseEntity=new NotificationSaleHouseEntity();
		notificationSaleHouseEntity.setId(this.getId());
		notificationSaleHouseEntity.setUnit_no(this.getUnit_no());
		notificationSaleHouseEntity.setBuilding_no(this.getBuilding_no());
		notificationSaleHouseEntity.setCommunity(this.getCommunity());
		notificationSaleHouseEntity.setRoom_no(this.getRoom_no());
		notificationSaleHouseEntity.setUid(this.getUid());
		notificationSaleHouseEntity.setVisit_bonus_status(this.getVisit_bonus_status());
		notificationSaleHouseEntity.setDeleted(this.getDeleted());
		return notificationSaleHouseEntity;
	}
	/**
	 * Returns what IsNullOrEmpty.isEmpty reports for valuation_house_uid, so a house without that
	 * uid counts as in valuation status, and setting the uid turns this to false.
	 */
	public boolean isHouseInValuationStatus(){
		return IsNullOrEmpty.isEmpty(valuation_house_uid);
	}
	
}
