/*
 * Builds the client's server addresses and holds its sign-in and device details. Endpoint getters
 * append a path to the static HOST on every call, so changing HOST redirects later calls without
 * recreating instances. Wasp getters go through waspHost, which throws when HOST is empty. The
 * token lives in a process-wide cache backed by a private preferences file, reached through the
 * application context stored by the first UrlManager built with a non-null context; until then
 * getToken and saveToken work in memory only. Client fields such as version, id, channel, device
 * and OS use the platform or the instance's own context.
 */
package com.dalmevio.chow.api;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.Settings;

import com.dalmevio.chow.constant.Hosts;
import com.dalmevio.chow.exception.DalmevioNetworkDisableException;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.UUID;

/**
 * 服务端地址管理
 * <p>
 * Each getter names one server endpoint under HOST, the API root that the address bootstrap
 * (getDynamicUrl, under Hosts.DYNAMIC) hands out. Also keeps the sign-in token (preference file
 * "token", key "token", as the web screens read it) and the client fields sent with requests.
 */
public class UrlManager {
    /**
     * API root; replaced by the bootstrap answer's api_url.
     */
    public static String HOST = Hosts.NewAPI;

    /**
     * Secret mixed into signatures (verify keys, chat passwords).
     */
    public static String key = "dalmevio_chow_2015";

    /**
     * The token and the fallback device id share this one preferences file under different keys.
     */
    private static final String TOKEN_FILE = "token";
    private static final String TOKEN_KEY = "token";
    private static final String UDID_KEY = "udid";

    /**
     * Set once, by the first constructor given a non-null context. Later constructors leave it
     * alone, so the static token calls work once any instance exists.
     */
    private static Context sContext;
    /**
     * Token cache, null until the first read. After that only saveToken changes it, so the file is
     * not read again.
     */
    private static String sToken;

    /**
     * May be null. getMeData checks for that, but getVersion, getUdId and getChannel need it to be
     * non-null.
     */
    private final Context mContext;

    public UrlManager(Context context) {
        mContext = context;
        if (context != null && sContext == null) {
            // The application context lives as long as the process. If a context returns null for
            // it, the given context is kept instead.
            sContext = context.getApplicationContext() == null ? context : context.getApplicationContext();
        }
    }

    private static SharedPreferences tokenPreferences() {
        // Returns null before any context is set, and callers then skip the file.
        return sContext == null ? null : sContext.getSharedPreferences(TOKEN_FILE, Context.MODE_PRIVATE);
    }

    /**
     * The sign-in token, or "" when signed out.
     */
    public static synchronized String getToken() {
        // The first call fills the cache. With no context yet it caches "", which stays until
        // saveToken is called.
        if (sToken == null) {
            SharedPreferences sp = tokenPreferences();
            sToken = sp == null ? "" : sp.getString(TOKEN_KEY, "");
        }
        return sToken;
    }

    /**
     * Keeps the token an answer handed out.
     */
    public static synchronized void saveToken(String token) {
        // Null is stored as "", so getToken never returns null. commit writes synchronously, and
        // its result is ignored.
        sToken = token == null ? "" : token;
        SharedPreferences sp = tokenPreferences();
        if (sp != null) {
            sp.edit().putString(TOKEN_KEY, sToken).commit();
        }
    }

    /**
     * 是否已登录: whether a sign-in token is kept.
     */
    public static boolean checkToken() {
        // True for any non-empty token, whatever its content.
        String token = getToken();
        return token != null && token.length() > 0;
    }

    /**
     * 清除Token: signs out locally.
     */
    public static void cleanUpToken() {
        // Writes "" to both the cache and the file, so getToken and checkToken report signed out
        // at once, and getMeData reads the emptied file.
        saveToken("");
    }

