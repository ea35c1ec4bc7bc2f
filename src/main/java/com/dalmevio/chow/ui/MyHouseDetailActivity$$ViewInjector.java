/*
 * Binds each view field of MyHouseDetailActivity to its widget in the inflated layout, and can
 * clear those bindings again. inject goes through the fields in a fixed sequence. For each one it
 * asks the supplied finder for the view with that resource id and casts it to the field's declared
 * type. reset sets the same fields back to null. The lookups only succeed once the layout exists,
 * so ButterKnife.inject(this) runs in the activity's onCreate after setContentView.
 */
package com.dalmevio.chow.ui;

import android.view.View;

import butterknife.ButterKnife;

import com.dalmevio.chow.R;

/**
 * Holds no state: both methods are static and write only into the target passed in. Every field
 * named here must be reachable from this package, so none of them can be private in the activity.
 */
public class MyHouseDetailActivity$$ViewInjector {
  /**
   * Every lookup goes through findRequiredView, so no field here is optional. A layout that lacks
   * any of these ids makes binding stop with an exception, and the message uses the quoted field
   * description from the third argument.
   */
  public static void inject(ButterKnife.Finder finder, final com.dalmevio.chow.ui.MyHouseDetailActivity target, Object source) {
    View view;
    // The quoted text is used only in the error message when R.id.ll_back is missing. If a field
    // is renamed, this string should change with it so the message still names the right field.
    view = finder.findRequiredView(source, R.id.ll_back, "field 'llBack'");
    target.llBack = (android.widget.LinearLayout) view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.tv_right, "field 'tvRight'");
    target.tvRight = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.ll_top, "field 'llTop'");
    target.llTop = (android.widget.LinearLayout) view;
    view = finder.findRequiredView(source, R.id.iv_agent_photo, "field 'ivAgentPhoto'");
    // The cast must match the widget class that the layout declares for this id. If the layout
    // uses another class, the cast throws ClassCastException while the activity is being created.
    target.ivAgentPhoto = (com.dalmevio.chow.widget.CircleImageView) view;
    view = finder.findRequiredView(source, R.id.ll_photo, "field 'llPhoto'");
    target.llPhoto = (android.widget.LinearLayout) view;
    view = finder.findRequiredView(source, R.id.tv_agent_name, "field 'tvAgentName'");
    target.tvAgentName = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.tv_agent_tel, "field 'tvAgentTel'");
    target.tvAgentTel = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.iv_zan, "field 'ivZan'");
    target.ivZan = (android.widget.ImageView) view;
    view = finder.findRequiredView(source, R.id.iv_chat, "field 'ivChat'");
    target.ivChat = (android.widget.ImageView) view;
    view = finder.findRequiredView(source, R.id.iv_call, "field 'ivCall'");
    target.ivCall = (android.widget.ImageView) view;
    view = finder.findRequiredView(source, R.id.ll_menu, "field 'llMenu'");
    target.llMenu = (android.widget.LinearLayout) view;
    view = finder.findRequiredView(source, R.id.ll_bottom, "field 'llBottom'");
    target.llBottom = (android.widget.LinearLayout) view;
    view = finder.findRequiredView(source, R.id.tv_housetitle, "field 'tvHousetitle'");
    target.tvHousetitle = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.tv_price, "field 'tvPrice'");
    target.tvPrice = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.fl_housetitle, "field 'flHousetitle'");
    target.flHousetitle = (android.widget.FrameLayout) view;
    view = finder.findRequiredView(source, R.id.ll_updateprice, "field 'llUpdateprice'");
    target.llUpdateprice = (android.widget.LinearLayout) view;
    view = finder.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel'");
    target.tvCancel = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.tv_pricechangelog, "field 'tvPricechangelog'");
    target.tvPricechangelog = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.ll_container_house, "field 'llContainerHouse'");
    target.llContainerHouse = (android.widget.LinearLayout) view;
    view = finder.findRequiredView(source, R.id.tv_add, "field 'tvAdd'");
    target.tvAdd = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.rl_addspec, "field 'rlAddspec'");
    target.rlAddspec = (android.widget.RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.ll_visitmyhouselog, "field 'llVisitmyhouselog'");
    target.llVisitmyhouselog = (android.widget.LinearLayout) view;
    view = finder.findRequiredView(source, R.id.iv_visitmyhouselog, "field 'ivVisitmyhouselog'");
    target.ivVisitmyhouselog = (android.widget.ImageView) view;
    view = finder.findRequiredView(source, R.id.viewline3, "field 'viewline3'");
    // viewline3 and viewHousedesc are typed as plain View, so they are assigned without a cast and
    // accept whatever widget the layout puts at those ids.
    target.viewline3 = view;
    view = finder.findRequiredView(source, R.id.lv_visitmyhouselog, "field 'lvVisitmyhouselog'");
    // MyListView is the app's own list class; the layout must inflate exactly that class at
    // R.id.lv_visitmyhouselog for this cast to pass.
    target.lvVisitmyhouselog = (com.dalmevio.chow.views.MyListView) view;
    view = finder.findRequiredView(source, R.id.rl_visitmyhouselog, "field 'rlVisitmyhouselog'");
    target.rlVisitmyhouselog = (android.widget.RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.ll_submitphoto, "field 'llSubmitphoto'");
    target.llSubmitphoto = (android.widget.LinearLayout) view;
    view = finder.findRequiredView(source, R.id.tv_housedesc, "field 'tvHousedesc'");
    target.tvHousedesc = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.view_housedesc, "field 'viewHousedesc'");
    target.viewHousedesc = view;
    view = finder.findRequiredView(source, R.id.tv_waitjudge, "field 'tvWaitjudge'");
    target.tvWaitjudge = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.tv_ownerdesc, "field 'tvOwnerdesc'");
    target.tvOwnerdesc = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.ll_ownerdesc, "field 'llOwnerdesc'");
    target.llOwnerdesc = (android.widget.LinearLayout) view;
    view = finder.findRequiredView(source, R.id.ll_housedesc, "field 'llHousedesc'");
    target.llHousedesc = (android.widget.LinearLayout) view;
    view = finder.findRequiredView(source, R.id.images_pager, "field 'imagesPager'");
    // The support-library ViewPager is the class the activity's pager adapter is attached to. A
    // framework or other pager class in the layout would fail this cast.
    target.imagesPager = (android.support.v4.view.ViewPager) view;
    view = finder.findRequiredView(source, R.id.ll_photoview, "field 'llPhotoview'");
    target.llPhotoview = (android.widget.LinearLayout) view;
    view = finder.findRequiredView(source, R.id.images_indicator, "field 'imagesIndicator'");
    // CirclePageIndicator comes from the viewpagerindicator library, and the activity later links
    // it to imagesPager. The layout must use that class for this id.
    target.imagesIndicator = (com.viewpagerindicator.CirclePageIndicator) view;
    view = finder.findRequiredView(source, R.id.ll_image_bg, "field 'llImageBg'");
    // The cast follows the field's declared RelativeLayout type in the activity; both must change
    // together with the layout.
    target.llImageBg = (android.widget.RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.tv_photoshenhe, "field 'tvPhotoshenhe'");
    target.tvPhotoshenhe = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.ll_photoshenhe, "field 'llPhotoshenhe'");
    target.llPhotoshenhe = (android.widget.LinearLayout) view;
    view = finder.findRequiredView(source, R.id.tv_statuschangelog, "field 'tvStatuschangelog'");
    target.tvStatuschangelog = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.tv_moredesc, "field 'tvMoredesc'");
    target.tvMoredesc = (android.widget.TextView) view;
  }

  /**
   * Nulls every field that inject assigns, in the same sequence, so the target stops holding
   * references to the widgets. Each field added to inject needs a matching line here.
   */
  public static void reset(com.dalmevio.chow.ui.MyHouseDetailActivity target) {
    target.llBack = null;
    target.tvTitle = null;
    target.tvRight = null;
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
    target.tvHousetitle = null;
    target.tvPrice = null;
    target.flHousetitle = null;
    target.llUpdateprice = null;
    target.tvCancel = null;
    target.tvPricechangelog = null;
    target.llContainerHouse = null;
    target.tvAdd = null;
    target.rlAddspec = null;
    target.llVisitmyhouselog = null;
    target.ivVisitmyhouselog = null;
    target.viewline3 = null;
    target.lvVisitmyhouselog = null;
    target.rlVisitmyhouselog = null;
    target.llSubmitphoto = null;
    target.tvHousedesc = null;
    target.viewHousedesc = null;
    target.tvWaitjudge = null;
    target.tvOwnerdesc = null;
    target.llOwnerdesc = null;
    target.llHousedesc = null;
    target.imagesPager = null;
    target.llPhotoview = null;
    target.imagesIndicator = null;
    target.llImageBg = null;
    target.tvPhotoshenhe = null;
    target.llPhotoshenhe = null;
    target.tvStatuschangelog = null;
    target.tvMoredesc = null;
  }
}
