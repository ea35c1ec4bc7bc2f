/*
 * Static navigation helpers. Almost every method builds an Intent for one screen class, copies its
 * arguments into extras under fixed string keys, and starts that screen from the given Context,
 * Activity or Fragment, sometimes for a result using a request code declared at the top or a
 * literal one. Each receiving screen must read the same key strings with the same types, so
 * changing a key or a type here means changing the reader too. Some methods also finish the
 * caller, set launch flags or apply a transition animation straight after starting. The nested
 * MapView, ImagePick and Chat groups work the same way, except that ImagePick carries one Intent
 * through the picking screens so that extras set when the flow begins survive every hop.
 * gotoEmChatActivity also records the chat partner in a serialized list kept in shared preferences
 * before opening the chat.
 */
package com.dalmevio.chow.ui.control;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.baidu.mapapi.model.LatLng;
import com.dalmevio.chow.EallApplication;
import com.dalmevio.chow.R;
import com.dalmevio.chow.easeim.EallEMHelper;
import com.dalmevio.chow.easeim.domain.IMUser;
import com.dalmevio.chow.easeim.domain.IMUserInfo;
import com.dalmevio.chow.entity.AgentInfomationEntity;
import com.dalmevio.chow.entity.BizArea;
import com.dalmevio.chow.entity.City;
import com.dalmevio.chow.entity.DemandHouseDetailEntity;
import com.dalmevio.chow.entity.District;
import com.dalmevio.chow.entity.HouseBuyAgentEntity;
import com.dalmevio.chow.entity.HouseBuyDetailEntity;
import com.dalmevio.chow.entity.HouseEvaluateDetailR;
import com.dalmevio.chow.entity.HouseEvaluateMan;
import com.dalmevio.chow.entity.HouseRentDetailEntity;
import com.dalmevio.chow.entity.HouseSaleEntity;
import com.dalmevio.chow.entity.ImageInfoEntity;
import com.dalmevio.chow.entity.MyClientEntity;
import com.dalmevio.chow.entity.NewDemandHouseDetailEntity;
import com.dalmevio.chow.entity.PriceHistoryEntity;
import com.dalmevio.chow.entity.RecentlyTypeEntity;
import com.dalmevio.chow.entity.SaleHouseEntityV27;
import com.dalmevio.chow.entity.SecondBuyHouseAgentVisistEntity;
import com.dalmevio.chow.entity.SpecificDistrict;
import com.dalmevio.chow.entity.UploadImageBackEntity;
import com.dalmevio.chow.entity.filter.FilterAgentConditionEntity;
import com.dalmevio.chow.entity.filter.FilterConfigEntity;
import com.dalmevio.chow.entity.filter.type.EFilterList;
import com.dalmevio.chow.im.db.UserEntity;
import com.dalmevio.chow.im.ui.activity.EALLChatActivity;
import com.dalmevio.chow.im.ui.activity.EALLChatImagePreviewActivity;
import com.dalmevio.chow.im.ui.entity.HouseDetailEntity;
import com.dalmevio.chow.im.ui.entity.TextEntity;
import com.dalmevio.chow.ui.AboutActivity;
import com.dalmevio.chow.ui.ActiviteDetailsPageActivity;
import com.dalmevio.chow.ui.AddHouseDesActivity;
import com.dalmevio.chow.ui.AddSaleHouseActivity;
import com.dalmevio.chow.ui.AgentCommentActivity;
import com.dalmevio.chow.ui.AgentDetailActivity;
import com.dalmevio.chow.ui.AgentDistrictActivity;
import com.dalmevio.chow.ui.AgentInfoActivity;
import com.dalmevio.chow.ui.AgentVisitHistoryActivity;
import com.dalmevio.chow.ui.BaiduMapActivity;
import com.dalmevio.chow.ui.ChooseDistrictActivity;
import com.dalmevio.chow.ui.CityListActivity;
import com.dalmevio.chow.ui.CommentActivity;
import com.dalmevio.chow.ui.CommunityDetailActivity;
import com.dalmevio.chow.ui.ConfigPriceActivity;
import com.dalmevio.chow.ui.ConfirmAuthSaleActivity;
import com.dalmevio.chow.ui.ConformDemandHouseActivity;
import com.dalmevio.chow.ui.ContactAgentActivity;
import com.dalmevio.chow.ui.EMChatActivity;
import com.dalmevio.chow.ui.EditAccountInfoActivity;
import com.dalmevio.chow.ui.EditEntrustActivity;
import com.dalmevio.chow.ui.EntrustActivity;
import com.dalmevio.chow.ui.FilterContainerActivity;
import com.dalmevio.chow.ui.FilterErpHouseActivity;
import com.dalmevio.chow.ui.FilterSearchActivity;
import com.dalmevio.chow.ui.GetLocationActivity;
import com.dalmevio.chow.ui.GoldAgentActivity;
import com.dalmevio.chow.ui.HouseAddSuccessActivity;
import com.dalmevio.chow.ui.HouseBuyDetailActivity;
import com.dalmevio.chow.ui.HouseBuyListActivity;
import com.dalmevio.chow.ui.HouseHasAuthActivity;
import com.dalmevio.chow.ui.HouseListActivity;
import com.dalmevio.chow.ui.HouseManValuationActivity;
import com.dalmevio.chow.ui.HousePurchaseListActivity;
import com.dalmevio.chow.ui.HouseRentDetailActivity;
import com.dalmevio.chow.ui.HouseSaleListActivity;
import com.dalmevio.chow.ui.ImagePickActivity;
import com.dalmevio.chow.ui.ImagePickedActivity;
import com.dalmevio.chow.ui.ImagePreviewActivity;
import com.dalmevio.chow.ui.MapNearbyActivity;
import com.dalmevio.chow.ui.MapNearbyListActivity;
import com.dalmevio.chow.ui.MapSelectDistrictActivity;
import com.dalmevio.chow.ui.ModifyAccountStep1Activity;
import com.dalmevio.chow.ui.ModifyPasswordActivity;
import com.dalmevio.chow.ui.MyBrowseActivity;
import com.dalmevio.chow.ui.MyCompletedHouseDetailActivity;
import com.dalmevio.chow.ui.MyEntrustListctivity;
import com.dalmevio.chow.ui.MyFavoriteActivity;
import com.dalmevio.chow.ui.MyHistoryActivity;
import com.dalmevio.chow.ui.MyHouseActivity;
import com.dalmevio.chow.ui.MyHouseDetailActivity;
import com.dalmevio.chow.ui.MyLookAtHomeActivity;
import com.dalmevio.chow.ui.MyPurchaseActivity;
import com.dalmevio.chow.ui.MyPurchaseUpdateActivity;
import com.dalmevio.chow.ui.MyRentHouseActivity;
import com.dalmevio.chow.ui.MyTradingActivity;
import com.dalmevio.chow.ui.NewDemandHouseDetailActivity;
import com.dalmevio.chow.ui.NewHouseDetailActivity;
import com.dalmevio.chow.ui.NewMainEntryActivity;
import com.dalmevio.chow.ui.NewMapHouseActivity;
import com.dalmevio.chow.ui.NewProfileActivity;
import com.dalmevio.chow.ui.NewStyleLoginActivity;
import com.dalmevio.chow.ui.NewWebViewActivity;
import com.dalmevio.chow.ui.NoDisturbActivity;
import com.dalmevio.chow.ui.NotificationActivity;
import com.dalmevio.chow.ui.OpeningAdvertActivity;
import com.dalmevio.chow.ui.PriceHistoryActivity;
import com.dalmevio.chow.ui.PurchaseDemandActivity;
import com.dalmevio.chow.ui.PurchaseRecommendHouseListContainer;
import com.dalmevio.chow.ui.ReplenishHouseNoActivity;
import com.dalmevio.chow.ui.ReportAgentActivity;
import com.dalmevio.chow.ui.ReportBuyHouseActivity;
import com.dalmevio.chow.ui.ReportHouseSuccessfullyActivity;
import com.dalmevio.chow.ui.ReportRentHouseActivity;
import com.dalmevio.chow.ui.ReportVisitHouseActivity;
import com.dalmevio.chow.ui.SaleHouseAlterPriceActivity;
import com.dalmevio.chow.ui.SearchHouseBuyAgentActivity;
import com.dalmevio.chow.ui.SearchInputActivity;
import com.dalmevio.chow.ui.SecondHouseDetailActivity;
import com.dalmevio.chow.ui.SelectBuildingAreaActivity;
import com.dalmevio.chow.ui.SelectCityActivity;
import com.dalmevio.chow.ui.SelectCityToBuyActivity;
import com.dalmevio.chow.ui.SelectDistrictActivity;
import com.dalmevio.chow.ui.SetActivity;
import com.dalmevio.chow.ui.SetVisitTimeActivity;
import com.dalmevio.chow.ui.SplashActivity;
import com.dalmevio.chow.ui.StartSaleHouseActivity;
import com.dalmevio.chow.ui.SubmitSaleHouseFinishActivity;
import com.dalmevio.chow.ui.SuggestionActivity;
import com.dalmevio.chow.ui.TransactionDetailActivity;
import com.dalmevio.chow.ui.UpdatePriceActivity;
import com.dalmevio.chow.ui.UpdateSaleHouseActivity;
import com.dalmevio.chow.ui.UpdateVisitTimeActivity;
import com.dalmevio.chow.ui.UploadImageActivity;
import com.dalmevio.chow.ui.VisitDemandHouseActivity;
import com.dalmevio.chow.ui.VisitDetailActivity;
import com.dalmevio.chow.ui.VisitHouseRentActivity;
import com.dalmevio.chow.ui.VisitedAgentsActivity;
import com.dalmevio.chow.ui.WebViewActivity;
import com.dalmevio.chow.ui.calculator.CalculatorsActivity;
import com.dalmevio.chow.ui.calculator.TaxCalculatorActivity;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

/**
 * Holds only static members, so callers need no instance. The only state it touches is the
 * preference entry written by gotoEmChatActivity and the caller's own Intent, which the ImagePick
 * helpers reuse.
 */