    /**
     * The key a verify step sends back: SHA-1 (hex) of the server's seed followed by key.
     */
    public static String getVerifyKey(String seed) {
        try {
            MessageDigest digest = MessageDigest.getInstance("SHA-1");
            // Concatenating "" with seed turns a null seed into "null". Seed and key are joined
            // with no separator, so seed "abc" hashes "abc" followed directly by key.
            byte[] bytes = digest.digest(("" + seed + key).getBytes("UTF-8"));
            StringBuilder sb = new StringBuilder();
            for (byte b : bytes) {
                // b & 0xff turns a signed byte into 0–255 and %02x pads it to two digits, so byte
                // -1 gives "ff" and 10 gives "0a". The 20 digest bytes make 40 hex characters.
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        } catch (java.io.UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Screen width in pixels.
     */
    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    /**
     * The app's version name.
     */
    public String getVersion() {
        try {
            PackageInfo info = mContext.getPackageManager().getPackageInfo(mContext.getPackageName(), 0);
            // A missing versionName or an unknown package yields "" rather than null.
            return info.versionName == null ? "" : info.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    /**
     * This install's device id: the platform's ANDROID_ID, else a random id kept in preferences.
     */
    public String getUdId() {
        String id = null;
        try {
            // Any runtime failure while reading ANDROID_ID counts as no id and falls back to the
            // stored random id.
            id = Settings.Secure.getString(mContext.getContentResolver(), Settings.Secure.ANDROID_ID);
        } catch (RuntimeException e) {
            id = null;
        }
        if (id != null && id.length() > 0) {
            return id;
        }
        // The fallback id sits in the token file under its own key. saveToken and cleanUpToken
        // never touch it, but clearing the app's data makes a new one.
        SharedPreferences sp = mContext.getSharedPreferences(TOKEN_FILE, Context.MODE_PRIVATE);
        id = sp.getString(UDID_KEY, "");
        if (id.length() == 0) {
            // A random UUID's 36 characters minus its 4 dashes leave 32 hex digits. The id is
            // saved at once so later calls return the same value.
            id = UUID.randomUUID().toString().replace("-", "");
            sp.edit().putString(UDID_KEY, id).commit();
        }
        return id;
    }

    /**
     * Same as getUdId (the usage log calls it idfv).
     */
    public String getUdid() {
        return getUdId();
    }

    /**
     * App key for the usage log.
     */
    public String getAppKey() {
        return "chow_android";
    }

    /**
     * Distribution channel for the usage log: the manifest's meta-data "CHANNEL", else "official".
     */
    public String getChannel() {
        try {
            android.content.pm.ApplicationInfo info = mContext.getPackageManager()
                    .getApplicationInfo(mContext.getPackageName(), PackageManager.GET_META_DATA);
            // The manifest value may be a number or a string; String.valueOf gives its text either
            // way, so an integer 12 becomes "12".
            if (info.metaData != null && info.metaData.get("CHANNEL") != null) {
                return String.valueOf(info.metaData.get("CHANNEL"));
            }
        } catch (PackageManager.NameNotFoundException e) {
            // fall through
        }
        // Also reached when the meta-data bundle or the CHANNEL entry is missing.
        return "official";
    }

    /**
     * Device model name.
     */
    public String getDevice() {
        return Build.MODEL;
    }

    /**
     * Android release, e.g. "15".
     */
    public String getOsv() {
        return Build.VERSION.RELEASE;
    }

    /**
     * 动态地址: the bootstrap that hands out every other address.
     */
    public String getDynamicUrl() {
        // Uses Hosts.DYNAMIC rather than HOST, so the bootstrap can be reached before HOST is
        // replaced.
        return Hosts.DYNAMIC + "dynamic_url";
    }

    /**
     * Every endpoint getter below joins HOST and a path at call time. No path starts with "/", so
     * HOST must end with one: a HOST ending in "v1/" gives "...v1/about_app".
     */
    public String AboutApp() {
        return HOST + "about_app";
    }

    public String addAgentEvaluation() {
        return HOST + "add_agent_evaluation";
    }

    public String AddFavorite() {
        return HOST + "add_favorite";
    }

    public String addFavoriteForHouseRent() {
        return HOST + "add_favorite_for_house_rent";
    }

    public String addHouseRentContact() {
        return HOST + "add_house_rent_contact";
    }

    public String addressOpenToAgentUrl() {
        return HOST + "address_open_to_agent";
    }

    public String addSaleHouse() {
        return HOST + "add_sale_house";
    }

    public String addValuationHouse() {
        return HOST + "add_valuation_house";
    }

    public String cancelFavorite() {
        return HOST + "cancel_favorite";
    }

    public String changeCity() {
        return HOST + "change_city";
    }

    public String deleteDemandHouseUrl() {
        return HOST + "delete_demand_house";
    }

    public String editEntrustList() {
        return HOST + "edit_entrust_list";
    }

    public String getActivateUrl() {
        return HOST + "activate";
    }

    public String getAddNewHouseFavorite() {
        return HOST + "add_new_house_favorite";
    }

    public String getAddRentHouseFavorite() {
        return HOST + "add_rent_house_favorite";
    }

    public String getAddReservationSeeHouse() {
        return HOST + "add_reservation_see_house";
    }

    public String getAddSaleHouseFromValuationHouse() {
        return HOST + "add_sale_house_from_valuation_house";
    }

    public String getAddSecondHouseFavorite() {
        return HOST + "add_second_house_favorite";
    }

    public String getAddValuationHouseFromSaleHouse() {
        return HOST + "add_valuation_house_from_sale_house";
    }

    public String getAgentDetail() {
        return HOST + "agent_detail";
    }

    public String getAgentEvaluationDetail() {
        return HOST + "agent_evaluation_detail";
    }

    public String getAgentEvaluationList() {
        return HOST + "agent_evaluation_list";
    }

    public String getAgentInfo() {
        return HOST + "agent_info";
    }

    public String getAgentJudgeList() {
        return HOST + "agent_judge_list";
    }

    public String getAgentListUrl() {
        return HOST + "agent_list";
    }

    public String getAgentReview() {
        return HOST + "agent_review";
    }

    public String getAgentReviewList() {
        return HOST + "agent_review_list";
    }

    public String getAgents() {
        return HOST + "agents";
    }

    public String getAlreadyWithLookHouse() {
        return HOST + "already_with_look_house";
    }

    public String getAnonymousCall() {
        return HOST + "anonymous_call";
    }

    public String getAppConfig() {
        return HOST + "app_config";
    }

    public String getApplyVisitBonusArbitrationUrl() {
        return HOST + "apply_visit_bonus_arbitration";
    }

    public String getAppointmentListUrl() {
        return HOST + "appointment_list";
    }

    public String getAttentionHouse() {
        return HOST + "attention_house";
    }

    public String getAutoCompleteCommunity() {
        return HOST + "auto_complete_community";
    }

    public String getAutoCompleteCommunityWithOutToken() {
        return HOST + "auto_complete_community_with_out_token";
    }

    public String getBlacklist() {
        return HOST + "blacklist";
    }

    public String getbuyHouseByCustomer() {
        return HOST + "buy_house_by_customer";
    }

    public String getBuyHouseDemand() {
        return HOST + "buy_house_demand";
    }

    public String getBuyHouseDetail() {
        return HOST + "buy_house_detail";
    }

    public String getCancelReservationSeeHouse() {
        return HOST + "cancel_reservation_see_house";
    }

    public String getChangeAccountVerifyUrl() {
        return HOST + "change_account_verify";
    }

    public String getChangePasswordUrl() {
        return HOST + "change_password";
    }

    public String getCheckSaleHouseFromValuationHouse() {
        return HOST + "check_sale_house_from_valuation_house";
    }

    public String getCheckUpgradeUrl() {
        return HOST + "check_upgrade";
    }

    public String getCityAvailable() {
        return HOST + "city_available";
    }

    public String getCommentInfo() {
        return HOST + "comment_info";
    }

    public String getCommunityDetail() {
        return HOST + "community_detail";
    }

    public String getCommunityHouseListUrl() {
        return HOST + "community_house_list";
    }

    public String getCommunityList() {
        return HOST + "community_list";
    }

    public String getCommunityMap() {
        return HOST + "community_map";
    }

    public String getConformDemandHouseListUrl() {
        return HOST + "conform_demand_house_list";
    }

    public String getContinueChangeUrl() {
        return HOST + "continue_change";
    }

    public String getContractHouseList() {
        return HOST + "contract_house_list";
    }

    public String getCreateBonusMissionUrl() {
        return HOST + "create_bonus_mission";
    }

    public String getDeleteBuyHouseDemand() {
        return HOST + "delete_buy_house_demand";
    }

    public String getDeleteSaleHouse() {
        return HOST + "delete_sale_house";
    }

    public String getDeleteValuationHouse() {
        return HOST + "delete_valuation_house";
    }

    public String getDemandHouseDetailUrl() {
        return HOST + "demand_house_detail";
    }

    public String getEditBuyHouseDemand() {
        return HOST + "edit_buy_house_demand";
    }

    public String getEntrustAddItem() {
        return HOST + "entrust_add_item";
    }

    public String getEntrustList() {
        return HOST + "entrust_list";
    }

    public String getFavoritesListUrl() {
        return HOST + "favorites_list";
    }

    public String getHaveBuyHouse() {
        return HOST + "have_buy_house";
    }

    public String getHouseContractInfo() {
        return HOST + "house_contract_info";
    }

    public String getHouseDetail() {
        return HOST + "house_detail";
    }

    public String getHouseVisitListUrl() {
        return HOST + "house_visit_list";
    }

    public String getIsBlocked() {
        return HOST + "is_blocked";
    }

    public String getLoginUrl() {
        return HOST + "login";
    }

    public String getLogoutUrl() {
        return HOST + "logout";
    }

    public String getMapHouse() {
        return HOST + "map_house";
    }

    public String getMapSearchHouse() {
        return HOST + "map_search_house";
    }

    public String getMyBrowse() {
        return HOST + "my_browse";
    }

    public String getMyClient() {
        return HOST + "my_client";
    }

    public String getMyCompletedHouse() {
        return HOST + "my_completed_house";
    }

    public String getMyHouse() {
        return HOST + "my_house";
    }

    public String getMyHouseDetail() {
        return HOST + "my_house_detail";
    }

    public String getMyRentHouse() {
        return HOST + "my_rent_house";
    }

    public String getMyVisit() {
        return HOST + "my_visit";
    }

    public String getNewHouseDetail() {
        return HOST + "new_house_detail";
    }

    /**
     * Returns the new_house_detail_old path; getNewHouseDetail returns the plain new_house_detail
     * one.
     */
    public String getNewHouseDetailUrl() {
        return HOST + "new_house_detail_old";
    }

    public String getNewHouseFavoriteList() {
        return HOST + "new_house_favorite_list";
    }

    public String getNewHouseFavourite() {
        return HOST + "new_house_favourite";
    }

    public String getNewHouseList() {
        return HOST + "new_house_list";
    }

    public String getNewLogin() {
        return HOST + "new_login";
    }

    public String getNewSendVerifyCode() {
        return HOST + "new_send_verify_code";
    }

    public String getNotificationListUrl() {
        return HOST + "notification_list";
    }

    public String getOfferVisitBonusUrl() {
        return HOST + "offer_visit_bonus";
    }

    public String getPriceList() {
        return HOST + "price_list";
    }

    public String getPurchaseDemandConfig() {
        return HOST + "purchase_demand_config";
    }

    public String getPurchaseDemandSubmitInfo() {
        return HOST + "purchase_demand_submit_info";
    }

    public String getRecentlyContactHouseRentListUrl() {
        return HOST + "recently_contact_house_rent_list";
    }

    public String getRegisterCompleteUrl() {
        return HOST + "register_complete";
    }

    public String getRegisterUrl() {
        return HOST + "register";
    }

    public String getRegisterVerifyUrl() {
        return HOST + "register_verify";
    }

    public String getRentHouseDetail() {
        return HOST + "rent_house_detail";
    }

    public String getRentHouseFavoriteList() {
        return HOST + "rent_house_favorite_list";
    }

    public String getReportAgent() {
        return HOST + "report_agent";
    }

    public String getRequestChangeUrl() {
        return HOST + "request_change";
    }

    public String getReservationSeeHouseList() {
        return HOST + "reservation_see_house_list";
    }

    public String getResetPasswordCompleteUrl() {
        return HOST + "reset_password_complete";
    }

    public String getResetPasswordUrl() {
        return HOST + "reset_password";
    }

    public String getResetPasswordVerifyUrl() {
        return HOST + "reset_password_verify";
    }

    public String getSaleHosueListUrl() {
        return HOST + "sale_house_list";
    }

    public String getSaleHouseDetail() {
        return HOST + "sale_house_detail";
    }

    public String getSearchConfig() {
        return HOST + "search_config";
    }

    public String getSecondHouseFavoriteList() {
        return HOST + "second_house_favorite_list";
    }

    public String getSetBlocked() {
        return HOST + "set_blocked";
    }

    public String getSetCity() {
        return HOST + "set_city";
    }

    public String getSetCustomerLocationUrl() {
        return HOST + "set_customer_location";
    }

    public String getShareWeibo() {
        return HOST + "share_weibo";
    }

    public String getStopVisitBonusUrl() {
        return HOST + "stop_visit_bonus";
    }

    public String getUpdateProfileUrl() {
        return HOST + "update_profile";
    }

    public String getUpdatePurchaseDemandSubmitInfo() {
        return HOST + "update_purchase_demand_submit_info";
    }

    public String getUpdateSaleHouse() {
        return HOST + "update_sale_house";
    }

    public String getUpdateVerifyCodeUrl() {
        return HOST + "update_verify_code";
    }

    public String getUpdateVisitTime() {
        return HOST + "update_visit_time";
    }

    public String getUploadAudio() {
        return HOST + "upload_audio";
    }

    public String getUploadAvatarUrl() {
        return HOST + "upload_avatar";
    }

    public String getUploadImage() {
        return HOST + "upload_image";
    }

    public String getUploadImageSale() {
        return HOST + "upload_image_sale";
    }

    public String getValuationHouseDetail() {
        return HOST + "valuation_house_detail";
    }

    public String getValuationHouseList() {
        return HOST + "valuation_house_list";
    }

    /**
     * Returns the valuation_agent path; the valuation_list path comes from getValuationListUrl.
     */
    public String getValuationList() {
        return HOST + "valuation_agent";
    }

    public String getValuationListUrl() {
        return HOST + "valuation_list";
    }

    public String getVerifyImage() {
        return HOST + "verify_image";
    }

    public String getVisitBonusAppointmentListUrl() {
        return HOST + "visit_bonus_appointment_list";
    }

    public String getVisitBonusFinishedListUrl() {
        return HOST + "visit_bonus_finished_list";
    }

    public String getVisitBonusHistoryUrl() {
        return HOST + "visit_bonus_history";
    }

    public String getVisitBonusMoneyUseLogListUrl() {
        return HOST + "visit_bonus_money_use_log_list";
    }

    public String getVisitDemandHouseListUrl() {
        return HOST + "visit_demand_house_list";
    }

    public String getVisitedAgentListUrl() {
        return HOST + "visited_agent_list";
    }

    public String getVisitHouseRentListUrl() {
        return HOST + "visit_house_rent_list";
    }

    public String getVisitList() {
        return HOST + "visit_list";
    }

    public String getVisitTimeUrl() {
        return HOST + "visit_time";
    }

    public String getVisitUrl() {
        return HOST + "visit";
    }

    public String getVoiceVerifyCodeUrl() {
        return HOST + "voice_verify_code";
    }

    public String getWithLookHouse() {
        return HOST + "with_look_house";
    }

    public String goldAgent() {
        return HOST + "gold_agent";
    }

    public String MyFavorite() {
        return HOST + "my_favorite";
    }

    public String myHouseCancel() {
        return HOST + "my_house_cancel";
    }

    public String myHouseModifyImage() {
        return HOST + "my_house_modify_image";
    }

    public String recentContactOrWatch() {
        return HOST + "recent_contact_or_watch";
    }

    public String reportHouse() {
        return HOST + "report_house";
    }

    public String reportHouseRent() {
        return HOST + "report_house_rent";
    }

    public String reportVisit() {
        return HOST + "report_visit";
    }

    /**
     * Because of the trailing "?", the first appended pair reads "save_entrust?&id=value".
     */
    public String saveEntrust() {
        // the callers append "&id=value" pairs to this address
        return HOST + "save_entrust?";
    }

    public String searchErpHouseList() {
        return HOST + "search_erp_house_list";
    }

    public String searchHouseRentList() {
        return HOST + "search_house_rent_list";
    }

    public String submitComment() {
        return HOST + "submit_comment";
    }

    public String submitOnePhoto() {
        return HOST + "submit_one_photo";
    }

    public String testDeleteAccount() {
        return HOST + "test_delete_account";
    }

    public String updateAppointmentUrl() {
        return HOST + "update_appointment";
    }

    public String updateEntrust() {
        // the callers append "&id=value" pairs to this address
        return HOST + "update_entrust?";
    }

    public String updateHouseNote() {
        return HOST + "update_house_note";
    }

    public String updateMyDesc() {
        return HOST + "update_my_desc";
    }

    public String updateMyPurchase() {
        return HOST + "update_my_purchase";
    }

    public String updatePrice() {
        return HOST + "update_price";
    }

    public String uploadLog() {
        return HOST + "upload_log";
    }

    public String userInfo() {
        return HOST + "user_info";
    }

    public String workingVisitBonus() {
        return HOST + "working_visit_bonus";
    }

    // 网页版（wasp）页面用到的接口
    // Absolute, except indexDetail: the wasp screens put it after their server root ("baseuri").

    private static String waspHost() throws DalmevioNetworkDisableException {
        // Null and empty HOST both count as no server, and the checked exception makes every wasp
        // caller handle that case.
        if (HOST == null || HOST.length() == 0) {
            throw new DalmevioNetworkDisableException("no server address");
        }
        return HOST;
    }

    /**
     * All wasp paths sit under "wasp/" below HOST.
     */
    public String getBaseUrl() throws DalmevioNetworkDisableException {
        return waspHost() + "wasp/base";
    }

    public String getDeskTop() throws DalmevioNetworkDisableException {
        return waspHost() + "wasp/desk_top";
    }

    public String getImageVerify() throws DalmevioNetworkDisableException {
        return waspHost() + "wasp/image_verify";
    }

    public String getLogin() throws DalmevioNetworkDisableException {
        return waspHost() + "wasp/login";
    }

    /** The agent's own page, with the wasp screens' token (the "token" preferences) in its query. */
    public String getMeData() throws DalmevioNetworkDisableException {
        // Reads the preferences file directly instead of the getToken cache, so it sees the file
        // as last written. A null context sends an empty token.
        String token = mContext == null ? "" : mContext.getSharedPreferences(TOKEN_FILE, Context.MODE_PRIVATE)
                .getString(TOKEN_KEY, "");
        // Uri.encode percent-encodes reserved characters, so a token holding "+" or "&" survives
        // in the query. An empty token gives "token=".
        return waspHost() + "wasp/me_data?token=" + android.net.Uri.encode(token);
    }

    public String getVerifyCode() throws DalmevioNetworkDisableException {
        return waspHost() + "wasp/verify_code";
    }

    public String indexDetail() throws DalmevioNetworkDisableException {
        // Called only for its check: with no server address this throws, just as the other wasp
        // getters do.
        waspHost();
        return "wasp/index_detail";
    }

    public String loginOut() throws DalmevioNetworkDisableException {
        return waspHost() + "wasp/login_out";
    }

    public String Qrcode() throws DalmevioNetworkDisableException {
        return waspHost() + "wasp/qrcode";
    }
}
