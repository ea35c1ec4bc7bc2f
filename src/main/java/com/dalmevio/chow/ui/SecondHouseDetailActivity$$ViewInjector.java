/*
 * Copies view references from the activity's layout into the matching fields of a
 * SecondHouseDetailActivity, and clears them again. inject looks up each id through the
 * ButterKnife Finder on the given source and casts the result to the field's declared type. reset
 * sets every one of those fields back to null. Both methods cover the same fifty fields, so a
 * field added to one needs a matching entry in the other. inject has to run after the layout is in
 * place, because every lookup is required.
 */
package com.dalmevio.chow.ui;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.baidu.mapapi.map.MapView;
import com.dalmevio.chow.R;
import com.dalmevio.chow.views.MyListView;
import com.dalmevio.chow.widget.CircleImageView;

/**
 * Holds only static methods and no state. The activity's fields have no access modifier, so code
 * in the same package can assign them directly.
 */
public class SecondHouseDetailActivity$$ViewInjector {
  /**
   * source is what the Finder searches; for an activity injected with ButterKnife.inject(this),
   * that is the activity itself. target receives the references. When an id is not found,
   * findRequiredView throws an IllegalStateException whose message contains the description
   * string, such as "field 'tvArrowleft'". The first missing view therefore stops injection, and
   * the fields assigned before it keep their values.
   */
  public static void inject(ButterKnife.Finder finder, final SecondHouseDetailActivity target, Object source) {
    // One local is reused for every lookup. Each value is cast and stored before the next call
    // overwrites it.
    View view;
    view = finder.findRequiredView(source, R.id.tv_arrowleft, "field 'tvArrowleft'");
    // The cast must match the view class declared in the layout. A mismatch throws
    // ClassCastException here, during injection, rather than later when the field is used.
    target.tvArrowleft = (TextView) view;
    view = finder.findRequiredView(source, R.id.rl_back, "field 'rlBack'");
    target.rlBack = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = (TextView) view;
    view = finder.findRequiredView(source, R.id.iv_share, "field 'ivShare'");
    target.ivShare = (ImageView) view;
    view = finder.findRequiredView(source, R.id.iv_collection, "field 'ivCollection'");
    target.ivCollection = (ImageView) view;
    view = finder.findRequiredView(source, R.id.ll_top, "field 'llTop'");
    target.llTop = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.iv_agent_photo, "field 'ivAgentPhoto'");
    // Custom classes such as CircleImageView and MyListView are cast the same way. The layout must
    // declare those classes, or subclasses of them, at these ids.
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
    view = finder.findRequiredView(source, R.id.tv_count, "field 'tvCount'");
    target.tvCount = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_avgprice, "field 'tvAvgprice'");
    target.tvAvgprice = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_spec, "field 'tvSpec'");
    target.tvSpec = (TextView) view;
    view = finder.findRequiredView(source, R.id.rl_titleview, "field 'rlTitleview'");
    target.rlTitleview = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.ll_container_house, "field 'llContainerHouse'");
    target.llContainerHouse = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.text, "field 'text'");
    target.text = (TextView) view;
    view = finder.findRequiredView(source, R.id.iv_agentjudgehouse, "field 'ivAgentjudgehouse'");
    target.ivAgentjudgehouse = (ImageView) view;
    view = finder.findRequiredView(source, R.id.viewline, "field 'viewline'");
    // viewline, viewline2 and viewline3 are stored as plain View with no cast, so any view class
    // at these ids is accepted.
    target.viewline = view;
    view = finder.findRequiredView(source, R.id.tv_description, "field 'tvDescription'");
    target.tvDescription = (TextView) view;
    view = finder.findRequiredView(source, R.id.rl_angentcommenthouse, "field 'rlAngentcommenthouse'");
    target.rlAngentcommenthouse = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.rl_visitlog, "field 'rlVisitLog'");
    target.rlVisitLog = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.rl_pricelog, "field 'rlPriceLog'");
    target.rlPriceLog = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.ll_typeintruduce, "field 'llTypeintruduce'");
    target.llTypeintruduce = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.iv_pricehistory, "field 'ivPricehistory'");
    target.ivPricehistory = (ImageView) view;
    view = finder.findRequiredView(source, R.id.viewline2, "field 'viewline2'");
    target.viewline2 = view;
    view = finder.findRequiredView(source, R.id.lv_pricelog, "field 'lvPricelog'");
    target.lvPricelog = (MyListView) view;
    view = finder.findRequiredView(source, R.id.ll_visithouselog, "field 'llVisithouselog'");
    target.llVisithouselog = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.iv_visithouselog, "field 'ivVisithouselog'");
    target.ivVisithouselog = (ImageView) view;
    view = finder.findRequiredView(source, R.id.viewline3, "field 'viewline3'");
    target.viewline3 = view;
    view = finder.findRequiredView(source, R.id.lv_visitehistory, "field 'lvVisitehistory'");
    target.lvVisitehistory = (MyListView) view;
    view = finder.findRequiredView(source, R.id.text2, "field 'text2'");
    target.text2 = (TextView) view;
    view = finder.findRequiredView(source, R.id.ll_container_community, "field 'llContainerCommunity'");
    target.llContainerCommunity = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.tv_locationmap_title, "field 'tvLocationmapTitle'");
    target.tvLocationmapTitle = (TextView) view;
    // The id bmapView is bound to a field named mMapView. The description string names the field,
    // not the id, so an error for a missing view reports "mMapView".
    view = finder.findRequiredView(source, R.id.bmapView, "field 'mMapView'");
    target.mMapView = (MapView) view;
    view = finder.findRequiredView(source, R.id.bt_map, "field 'btMap'");
    target.btMap = (Button) view;
    view = finder.findRequiredView(source, R.id.tv_line1, "field 'tvLine1'");
    target.tvLine1 = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_line2, "field 'tvLine2'");
    target.tvLine2 = (TextView) view;
    view = finder.findRequiredView(source, R.id.ll_tagContainer, "field 'llTagContainer'");
    target.llTagContainer = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.iv_calculator, "field 'ivCalculator'");
    target.ivCalculator = (ImageView) view;
  }

  /**
   * Drops every reference that inject set, in the same order, so the activity no longer holds the
   * views. The views themselves are not touched, so any listeners set on them stay attached. It
   * only assigns null, so it has no dependency on inject having run first.
   */
  public static void reset(SecondHouseDetailActivity target) {
    target.tvArrowleft = null;
    target.rlBack = null;
    target.tvTitle = null;
    target.ivShare = null;
    target.ivCollection = null;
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
    target.tvCount = null;
    target.tvAvgprice = null;
    target.tvSpec = null;
    target.rlTitleview = null;
    target.llContainerHouse = null;
    target.text = null;
    target.ivAgentjudgehouse = null;
    target.viewline = null;
    target.tvDescription = null;
    target.rlAngentcommenthouse = null;
    target.rlVisitLog = null;
    target.rlPriceLog = null;
    target.llTypeintruduce = null;
    target.ivPricehistory = null;
    target.viewline2 = null;
    target.lvPricelog = null;
    target.llVisithouselog = null;
    target.ivVisithouselog = null;
    target.viewline3 = null;
    target.lvVisitehistory = null;
    target.text2 = null;
    target.llContainerCommunity = null;
    target.tvLocationmapTitle = null;
    target.mMapView = null;
    target.btMap = null;
    target.tvLine1 = null;
    target.tvLine2 = null;
    target.llTagContainer = null;
    target.ivCalculator = null;
  }
}