public class NavigateManager {
    /**
     * Extra key under which preAddHouse and gotoPurchaseSelectCityActivity pass a house-type code
     * to SelectCityActivity. The VALUE_ constants below are the codes sent with it.
     */
    public static final String KEY_TYPW_HOUSE = "housetype";
    /**
     * House-type codes for KEY_TYPW_HOUSE. 102 is also the only value for which gotoAddHouse picks
     * a target screen.
     */
    public static final int VALUE_TYPW_HOUSE_SALE = 102;
    public static final int VALUE_TYPW_HOUSE_VALUATION = 103;
    /**
     * 109 marks a purchase-demand city selection. DESTROY_NO has the same number, so a receiver
     * can only tell them apart by the key or request slot that carries it.
     */
    public static final int VALUE_TYPE_PURCHASE_REMAND = 109;

    /**
     * Request codes that callers can pass to the ForResult variants and then compare in
     * onActivityResult.
     */
    public static final int REQUEST_CODE_DETAIL = 500;
    public static final int REQUEST_CODE_PHONE = 501;
    public static final int REQUEST_DIR_PHONE = 502;

    /**
     * MAP_QUIT is the request code used by MapView.gotoNearbyListActivity.
     */
    public static final int MAP_QUIT = 400;
    public static final int MAP_SEARCH = 401;

    /**
     * Result and request numbers shared across screens, and several repeat. 102 is
     * RESULT_FINISH_SELECT_CITY, PURCHASE_DEMAND_SELECT_PLOT and VALUE_TYPW_HOUSE_SALE, and 105 is
     * both RESULT_FAIL and PURCHARE_DEMAND_SELECT_AREA_FINISH. A handler must read each number by
     * the request it answers, not by its value alone.
     */
    public static final int SUC_DELEGATION_THIS_HOUSE = 202;
    public static final int RESULT_DEL_HOUSE_SUC = 106;
    public static final int SUC_SALE_THIS_HOUSE = 201;
    public static final int RESULT_SUC = 104;
    public static final int RESULT_FAIL = 105;
    public static final int RESULT_FINISH_AGENT_COMMENT = 100;
    public static final int RESULT_FINISH_SELECT_AREA = 101;
    public static final int RESULT_FINISH_SELECT_CITY = 102;
    /**
     * 600 is the request code of gotoSelectDistrictActivity and both gotoAgentDistrictActivity
     * overloads. 601 is used by the no-argument gotoSelectCityActivity.
     */
    public static final int DISTRICT_REQUEST_CODE = 600;
    public static final int CITY_REQUEST_CODE = 601;
    public static final int GIVE_UP_ADD = 10;
    /**
     * Request code for the rent-detail screen opened from a fragment. The fragment variant of
     * gotoHouseBuyDetailActivity uses the same number, 800, as a literal.
     */
    public static final int HOUSE_FOCUS = 800;
    /**
     * Request code used by gotoConfirmAuthSale.
     */
    public static final int DESTROY_NO = 109;
    public static final int FROM_CREATE_BONUS = 110;
    public static final int FROM_STOP_BONUS = 108;
    /**
     * goToSelectDistrictDetailActivity puts this key, paired with the value constant below, to put
     * SelectDistrictActivity into purchase-demand mode.
     */
    public static final String PURCHASE_DEMAND_SELECT_AREA_FLAG = "purchase_demand_select_area_flag";
    public static final String PURCHASE_DEMAND_SELECT_AREA_FLAG_VALUE = "purchase_demand_select_area_flag_value";
    public static final int PURCHARE_DEMAND_SELECT_AREA_FINISH = 105;
    public static final int PURCHASE_DEMAND_SELECT_AREA = 99;
    public static final int PURCHASE_DEMAND_SELECT_PLOT = 102;
    public static final int PURCHASE_DEMAND_SELECT_LPOT_FINISH = 103;

    /**
     * Sent as the type extra by goToLoginActivity(Context, int).
     * LOGIN_FLAG_RETURN_CURRENT_ACTIVITY (-1) suppresses the extra instead.
     */
    public static final int LOGIN_FLAG_RETURN_MAIN_ACTIVITY = 1;
    //使用登陆的跳转指定如果登陆成功跳转到指定的页面，如果没有登陆成功的话，则仍然在用户当前的页面，不跳转到登陆页面

    public static final int LOGIN_FLAG_RETURN_CURRENT_ACTIVITY = -1;

    public static void gotoSplashActivity(Context context) {
        Intent intent = new Intent(context, SplashActivity.class);
        context.startActivity(intent);
    }

    /**
     * String variant. type goes under dialogType only when it is non-null. The int overload
     * further down always puts an int under the same key, so the main screen must read the type
     * its caller used: a String read of an int extra returns null.
     */
    public static void gotoMainActivity(Context context, String type) {
        Intent intent = new Intent(context, NewMainEntryActivity.class);
        if (type != null) {
            intent.putExtra("dialogType", type);
        }
        // CLEAR_TOP with SINGLE_TOP finishes any screens above an existing main screen and hands
        // it this Intent through onNewIntent, instead of creating a second copy.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        context.startActivity(intent);
    }

    public static void gotoOpenAdvertActivity(Context context) {
        Intent intent = new Intent(context, OpeningAdvertActivity.class);
        context.startActivity(intent);
    }


    public static void gotoWebViewActivity(Activity context) {

        Intent intent = new Intent(context, WebViewActivity.class);
        context.startActivity(intent);
    }

