/*
 * Binds the map screen's layout views into the fields of a BaiduMapActivity and clears them again.
 * inject looks up 29 views by resource id in source through the ButterKnife Finder and casts each
 * one into its matching field. reset sets those same fields back to null. inject must run after a
 * layout holding every one of these ids has been set, because each lookup is required.
 */
package com.dalmevio.chow.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.baidu.mapapi.map.MapView;
import com.dalmevio.chow.R;

public class BaiduMapActivity$$ViewInjector
{
	/**
	 * Each lookup is required, so a missing id makes the Finder fail with the quoted field
	 * description instead of leaving the field null. A view of another class fails at the cast.
	 * source is whatever the Finder searches, such as the activity itself. The target fields are
	 * package-visible, which lets this same-package class assign them directly.
	 */
	public static void inject(ButterKnife.Finder finder, final BaiduMapActivity target, Object source)
	{
		View view;
		view = finder.findRequiredView(source, R.id.ll_back, "field 'llBack'");
		target.llBack = (LinearLayout)view;
		view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
		target.tvTitle = (TextView)view;
		view = finder.findRequiredView(source, R.id.tv_right, "field 'tvRight'");
		target.tvRight = (TextView)view;
		view = finder.findRequiredView(source, R.id.ll_top, "field 'llTop'");
		target.llTop = (LinearLayout)view;
		// The map view is bound like the others, and the activity later reads its BaiduMap from
		// this field, so the injection must finish before the activity's map setup.
		view = finder.findRequiredView(source, R.id.bmapView, "field 'mMapView'");
		target.mMapView = (MapView)view;
		// From here on, each category row contributes three views in the same order: icon, label,
		// then the clickable container.
		view = finder.findRequiredView(source, R.id.iv_bus, "field 'ivBus'");
		target.ivBus = (ImageView)view;
		view = finder.findRequiredView(source, R.id.tv_bus, "field 'tvBus'");
		target.tvBus = (TextView)view;
		view = finder.findRequiredView(source, R.id.rl_bus, "field 'rlBus'");
		target.rlBus = (RelativeLayout)view;
		view = finder.findRequiredView(source, R.id.iv_subway, "field 'ivSubway'");
		target.ivSubway = (ImageView)view;
		view = finder.findRequiredView(source, R.id.tv_subway, "field 'tvSubway'");
		target.tvSubway = (TextView)view;
		view = finder.findRequiredView(source, R.id.rl_subway, "field 'rlSubway'");
		target.rlSubway = (RelativeLayout)view;
		view = finder.findRequiredView(source, R.id.iv_shopping, "field 'ivShopping'");
		target.ivShopping = (ImageView)view;
		view = finder.findRequiredView(source, R.id.tv_shopping, "field 'tvShopping'");
		target.tvShopping = (TextView)view;
		view = finder.findRequiredView(source, R.id.rl_shopping, "field 'rlShopping'");
		target.rlShopping = (RelativeLayout)view;
		view = finder.findRequiredView(source, R.id.iv_supermaket, "field 'ivSupermaket'");
		target.ivSupermaket = (ImageView)view;
		view = finder.findRequiredView(source, R.id.tv_supermaket, "field 'tvSupermaket'");
		target.tvSupermaket = (TextView)view;
		view = finder.findRequiredView(source, R.id.rl_supermaket, "field 'rlSupermaket'");
		target.rlSupermaket = (RelativeLayout)view;
		view = finder.findRequiredView(source, R.id.iv_canyin, "field 'ivCanyin'");
		target.ivCanyin = (ImageView)view;
		view = finder.findRequiredView(source, R.id.tv_canyin, "field 'tvCanyin'");
		target.tvCanyin = (TextView)view;
		view = finder.findRequiredView(source, R.id.rl_canyin, "field 'rlCanyin'");
		target.rlCanyin = (RelativeLayout)view;
		view = finder.findRequiredView(source, R.id.iv_bank, "field 'ivBank'");
		target.ivBank = (ImageView)view;
		view = finder.findRequiredView(source, R.id.tv_bank, "field 'tvBank'");
		target.tvBank = (TextView)view;
		view = finder.findRequiredView(source, R.id.rl_bank, "field 'rlBank'");
		target.rlBank = (RelativeLayout)view;
		view = finder.findRequiredView(source, R.id.iv_hospital, "field 'ivHospital'");
		target.ivHospital = (ImageView)view;
		view = finder.findRequiredView(source, R.id.tv_hospital, "field 'tvHospital'");
		target.tvHospital = (TextView)view;
		view = finder.findRequiredView(source, R.id.rl_hospital, "field 'rlHospital'");
		target.rlHospital = (RelativeLayout)view;
		view = finder.findRequiredView(source, R.id.iv_happy, "field 'ivHappy'");
		target.ivHappy = (ImageView)view;
		view = finder.findRequiredView(source, R.id.tv_happy, "field 'tvHappy'");
		target.tvHappy = (TextView)view;
		view = finder.findRequiredView(source, R.id.rl_happy, "field 'rlHappy'");
		target.rlHappy = (RelativeLayout)view;
	}

	/**
	 * Drops every reference that inject set, so after this call any use of these fields from the
	 * activity sees null until inject runs again.
	 */
	public static void reset(BaiduMapActivity target)
	{
		target.llBack = null;
		target.tvTitle = null;
		target.tvRight = null;
		target.llTop = null;
		target.mMapView = null;
		target.ivBus = null;
		target.tvBus = null;
		target.rlBus = null;
		target.ivSubway = null;
		target.tvSubway = null;
		target.rlSubway = null;
		target.ivShopping = null;
		target.tvShopping = null;
		target.rlShopping = null;
		target.ivSupermaket = null;
		target.tvSupermaket = null;
		target.rlSupermaket = null;
		target.ivCanyin = null;
		target.tvCanyin = null;
		target.rlCanyin = null;
		target.ivBank = null;
		target.tvBank = null;
		target.rlBank = null;
		target.ivHospital = null;
		target.tvHospital = null;
		target.rlHospital = null;
		target.ivHappy = null;
		target.tvHappy = null;
		target.rlHappy = null;
	}
}
