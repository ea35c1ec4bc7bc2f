/*
 * Binds the detail screen's layout views to the activity's fields and clears them again.
 * ButterKnife.inject on the activity reaches inject, which finds each view by resource id through
 * the finder, casts it to the field's declared type and stores it on the target. reset undoes this
 * by setting every field that inject sets back to null. The two methods must stay in step with the
 * activity's field list: a field bound here but not cleared there keeps its view reachable after
 * reset.
 */
package com.dalmevio.chow.ui;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.baidu.mapapi.map.MapView;
import com.dalmevio.chow.R;
import com.dalmevio.chow.widget.CircleImageView;

/**
 * Holds no state of its own; both methods are static and change only the target passed in.
 */
public class NewHouseDetailActivity$$ViewInjector {
  /**
   * source is what the finder searches for each id. It must already hold the inflated layout, so
   * inject has to run after setContentView, or the first required lookup fails.
   */
  public static void inject(ButterKnife.Finder finder, final NewHouseDetailActivity target, Object source) {
    // One local is reused for every lookup and overwritten each time, so its value means something
    // only between a lookup and the cast on the line after it.
    View view;
    // findRequiredView fails when the id is absent instead of returning null. The quoted text
    // names the field, so that failure points at the binding that broke.
    view = finder.findRequiredView(source, R.id.tv_arrowleft, "field 'tvArrowleft'");
    target.tvArrowleft = (TextView) view;
    view = finder.findRequiredView(source, R.id.rl_back, "field 'rlBack'");
    target.rlBack = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = (TextView) view;
    view = finder.findRequiredView(source, R.id.ll_top, "field 'llTop'");
    target.llTop = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.iv_agent_photo, "field 'ivAgentPhoto'");
    // The cast is checked at run time. If the layout puts a different widget type under this id,
    // inject throws ClassCastException here rather than leaving a wrongly typed field.
    target.ivAgentPhoto = (CircleImageView) view;
    view = finder.findRequiredView(source, R.id.ll_photo, "field 'llPhoto'");
    target.llPhoto = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.tv_agent_name, "field 'tvAgentName'");
    target.tvAgentName = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_agent_tel, "field 'tvAgentTel'");
    target.tvAgentTel = (TextView) view;
    view = finder.findRequiredView(source, R.id.iv_zan, "field 'ivZan'");
    target.ivZan = (ImageView) view;
    view = finder.findRequiredView(source, R.id.iv_chat, "field 'ivChat'");
    target.ivChat = (ImageView) view;
    view = finder.findRequiredView(source, R.id.iv_call, "field 'ivCall'");
    target.ivCall = (ImageView) view;
    view = finder.findRequiredView(source, R.id.ll_menu, "field 'llMenu'");
    target.llMenu = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.ll_bottom, "field 'llBottom'");
    target.llBottom = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.images_pager, "field 'imagesPager'");
    target.imagesPager = (ViewPager) view;
    view = finder.findRequiredView(source, R.id.tv_nodate, "field 'tvNodate'");
    target.tvNodate = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_imgDes, "field 'tvImgDes'");
    target.tvImgDes = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_imgType, "field 'tvImgType'");
    target.tvImgType = (TextView) view;
    view = finder.findRequiredView(source, R.id.rl_image_bg, "field 'rlImageBg'");
    target.rlImageBg = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.tv_housetitle, "field 'tvHousetitle'");
    target.tvHousetitle = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_price, "field 'tvPrice'");
    target.tvPrice = (TextView) view;
    view = finder.findRequiredView(source, R.id.iv_calculator, "field 'ivCalculator'");
    target.ivCalculator = (ImageView) view;
    view = finder.findRequiredView(source, R.id.rl_titleview, "field 'rlTitleview'");
    target.rlTitleview = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.tv_address, "field 'tvAddress'");
    target.tvAddress = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_preferential, "field 'tvPreferential'");
    target.tvPreferential = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_unknow, "field 'tvUnknow'");
    target.tvUnknow = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_main_house_type, "field 'tvMainHouseType'");
    target.tvMainHouseType = (TextView) view;
    view = finder.findRequiredView(source, R.id.ll_house_container, "field 'llHouseContainer'");
    target.llHouseContainer = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.ll_house_info, "field 'llHouseInfo'");
    target.llHouseInfo = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.tv_locationmap_title, "field 'tvLocationmapTitle'");
    target.tvLocationmapTitle = (TextView) view;
    // The description names the field mMapView, not the id bmapView, because the message
    // identifies the Java field being bound. Renaming either one means editing this lookup and the
    // matching line in reset.
    view = finder.findRequiredView(source, R.id.bmapView, "field 'mMapView'");
    target.mMapView = (MapView) view;
    view = finder.findRequiredView(source, R.id.view_address, "field 'viewAddress'");
    // These three fields are declared as plain View, so the found view is stored without a cast
    // and any widget type under the id is accepted.
    target.viewAddress = view;
    view = finder.findRequiredView(source, R.id.view_preferential, "field 'viewPreferential'");
    target.viewPreferential = view;
    view = finder.findRequiredView(source, R.id.view_unknow, "field 'viewUnknow'");
    target.viewUnknow = view;
    view = finder.findRequiredView(source, R.id.bt_map, "field 'btMap'");
    target.btMap = (Button) view;
    view = finder.findRequiredView(source, R.id.ll_housetype, "field 'llHousetype'");
    target.llHousetype = (LinearLayout) view;
    // The field name starts with a capital letter. It is used exactly as declared, and the
    // description string repeats it.
    view = finder.findRequiredView(source, R.id.recyclerview_horizontal, "field 'RecyclerviewHorizontal'");
    target.RecyclerviewHorizontal = (RecyclerView) view;
    view = finder.findRequiredView(source, R.id.iv_collection, "field 'ivCollection'");
    target.ivCollection = (ImageView) view;
    view = finder.findRequiredView(source, R.id.tv_line1, "field 'tvLine1'");
    target.tvLine1 = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_line2, "field 'tvLine2'");
    target.tvLine2 = (TextView) view;
    view = finder.findRequiredView(source, R.id.ll_tagContainer, "field 'llTagContainer'");
    target.llTagContainer = (LinearLayout) view;
  }

  /**
   * Nulls each field that inject set, in the same order, which drops the activity's references to
   * its views. After this call, any use of those fields throws NullPointerException until inject
   * runs again.
   */
  public static void reset(NewHouseDetailActivity target) {
    target.tvArrowleft = null;
    target.rlBack = null;
    target.tvTitle = null;
    target.llTop = null;
    target.ivAgentPhoto = null;
    target.llPhoto = null;
    target.tvAgentName = null;
    target.tvAgentTel = null;
    target.ivZan = null;
    target.ivChat = null;
    target.ivCall = null;
    target.llMenu = null;
    target.llBottom = null;
    target.imagesPager = null;
    target.tvNodate = null;
    target.tvImgDes = null;
    target.tvImgType = null;
    target.rlImageBg = null;
    target.tvHousetitle = null;
    target.tvPrice = null;
    target.ivCalculator = null;
    target.rlTitleview = null;
    target.tvAddress = null;
    target.tvPreferential = null;
    target.tvUnknow = null;
    target.tvMainHouseType = null;
    target.llHouseContainer = null;
    target.llHouseInfo = null;
    target.tvLocationmapTitle = null;
    target.mMapView = null;
    target.viewAddress = null;
    target.viewPreferential = null;
    target.viewUnknow = null;
    target.btMap = null;
    target.llHousetype = null;
    target.RecyclerviewHorizontal = null;
    target.ivCollection = null;
    target.tvLine1 = null;
    target.tvLine2 = null;
    target.llTagContainer = null;
  }
}