    /**
     * title and url are passed as plain strings, and neither is checked for null here.
     */
    public static void gotoNewWebViewActivity(Context context, String title, String url) {
        Intent intent = new Intent(context, NewWebViewActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("url", url);
        context.startActivity(intent);
    }

    /**
     * 便捷登陆页面
     *
     * @param context
     */
    public static void goToLoginActivity(Context context, int type) {
        // SINGLE_TOP stops a second login screen being stacked when one is already on top. For
        // example, type 1 (LOGIN_FLAG_RETURN_MAIN_ACTIVITY) is put as the type extra, but -1 adds
        // nothing, so the login screen falls back to whatever default it reads for a missing type.
        Intent intent = new Intent(context, NewStyleLoginActivity.class);
        if (type != LOGIN_FLAG_RETURN_CURRENT_ACTIVITY)
            intent.putExtra("type", type);
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        context.startActivity(intent);
    }

    /**
     * Variant for a result. result is added only when non-null, resultCode is always added, and
     * the screen starts with the fixed request code 1, which the caller's onActivityResult must
     * expect.
     */
    public static void goToLoginActivity(Activity context, String result, int resultCode) {

        Intent intent = new Intent(context, NewStyleLoginActivity.class);

        if (result != null) {
            intent.putExtra("result", result);
        }
        intent.putExtra("resultCode", resultCode);

        context.startActivityForResult(intent, 1);
    }


    /**
     * 跳转到房源列表
     *
     * @param mActivity
     * @param type
     * @param bundle
     */

    public static void gotoHouseList(Context mActivity, HouseListType type, Bundle bundle) {
        // The whole bundle is nested under data, so the list screen reads it with getBundleExtra.
        // The enum travels as a Serializable under type.
        Intent intent = new Intent(mActivity, HouseListActivity.class);
        intent.putExtra("data", bundle);
        intent.putExtra("type", type);
        mActivity.startActivity(intent);
    }

    /**
     * Convenience overload that stores a null bundle, so getBundleExtra("data") on the receiving
     * side returns null.
     */
    public static void gotoHouseList(Context mActivity, HouseListType type) {
        gotoHouseList(mActivity, type, null);
    }

    public static void gotoHouseBuyDetailActivity(Context context, String id) {
        Intent intent = new Intent(context, HouseBuyDetailActivity.class);
        intent.putExtra("id", id);
        context.startActivity(intent);
    }

    /**
     * Starting through the fragment sends the result back to that fragment's onActivityResult with
     * request code 800, the same number as HOUSE_FOCUS. The fragment's tag is passed under tag,
     * and it may be null for a fragment added without one.
     */
    public static void gotoHouseBuyDetailActivity(Fragment mFragment, String id) {
        Intent intent = new Intent(mFragment.getActivity(), HouseBuyDetailActivity.class);
        intent.putExtra("id", id);
        intent.putExtra("tag", mFragment.getTag());
        mFragment.startActivityForResult(intent, 800);
    }

    /**
     * 跳转到发布求购页面
     *
     * @param context
     */
    public static void gotoConformDemandHouseActivity(Context context) {
        Intent intent = new Intent(context, ConformDemandHouseActivity.class);
        context.startActivity(intent);
    }


    /**
     * 跳转到发布求租页面
     *
     * @param context
     */
    public static void gotoVisitDemandHouseActivity(Context context, String customer_id) {
        // customer_id is forwarded as given, including null.
        Intent intent = new Intent(context, VisitDemandHouseActivity.class);
        intent.putExtra("customer_id", customer_id);
        context.startActivity(intent);
    }

    /**
     * 显示百度地图
     */
    public static void gotoShowMap(Context context, String district, String bizArea, String community, String city) {
        // Builds the same extras as MapView.gotoShowMap. It opens the nearby map without the
        // nearby_type preset that MapView.gotoMapNearbyActivity adds.
        Intent intent = new Intent(context, MapNearbyActivity.class);
        intent.putExtra("city", city);
        intent.putExtra("district", district);
        intent.putExtra("bizArea", bizArea);
        intent.putExtra("community", community);
        context.startActivity(intent);
    }

    /**
     * 计算器
     *
     * @param context
     */
    public static void gotoCalculator(Context context, double amount, double familiesArea, String type) {
        // Full variant that sends amount, familiesArea and type. The shorter overload below sends
        // only amount, leaving the calculator to its own defaults for the other two.
        Intent intent = new Intent(context, CalculatorsActivity.class);
        intent.putExtra("amount", amount);
        intent.putExtra("familiesArea", familiesArea);
        intent.putExtra("type", type);

        context.startActivity(intent);
    }

    /**
     * 计算器
     *
     * @param context
     */
    public static void gotoCalculator(Context context, double amount) {
        // Only amount is sent, as a double.
        Intent intent = new Intent(context, CalculatorsActivity.class);
        intent.putExtra("amount", amount);
        context.startActivity(intent);
    }


    /**
     * 税费计算
     *
     * @param context
     */
    public static void gotoTaxCalculatorActivity(Context context) {
        Intent intent = new Intent(context, TaxCalculatorActivity.class);
        context.startActivity(intent);
    }

    /**
     * 跳转已经约看经纪人页面
     *
     * @param context
     * @param houseBuyDetailEntity
     */
    public static void gotoVisitedAgentsActivity(Context context, HouseBuyDetailEntity houseBuyDetailEntity) {
        // The detail entity goes under houseBuyDetailEntity and must survive putExtra's
        // Serializable or Parcelable packing.
        Intent intent = new Intent(context, VisitedAgentsActivity.class);
        intent.putExtra("houseBuyDetailEntity", houseBuyDetailEntity);
        context.startActivity(intent);
    }

    /**
     * 跳转到租房约看页面
     *
     * @param context
     */
    public static void gotoVisitHouseRentActivity(Context context, HouseRentDetailEntity rentDetailEntity) {
        Intent intent = new Intent(context, VisitHouseRentActivity.class);
        // The rent detail entity goes under rentDetailEntity, the key VisitHouseRentActivity
        // reads.
        intent.putExtra("rentDetailEntity", rentDetailEntity);
        context.startActivity(intent);
    }


    /**
     * 跳转到经纪人详情
     *
     * @param mActivity
     * @param uid
     */
    public static void gotoAgentDetail(Context mActivity, String uid) {
        // This overload starts the agent screen without a result. The next one lets the caller
        // choose the request code for a result.
        Intent intent = new Intent(mActivity, AgentDetailActivity.class);
        intent.putExtra("uid", uid);
        mActivity.startActivity(intent);
    }

    public static void gotoAgentDetail(Activity mActivity, String uid, int requestCode) {
        Intent intent = new Intent(mActivity, AgentDetailActivity.class);
        intent.putExtra("uid", uid);
        mActivity.startActivityForResult(intent, requestCode);
    }


    /**
     * 跳转到举报页面
     *
     * @param mActivity
     * @param uid
     */
    public static void gotoReport(Activity mActivity, String uid, String name) {
        // uid and name are passed under those same keys to the report screen.
        Intent intent = new Intent(mActivity, ReportAgentActivity.class);
        intent.putExtra("uid", uid);
        intent.putExtra("name", name);
        mActivity.startActivity(intent);
    }

    /**
     * 经纪人页面
     *
     * @param context
     * @param id
     */
    public static void gotoAgentInfoActivity(Context context, String id) {
        // The agent id goes under id.
        Intent intent = new Intent(context, AgentInfoActivity.class);
        intent.putExtra("id", id);
        context.startActivity(intent);
    }

    /**
     * 跳转经纪人评论
     */

    public static void gotoAgentComment(Activity activity, String id, String user_name, int requestCode) {
        // user_name is stored under agent_name, the same key the Context overload uses. The two
        // overloads therefore reach the comment screen identically, except that this one asks for
        // a result.
        Intent intent = new Intent(activity, AgentCommentActivity.class);
        intent.putExtra("id", id);
        intent.putExtra("agent_name", user_name);
        activity.startActivityForResult(intent, requestCode);
    }

    public static void gotoAgentComment(Context context, String id, String agent_name) {
        Intent intent = new Intent(context, AgentCommentActivity.class);
        intent.putExtra("id", id);
        intent.putExtra("agent_name", agent_name);
        context.startActivity(intent);
    }

    /**
     * 房源估价详情列表
     *
     * @param mActivity
     * @param uid
     * @param detail
     */

    public static void gotoHouseValuationDetailList(Activity mActivity, String uid, HouseEvaluateDetailR detail) {

        // uid and the evaluation detail are sent, with the detail under houseDetail.
        Intent intent = new Intent(mActivity, HouseManValuationActivity.class);
        intent.putExtra("uid", uid);
        intent.putExtra("houseDetail", detail);
        mActivity.startActivity(intent);
    }

    /**
     * 编辑个人资料
     *
     * @param mActivity
     */
    public static void gotoEditAccountInfoActivity(Activity mActivity, String user_name, String user_gender, String user_avatar) {

        // The current name, gender and avatar are passed as three string extras for the edit
        // screen to prefill.
        Intent intent = new Intent(mActivity, EditAccountInfoActivity.class);
        intent.putExtra("user_name", user_name);
        intent.putExtra("user_gender", user_gender);
        intent.putExtra("user_avatar", user_avatar);
        mActivity.startActivity(intent);
    }


    /**
     * 跳转到主页
     *
     * @param context
     */


    public static void gotoMainActivity(Activity context, int type) {
        // int overload of gotoMainActivity. Unlike the String variant it always puts dialogType,
        // as an int, with the same CLEAR_TOP and SINGLE_TOP handling.
        Intent intent = new Intent(context, NewMainEntryActivity.class);
        intent.putExtra("dialogType", type);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        context.startActivity(intent);
    }

    /**
     * Same flags as gotoMainActivity, so an existing main screen is reused. The only extra is
     * actionType set to restart, with no dialogType.
     */
    public static void startMainActivity(Context context) {
        Intent intent = new Intent(context, NewMainEntryActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.putExtra("actionType", "restart");
        context.startActivity(intent);
    }

    /**
     * 跳调用户中心页面
     *
     * @param mActivity
     */
    public static void backProfileActivity(Activity mActivity) {

        // CLEAR_TOP with SINGLE_TOP returns to an existing profile screen and closes everything
        // above it, instead of opening another.
        Intent intent = new Intent(mActivity, NewProfileActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        mActivity.startActivity(intent);
    }

    /**
     * 跳转到发布房源页面
     *
     * @param mActivity
     * @param city
     * @param valueHouseType
     */

    public static void gotoAddHouse(Activity mActivity, City city, int valueHouseType) {
        // Only VALUE_TYPW_HOUSE_SALE (102) selects a target screen, so callers must pass that
        // value: for any other value intent is still null when the extras are added.
        Intent intent = null;
        switch (valueHouseType) {
            case VALUE_TYPW_HOUSE_SALE:
                intent = new Intent(mActivity, AddSaleHouseActivity.class);
                break;
            default:
                break;
        }
        intent.putExtra("city", city);
        mActivity.startActivity(intent);
        // The calling screen is finished after the launch, so pressing back from the form does not
        // return to it.
        mActivity.finish();
    }

    /**
     * 去填写二手房页面
     *
     * @param mActivity
     * @param hasHouse
     */

    public static void gotoAddSaleHouse(Activity mActivity, boolean hasHouse) {
        Intent intent = new Intent(mActivity, AddSaleHouseActivity.class);
        intent.putExtra("hasHouse", hasHouse);
        // CLEAR_TOP closes any screens stacked above an existing sale form in this task before
        // hasHouse is delivered.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION);
        mActivity.startActivity(intent);
    }

    /**
     * 修改二手房
     *
     * @param mActivity
     * @param houseSaleAddDetail
     */
    public static void gotoUpdateSaleHouse(Activity mActivity, SaleHouseEntityV27 houseSaleAddDetail) {
        Intent intent = new Intent(mActivity, UpdateSaleHouseActivity.class);
        // The whole V27 entity goes under houseSaleAddDetail so the edit screen starts from the
        // saved values.
        intent.putExtra("houseSaleAddDetail", houseSaleAddDetail);
        mActivity.startActivity(intent);
    }

    /**
     * 跳转到选择面积页面
     */
    public static void gotoSelectBuildingArea(Activity mActivity, City city, int requestCode) {

        // Same target as gotoSelectPurchaseBuildingArea. This one sends only the city, while the
        // other also sends district and districtbizarea, so the screen has to cope with those two
        // being absent.
        Intent intent = new Intent(mActivity, SelectBuildingAreaActivity.class);
        intent.putExtra("city", city);
        mActivity.startActivityForResult(intent, requestCode);
    }

    /**
     * 跳转到求购选择小区活动
     *
     * @param context
     */

    public static void gotoSelectPurchaseBuildingArea(Activity context, City city, int requestCode, District district, BizArea districtbizarea) {
        // district and districtbizarea may be null. putExtra stores the null, so the receiver sees
        // the key with no value.
        Intent intent = new Intent(context, SelectBuildingAreaActivity.class);
        intent.putExtra("city", city);
        intent.putExtra("district", district);
        intent.putExtra("districtbizarea", districtbizarea);
        context.startActivityForResult(intent, requestCode);
    }

    /**
     * 跳转到修改约看页面并关闭当前页面
     *
     * @param mActivity
     * @param uid
     */

    public static void gotoAddSaleFinish(Activity mActivity, String uid) {
        // Opens the visit-time edit screen for uid and finishes the caller, so back skips the
        // screen that just completed.
        Intent intent = new Intent(mActivity, UpdateVisitTimeActivity.class);
        intent.putExtra("uid", uid);
        mActivity.startActivity(intent);
        mActivity.finish();
    }

    /**
     * 预加载发布房源
     *
     * @param mActivity
     */

    public static void preAddHouse(Activity mActivity, int keyTypeHouse) {
        // Starts city selection without a result. KEY_TYPW_HOUSE carries the house type for the
        // city screen to act on, for example VALUE_TYPW_HOUSE_SALE 102 or
        // VALUE_TYPW_HOUSE_VALUATION 103.
        Intent intent = new Intent(mActivity, SelectCityActivity.class);
        intent.putExtra(KEY_TYPW_HOUSE, keyTypeHouse);
        mActivity.startActivity(intent);
    }

    /**
     * 去选择城市页面
     *
     * @param mActivity
     * @param isChangeCity
     * @param requestCode
     */
    public static void gotoSelectCityActivity(Activity mActivity, boolean isChangeCity, int requestCode) {

        // The flag goes under isChangeCity. The no-argument overload below uses the key changeCity
        // instead, so the city screen sees a different key depending on which overload was called.
        Intent intent = new Intent(mActivity, SelectCityActivity.class);
        intent.putExtra("isChangeCity", isChangeCity);
        mActivity.startActivityForResult(intent, requestCode);
    }

    /*
        跳转到选择城市
     */
    public static void gotoPurchaseSelectCityActivity(Activity mActivity, boolean isChangeCity, int requestCode) {
        // Same as gotoSelectCityActivity plus KEY_TYPW_HOUSE set to VALUE_TYPE_PURCHASE_REMAND
        // (109), which marks a purchase-demand selection.
        Intent intent = new Intent(mActivity, SelectCityActivity.class);
        intent.putExtra("isChangeCity", isChangeCity);
        intent.putExtra(KEY_TYPW_HOUSE, VALUE_TYPE_PURCHASE_REMAND);
        mActivity.startActivityForResult(intent, requestCode);
    }

    /**
     * Always requests with CITY_REQUEST_CODE (601), so the caller's onActivityResult can match the
     * city pick without passing a code.
     */
    public static void gotoSelectCityActivity(Activity mActivity) {
        Intent intent = new Intent(mActivity, SelectCityActivity.class);
        intent.putExtra("changeCity", true);
        mActivity.startActivityForResult(intent, CITY_REQUEST_CODE);
    }

    /**
     * 跳转到去看房的选择城市页面
     *
     * @param activity
     */
    public static void gotoSelectCityToBuyActivity(Activity activity, City currentCity) {
        // The current city goes under currentCity so the picker can mark it.
        Intent intent = new Intent(activity, SelectCityToBuyActivity.class);
        intent.putExtra("currentCity", currentCity);
        activity.startActivity(intent);
    }

    /**
     * @param activity
     * @param currentCity
     * @param cities
     */
    public static void gotoHouseBuyListActivity(Activity activity, City currentCity, ArrayList<City> cities) {
        // The city list is an ArrayList, so putExtra sends it as a Serializable, and every City in
        // it must be serializable for the launch to succeed.
        Intent intent = new Intent(activity, HouseBuyListActivity.class);
        intent.putExtra("city", currentCity);
        intent.putExtra("cityList", cities);
        activity.startActivity(intent);
    }


    /**
     * Started with request code 1, with the submitted entity under entity.
     */
    public static void gotoHouseAddSuccess(Activity mActivity, SaleHouseEntityV27 entity) {
        Intent intent = new Intent(mActivity, HouseAddSuccessActivity.class);
        intent.putExtra("entity", entity);
        mActivity.startActivityForResult(intent, 1);
    }


    /**
     * 跳转到售房流程页面
     *
     * @param mActivity
     */
    public static void gotoStartSaleHouse(Activity mActivity) {

        Intent intent = new Intent(mActivity, StartSaleHouseActivity.class);
        mActivity.startActivity(intent);
    }

    /**
     * 跳转到售房卖价
     *
     * @param mActivity
     * @param show_type
     * @param userEntity
     */
    public static void gotoSaleHouseAlterPriceActivity(Activity mActivity, String show_type, UserEntity userEntity, HouseDetailEntity houseDetailEntity, String showPrice) {
        // Convenience overloads pass null for whichever of houseDetailEntity or textEntity they do
        // not take. These two overloads differ only in that parameter's type, so a call with a
        // bare null there needs a cast to compile.
        gotoSaleHouseAlterPriceActivity(mActivity, show_type, userEntity, houseDetailEntity, null, showPrice);
    }

    /**
     * 跳转到售房卖价
     *
     * @param mActivity
     * @param show_type
     * @param userEntity
     */
    public static void gotoSaleHouseAlterPriceActivity(Activity mActivity, String show_type, UserEntity userEntity, TextEntity textEntity, String showPrice) {
        gotoSaleHouseAlterPriceActivity(mActivity, show_type, userEntity, null, textEntity, showPrice);
    }

    /**
     * 跳转到售房卖价
     *
     * @param mActivity
     * @param show_type
     * @param userEntity
     */
    public static void gotoSaleHouseAlterPriceActivity(Activity mActivity, String show_type, UserEntity userEntity,
                                                       HouseDetailEntity houseDetailEntity, TextEntity textEntity, String showPrice) {
        // All five values are put even when null, so the price screen reads null for the entity
        // that was not supplied.
        Intent intent = new Intent(mActivity, SaleHouseAlterPriceActivity.class);
        intent.putExtra("user_entity", userEntity);
        intent.putExtra("show_type", show_type);
        intent.putExtra("houseDetailEntity", houseDetailEntity);
        intent.putExtra("textEntity", textEntity);
        intent.putExtra("show_price", showPrice);
        mActivity.startActivity(intent);
    }

    /**
     * Shorter variant with no textEntity or show_price extras. Its parameter order also differs,
     * with the user entity before show_type.
     */
    public static void gotoSaleHouseAlterPriceActivity(Activity mActivity, UserEntity user_entity, HouseDetailEntity houseDetailEntity, String show_type) {
        Intent intent = new Intent(mActivity, SaleHouseAlterPriceActivity.class);
        intent.putExtra("user_entity", user_entity);
        intent.putExtra("houseDetailEntity", houseDetailEntity);
        intent.putExtra("show_type", show_type);
        mActivity.startActivity(intent);
    }


    /*
        跳转到免打扰设置界面
     */

    public static void gotoNoDisturb(Context mActivity) {
        Intent intent = new Intent(mActivity, NoDisturbActivity.class);
        mActivity.startActivity(intent);
    }


    /**
     * 跳转到聊天界面
     *
     * @param mContext
     * @param im_user
     * @param nickName
     * @param avatar
     */
    public static void gotoEmChatActivity(Context mContext, String im_user, String nickName, String avatar) {
        // The saved partner list lives in the userInfo preferences under myUserInfo, as the string
        // produced by serialize_im_userinfo.
        SharedPreferences sharedPreferences = EallApplication.getInstance().getSharedPreferences("userInfo", Context.MODE_PRIVATE);
        // Loads the saved partner list through EallEMHelper. It may be null or empty, and the two
        // branches below handle those cases.
        List<IMUser> imUsers = EallEMHelper.getSavedUserInfo();
        // Non-empty list: im_user is appended only when no saved entry has the same id, so
        // repeated chats with one partner leave a single record.
        if (imUsers != null && imUsers.size() > 0) {
            boolean contains = false;
            for (IMUser saved : imUsers) {
                // Null entries are skipped. A null im_user never matches, so it is appended as a
                // new entry on every call.
                if (saved != null && im_user != null && im_user.equals(saved.getIm_user())) {
                    contains = true;
                    break;
                }
            }
            // The list is rewritten only for a new partner. When the partner is already saved,
            // preferences are left untouched.
            if (!contains) {
                IMUser user = new IMUser();
                user.setIm_user(im_user);
                user.setAvatar(avatar);
                user.setNickName(nickName);
                imUsers.add(user);
                IMUserInfo userInfo = new IMUserInfo();
                userInfo.setUser_info(imUsers);
                try {
                    String ser_imUserInfo = serialize_im_userinfo(userInfo);
                    SharedPreferences.Editor editor = sharedPreferences.edit();
                    editor.putString("myUserInfo", ser_imUserInfo);
                    // commit writes to preferences synchronously, so the entry is on disk before
                    // the chat screen opens.
                    editor.commit();
                } catch (IOException e) {
                    // A serialization failure is only printed. Navigation to the chat still goes
                    // ahead with the preferences unchanged.
                    e.printStackTrace();
                }

            }
        } else {
            // Null or empty list: create a list if needed and store the partner with no duplicate
            // check, since there is nothing to match.
            if (imUsers == null) {
                imUsers = new ArrayList<>();
            }
            IMUser user = new IMUser();
            user.setIm_user(im_user);
            user.setAvatar(avatar);
            user.setNickName(nickName);
            imUsers.add(user);
            IMUserInfo userInfo = new IMUserInfo();
            userInfo.setUser_info(imUsers);
            try {
                String ser_imUserInfo = serialize_im_userinfo(userInfo);
                SharedPreferences.Editor editor = sharedPreferences.edit();
                editor.putString("myUserInfo", ser_imUserInfo);
                editor.commit();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        // The chat opens whatever happened to the saved list, with the partner id under userId and
        // the nickname and avatar alongside.
        Intent intent = new Intent(mContext, EMChatActivity.class);
        intent.putExtra("userId", im_user);
        intent.putExtra("nickName", nickName);
        intent.putExtra("avatar", avatar);
        mContext.startActivity(intent);
    }

    /**把类对象序列化成字符串**/
    public static String serialize_im_userinfo(IMUserInfo imUserInfo) throws IOException{
        // Java-serializes the object into memory. ISO-8859-1 then maps each byte 0-255 to the
        // character with the same code, so the bytes can be restored exactly, and URL-encoding in
        // UTF-8 turns that into an ASCII string for storage. Example: byte 0x41 becomes A and
        // stays A, while byte 0xE9 becomes U+00E9 and is encoded as %C3%A9. Reading it back takes
        // the reverse steps: URL-decode, take the ISO-8859-1 bytes, then deserialize.
        ByteArrayOutputStream byteArrayOutputStream=new ByteArrayOutputStream();
        ObjectOutputStream objectOutputStream=new ObjectOutputStream(byteArrayOutputStream);
        // IMUserInfo and everything it references must be Serializable. Otherwise writeObject
        // throws NotSerializableException, which is an IOException, to the caller.
        objectOutputStream.writeObject(imUserInfo);
        String serStr= URLEncoder.encode(byteArrayOutputStream.toString("ISO-8859-1"),"UTF-8");
        objectOutputStream.close();
        byteArrayOutputStream.close();
        return serStr;
    }
    /**
     * 去设置约看页面
     *
     * @param mActivity
     * @param uid
     */
    public static void gotoSetVisitTime(Activity mActivity, String uid) {
        // Both visit-time screens, set and update, start with request code 1 and the house uid
        // under uid.
        Intent intent = new Intent(mActivity, SetVisitTimeActivity.class);
        intent.putExtra("uid", uid);
        mActivity.startActivityForResult(intent, 1);
    }

    /**
     * 去修改约看页面
     *
     * @param mActivity
     * @param uid
     */
    public static void gotoUpdateVisitTime(Activity mActivity, String uid) {
        Intent intent = new Intent(mActivity, UpdateVisitTimeActivity.class);
        intent.putExtra("uid", uid);
        mActivity.startActivityForResult(intent, 1);
    }

    /**
     * 发布二手房成功后进入设置订阅通知页面
     *
     * @param context
     * @param uid
     */

    public static void gotoSubmitSaleHouseFinish(Activity context, String uid) {
        // Finishes the caller after starting, so the submitted form cannot be reached with back.
        Intent intent = new Intent(context, SubmitSaleHouseFinishActivity.class);
        intent.putExtra("uid", uid);
        context.startActivity(intent);
        context.finish();
    }

    /**
     * 跳转到我的约看详情
     *
     * @param mContext
     * @param visit_id
     */
    public static void gotoVisitDetail(Context mContext, String visit_id) {
        Intent intent = new Intent(mContext, VisitDetailActivity.class);
        // visit_id goes under a key of the same name.
        intent.putExtra("visit_id", visit_id);
        mContext.startActivity(intent);
    }

    /**
     * 跳转到补充房源门牌号
     */
    public static void gotoReplenishHouseNo(Activity context, HouseEvaluateDetailR mDetail, HouseEvaluateMan houseEvaluateMan) {
        // Request code 1. The detail and the evaluator go under detail and houseEvaluateMan, the
        // same keys gotoConfirmAuthSale uses.
        Intent intent = new Intent(context, ReplenishHouseNoActivity.class);
        intent.putExtra("detail", mDetail);
        intent.putExtra("houseEvaluateMan", houseEvaluateMan);
        context.startActivityForResult(intent, 1);
    }


    /**
     * 跳转到验证售价
     */
    public static void gotoConfirmAuthSale(Activity context, HouseEvaluateDetailR mDetail, HouseEvaluateMan houseEvaluateMan) {
        // Same extras as gotoReplenishHouseNo, but the request code is DESTROY_NO (109).
        Intent intent = new Intent(context, ConfirmAuthSaleActivity.class);
        intent.putExtra("detail", mDetail);
        intent.putExtra("houseEvaluateMan", houseEvaluateMan);
        context.startActivityForResult(intent, DESTROY_NO);
    }

    /**
     * 跳转到验证房成功填写详情描述及选择面积
     */
    public static void gotoHouseHasAuth(Activity context, HouseSaleEntity entity, HouseEvaluateMan mHouseEvaluateMan, boolean isSale) {
        // Sends the verified entity, the evaluator and isSale, then finishes the caller so back
        // skips the verification step.
        Intent intent = new Intent(context, HouseHasAuthActivity.class);
        intent.putExtra("entity", entity);
        intent.putExtra("houseEvaluateMan", mHouseEvaluateMan);
        intent.putExtra("isSale", isSale);
        context.startActivity(intent);
        context.finish();
    }

    public static void gotoGetLocation(Activity context) {
        Intent intent = new Intent(context, GetLocationActivity.class);
        context.startActivity(intent);
    }


    /**
     * 跳转到ERP二手房列表界面
     */
    public static void gotoFilterErpHouseActivity(Activity context, City currentCity, ArrayList<City> cities) {
        // Same city and cityList extras as gotoHouseBuyListActivity, and the same rule that each
        // City must be serializable.
        Intent intent = new Intent(context, FilterErpHouseActivity.class);
        intent.putExtra("city", currentCity);
        intent.putExtra("cityList", cities);
        context.startActivity(intent);
    }

    /**
     * 跳转到房源搜索
     *
     * @param context
     */
    public static void gotoSearchInputActivity(Activity context, City mCurrentCity) {
        // The current city goes under mCurrentCity.
        Intent intent = new Intent(context, SearchInputActivity.class);
        intent.putExtra("mCurrentCity", mCurrentCity);
        context.startActivity(intent);
    }

    /**
     * 跳转去商圈列表
     *
     * @param context
     */
    public static void gotoSelectDistrictActivity(Activity context, FilterConfigEntity filterConfigEntity, FilterAgentConditionEntity filterAgentConditionEntity) {
        // Both filter entities are sent, and the pick comes back under DISTRICT_REQUEST_CODE
        // (600).
        Intent intent = new Intent(context, SelectDistrictActivity.class);
        intent.putExtra("filterConfigEntity", filterConfigEntity);
        intent.putExtra("filterAgentConditionEntity", filterAgentConditionEntity);
        context.startActivityForResult(intent, DISTRICT_REQUEST_CODE);
    }

    /**
     * 寻找二手房经纪人联系
     *
     * @param context
     */

    public static void gotoSearchHouseBuyAgentActivity(Activity context, City city) {
        Intent intent = new Intent(context, SearchHouseBuyAgentActivity.class);
        intent.putExtra("city", city);
        context.startActivity(intent);
    }


    /**
     * 二手房举报楼盘
     *
     * @param context
     */

    public static void gotoReportHouseActivity(Activity context, String houseUid) {
        // The house uid is sent under id to the buy-house report screen.
        Intent intent = new Intent(context, ReportBuyHouseActivity.class);
        intent.putExtra("id", houseUid);
        context.startActivity(intent);
    }

    /**
     * 租房举报房源
     *
     * @param context
     */

    public static void gotoReportRentHouseActivity(Activity context, String houseId) {
        // Two-argument form that sends only id. The three-argument overload further down adds
        // type.
        Intent intent = new Intent(context, ReportRentHouseActivity.class);
        intent.putExtra("id", houseId);
        context.startActivity(intent);
    }

    /**
     * 跳转到约看举报房源
     *
     * @param context
     * @param visit_id
     */
    public static void gotoReportVisitHouseActivity(Context context, String visit_id, String agent_id) {
        // visit_id is stored under id, and agent_id under its own name.
        Intent intent = new Intent(context, ReportVisitHouseActivity.class);
        intent.putExtra("id", visit_id);
        intent.putExtra("agent_id", agent_id);
        context.startActivity(intent);
    }

    /**
     * 跳转到经纪人选择商圈
     *
     * @param context
     */
    public static void gotoAgentDistrictActivity(Activity context, City currentCity) {
        // Both agent-district overloads request with DISTRICT_REQUEST_CODE. This one sends only
        // currentCity, while the other sends a district list and the current picks, so the screen
        // sees one set of keys or the other.
        Intent intent = new Intent(context, AgentDistrictActivity.class);
        intent.putExtra("currentCity", currentCity);
        context.startActivityForResult(intent, DISTRICT_REQUEST_CODE);
    }

    public static void gotoAgentDistrictActivity(Activity context, ArrayList<District> districts, District selectDistrict, BizArea selectBizArea) {
        Intent intent = new Intent(context, AgentDistrictActivity.class);
        intent.putExtra("districts", districts);
        intent.putExtra("selectDistrict", selectDistrict);
        intent.putExtra("selectBizArea", selectBizArea);
        context.startActivityForResult(intent, DISTRICT_REQUEST_CODE);
    }


    /**
     * 跳转到举报成功页面
     *
     * @param context
     */

    public static void gotoReportHouseSuccessfullyActivity(Activity context) {
        // Finishes the caller after showing the success screen, so back does not return to the
        // report form.
        Intent intent = new Intent(context, ReportHouseSuccessfullyActivity.class);
        context.startActivity(intent);
        context.finish();
    }


    /**
     * 跳转到浏览记录
     */
    public static void gotoHistoryList(Activity context, RecentlyTypeEntity entity) {
        // entity is added only when non-null, so with null the extra is absent rather than present
        // with no value.
        Intent intent = new Intent(context, MyHistoryActivity.class);
        if (entity != null) {
            intent.putExtra("entity", entity);
        }
        context.startActivity(intent);
    }

    /**
     * 价格变动历史
     */

    public static void gotoPriceHistoryActivity(Activity context, ArrayList<PriceHistoryEntity> priceList) {
        // priceList travels as a Serializable ArrayList, so each PriceHistoryEntity must be
        // serializable.
        Intent intent = new Intent(context, PriceHistoryActivity.class);
        intent.putExtra("priceList", priceList);
        context.startActivity(intent);
    }


    /**
     * 广告详情页
     *
     * @param context
     * @param url
     */

    public static void goToAdvertDetail(Activity context, String url) {
        Intent intent = new Intent(context, ActiviteDetailsPageActivity.class);
        intent.putExtra("url", url);
        context.startActivity(intent);
    }

    /**
     * 跳转到新版求购详情
     *
     * @param context
     */
    public static void gotoPurchaseDemandHouseDetailActivity(Context context) {
        // CLEAR_TOP without SINGLE_TOP: if the detail screen is already in the task, it and
        // everything above it are closed and a fresh instance is created.
        Intent intent = new Intent(context, NewDemandHouseDetailActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(intent);
    }

    /**
     * 求购求租发布成功页面
     *
     * @param context
     */
    public static void goToPurchaseRemandActivity(Activity context, DemandHouseDetailEntity demandEntity) {
        // entity is added only when non-null. The purchase-demand overloads reuse the entity key
        // for two different entity types, so the receiver must cast to the type its caller sent.
        Intent intent = new Intent(context, PurchaseDemandActivity.class);
        if (demandEntity != null)
            intent.putExtra("entity", demandEntity);
        context.startActivity(intent);
    }


    /**
     * 详情页没有发布求购时，进入求购求租页面
     *
     * @param context
     */
    public static void goToPurchaseRemandActivity(Activity context, boolean has_buy_house) {
        // Sends only has_buy_house and no entity.
        Intent intent = new Intent(context, PurchaseDemandActivity.class);
        intent.putExtra("has_buy_house", has_buy_house);
        context.startActivity(intent);
    }

    /**
     * 求购求租发布成功页面
     * <p/>
     * requestCode 请求码
     *
     * @param context
     */
    public static void goToNewPurchaseRemandActivity(Activity context, NewDemandHouseDetailEntity demandEntity, int requestCode) {
        // Result variant with a caller-chosen request code. Here the entity under entity is a
        // NewDemandHouseDetailEntity.
        Intent intent = new Intent(context, PurchaseDemandActivity.class);
        if (demandEntity != null)
            intent.putExtra("entity", demandEntity);
        context.startActivityForResult(intent, requestCode);
    }

    /**
     * 求购求租发布成功页面
     *
     * @param context
     */
    public static void goToPurchaseRemandActivity(Activity context, DemandHouseDetailEntity demandEntity, int requestCode) {
        // Same as the two-argument DemandHouseDetailEntity overload, but started for a result with
        // the given request code.
        Intent intent = new Intent(context, PurchaseDemandActivity.class);
        if (demandEntity != null)
            intent.putExtra("entity", demandEntity);
        context.startActivityForResult(intent, requestCode);
    }


    /**
     * 跳转到选择区域控件
     *
     * @param context
     * @param resquestCode
     */
    public static void goToSelectDistrictDetailActivity(Activity context, int resquestCode, City city, District district, BizArea bizArea) {
        // city, district and bizArea are each put only when non-null, so missing ones are absent
        // rather than null. Here the bizArea key is districtBizArea, which is not the same as
        // districtbizarea in gotoSelectPurchaseBuildingArea, because extra keys are
        // case-sensitive.
        Intent intent = new Intent(context, SelectDistrictActivity.class);
        if (city != null)
            intent.putExtra("city", city);
        if (district != null)
            intent.putExtra("district", district);
        if (bizArea != null)
            intent.putExtra("districtBizArea", bizArea);
        // Always sets the purchase-demand flag. This is what separates this call from
        // gotoSelectDistrictActivity, which opens the same screen.
        intent.putExtra(PURCHASE_DEMAND_SELECT_AREA_FLAG, PURCHASE_DEMAND_SELECT_AREA_FLAG_VALUE);
        context.startActivityForResult(intent, resquestCode);
    }


    /**
     * 跳转到最新消息
     *
     * @param activity
     */
    public static void gotoNotificationActivity(Activity activity) {
        Intent intent = new Intent(activity, NotificationActivity.class);
        activity.startActivity(intent);
    }

    /**
     * context must be an Activity. It is cast before startActivityForResult with request code 20,
     * and any other Context fails with ClassCastException. gotoNewHouseDetailActivity opens the
     * same screen without a result.
     */
    public static void gotoHouseNewDetailActivity(Context context, String id) {
        Intent intent = new Intent(context, NewHouseDetailActivity.class);
        intent.putExtra("id", id);
        ((Activity) context).startActivityForResult(intent, 20);
    }


    /**
     * 求租详情跳转
     *
     * @param mFragment
     * @param uid
     */
    public static void gotoHouseRentDetailActivityFromFragment(Fragment mFragment, String uid) {
        // The result goes to the fragment's onActivityResult with HOUSE_FOCUS (800).
        Intent intent = new Intent(mFragment.getActivity(), HouseRentDetailActivity.class);
        intent.putExtra("uid", uid);
        mFragment.startActivityForResult(intent, HOUSE_FOCUS);
    }

    public static void gotoHouseRentDetailActivity(Context context, String uid) {
        // Plain launch with uid and no result, usable from any Context.
        Intent intent = new Intent(context, HouseRentDetailActivity.class);
        intent.putExtra("uid", uid);
        context.startActivity(intent);
    }

    /**
     * 联系经纪人
     *
     * @param context
     * @param type             一健咨询，约看，询问
     * @param agentEntities
     */
    public static void gotoContactAgentActivity(Context context, String type, ArrayList<HouseBuyAgentEntity> agentEntities) {
        // agentEntities travels as a Serializable ArrayList, so each HouseBuyAgentEntity must be
        // serializable. type is a free string chosen by the caller.
        Intent intent = new Intent(context, ContactAgentActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("agentEntities", agentEntities);
        context.startActivity(intent);

    }

    /**
     * 跳转到用户中心
     *
     * @param context
     */
    public static void gotoNewProfileActivity(Activity context) {
        Intent intent = new Intent(context, NewProfileActivity.class);
        context.startActivity(intent);
        // overridePendingTransition must come straight after startActivity to apply the slide-up
        // animation to this launch.
        context.overridePendingTransition(R.anim.slide_bottom_in, R.anim.hold_long);
    }

    /**
     * 跳转到新版的房源列表
     *
     * @param context
     * @param filterList
     */
    public static void gotoHouseContainer(Context context, EFilterList filterList) {
        // Both overloads open the filter container with the list type under filterListType. The
        // second also adds the city.
        Intent intent = new Intent(context, FilterContainerActivity.class);
        intent.putExtra("filterListType", filterList);
        context.startActivity(intent);
    }

    /**
     * 跳转到新版对应城市的房源列表
     *
     * @param context
     * @param filterList
     */
    public static void gotoHouseContainer(Context context, EFilterList filterList, City currentCity) {
        Intent intent = new Intent(context, FilterContainerActivity.class);
        intent.putExtra("filterListType", filterList);
        intent.putExtra("city", currentCity);
        context.startActivity(intent);
    }

    /**
     * 金牌经纪人跳转
     *
     * @param context
     */
    public static void gotoGoldAgent(Context context) {
        Intent intent = new Intent(context, GoldAgentActivity.class);
        context.startActivity(intent);
    }


    /**
     * 跳转到过滤列表页面
     *
     * @param context
     * @param filterList
     */

    public static void gotoFilterSearchActivity(Context context, EFilterList filterList) {
        // Opens the search screen with only the list type. MapView.gotoMapFilterSearchActivity
        // builds the same Intent from an Activity.
        Intent intent = new Intent(context, FilterSearchActivity.class);
        intent.putExtra("filterListType", filterList);
        context.startActivity(intent);
    }


    /**
     * Five-argument form that leaves out isShowSearch, so the container uses its own default for
     * that flag.
     */
    public static void gotoSearchHouseListActivity(Activity context, EFilterList filterList, EFilterList houseType, String community_id, String actionBarTitle) {
        Intent intent = new Intent(context, FilterContainerActivity.class);
        intent.putExtra("community_id", community_id);
        intent.putExtra("actionBarTitle", actionBarTitle);
        intent.putExtra("filterListType", filterList);
        intent.putExtra("houseType", houseType);
        context.startActivity(intent);
    }

    /**
     * Builds exactly the same Intent as gotoSearchHouseListActivityFromCommunityActivity.
     */
    public static void gotoSearchHouseListActivity(Activity context, EFilterList filterList, EFilterList houseType, String community_id, String actionBarTitle, boolean isShowSearch) {
        Intent intent = new Intent(context, FilterContainerActivity.class);
        intent.putExtra("community_id", community_id);
        intent.putExtra("actionBarTitle", actionBarTitle);
        intent.putExtra("filterListType", filterList);
        intent.putExtra("houseType", houseType);
        intent.putExtra("isShowSearch", isShowSearch);
        context.startActivity(intent);
    }

    /**
     * 新房列表查询后跳转房源列表
     */
    public static void gotoSearchNewHouseListActivity(Activity context, String project_name, String actionBarTitle, boolean isShowSearch) {
        // Fixes the list type to TYPE_HOUSE_SEARCH_NEW and the house type to TYPE_HOUSE_NEW, and
        // sends project_name where the other search methods send community_id.
        Intent intent = new Intent(context, FilterContainerActivity.class);
        intent.putExtra("project_name", project_name);
        intent.putExtra("actionBarTitle", actionBarTitle);
        intent.putExtra("filterListType", EFilterList.TYPE_HOUSE_SEARCH_NEW);
        intent.putExtra("houseType", EFilterList.TYPE_HOUSE_NEW);
        intent.putExtra("isShowSearch", isShowSearch);
        context.startActivity(intent);
    }

    /**
     * 小区列表中房源列表跳转
     *
     * @param context
     * @param filterList
     * @param houseType
     * @param community_id
     * @param actionBarTitle
     * @param isShowSearch
     */

    public static void gotoSearchHouseListActivityFromCommunityActivity(Activity context, EFilterList filterList, EFilterList houseType, String community_id, String actionBarTitle, boolean isShowSearch) {
        Intent intent = new Intent(context, FilterContainerActivity.class);
        intent.putExtra("community_id", community_id);
        intent.putExtra("actionBarTitle", actionBarTitle);
        intent.putExtra("filterListType", filterList);
        intent.putExtra("houseType", houseType);
        intent.putExtra("isShowSearch", isShowSearch);
        context.startActivity(intent);
    }

    /**
     * 跳转编辑手机号码修改
     *
     * @param context
     */
    public static void gotoEditPhoneActivity(Context context) {
        Intent intent = new Intent(context, ModifyAccountStep1Activity.class);
        context.startActivity(intent);
    }

    /**
     * 重置密码
     *
     * @param context
     */
    public static void gotoResetPasswordActivity(Context context) {
        Intent intent = new Intent(context, ModifyPasswordActivity.class);
        context.startActivity(intent);
    }


    //跳转到地图选区域
    public static void gotoMapSelectDistrictActivity(Activity context, String district, String biz) {
        // Requests with the literal code 300, with district and biz as plain strings.
        Intent intent = new Intent(context, MapSelectDistrictActivity.class);
        intent.putExtra("district", district);
        intent.putExtra("biz", biz);
        context.startActivityForResult(intent, 300);
    }

    /**
     * @param context
     * @param iid     --房源Id
     * @param type    post 如果是小区型的房源，position 则是车， comm是小区
     */
    public static void gotoReportRentHouseActivity(Activity context, String iid, String type) {
        // Same target and id key as the two-argument report overload, plus type.
        Intent intent = new Intent(context, ReportRentHouseActivity.class);
        intent.putExtra("id", iid);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    /**
     * @param context
     * @param uid         --小区Id
     * @param type        ---houseList  houseDetail 可以是列表跳转过来 详情跳转过来
     */
    public static void gotoCommunityDetailActivity(Activity context, String uid, String type) {
        // uid is sent under community_id, the same key the filter-container methods use for a
        // community.
        Intent intent = new Intent(context, CommunityDetailActivity.class);
        intent.putExtra("community_id", uid);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }


    public static void gotoConfigPriceActivity(Context context) {
        Intent intent = new Intent(context, ConfigPriceActivity.class);
        context.startActivity(intent);
    }


    public static void goToAboutActivity(Context context) {
        Intent intent = new Intent(context, AboutActivity.class);
        context.startActivity(intent);
    }


    /**
     * 访问网页
     *
     * @param context
     */
    public static void gotoSystemBrowserActivity(Context context, String url) {
        // Implicit VIEW intent: the system chooses an app for the URL. If no app can handle it,
        // startActivity throws ActivityNotFoundException.
        Intent intent = new Intent();
        intent.setAction("android.intent.action.VIEW");
        Uri content_url = Uri.parse(url);
        intent.setData(content_url);
        context.startActivity(intent);
    }


    public static void gotoMyHouseActivity(Activity mActivity) {
        Intent intent = new Intent(mActivity, MyHouseActivity.class);
        mActivity.startActivity(intent);
    }


    public static void goToSetActivity(Context context) {
        Intent intent = new Intent(context, SetActivity.class);
        context.startActivity(intent);
    }


    public static void gotoHouseSaleList(Activity mActivity) {
        Intent intent = new Intent(mActivity, HouseSaleListActivity.class);
        mActivity.startActivity(intent);
    }


    /**
     * The district list and the multi-select boolean are sent, the boolean under choice_mode, and
     * the pick returns under the caller's request code.
     */
    public static void goToChooseDistrictActivity(Activity context, int requestCode, ArrayList<SpecificDistrict> list, boolean isMultiChoice) {
        Intent intent = new Intent(context, ChooseDistrictActivity.class);
        intent.putExtra("list", list);
        intent.putExtra("choice_mode", isMultiChoice);
        context.startActivityForResult(intent, requestCode);
    }


    public static void goToMyLookAtHouseActivity(Context context) {
        Intent intent = new Intent(context, MyLookAtHomeActivity.class);
        context.startActivity(intent);
    }


    public static void gotoMyTradingActivity(Context context) {

        Intent intent = new Intent(context, MyTradingActivity.class);
        context.startActivity(intent);
    }


    public static void goToTransactionDetailActivity(Context context, String house_id, boolean isSale) {
        // house_id and isSale go to the transaction detail screen.
        Intent intent = new Intent(context, TransactionDetailActivity.class);
        intent.putExtra("house_id", house_id);
        intent.putExtra("isSale", isSale);
        context.startActivity(intent);
    }

    /**
     * 跳转求购推荐房源列表页面
     *
     * @param context
     */
    public static void goToHousePurchaseListActivity(Context context) {
        Intent intent = new Intent(context, HousePurchaseListActivity.class);
        context.startActivity(intent);
    }


    public static void goToMyPurchaseActivity(Context context) {
        Intent intent = new Intent(context, MyPurchaseActivity.class);
        context.startActivity(intent);
    }


    public static void goToMyEntrustListActivity(Context context) {
        Intent intent = new Intent(context, MyEntrustListctivity.class);
        context.startActivity(intent);
    }


    /**
     * type is an int here, unlike the string type extras most other screens in this class receive.
     */
    public static void goToPurchaseRecommendHouseListContainer(Context context, int type, NewDemandHouseDetailEntity data, String title) {
        Intent intent = new Intent(context, PurchaseRecommendHouseListContainer.class);
        intent.putExtra("type", type);
        intent.putExtra("data", data);
        intent.putExtra("title", title);
        context.startActivity(intent);
    }


    /**
     * The list is wrapped in a Bundle under data, and that Bundle is sent under bundle. The
     * history screen therefore reads getBundleExtra first, then getSerializable.
     */
    public static void goToDetailAgentHistoryActivity(Context context, ArrayList<SecondBuyHouseAgentVisistEntity> data) {
        Intent intent = new Intent(context, AgentVisitHistoryActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("data", data);
        intent.putExtra("bundle", bundle);
        context.startActivity(intent);
    }


    public static void gotoPurchaseUpdateActivity(Context context, MyClientEntity entity) {
        Intent intent = new Intent(context, MyPurchaseUpdateActivity.class);
        intent.putExtra("entity", entity);
        context.startActivity(intent);
    }

    public static void gotoMyHouseDetailActivity(Context context, String type, String id) {
        // type and id are both strings that the detail screen receives unchanged.
        Intent intent = new Intent(context, MyHouseDetailActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("id", id);

        context.startActivity(intent);
    }

    public static void gotoMyCompletedHouse(Context context, String id) {
        Intent intent = new Intent(context, MyCompletedHouseDetailActivity.class);
        intent.putExtra("id", id);
        context.startActivity(intent);
    }


    public static void gotoMyRentHouseActivity(Context context, String id) {
        Intent intent = new Intent(context, MyRentHouseActivity.class);
        intent.putExtra("id", id);
        context.startActivity(intent);
    }


    /**
     * 发布房源描述
     *
     * @param context
     */
    public static void gotoAddHouseDesActivity(Context context, String id, String content) {
        Intent intent = new Intent(context, AddHouseDesActivity.class);
        intent.putExtra("content", content);
        intent.putExtra("id", id);
        context.startActivity(intent);
    }

    /**
     * Same screen as gotoHouseNewDetailActivity, but with plain startActivity, so any Context
     * works and no result comes back.
     */
    public static void gotoNewHouseDetailActivity(Context context, String id) {
        Intent intent = new Intent(context, NewHouseDetailActivity.class);
        intent.putExtra("id", id);
        context.startActivity(intent);
    }

    /**
     * price travels as a String, not a number.
     */
    public static void gotoUpdatePriceActivity(Context context, String id, String type, String price) {
        Intent intent = new Intent(context, UpdatePriceActivity.class);
        intent.putExtra("id", id);
        intent.putExtra("type", type);
        intent.putExtra("price", price);
        context.startActivity(intent);
    }

    /**
     * 上传房源图片
     * @param context
     * @param imgData
     */
    public static void gotoUploadImageActivity(Context context, List<UploadImageBackEntity> imgData,String id) {
        Intent intent = new Intent(context, UploadImageActivity.class);
        // The cast selects putExtra(String, Serializable). At run time imgData must be a
        // serializable List such as ArrayList, or the cast throws ClassCastException.
        intent.putExtra("imgdata", (Serializable) imgData);
        intent.putExtra("id", id);
        context.startActivity(intent);
    }

    /**
     * 跳转到二手房详情
     *
     * @param context
     * @param id
     * @param type
     */
    public static void gotoSecondHouseDetailActivity(Context context, String id, String type) {
        Intent intent = new Intent(context, SecondHouseDetailActivity.class);
        intent.putExtra("id", id);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }


    public static void gotoCityListActivity(Context context) {
        Intent intent = new Intent(context, CityListActivity.class);
        context.startActivity(intent);
    }


    /**
     * 跳转到意见反馈
     *
     * @param context
     */
    public static void gotoSuggestionActivity(Context context) {
        Intent intent = new Intent(context, SuggestionActivity.class);
        context.startActivity(intent);
    }


    /**
     * 我的浏览记录
     *
     * @param context
     */
    public static void gotoMyBrowseActivity(Context context) {
        Intent intent = new Intent(context, MyBrowseActivity.class);
        context.startActivity(intent);
    }


    /**
     * 我的收藏
     *
     * @param context
     */
    public static void gotoMyFavoriteActivity(Context context) {
        Intent intent = new Intent(context, MyFavoriteActivity.class);
        context.startActivity(intent);
    }


    /**
     * 百度地图
     *
     * @param context
     * @param title
     * @param lng
     * @param lat
     */
    public static void gotoBaiduMapActivity(Context context, String title, String lng, String lat) {
        // lng and lat are passed as strings, not numbers, along with the map title.
        Intent intent = new Intent(context, BaiduMapActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("lng", lng);
        intent.putExtra("lat", lat);
        context.startActivity(intent);
    }

    /**
     * 评论
     *
     * @param context
     * @param user_id  经纪人id
     * @param type     经纪人  新房  二手房
     * @param userinfo
     */
    public static void gotoCommentActivity(Context context, String user_id, String type, AgentInfomationEntity userinfo) {
        // userinfo is sent with user_id and type.
        Intent intent = new Intent(context, CommentActivity.class);
        intent.putExtra("user_id", user_id);
        intent.putExtra("type", type);
        intent.putExtra("userinfo", userinfo);
        context.startActivity(intent);
    }


    /**
     * 我要委托
     *
     * @param context
     * @param type
     */
    public static void gotoEntrustActivity(Context context, String type, String title) {
        Intent intent = new Intent(context, EntrustActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("title", title);
        context.startActivity(intent);
    }

    /**
     * 编辑委托
     */
    public static void gotoEditEntrustActivity(Context context, String id) {
        Intent intent = new Intent(context, EditEntrustActivity.class);
        intent.putExtra("id", id);
        context.startActivity(intent);
    }

    /**
     * Map-related launches. gotoShowMap here builds the same Intent as the outer gotoShowMap.
     */
    public static class MapView {
        /**
         * 跳转到附近
         *
         * @param context
         * @param district
         * @param bizArea
         * @param community
         * @param city
         */
        public static void gotoMapNearbyActivity(Activity context, String district, String bizArea, String community, String city) {
            Intent intent = new Intent(context, MapNearbyActivity.class);
            intent.putExtra("city", city);
            intent.putExtra("district", district);
            intent.putExtra("bizArea", bizArea);
            intent.putExtra("community", community);
            // This fixed nearby_type string is the only extra that gotoShowMap does not send.
            intent.putExtra("nearby_type", "公交");
            context.startActivity(intent);
        }


        /**
         * Sends the point as two doubles and requests with MAP_QUIT. The caller is typed as
         * MapNearbyActivity, so the result returns to that screen.
         */
        public static void gotoNearbyListActivity(MapNearbyActivity mapNearbyActivity, LatLng location) {
            Intent intent = new Intent(mapNearbyActivity, MapNearbyListActivity.class);
            intent.putExtra("latitude", location.latitude);
            intent.putExtra("longitude", location.longitude);
            mapNearbyActivity.startActivityForResult(intent, MAP_QUIT);
            // The right-slide animation applies only because it follows startActivity directly.
            mapNearbyActivity.overridePendingTransition(R.anim.slide_right_in, R.anim.slide_right_out);
        }


        public static void gotoMapFilterSearchActivity(Activity context, EFilterList filterList) {
            Intent intent = new Intent(context, FilterSearchActivity.class);
            intent.putExtra("filterListType", filterList);
            context.startActivity(intent);
        }


        public static void gotoShowMap(Context context, String district, String bizArea, String community, String city) {
            Intent intent = new Intent(context, MapNearbyActivity.class);
            intent.putExtra("city", city);
            intent.putExtra("district", district);
            intent.putExtra("bizArea", bizArea);
            intent.putExtra("community", community);
            context.startActivity(intent);
        }

        public static void gotoMapHouseActivity(Activity context) {

            Intent intent = new Intent(context, NewMapHouseActivity.class);
            // Sets with_list to true, then slides the map screen in from the right.
            intent.putExtra("with_list", true);
            context.startActivity(intent);
            context.overridePendingTransition(R.anim.slide_right_in, R.anim.slide_right_out);

        }
    }

    /**
     * 图片选择
     */
    public static class ImagePick {
        /**
         * 相机和相册拍照
         *
         * @param mActivity
         */
        public static void gotoImagePickActivity(Activity mActivity, ArrayList<ImageInfoEntity> exactEntity,
                                                 int maxCount, int existCount, Bundle bundle) {
            // Flow entry points use the six-argument getIntent. It starts a fresh Intent and
            // records the caller's class under clazz for backFromActivity.
            mActivity.startActivity(getIntent(mActivity, ImagePickActivity.class, exactEntity, maxCount, existCount, bundle));
        }

        /**
         * 跳转到已选择图片页
         *
         * @param mActivity
         */
        public static void gotoImagePickedActivity(Activity mActivity, ArrayList<ImageInfoEntity> exactEntity,
                                                   int maxCount, int existCount, Bundle bundle) {
            mActivity.startActivity(getIntent(mActivity, ImagePickedActivity.class, exactEntity, maxCount, existCount, bundle));
        }

        /**
         * Single-image start. The list holds one entity for a non-null path, or none, and maxCount
         * 1 with existCount 0 limits the pick to one image.
         */
        public static void gotoImagePickActivity(Activity mActivity, String path, Bundle bundle) {
            ArrayList<ImageInfoEntity> list = new ArrayList<>();
            if (path != null) {
                ImageInfoEntity entity = new ImageInfoEntity();
                entity.setImagePath(path);
                list.add(entity);
            }
            gotoImagePickActivity(mActivity, list, 1, 0, bundle);
        }

        /**
         * 打开发房页面，从图片选择页面
         *
         * @param mActivity
         */
        public static void gotoImagePickActivity(Activity mActivity, ArrayList<ImageInfoEntity> imageInfoEntities) {

            // Mid-flow hops reuse the current screen's own Intent, so clazz, data, maxcount and
            // existcount set at the start carry forward and only images is replaced. This hop then
            // finishes the current screen.
            mActivity.startActivity(getIntent(mActivity, ImagePickActivity.class, imageInfoEntities));
            mActivity.finish();
        }

        /**
         * 打开发房页面，从图片选择页面(一片式再来一张)
         *
         * @param mActivity
         */
        public static void gotoImagePickActivityV_Mao(Activity mActivity, ArrayList<ImageInfoEntity> imageInfoEntities) {

            // Same as the two-argument gotoImagePickActivity, but the current screen stays open.
            mActivity.startActivity(getIntent(mActivity, ImagePickActivity.class, imageInfoEntities));
        }


        /**
         * 打开图片预览页
         *
         * @param mActivity
         */
        public static void gotoImagePreviewActivity(Activity mActivity, ArrayList<ImageInfoEntity> imageInfoEntities) {

            // Preview hop that carries the images forward and finishes the current screen.
            mActivity.startActivity(getIntent(mActivity, ImagePreviewActivity.class, imageInfoEntities));
            mActivity.finish();
        }


        /**
         * 打开发房页面，从图片选择页面
         *
         * @param mActivity
         */
        public static void gotoImagePickedActivity(Activity mActivity, ArrayList<ImageInfoEntity> imageInfoEntities) {
            // Picked-list hop that carries the images forward and finishes the current screen.
            mActivity.startActivity(getIntent(mActivity, ImagePickedActivity.class, imageInfoEntities));
            mActivity.finish();
        }


        /**
         * 返回到启动图片选择的原来页面
         *
         * @param mActivity
         */
        public static void backFromActivity(Activity mActivity, ArrayList<ImageInfoEntity> imageInfoEntitys) {

            // Reads clazz from the current Intent, where the six-argument getIntent stored it when
            // the flow began. That extra must be present for the cast to give a usable target.
            Intent intent = getIntent(mActivity, (Class) mActivity.getIntent().getSerializableExtra("clazz"), imageInfoEntitys);
            // CLEAR_TOP with SINGLE_TOP returns to the existing origin screen, closes the picking
            // screens above it and delivers the images through onNewIntent.
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            mActivity.startActivity(intent);
        }

        /**
         * Same return as above, but the destination class is given directly instead of read from
         * clazz.
         */
        public static void backFromActivity(Activity mActivity, Class clazz, ArrayList<ImageInfoEntity> imageInfoEntitys) {

            Intent intent = getIntent(mActivity, clazz, imageInfoEntitys);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            mActivity.startActivity(intent);
        }


        private static Intent getIntent(Activity mActivity, Class clazz, ArrayList<ImageInfoEntity> imageInfoEntitys) {

            // Changes and returns the calling screen's own Intent rather than a new one, so later
            // getIntent calls on that screen also see the new target and images.
            Intent intent = mActivity.getIntent();
            intent.setClass(mActivity, clazz);
            intent.putExtra("images", imageInfoEntitys);
            return intent;
        }

        /**
         * Fresh Intent for a new flow. The caller's Class is stored as a Serializable under clazz,
         * together with the bundle, the two limits and the preselected images.
         */
        private static Intent getIntent(Activity mActivity, Class clazz, ArrayList<ImageInfoEntity> exactEntity, int maxCount, int existCount, Bundle bundle) {
            Intent intent = new Intent(mActivity, clazz);
            intent.putExtra("clazz", mActivity.getClass());
            intent.putExtra("data", bundle);
            intent.putExtra("maxcount", maxCount);
            intent.putExtra("existcount", existCount);
            intent.putExtra("images", exactEntity);
            return intent;
        }
    }

    /**
     * Sent by gotoHouseList under type. Enums are already serializable, so it goes through
     * putExtra(String, Serializable).
     */
    public static enum HouseListType implements Serializable {
        EVALUATE, /**房源估价*/
        VISIT, /**房源带看-我的推荐*/
        APPOINTMENT, /**我的约看 买房*/
        MY_APPOINTMENT /**约看租房*/
    }


    /**
     * Chat launches into EALLChatActivity, always with the user entity under user_entity.
     */
    public static class Chat {
        /**
         * 跳转到聊天
         *
         * @param mContext
         * @param show_type
         * @param userEntity
         */
        public static void gotoChatSaleHouse(Context mContext, String show_type, UserEntity userEntity, HouseDetailEntity houseDetailEntity) {
            // As with gotoSaleHouseAlterPriceActivity, the two four-argument overloads differ only
            // in the last parameter type, so a bare null there needs a cast.
            gotoChatSaleHouse(mContext, show_type, userEntity, houseDetailEntity, null);
        }

        /**
         * 跳转到聊天
         *
         * @param mContext
         * @param show_type
         * @param userEntity
         */
        public static void gotoChatSaleHouse(Context mContext, String show_type, UserEntity userEntity, TextEntity textEntity) {
            gotoChatSaleHouse(mContext, show_type, userEntity, null, textEntity);
        }

        /**
         * 跳转到聊天
         *
         * @param mContext
         * @param show_type
         * @param userEntity
         */
        public static void gotoChatSaleHouse(Context mContext, String show_type, UserEntity userEntity,
                                             HouseDetailEntity houseDetailEntity, TextEntity textEntity) {
            // Both entities are put even when null, so the chat screen reads null for the one not
            // supplied.
            Intent intent = new Intent(mContext, EALLChatActivity.class);
            intent.putExtra("user_entity", userEntity);
            intent.putExtra("show_type", show_type);
            intent.putExtra("houseDetailEntity", houseDetailEntity);
            intent.putExtra("textEntity", textEntity);
            mContext.startActivity(intent);
        }

        /**
         * Null extra and extra_uid are replaced with empty strings, so the chat screen always
         * reads non-null values for them.
         */
        public static void gotoChat(Context mActivity, UserEntity userEntity, String extra, String extra_uid) {
            Intent intent = new Intent(mActivity, EALLChatActivity.class);
            intent.putExtra("user_entity", userEntity);
            if (extra_uid == null) extra_uid = "";
            if (extra == null) extra = "";
            intent.putExtra("extra", extra);
            intent.putExtra("extra_uid", extra_uid);
            mActivity.startActivity(intent);
        }


        /**
         * Like the previous overload plus extra_hid, which is passed without the null-to-empty
         * substitution.
         */
        public static void gotoChat(Context mActivity, UserEntity userEntity, String extra, String extra_uid, String extra_hid) {
            Intent intent = new Intent(mActivity, EALLChatActivity.class);
            intent.putExtra("user_entity", userEntity);
            if (extra_uid == null) extra_uid = "";
            if (extra == null) extra = "";
            intent.putExtra("extra", extra);
            intent.putExtra("extra_uid", extra_uid);
            intent.putExtra("extra_hid", extra_hid);
            mActivity.startActivity(intent);
        }


        /**
         * Adds a nested Bundle under bundle on top of the extra_hid variant.
         */
        public static void gotoChat(Context context, UserEntity userEntity, String extra, String extra_uid, String extra_hid, Bundle bundle) {
            Intent intent = new Intent(context, EALLChatActivity.class);
            intent.putExtra("user_entity", userEntity);
            if (extra_uid == null) extra_uid = "";
            if (extra == null) extra = "";
            intent.putExtra("extra", extra);
            intent.putExtra("extra_uid", extra_uid);
            intent.putExtra("extra_hid", extra_hid);
            intent.putExtra("bundle", bundle);
            context.startActivity(intent);
        }


        public static void gotoChat(Context mActivity, UserEntity userEntity) {
            Intent intent = new Intent(mActivity, EALLChatActivity.class);
            intent.putExtra("user_entity", userEntity);
            mActivity.startActivity(intent);
        }

        /**
         * bundle is nested under the key bundle and read with getBundleExtra.
         */
        public static void gotoChat(Context mActivity, UserEntity userEntity, Bundle bundle) {
            Intent intent = new Intent(mActivity, EALLChatActivity.class);
            intent.putExtra("user_entity", userEntity);
            intent.putExtra("bundle", bundle);
            mActivity.startActivity(intent);
        }

        /**
         * Sends no extras. The caller picks the request code and receives the result.
         */
        public static void gotoChatImagePreview(Activity mActivity, int requestCode) {
            Intent intent = new Intent(mActivity, EALLChatImagePreviewActivity.class);
            mActivity.startActivityForResult(intent, requestCode);
        }
    }

}
