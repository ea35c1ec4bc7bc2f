/*
 * Client-side wrapper over the app's HTTP endpoints. Apart from sendImageVerify, each method asks
 * the shared UrlManager for an endpoint address and packs its arguments into name/value pairs. It
 * then has the shared HttpApi build a GET, a POST or a POST with a file, and runs the request
 * through one of the HttpApi execution methods. The reply comes back as a raw string, a
 * JSONObject, one parsed entity or a parsed list, or is discarded so that only the declared
 * exceptions report failure. The constructor creates both collaborators once and every call reuses
 * them. The upload helpers are the one place where one request feeds the next: they first fetch an
 * address and then post the file to it.
 */
package com.dalmevio.chow.api;

import android.content.Context;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.dalmevio.chow.api.network.AbstractHttpApi;
import com.dalmevio.chow.api.network.HttpApi;
import com.dalmevio.chow.api.network.HttpApiWithSession;
import com.dalmevio.chow.api.parser.TitleObjectParser;
import com.dalmevio.chow.api.parser.TitleStringParser;
import com.dalmevio.chow.entity.APPConfigEntity;
import com.dalmevio.chow.entity.AboutAppEntity;
import com.dalmevio.chow.entity.AccountEntity;
import com.dalmevio.chow.entity.AccountVerifyCode;
import com.dalmevio.chow.entity.AgentBase;
import com.dalmevio.chow.entity.AgentComment;
import com.dalmevio.chow.entity.AgentDetail;
import com.dalmevio.chow.entity.AgentDetailEntity;
import com.dalmevio.chow.entity.AgentEvaluationEntity;
import com.dalmevio.chow.entity.AgentJudgeListEntity;
import com.dalmevio.chow.entity.AlreadyLookHouseEntity;
import com.dalmevio.chow.entity.AppointmentsEntity;
import com.dalmevio.chow.entity.City;
import com.dalmevio.chow.entity.CommentInfoEntity;
import com.dalmevio.chow.entity.Community;
import com.dalmevio.chow.entity.CommunityDetailEntity;
import com.dalmevio.chow.entity.DemandHouseDetailEntity;
import com.dalmevio.chow.entity.DemandHouseDetailListEntity;
import com.dalmevio.chow.entity.EallLocation;
import com.dalmevio.chow.entity.EditEntrustEntity;
import com.dalmevio.chow.entity.EntrustEntity;
import com.dalmevio.chow.entity.ErpHouseListEntity;
import com.dalmevio.chow.entity.FollowVisitEntity;
import com.dalmevio.chow.entity.FormReplenishEntity;
import com.dalmevio.chow.entity.GoldAgentListEntity;
import com.dalmevio.chow.entity.HaveBuyHouse;
import com.dalmevio.chow.entity.HouseBuyAgentEntity;
import com.dalmevio.chow.entity.HouseBuyDetailEntity;
import com.dalmevio.chow.entity.HouseContractInfo;
import com.dalmevio.chow.entity.HouseEvaluateAddDetail;
import com.dalmevio.chow.entity.HouseEvaluateDetailR;
import com.dalmevio.chow.entity.HouseEvaluateMan;
import com.dalmevio.chow.entity.HouseNewDetailEntity;
import com.dalmevio.chow.entity.HouseRentDetailEntity;
import com.dalmevio.chow.entity.HouseSaleAddDetail;
import com.dalmevio.chow.entity.HouseSaleDetailEntity;
import com.dalmevio.chow.entity.ImageInfoEntity;
import com.dalmevio.chow.entity.MapSearchEntity;
import com.dalmevio.chow.entity.MyClientEntity;
import com.dalmevio.chow.entity.MyCompletedHouseEntity;
import com.dalmevio.chow.entity.MyEntrustEntity;
import com.dalmevio.chow.entity.MyRentHouseDetailEntity;
import com.dalmevio.chow.entity.MyVisitEntity;
import com.dalmevio.chow.entity.NewDemandHouseDetailEntity;
import com.dalmevio.chow.entity.NewHouseDetailEntity;
import com.dalmevio.chow.entity.NewHouseEntity;
import com.dalmevio.chow.entity.NewMapOverlayEntity;
import com.dalmevio.chow.entity.NotificationEntity;
import com.dalmevio.chow.entity.PriceListEntity;
import com.dalmevio.chow.entity.PurchaseDemandConfigEntity;
import com.dalmevio.chow.entity.PurchaseDemandSubmitEntity;
import com.dalmevio.chow.entity.RentHouseListEntity;
import com.dalmevio.chow.entity.RentRecommendHouseEntity;
import com.dalmevio.chow.entity.ReportHouseEntity;
import com.dalmevio.chow.entity.SaleHouseDetailEntity;
import com.dalmevio.chow.entity.SaleHouseEntityV27;
import com.dalmevio.chow.entity.SaleHouseListEntity;
import com.dalmevio.chow.entity.TradingEntity;
import com.dalmevio.chow.entity.UpdateEntity;
import com.dalmevio.chow.entity.UserInfoEntity;
import com.dalmevio.chow.entity.VisitBonusEntity;
import com.dalmevio.chow.entity.VisitDemandHouseEntity;
import com.dalmevio.chow.entity.VistInfoEntity;
import com.dalmevio.chow.entity.WarpVisitTime;
import com.dalmevio.chow.entity.Weibo;
import com.dalmevio.chow.entity.WithLookHouseEntity;
import com.dalmevio.chow.entity.WrapAppointmentEntity;
import com.dalmevio.chow.entity.WrapMoneyUsageEntity;
import com.dalmevio.chow.entity.WrapValuationHouseListEntity;
import com.dalmevio.chow.entity.WrapVisitInfoEntity;
import com.dalmevio.chow.entity.WrapWorkingBonusEntity;
import com.dalmevio.chow.entity.filter.FilterAgentConditionEntity;
import com.dalmevio.chow.entity.filter.FilterConditionEntity;
import com.dalmevio.chow.entity.filter.FilterConfigEntity;
import com.dalmevio.chow.entity.map.MapOverlayEntity;
import com.dalmevio.chow.entity.response.AddValuationHouseFromSaleHouseResponse;
import com.dalmevio.chow.event.analyse.UserOperateEntity;
import com.dalmevio.chow.exception.DalmevioCredentialsException;
import com.dalmevio.chow.exception.DalmevioIOException;
import com.dalmevio.chow.exception.DalmevioJSONException;
import com.dalmevio.chow.exception.DalmevioNetworkDisableException;
import com.dalmevio.chow.exception.DalmevioOtherException;
import com.dalmevio.chow.exception.DalmevioServiceException;
import com.dalmevio.chow.im.db.EventEntity;

import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

import org.apache.http.NameValuePair;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpRequestBase;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Keeps no per-call state beyond its two collaborators. Every method that sends a request returns
 * only after the reply has been read and converted, or an exception has been thrown, so callers
 * must run these calls off any thread that cannot wait on the network.
 */
public class EallApi {
    /**
     * 连接工具
     */
    private HttpApi mHttpApi;
    /**
     * URL 地址
     */
    private UrlManager urlManager;

    /**
     * @param clientVersion
     * @param mContext
     */
    public EallApi(String clientVersion, Context mContext) {
        // The HTTP client comes from AbstractHttpApi.createHttpClient and is wrapped by
        // HttpApiWithSession together with the client version and Context. EallApi does not keep
        // the version or the Context itself, so changing either means building a new EallApi.
        mHttpApi = new HttpApiWithSession(AbstractHttpApi.createHttpClient(), clientVersion, mContext);
        // UrlManager gets the same Context. Every endpoint address used below comes from this
        // single instance, and so do the app key, channel, device name, udid, OS version and
        // version that uploadLog copies into its payload.
        urlManager = new UrlManager(mContext);
    }

    /**
     * Sends a GET with no parameters to the address from testDeleteAccount. The reply body is
     * handed back exactly as doHttpRequestWrapString produced it, without being parsed, so callers
     * that need fields from it must parse the string themselves.
     */
    public String testDeleteAccount() throws DalmevioOtherException,
            DalmevioCredentialsException, DalmevioIOException, JSONException,
            DalmevioServiceException, DalmevioJSONException,
            DalmevioNetworkDisableException {
        HttpGet httpGet = mHttpApi.createHttpGet(urlManager
                .testDeleteAccount());
        return mHttpApi.doHttpRequestWrapString(httpGet);
    }

    /**
     * 激活账号
     *
     * @return
     * @throws DalmevioOtherException
     * @throws DalmevioCredentialsException
     * @throws DalmevioIOException
     * @throws JSONException
     * @throws DalmevioServiceException
     * @throws DalmevioJSONException
     * @throws DalmevioNetworkDisableException
     */
    public JSONObject getActivateAccount() throws DalmevioOtherException,
            DalmevioCredentialsException, DalmevioIOException, JSONException,
            DalmevioServiceException, DalmevioJSONException,
            DalmevioNetworkDisableException {
        // No parameters are added here. The request carries only what createHttpGet puts on it for
        // the activation address.
        HttpGet httpGet = mHttpApi.createHttpGet(urlManager.getActivateUrl());
        // The wrapped string is turned into a JSONObject here. A body that is not a JSON object
        // therefore fails with the declared org.json JSONException rather than with one of the
        // Dalmevio exceptions, and callers handling errors must catch both kinds.
        return new JSONObject(mHttpApi.doHttpRequestWrapString(httpGet));
    }

    /**
     * 客户端升级获取链接
     *
     * @return
     * @throws DalmevioNetworkDisableException
     * @throws DalmevioOtherException
     * @throws DalmevioCredentialsException
     * @throws DalmevioIOException
     * @throws JSONException
     * @throws DalmevioServiceException
     * @throws DalmevioJSONException
     */
    @SuppressWarnings("unchecked")
    public UpdateEntity getCheckUpgrade()
            throws DalmevioNetworkDisableException, DalmevioOtherException,
            DalmevioCredentialsException, DalmevioIOException, JSONException,
            DalmevioServiceException, DalmevioJSONException {
        // Takes no arguments. The reply is parsed by a TitleObjectParser given a null key and
        // UpdateEntity.class, and doHttpRequestObject returns that single entity.
        HttpGet httpGet = mHttpApi
                .createHttpGet(urlManager.getCheckUpgradeUrl());
        return mHttpApi.doHttpRequestObject(httpGet, new TitleObjectParser<>(null,
                UpdateEntity.class));
    }

    /**
     * 发送手机
     *
     * @param verifyKey
     * @return
     * @throws DalmevioNetworkDisableException
     * @throws DalmevioOtherException
     * @throws DalmevioCredentialsException
     * @throws DalmevioIOException
     * @throws JSONException
     * @throws DalmevioServiceException
     * @throws DalmevioJSONException
     */
    public String resendVerifyCode(String verifyKey)
            throws DalmevioNetworkDisableException, DalmevioOtherException,
            DalmevioCredentialsException, DalmevioIOException, JSONException,
            DalmevioServiceException, DalmevioJSONException {
        // verify_key is concatenated onto an empty string. A null key is therefore sent as the
        // literal text "null" instead of being left out. Most parameters in this class use the
        // same idiom, so passing null rarely fails locally and instead reaches the server as that
        // text.
        HttpGet httpGet = mHttpApi.createHttpGet(
                urlManager.getUpdateVerifyCodeUrl(), new BasicNameValuePair(
                        "verify_key", "" + verifyKey));
        // Returns the wrapped reply unparsed. Nothing is cached, so each call sends a fresh
        // request to the resend address.
        return mHttpApi.doHttpRequestWrapString(httpGet);
    }

    /**
     * 口令语音
     *
     * @param verifyKey
     * @return
     * @throws DalmevioOtherException
     * @throws DalmevioCredentialsException
     * @throws DalmevioIOException
     * @throws JSONException
     * @throws DalmevioServiceException
     * @throws DalmevioJSONException
     * @throws DalmevioNetworkDisableException
     */
    public String playVoiceVerifyCode(String verifyKey)
            throws DalmevioOtherException, DalmevioCredentialsException,
            DalmevioIOException, JSONException, DalmevioServiceException,
            DalmevioJSONException, DalmevioNetworkDisableException {
        // Builds the same single-parameter request as resendVerifyCode and differs only in the
        // address, which comes from getVoiceVerifyCodeUrl. The same null-to-"null" conversion
        // applies to verify_key.
        HttpGet httpGet = mHttpApi.createHttpGet(
                urlManager.getVoiceVerifyCodeUrl(), new BasicNameValuePair(
                        "verify_key", "" + verifyKey));
        return mHttpApi.doHttpRequestWrapString(httpGet);
    }

    /**
     * @param account
     * @return 注册
     * @throws DalmevioOtherException
     * @throws DalmevioCredentialsException
     * @throws DalmevioIOException
     * @throws JSONException
     * @throws DalmevioServiceException
     * @throws DalmevioJSONException
     * @throws DalmevioNetworkDisableException
     */
    public JSONObject register(String account) throws DalmevioOtherException,
            DalmevioCredentialsException, DalmevioIOException, JSONException,
            DalmevioServiceException, DalmevioJSONException,
            DalmevioNetworkDisableException {
        // Only the account is sent at this stage. The password and profile fields are sent
        // separately by registerComplete, together with a verify_key and the account again.
        HttpGet httpGet = mHttpApi.createHttpGet(urlManager.getRegisterUrl(),
                new BasicNameValuePair("account", "" + account));

        // Like getActivateAccount, the reply is converted locally into a JSONObject, so a body
        // that is not a JSON object throws JSONException. The caller reads whatever fields it
        // needs from the returned object.
        return new JSONObject(mHttpApi.doHttpRequestWrapString(httpGet));
    }

    /**
     * 注册验证
     *
     * @param verifyKey
     * @param code
     * @return
     * @throws DalmevioOtherException
     * @throws DalmevioCredentialsException
     * @throws DalmevioIOException
     * @throws JSONException
     * @throws DalmevioServiceException
     * @throws DalmevioJSONException
     * @throws DalmevioNetworkDisableException
     */
    public JSONObject registerVerify(String verifyKey, String code)
            throws DalmevioOtherException, DalmevioCredentialsException,
            DalmevioIOException, JSONException, DalmevioServiceException,
            DalmevioJSONException, DalmevioNetworkDisableException {
        // verify_key and code both go through the empty-string idiom, so either argument being
        // null becomes "null". Because an HttpGet carries no body, both values can only travel in
        // the request URI.
        HttpGet httpGet = mHttpApi.createHttpGet(
                urlManager.getRegisterVerifyUrl(), new BasicNameValuePair(
                        "verify_key", "" + verifyKey), new BasicNameValuePair(
                        "code", "" + code));
        return new JSONObject(mHttpApi.doHttpRequestWrapString(httpGet));
    }

    /**
     * 注册填写
     *
     * @param verifyKey
     * @param account
     * @param password
     * @param user_name
     * @param user_gender
     * @param user_avatar
     * @return
     * @throws DalmevioNetworkDisableException
     * @throws DalmevioOtherException
     * @throws DalmevioCredentialsException
     * @throws DalmevioIOException
     * @throws JSONException
     * @throws DalmevioServiceException
     * @throws DalmevioJSONException
     */
    @SuppressWarnings("unchecked")
    public AccountEntity registerComplete(String verifyKey, String account,
                                          String password, String user_name, String user_gender,
                                          String user_avatar) throws DalmevioNetworkDisableException,
            DalmevioOtherException, DalmevioCredentialsException, DalmevioIOException,
            JSONException, DalmevioServiceException, DalmevioJSONException {
        // All six arguments are sent as POST parameters, each converted with the empty-string
        // idiom. user_avatar is sent here as a plain text value, not as a file entry, unlike
        // updateProfile, which puts the avatar into the file array of createHttpPostWithFile.
        HttpPost httpPost = mHttpApi
                .createHttpPost(urlManager.getRegisterCompleteUrl(),
                        new BasicNameValuePair("verify_key", "" + verifyKey),
                        new BasicNameValuePair("account", "" + account),
                        new BasicNameValuePair("password", "" + password),
                        new BasicNameValuePair("user_name", "" + user_name),
                        new BasicNameValuePair("user_gender", "" + user_gender),
                        new BasicNameValuePair("user_avatar", "" + user_avatar));
        // The reply is parsed into an AccountEntity with a null key. login, newLogin,
        // changeAccountVerify and changePassword parse their replies the same way, so all of them
        // hand the caller an account in the same shape.
        return mHttpApi.doHttpRequestObject(httpPost, new TitleObjectParser<>(null,
                AccountEntity.class));
    }

    /**
     * 上传头像
     *
     * @return
     * @throws DalmevioIOException
     * @throws DalmevioServiceException
     * @throws DalmevioOtherException
     * @throws DalmevioJSONException
     * @throws DalmevioCredentialsException
     * @throws JSONException
     * @throws DalmevioNetworkDisableException
     */
    public String getUploadAvatarUrl() throws DalmevioIOException,
            DalmevioServiceException, DalmevioOtherException, DalmevioJSONException,
            DalmevioCredentialsException, JSONException,
            DalmevioNetworkDisableException {
        // Only fetches an address; no image is sent here. The TitleStringParser keyed on
        // upload_avatar_uri reduces the reply to one string, which becomes the return value.
        HttpGet httpGet = mHttpApi.createHttpGet(urlManager
                .getUploadAvatarUrl());
        return mHttpApi.doHttpRequestObject(httpGet, new TitleStringParser(
                "upload_avatar_uri"));
    }

    /**
     * The only method besides downloadFile and the second step of the upload helpers whose target
     * address comes from the caller rather than from UrlManager. The whole URL string is used as
     * the POST target as given.
     */
    public JSONObject uploadImage(String url, String imgPath)
            throws DalmevioIOException, DalmevioServiceException,
            DalmevioOtherException, DalmevioJSONException,
            DalmevioCredentialsException, JSONException {
        // imgPath goes into the NameValuePair array argument under image_file. updateProfile shows
        // that this array is kept apart from the ordinary form fields that follow it. The path is
        // not converted, so a null path stays null.
        HttpPost httpPost = mHttpApi.createHttpPostWithFile(url,
                new NameValuePair[]{new BasicNameValuePair("image_file", imgPath)});
        // The reply string is parsed locally into a JSONObject. A reply that is not a JSON object
        // raises JSONException here rather than one of the Dalmevio exceptions.
        return new JSONObject(mHttpApi.doHttpRequestWrapString(httpPost));
    }

    /**
     * 实现重置密码
     *
     * @param account
     * @return
     * @throws DalmevioOtherException
     * @throws DalmevioCredentialsException
     * @throws DalmevioIOException
     * @throws JSONException
     * @throws DalmevioServiceException
     * @throws DalmevioJSONException
     * @throws DalmevioNetworkDisableException
     */
    @SuppressWarnings("unchecked")
    public String resetPassword(String account) throws DalmevioOtherException,
            DalmevioCredentialsException, DalmevioIOException, JSONException,
            DalmevioServiceException, DalmevioJSONException,
            DalmevioNetworkDisableException {
        // Starts the password reset by sending only the account, converted with the empty-string
        // idiom. A TitleStringParser keyed on verify_seed pulls one string out of the reply, and
        // that string is what this method returns.
        HttpGet httpGet = mHttpApi.createHttpGet(
                urlManager.getResetPasswordUrl(), new BasicNameValuePair(
                        "account", "" + account));
        return mHttpApi.doHttpRequestObject(httpGet, new TitleStringParser(
                "verify_seed"));
    }

    /**
     * 重置密码验证
     *
     * @param code
     * @param verifyKey
     * @return
     * @throws DalmevioOtherException
     * @throws DalmevioCredentialsException
     * @throws DalmevioIOException
     * @throws JSONException
     * @throws DalmevioServiceException
     * @throws DalmevioJSONException
     * @throws DalmevioNetworkDisableException
     */
    @SuppressWarnings("unchecked")
    public String resetPasswordVerify(String verifyKey, String code)
            throws DalmevioOtherException, DalmevioCredentialsException,
            DalmevioIOException, JSONException, DalmevioServiceException,
            DalmevioJSONException, DalmevioNetworkDisableException {
        // Sends the verify_key and the code the user entered. Both are converted with the
        // empty-string idiom, so null arguments arrive as "null".
        HttpGet httpGet = mHttpApi.createHttpGet(
                urlManager.getResetPasswordVerifyUrl(), new BasicNameValuePair(
                        "verify_key", "" + verifyKey), new BasicNameValuePair(
                        "code", "" + code));

        // The return value is the string read under verify_seed from this reply, not the
        // verify_key that was passed in. Callers that chain steps must use the returned value
        // rather than reuse their own input.
        return mHttpApi.doHttpRequestObject(httpGet, new TitleStringParser(
                "verify_seed"));
    }

    /**
     * 填写新密码
     *
     * @param password
     * @param verifyKey
     * @param account
     * @throws DalmevioOtherException
     * @throws DalmevioCredentialsException
     * @throws DalmevioIOException
     * @throws JSONException
     * @throws DalmevioServiceException
     * @throws DalmevioJSONException
     * @throws DalmevioNetworkDisableException
     */
    public void resetpasswordComplete(String verifyKey, String account,
                                      String password) throws DalmevioOtherException,
            DalmevioCredentialsException, DalmevioIOException, JSONException,
            DalmevioServiceException, DalmevioJSONException,
            DalmevioNetworkDisableException {
        // Sends verify_key, account and the new password as POST parameters. Each is converted
        // with the empty-string idiom, so a missing password is sent as the text "null" rather
        // than being refused here.
        HttpPost httpPost = mHttpApi.createHttpPost(
                urlManager.getResetPasswordCompleteUrl(),
                new BasicNameValuePair("verify_key", "" + verifyKey),
                new BasicNameValuePair("account", "" + account),
                new BasicNameValuePair("password", "" + password));
        // The reply is read and discarded. The void return means success can only be inferred from
        // the absence of an exception.
        mHttpApi.doHttpRequestWrapString(httpPost);
    }

    /**
     * 登陆
     *
     * @param account
     * @param password
     * @return
     * @throws DalmevioNetworkDisableException
     * @throws DalmevioOtherException
     * @throws DalmevioCredentialsException
     * @throws DalmevioIOException
     * @throws JSONException
     * @throws DalmevioServiceException
     * @throws DalmevioJSONException
     */
    @SuppressWarnings("unchecked")
    public AccountEntity login(String account, String password)
            throws DalmevioNetworkDisableException, DalmevioOtherException,
            DalmevioCredentialsException, DalmevioIOException, JSONException,
            DalmevioServiceException, DalmevioJSONException {
        // account and password are sent as POST parameters through the empty-string idiom. A null
        // password is therefore sent as "null" instead of failing before the request.
        HttpPost httpPost = mHttpApi.createHttpPost(urlManager.getLoginUrl(),
                new BasicNameValuePair("account", "" + account),
                new BasicNameValuePair("password", "" + password));

        // Returns the parsed AccountEntity. This class keeps no copy of it, so any account data
        // the rest of the app needs must be stored by the caller.
        return mHttpApi.doHttpRequestObject(httpPost, new TitleObjectParser<>(null,
                AccountEntity.class));
    }

    /**
     * 注销
     *
     * @return
     * @throws DalmevioNetworkDisableException
     * @throws DalmevioOtherException
     * @throws DalmevioCredentialsException
     * @throws DalmevioIOException
     * @throws JSONException
     * @throws DalmevioServiceException
     * @throws DalmevioJSONException
     */
    @SuppressWarnings("unchecked")
    public String logout() throws DalmevioNetworkDisableException,
            DalmevioOtherException, DalmevioCredentialsException, DalmevioIOException,
            JSONException, DalmevioServiceException, DalmevioJSONException {
        // Sends a GET with no parameters and returns the reply string unparsed. Nothing in this
        // class is reset afterwards, so the same EallApi instance stays usable for later calls.
        HttpGet httpGet = mHttpApi.createHttpGet(urlManager.getLogoutUrl());
        return mHttpApi.doHttpRequestWrapString(httpGet);
    }

    /**
     * 更新用户信息
     *
     * @param user_name
     * @param user_gender
     * @param user_avatar
     * @return
     * @throws DalmevioNetworkDisableException
     * @throws DalmevioOtherException
     * @throws DalmevioCredentialsException
     * @throws DalmevioIOException
     * @throws JSONException
     * @throws DalmevioServiceException
     * @throws DalmevioJSONException
     */
    @SuppressWarnings("unchecked")
    public JSONObject updateProfile(String user_name, String user_gender,
                                    String user_avatar) throws DalmevioNetworkDisableException,
            DalmevioOtherException, DalmevioCredentialsException, DalmevioIOException,
            JSONException, DalmevioServiceException, DalmevioJSONException {
        // Sends a POST with a file part. user_avatar sits in the file array, while user_name and
        // user_gender follow as ordinary fields. The avatar value skips the empty-string idiom, so
        // a null path stays null, whereas null name or gender values become "null".
        HttpPost httpPost = mHttpApi.createHttpPostWithFile(
                urlManager.getUpdateProfileUrl(), new NameValuePair[]{new BasicNameValuePair(
                        "user_avatar", user_avatar)}, new BasicNameValuePair(
                        "user_name", "" + user_name), new BasicNameValuePair(
                        "user_gender", "" + user_gender));
        String ss = mHttpApi.doHttpRequestWrapString(httpPost);
        // Prefixing an empty string turns a null reply into the text "null". The JSONObject
        // constructor then rejects that text with a JSONException rather than failing with a
        // NullPointerException.
        ss = "" + ss;
        return new JSONObject(ss);
    }

    /**
     * 请求修改账号
     *
     * @param password
     * @return
     * @throws DalmevioNetworkDisableException
     * @throws DalmevioOtherException
     * @throws DalmevioCredentialsException
     * @throws DalmevioIOException
     * @throws JSONException
     * @throws DalmevioServiceException
     * @throws DalmevioJSONException
     */
    public JSONObject requestChange(String password)
            throws DalmevioNetworkDisableException, DalmevioOtherException,
            DalmevioCredentialsException, DalmevioIOException, JSONException,
            DalmevioServiceException, DalmevioJSONException {
        // Sends only the current password, as a POST parameter converted with the empty-string
        // idiom. The reply is parsed locally into a JSONObject and returned whole.
        HttpPost httpPost = mHttpApi.createHttpPost(
                urlManager.getRequestChangeUrl(), new BasicNameValuePair(
                        "password", "" + password));
        return new JSONObject(mHttpApi.doHttpRequestWrapString(httpPost));
    }

    /**
     * 继续修改账号
     *
     * @param verifyKey
     * @param account
     * @return
     * @throws DalmevioNetworkDisableException
     * @throws DalmevioOtherException
     * @throws DalmevioCredentialsException
     * @throws DalmevioIOException
     * @throws JSONException
     * @throws DalmevioServiceException
     * @throws DalmevioJSONException
     */
    public JSONObject continueChange(String verifyKey, String account)
            throws DalmevioNetworkDisableException, DalmevioOtherException,
            DalmevioCredentialsException, DalmevioIOException, JSONException,
            DalmevioServiceException, DalmevioJSONException {
        // Unlike requestChange, this step is a GET. verify_key and the new account therefore
        // travel in the request URI, and both are converted with the empty-string idiom.
        HttpGet httpGet = mHttpApi.createHttpGet(
                urlManager.getContinueChangeUrl(), new BasicNameValuePair(
                        "verify_key", "" + verifyKey), new BasicNameValuePair(
                        "account", "" + account));
        return new JSONObject(mHttpApi.doHttpRequestWrapString(httpGet));
    }

    /**
     * 修改账号
     *
     * @param verifyKey
     * @param code
     * @return
     * @throws DalmevioNetworkDisableException
     * @throws DalmevioOtherException
     * @throws DalmevioCredentialsException
     * @throws DalmevioIOException
     * @throws JSONException
     * @throws DalmevioServiceException
     * @throws DalmevioJSONException
     */
    @SuppressWarnings("unchecked")
    public AccountEntity changeAccountVerify(String verifyKey, String code)
            throws DalmevioNetworkDisableException, DalmevioOtherException,
            DalmevioCredentialsException, DalmevioIOException, JSONException,
            DalmevioServiceException, DalmevioJSONException {
        // Sends verify_key and code as a GET. The reply is parsed into an AccountEntity with a
        // null key, the same type and key that login uses.
        HttpGet httpGet = mHttpApi.createHttpGet(
                urlManager.getChangeAccountVerifyUrl(), new BasicNameValuePair(
                        "verify_key", "" + verifyKey), new BasicNameValuePair(
                        "code", "" + code));

        return mHttpApi.doHttpRequestObject(httpGet, new TitleObjectParser<>(null,
                AccountEntity.class));
    }

    /**
     * 修改密码
     *
     * @param oldPassword
     * @param newPassword
     * @return
     * @throws DalmevioNetworkDisableException
     * @throws DalmevioOtherException
     * @throws DalmevioCredentialsException
     * @throws DalmevioIOException
     * @throws JSONException
     * @throws DalmevioServiceException
     * @throws DalmevioJSONException
     */
    @SuppressWarnings("unchecked")
    public AccountEntity changePassword(String oldPassword, String newPassword)
            throws DalmevioNetworkDisableException, DalmevioOtherException,
            DalmevioCredentialsException, DalmevioIOException, JSONException,
            DalmevioServiceException, DalmevioJSONException {
        // The old password is sent under the name password and the new one under new_password,
        // both as POST parameters converted with the empty-string idiom. Swapping the two
        // arguments would send them under the wrong names without any local error.
        HttpPost httpPost = mHttpApi.createHttpPost(
                urlManager.getChangePasswordUrl(), new BasicNameValuePair(
                        "password", "" + oldPassword),
                new BasicNameValuePair("new_password", "" + newPassword));

        // Returns an AccountEntity parsed with a null key. The caller therefore receives account
        // data in the same shape that login returns.
        return mHttpApi.doHttpRequestObject(httpPost, new TitleObjectParser<>(null,
                AccountEntity.class));
    }

    /**
     * 上传图片
     *
     * @throws JSONException
     * @throws DalmevioNetworkDisableException
     * @throws DalmevioCredentialsException
     * @throws DalmevioJSONException
     * @throws DalmevioServiceException
     * @throws DalmevioOtherException
     * @throws DalmevioIOException
     */
    public String getUploadImageURL(String imageFilePath)
            throws DalmevioCredentialsException, DalmevioIOException,
            DalmevioOtherException, DalmevioJSONException, DalmevioServiceException,
            DalmevioNetworkDisableException {
        // First of two requests: a GET with no parameters to the image-upload address, whose reply
        // supplies the address the file is then posted to.
        HttpGet httpGet = mHttpApi.createHttpGet(urlManager.getUploadImage());
        // TitleStringParser keyed on uri reduces the first reply to a single string. That string
        // is used below as the upload target.
        String result = mHttpApi.doHttpRequestObject(httpGet,
                new TitleStringParser("uri"));

        // If the first step yields null or an empty string, the upload is skipped and the method
        // returns "". No exception signals this case, so callers must treat an empty result as
        // "nothing uploaded".
        if (result != null && !"".equals(result)) {
            // The address from the first reply is used as the POST target exactly as received.
            // imageFilePath goes into the file array under image_file.
            HttpPost httpPost = mHttpApi.createHttpPostWithFile(result,
                    new NameValuePair[]{new BasicNameValuePair("image_file", imageFilePath)});

            // The second reply is reduced to the string under url, and that string is the method's
            // result.
            return mHttpApi.doHttpRequestObject(httpPost,
                    new TitleStringParser("url"));
        }
        return "";
    }

    /**
     * 上传tts 语音
     *
     * @param audioFilePath
     * @return
     * @throws DalmevioCredentialsException
     * @throws DalmevioIOException
     * @throws DalmevioOtherException
     * @throws DalmevioJSONException
     * @throws DalmevioServiceException
     * @throws DalmevioNetworkDisableException
     */
    public String getUploadAudioURL(String audioFilePath)
            throws DalmevioCredentialsException, DalmevioIOException,
            DalmevioOtherException, DalmevioJSONException, DalmevioServiceException,
            DalmevioNetworkDisableException {
        // Same two-step flow as getUploadImageURL. Here the first address comes from
        // getUploadAudio, and the file part in the second step is named audio_file.
        HttpGet httpGet = mHttpApi.createHttpGet(urlManager.getUploadAudio());
        String result = mHttpApi.doHttpRequestObject(httpGet,
                new TitleStringParser("uri"));
        // Same guard as the image upload: a null or empty address skips the POST and makes the
        // method return "", with no exception.
        if (result != null && !"".equals(result)) {
            HttpPost httpPost = mHttpApi.createHttpPostWithFile(result,
                    new NameValuePair[]{new BasicNameValuePair("audio_file", audioFilePath)});

            return mHttpApi.doHttpRequestObject(httpPost,
                    new TitleStringParser("url"));
        }
        return "";
    }

    /**
     * 获取黑名单
     *
     * @return
     * @throws DalmevioCredentialsException
     * @throws DalmevioIOException
     * @throws DalmevioOtherException
     * @throws DalmevioJSONException
     * @throws DalmevioServiceException
     * @throws DalmevioNetworkDisableException
     * @throws JSONException
     */
    @SuppressWarnings("unchecked")
    public ArrayList<AgentBase> getBlacklist()
            throws DalmevioCredentialsException, DalmevioIOException,
            DalmevioOtherException, DalmevioJSONException, DalmevioServiceException,
            DalmevioNetworkDisableException, JSONException {
        // Passes a raw TitleObjectParser keyed on data with AgentBase.class to doHttpRequestList.
        // Using the raw type is why the unchecked warning is suppressed on this method.
        HttpGet httpGet = mHttpApi.createHttpGet(urlManager.getBlacklist());
        return mHttpApi.doHttpRequestList(httpGet, new TitleObjectParser(
                "data", AgentBase.class));
    }

    /**
     * 设置企业经纪人屏蔽
     *
     * @param agent_uid
     * @param blocked   1:屏蔽，0：取消屏蔽
     * @throws DalmevioCredentialsException
     * @throws DalmevioIOException
     * @throws DalmevioOtherException
     * @throws DalmevioJSONException
     * @throws DalmevioServiceException
     * @throws DalmevioNetworkDisableException
     * @throws JSONException
     */
    public void setBlocked(String agent_uid, int blocked)
            throws DalmevioCredentialsException, DalmevioIOException,
            DalmevioOtherException, DalmevioJSONException, DalmevioServiceException,
            DalmevioNetworkDisableException, JSONException {
        // blocked is sent as its decimal text. Only the Javadoc describes the 1/0 convention; any
        // other int is forwarded unchecked, so 2 would be sent as "2". agent_uid skips the
        // empty-string idiom, so null stays null.
        HttpGet httpGet = mHttpApi.createHttpGet(urlManager.getSetBlocked(),
                new BasicNameValuePair("agent_uid", agent_uid),
                new BasicNameValuePair("blocked", "" + blocked));
        // The reply is read and discarded. Only an exception tells the caller that the change did
        // not go through.
        mHttpApi.doHttpRequestWrapString(httpGet);
    }

    /**
     * 获取企业经济人是否屏蔽
     *
     * @param agent_uid
     * @throws DalmevioCredentialsException
     * @throws DalmevioIOException
     * @throws DalmevioOtherException
     * @throws DalmevioJSONException
     * @throws DalmevioServiceException
     * @throws DalmevioNetworkDisableException
     * @throws JSONException
     */
    public boolean isBlocked(String agent_uid) throws DalmevioCredentialsException,
            DalmevioIOException, DalmevioOtherException, DalmevioJSONException,
            DalmevioServiceException, DalmevioNetworkDisableException,
            JSONException {
        // Sends agent_uid unconverted. doHttpRequestObjectString returns the reply's value named
        // blocked as a string.
        HttpGet httpGet = mHttpApi.createHttpGet(urlManager.getIsBlocked(),
                new BasicNameValuePair("agent_uid", agent_uid));
        String result = mHttpApi.doHttpRequestObjectString(httpGet, "blocked");
        // Only the exact value 1 maps to true: "1" gives true, while "0" or "2" give false. A null
        // or non-numeric string makes Integer.valueOf throw NumberFormatException. That exception
        // is unchecked and not among the declared ones, so it reaches the caller undeclared.
        return (Integer.valueOf(result) == 1) ? true : false;
    }

    /**
     * 举报经纪人
     *
     * @throws DalmevioCredentialsException
     * @throws DalmevioIOException
     * @throws DalmevioOtherException
     * @throws DalmevioJSONException
     * @throws DalmevioServiceException
     * @throws DalmevioNetworkDisableException
     * @throws JSONException
     */
    public void reportAgent(String agent_uid, String reason)
            throws DalmevioCredentialsException, DalmevioIOException,
            DalmevioOtherException, DalmevioJSONException, DalmevioServiceException,
            DalmevioNetworkDisableException, JSONException {
        // Sends agent_uid and the free-text reason as POST parameters. Neither is converted, so
        // null values are not turned into "null" here.
        HttpPost httpPost = mHttpApi.createHttpPost(
                urlManager.getReportAgent(), new BasicNameValuePair("agent_uid",
                        agent_uid), new BasicNameValuePair("reason", reason));
        mHttpApi.doHttpRequestWrapString(httpPost);
    }

    /**
     * 获取经纪人信息
     *
     * @param agent_uid
     * @throws JSONException
     * @throws DalmevioNetworkDisableException
     * @throws DalmevioJSONException
     * @throws DalmevioServiceException
     * @throws DalmevioOtherException
     * @throws DalmevioIOException
     * @throws DalmevioCredentialsException
     */
    @SuppressWarnings("unchecked")
    public AgentDetail agentDetail(String agent_uid)
            throws DalmevioCredentialsException, DalmevioIOException,
            DalmevioOtherException, DalmevioJSONException, DalmevioServiceException,
            DalmevioNetworkDisableException, JSONException {
        // Fetches one agent by agent_uid, sent unconverted. The reply is parsed into AgentDetail
        // with a null key.
        HttpGet httpGet = mHttpApi.createHttpGet(urlManager.getAgentDetail(),
                new BasicNameValuePair("agent_uid", agent_uid));
        return mHttpApi.doHttpRequestObject(httpGet, new TitleObjectParser<>(
                null, AgentDetail.class));
    }

    /**
     * 获取经纪人信息
     *
     * @param uids
     * @throws DalmevioCredentialsException
     * @throws DalmevioIOException
     * @throws DalmevioOtherException
     * @throws DalmevioJSONException
     * @throws DalmevioServiceException
     * @throws DalmevioNetworkDisableException
     * @throws JSONException
     */
    @SuppressWarnings("unchecked")
    public List<AgentBase> getAgents(String uids)
            throws DalmevioCredentialsException, DalmevioIOException,
            DalmevioOtherException, DalmevioJSONException, DalmevioServiceException,
            DalmevioNetworkDisableException, JSONException {

        // uids is one string sent as a single POST parameter; how several ids are joined inside it
        // is left to the caller. The list is parsed under the key agents, while most list calls in
        // this class use data.
        HttpPost httpPost = mHttpApi.createHttpPost(urlManager.getAgents(),
                new BasicNameValuePair("uids", uids));
        return mHttpApi.doHttpRequestList(httpPost, new TitleObjectParser(
                "agents", AgentBase.class));
    }

    /**
     * 获取评论列表
     *
     * @param agent_uid
     * @param page
     * @param pageSize
     * @throws DalmevioCredentialsException
     * @throws DalmevioIOException
     * @throws DalmevioOtherException
     * @throws DalmevioJSONException
     * @throws DalmevioServiceException
     * @throws DalmevioNetworkDisableException
     * @throws JSONException
     */
    @SuppressWarnings("unchecked")
    public List<AgentComment> agentReviewList(String agent_uid, int page,
                                              int pageSize) throws DalmevioCredentialsException,
            DalmevioIOException, DalmevioOtherException, DalmevioJSONException,
            DalmevioServiceException, DalmevioNetworkDisableException,
            JSONException {
        // page and page_size are sent as decimal text with no range check here. For example, page
        // 0 or a negative page_size would be forwarded unchanged.
        HttpGet httpGet = mHttpApi.createHttpGet(
                urlManager.getAgentReviewList(), new BasicNameValuePair(
                        "agent_uid", agent_uid), new BasicNameValuePair("page",
                        "" + page), new BasicNameValuePair("page_size", ""
                        + pageSize));

        // The list is parsed under data into AgentComment items, using a raw TitleObjectParser,
        // which is why the unchecked warning is suppressed.
        return mHttpApi.doHttpRequestList(httpGet, new TitleObjectParser(
                "data", AgentComment.class));
    }

    /**
     * 获取评论数量
     *
     * @param agent_uid
     * @throws DalmevioCredentialsException
     * @throws DalmevioIOException
     * @throws DalmevioOtherException
     * @throws DalmevioJSONException
     * @throws DalmevioServiceException
     * @throws DalmevioNetworkDisableException
     * @throws JSONException
     */
    public JSONObject agentReview(String agent_uid)
            throws DalmevioCredentialsException, DalmevioIOException,
            DalmevioOtherException, DalmevioJSONException, DalmevioServiceException,
            DalmevioNetworkDisableException, JSONException {
        // Returns the whole reply as a JSONObject through doHttpRequestWrapJson. Nothing is
        // extracted here, so the caller reads the fields it needs.
        HttpGet httpGet = mHttpApi.createHttpGet(urlManager.getAgentReview(),
                new BasicNameValuePair("agent_uid", agent_uid));
        return mHttpApi.doHttpRequestWrapJson(httpGet);
    }

    /**
     * 匿名电话流水
     *
     * @param agent_id
     * @throws DalmevioCredentialsException
     * @throws DalmevioIOException
     * @throws DalmevioOtherException
     * @throws DalmevioJSONException
     * @throws DalmevioServiceException
     * @throws DalmevioNetworkDisableException
     * @throws JSONException
     */
    public void anonymousCallId(String agent_id)
            throws DalmevioCredentialsException, DalmevioIOException,
            DalmevioOtherException, DalmevioJSONException, DalmevioServiceException,
            DalmevioNetworkDisableException, JSONException {
        // Records a call against the given id, with type fixed to customer_agent. anonymousCallUid
        // builds exactly the same request, so the two methods differ only in the name of their
        // argument.
        HttpGet httpGet = mHttpApi.createHttpGet(
                urlManager.getAnonymousCall(), new BasicNameValuePair("id",
                        agent_id), new BasicNameValuePair("type",
                        "customer_agent"));
        mHttpApi.doHttpRequestWrapString(httpGet);
    }

    /**
     * 匿名电话流水
     *
     * @param agent_uid
     * @throws DalmevioCredentialsException
     * @throws DalmevioIOException
     * @throws DalmevioOtherException
     * @throws DalmevioJSONException
     * @throws DalmevioServiceException
     * @throws DalmevioNetworkDisableException
     * @throws JSONException
     */
    public void anonymousCallUid(String agent_uid)
            throws DalmevioCredentialsException, DalmevioIOException,
            DalmevioOtherException, DalmevioJSONException, DalmevioServiceException,
            DalmevioNetworkDisableException, JSONException {
        // Same address, same id parameter and same fixed type as anonymousCallId. The argument is
        // sent unconverted, so null stays null.
        HttpGet httpGet = mHttpApi.createHttpGet(
                urlManager.getAnonymousCall(), new BasicNameValuePair("id",
                        agent_uid), new BasicNameValuePair("type",
                        "customer_agent"));
        mHttpApi.doHttpRequestWrapString(httpGet);
    }

    /**
     * 带看或者联系 保存到最近联系
     *
     * @param house_erp_id
     * @throws DalmevioNetworkDisableException
     * @throws DalmevioCredentialsException
     * @throws DalmevioServiceException
     * @throws DalmevioJSONException
     * @throws DalmevioIOException
     * @throws DalmevioOtherException
     * @throws JSONException
     */
    public void recentContactOrWatch(String house_erp_id)
            throws DalmevioCredentialsException, DalmevioIOException,
            DalmevioOtherException, DalmevioJSONException, DalmevioServiceException,
            DalmevioNetworkDisableException, JSONException {
        // Sends house_erp_id unconverted to the recent-contact address. The reply is discarded, so
        // only an exception signals failure.
        HttpGet httpGet = mHttpApi.createHttpGet(
                urlManager.recentContactOrWatch(), new BasicNameValuePair(
                        "house_erp_id", house_erp_id));
        mHttpApi.doHttpRequestWrapString(httpGet);
    }

    /**
     * 租房带看或者联系 保存到最近联系
     *
     * @param iid
     * @throws DalmevioNetworkDisableException
     * @throws DalmevioCredentialsException
     * @throws DalmevioServiceException
     * @throws DalmevioJSONException
     * @throws DalmevioIOException
     * @throws DalmevioOtherException
     * @throws JSONException
     */
    public void addHouseRentContact(String iid) throws DalmevioCredentialsException,
            DalmevioIOException, DalmevioOtherException, DalmevioJSONException,
            DalmevioServiceException, DalmevioNetworkDisableException, JSONException {
        // Rental counterpart of recentContactOrWatch. The listing is identified by iid instead of
        // house_erp_id, and the address comes from addHouseRentContact.
        HttpGet httpGet = mHttpApi.createHttpGet(
                urlManager.addHouseRentContact(), new BasicNameValuePair(
                        "iid", iid));
        mHttpApi.doHttpRequestWrapString(httpGet);
    }

    /**
     * 获取经纪人评价的详情
     *
     * @param id
     * @return
     * @throws DalmevioOtherException
     * @throws DalmevioCredentialsException
     * @throws DalmevioIOException
     * @throws JSONException
     * @throws DalmevioServiceException
     * @throws DalmevioJSONException
     * @throws DalmevioNetworkDisableException
     */
    @SuppressWarnings("unchecked")
    public AgentEvaluationEntity getAgentEvaluationDetail(String id)
            throws DalmevioOtherException, DalmevioCredentialsException,
            DalmevioIOException, JSONException, DalmevioServiceException,
            DalmevioJSONException, DalmevioNetworkDisableException {
        // Fetches one evaluation by id, sent unconverted. The reply is parsed with a null key into
        // an AgentEvaluationEntity.
        HttpGet httpGet = mHttpApi.createHttpGet(
                urlManager.getAgentEvaluationDetail(), new BasicNameValuePair(
                        "id", id));
        return mHttpApi.doHttpRequestObject(httpGet, new TitleObjectParser<>(
                null, AgentEvaluationEntity.class));
    }

    /**
     * 获取可用城市列表
     *
     * @return
     * @throws DalmevioNetworkDisableException
     * @throws DalmevioOtherException
     * @throws DalmevioCredentialsException
     * @throws DalmevioIOException
     * @throws JSONException
     * @throws DalmevioServiceException
     * @throws DalmevioJSONException
     */
    @SuppressWarnings("unchecked")
    public List<City> getCityAvailable() throws DalmevioNetworkDisableException,
            DalmevioOtherException, DalmevioCredentialsException, DalmevioIOException,
            JSONException, DalmevioServiceException, DalmevioJSONException {
        // Parsed with a raw TitleObjectParser and a null key. getAutoCompleteCommunity, by
        // contrast, uses data, so each endpoint here keeps its own parser key, and changing a key
        // changes which part of the reply is read.
        HttpGet httpGet = mHttpApi.createHttpGet(urlManager
                .getCityAvailable());
        return mHttpApi.doHttpRequestList(httpGet, new TitleObjectParser(null,
                City.class));
    }

    /**
     * 获取小区或者新房的列表
     *
     * @param city_id
     * @param prefix
     * @return
     * @throws DalmevioNetworkDisableException
     * @throws DalmevioOtherException
     * @throws DalmevioCredentialsException
     * @throws DalmevioIOException
     * @throws JSONException
     * @throws DalmevioServiceException
     * @throws DalmevioJSONException
     */
    @SuppressWarnings("unchecked")
    public List<Community> getAutoCompleteCommunity(String city_id,
                                                    String prefix) throws DalmevioNetworkDisableException,
            DalmevioOtherException, DalmevioCredentialsException, DalmevioIOException,
            JSONException, DalmevioServiceException, DalmevioJSONException {
        // city_id and prefix are sent unconverted, so nulls stay null. The list of Community items
        // is read under data.
        HttpGet httpGet = mHttpApi.createHttpGet(
                urlManager.getAutoCompleteCommunity(), new BasicNameValuePair(
                        "city_id", city_id), new BasicNameValuePair("prefix",
                        prefix));
        return mHttpApi.doHttpRequestList(httpGet, new TitleObjectParser(
                "data", Community.class));
    }

    /**
     * 购房需求界面搜索框
     */
    @SuppressWarnings("unchecked")
    public List<Community> getPurchaseDemandCommunity(String city_id,
                                                      String prefix, String district, String districtbizarea)
            throws DalmevioNetworkDisableException, DalmevioOtherException,
            DalmevioCredentialsException, DalmevioIOException, JSONException,
            DalmevioServiceException, DalmevioJSONException {
        // Uses the same address as getAutoCompleteCommunity and adds district_id and biz_area_id
        // from the district and districtbizarea arguments. The list is parsed with a null key
        // instead of data, so the two methods read the same endpoint's reply through different
        // keys.
        HttpGet httpGet = mHttpApi.createHttpGet(
                urlManager.getAutoCompleteCommunity(), new BasicNameValuePair(
                        "city_id", city_id), new BasicNameValuePair("prefix",
                        prefix), new BasicNameValuePair("district_id", district), new BasicNameValuePair(
                "biz_area_id", districtbizarea));
        return mHttpApi.doHttpRequestList(httpGet, new TitleObjectParser(
                null, Community.class));
    }

    /**
     * 获取小区或者新房的列表 不传token
     *
     * @param city_id
     * @param prefix
     * @return
     * @throws DalmevioNetworkDisableException
     * @throws DalmevioOtherException
     * @throws DalmevioCredentialsException
     * @throws DalmevioIOException
     * @throws JSONException
     * @throws DalmevioServiceException
     * @throws DalmevioJSONException
     */
    @SuppressWarnings("unchecked")
    public List<Community> getAutoCompleteCommunityWithOutToken(String city_id,
                                                                String prefix) throws DalmevioNetworkDisableException,
            DalmevioOtherException, DalmevioCredentialsException, DalmevioIOException,
            JSONException, DalmevioServiceException, DalmevioJSONException {
        // Sends the same two parameters as getAutoCompleteCommunity to the address from
        // getAutoCompleteCommunityWithOutToken. Whether a token is attached depends on that
        // address and on the HttpApi, not on anything done in this method.
        HttpGet httpGet = mHttpApi.createHttpGet(
                urlManager.getAutoCompleteCommunityWithOutToken(),
                new BasicNameValuePair("city_id", city_id),
                new BasicNameValuePair("prefix", prefix));
        return mHttpApi.doHttpRequestList(httpGet, new TitleObjectParser(
                "data", Community.class));
    }

    /**
     * 获取新房筛选列表数据
     *
     * @return
     * @throws DalmevioOtherException
     * @throws DalmevioCredentialsException
     * @throws DalmevioIOException
     * @throws JSONException
     * @throws DalmevioServiceException
     * @throws DalmevioJSONException
     * @throws DalmevioNetworkDisableException
     */
    @SuppressWarnings("unchecked")
    public List<NewHouseEntity> getNewHouseSearchList(String city_id, String project_name)
            throws DalmevioOtherException, DalmevioCredentialsException,
            DalmevioIOException, JSONException, DalmevioServiceException,
            DalmevioJSONException, DalmevioNetworkDisableException {
        // page is fixed at "1" and page_size at "100". One call therefore asks for at most the
        // first hundred matches, and this method offers no way to reach later pages.
        HttpGet httpGet = mHttpApi.createHttpGet(
                urlManager.getNewHouseList(), new BasicNameValuePair(
                        "city_id", city_id), new BasicNameValuePair("project_name", project_name), new BasicNameValuePair("page", "1"), new BasicNameValuePair("page_size", "100"));
        return mHttpApi.doHttpRequestList(httpGet, new TitleObjectParser(
                "data", NewHouseEntity.class));
    }

    /***
     * 租房推荐列表的接口地址
     */
    @SuppressWarnings("unchecked")
    public List<RentRecommendHouseEntity> getRentHouseSearchList(String city_id, String ID)
            throws DalmevioOtherException, DalmevioCredentialsException,
            DalmevioIOException, JSONException, DalmevioServiceException,
            DalmevioJSONException, DalmevioNetworkDisableException {

        // Shares the searchHouseRentList address with the searchHouseRentList method but sends
        // only city_id and an upper-case ID parameter. Items are parsed as
        // RentRecommendHouseEntity rather than RentHouseListEntity.
        HttpGet httpGet = mHttpApi.createHttpGet(
                urlManager.searchHouseRentList(), new BasicNameValuePair(
                        "city_id", city_id), new BasicNameValuePair("ID", ID));
        return mHttpApi.doHttpRequestList(httpGet, new TitleObjectParser(
                "data", RentRecommendHouseEntity.class));
    }


    /**
     * 添加估值
     *
     * @throws DalmevioJSONException
     * @throws DalmevioOtherException
     * @throws DalmevioIOException
     * @throws DalmevioServiceException
     * @throws DalmevioCredentialsException
     * @throws JSONException
     * @throws DalmevioNetworkDisableException
     */
    public JSONObject addValuationHouse(HouseEvaluateAddDetail houseEvaluateDetail)
            throws DalmevioNetworkDisableException, DalmevioIOException,
            DalmevioServiceException, DalmevioOtherException, DalmevioJSONException,
            DalmevioCredentialsException, JSONException {
        // The detail object supplies its own name/value pairs through trans2NameValue, and they
        // are sent as POST parameters. The reply comes back as a JSONObject via
        // doHttpRequestWrapJson.
        HttpPost httpPost = mHttpApi.createHttpPost(
                urlManager.addValuationHouse(),
                houseEvaluateDetail.trans2NameValue());
        return mHttpApi.doHttpRequestWrapJson(httpPost);
    }

    /**
     * 添加挂牌房源
     *
     * @throws DalmevioJSONException
     * @throws DalmevioOtherException
     * @throws DalmevioIOException
     * @throws DalmevioServiceException
     * @throws DalmevioCredentialsException
     * @throws JSONException
     * @throws DalmevioNetworkDisableException
     */
    public JSONObject addSaleHouse(HouseSaleAddDetail houseSaleAddDetail)
            throws DalmevioNetworkDisableException, DalmevioIOException,
            DalmevioServiceException, DalmevioOtherException, DalmevioJSONException,
            DalmevioCredentialsException, JSONException {
        // Unlike addValuationHouse, the listing fields from trans2NameValue are sent with an
        // HttpGet. An HttpGet has no body, so every field must travel in the request URI.
        HttpGet httpGet = mHttpApi.createHttpGet(urlManager.addSaleHouse(),
                houseSaleAddDetail.trans2NameValue());
        return mHttpApi.doHttpRequestWrapJson(httpGet);
    }


    /**
     * 更新挂牌房源
     *
     * @throws DalmevioJSONException
     * @throws DalmevioOtherException
     * @throws DalmevioIOException
     * @throws DalmevioServiceException
     * @throws DalmevioCredentialsException
     * @throws JSONException
     * @throws DalmevioNetworkDisableException
     */
    public void updateSaleHouse(HouseSaleAddDetail houseSaleAddDetail)
            throws DalmevioNetworkDisableException, DalmevioIOException,
            DalmevioServiceException, DalmevioOtherException, DalmevioJSONException,
            DalmevioCredentialsException, JSONException {
        // Takes its parameters from the same trans2NameValue source as addSaleHouse, on the update
        // address. The reply goes through doHttpRequestString rather than the Wrap variant and is
        // discarded.
        HttpGet httpGet = mHttpApi.createHttpGet(urlManager.getUpdateSaleHouse(),
                houseSaleAddDetail.trans2NameValue());
        mHttpApi.doHttpRequestString(httpGet);
    }

    /**
     * 未编辑完整的估值表单 保存来添加挂牌房源
     *
     * @throws DalmevioJSONException
     * @throws DalmevioOtherException
     * @throws DalmevioIOException
     * @throws DalmevioServiceException
     * @throws DalmevioCredentialsException
     * @throws JSONException
     * @throws DalmevioNetworkDisableException
     */
    public JSONObject addSaleHouseFromValuationHouse(FormReplenishEntity entity)
            throws DalmevioNetworkDisableException, DalmevioIOException,
            DalmevioServiceException, DalmevioOtherException, DalmevioJSONException,
            DalmevioCredentialsException, JSONException {
        // Sends the FormReplenishEntity fields from trans2NameValue as POST parameters. The reply
        // is returned as a JSONObject for the caller to interpret.
        HttpPost httpPost = mHttpApi.createHttpPost(
                urlManager.getAddSaleHouseFromValuationHouse(),
                entity.trans2NameValue());
        return mHttpApi.doHttpRequestWrapJson(httpPost);
    }

    /**
     * 添加挂牌时判断是房源否存在
     *
     * @param entity
     * @return
     * @throws DalmevioNetworkDisableException
     * @throws DalmevioIOException
     * @throws DalmevioServiceException
     * @throws DalmevioOtherException
     * @throws DalmevioJSONException
     * @throws DalmevioCredentialsException
     * @throws JSONException
     */
    public JSONObject checkSaleHouseFromValuationHouse(FormReplenishEntity entity)
            throws DalmevioNetworkDisableException, DalmevioIOException,
            DalmevioServiceException, DalmevioOtherException, DalmevioJSONException,
            DalmevioCredentialsException, JSONException {
        // Sends exactly the same fields as addSaleHouseFromValuationHouse, but to the checking
        // address. The JSONObject reply is returned untouched for the caller to inspect.
        HttpPost httpPost = mHttpApi.createHttpPost(
                urlManager.getCheckSaleHouseFromValuationHouse(),
                entity.trans2NameValue());
        return mHttpApi.doHttpRequestWrapJson(httpPost);
    }

    /**
     * 更新看房时间和看房次数
     *
     * @param uid
     * @throws DalmevioOtherException
     * @throws DalmevioCredentialsException
     * @throws DalmevioIOException
     * @throws JSONException
     * @throws DalmevioServiceException
     * @throws DalmevioJSONException
     * @throws DalmevioNetworkDisableException
     */
    public void updateVisitTime(String uid, String visit_time)
            throws DalmevioOtherException, DalmevioCredentialsException,
            DalmevioIOException, JSONException, DalmevioServiceException,
            DalmevioJSONException, DalmevioNetworkDisableException {

        // uid and visit_time are sent unconverted. visit_time reaches the server in whatever text
        // format the caller built, since nothing here parses or formats it.
        HttpGet httpGet = mHttpApi.createHttpGet(
                urlManager.getUpdateVisitTime(),
                new BasicNameValuePair("uid", uid),
                new BasicNameValuePair("visit_time", visit_time));
        mHttpApi.doHttpRequestWrapString(httpGet);
    }

    /**
     * 获取估价表单列表
     *
     * @param page
     * @param pageSize
     * @return
     * @throws DalmevioCredentialsException
     * @throws DalmevioIOException
     * @throws DalmevioOtherException
     * @throws DalmevioJSONException
     * @throws DalmevioServiceException
     * @throws DalmevioNetworkDisableException
     * @throws JSONException
     */
    public WrapValuationHouseListEntity getValuationHouseList(int page,
                                                              int pageSize) throws DalmevioCredentialsException,
            DalmevioIOException, DalmevioOtherException, DalmevioJSONException,
            DalmevioServiceException, DalmevioNetworkDisableException,
            JSONException {
        // page and page_size are sent as decimal text through the empty-string idiom.
        HttpGet httpGet = mHttpApi.createHttpGet(
                urlManager.getValuationHouseList(), new BasicNameValuePair(
                        "page", "" + page), new BasicNameValuePair("page_size",
                "" + pageSize));
        // Uses the one-argument TitleObjectParser constructor with an explicit type parameter,
        // instead of the (null, class) form used elsewhere. The reply becomes one
        // WrapValuationHouseListEntity rather than a list.
        return mHttpApi.doHttpRequestObject(httpGet, new TitleObjectParser<WrapValuationHouseListEntity>(
                WrapValuationHouseListEntity.class));

    }

    /**
     * 获取估价经纪人
     *
     * @param uid
     * @throws DalmevioNetworkDisableException
     * @throws DalmevioOtherException
     * @throws DalmevioCredentialsException
     * @throws DalmevioIOException
     * @throws JSONException
     * @throws DalmevioServiceException
     * @throws DalmevioJSONException
     */
    public void valuationList(String uid) throws DalmevioNetworkDisableException,
            DalmevioOtherException, DalmevioCredentialsException, DalmevioIOException,
            JSONException, DalmevioServiceException, DalmevioJSONException {
        // The method returns void although the reply is read, so anything the reply holds is lost.
        // uid is sent unconverted.
        HttpGet httpGet = mHttpApi.createHttpGet(
                urlManager.getValuationList(), new BasicNameValuePair("uid", uid));
        mHttpApi.doHttpRequestWrapString(httpGet);
    }

    /**
     * 删除估值
     *
     * @param uid
     * @throws DalmevioNetworkDisableException
     * @throws DalmevioOtherException
     * @throws DalmevioCredentialsException
     * @throws DalmevioIOException
     * @throws JSONException
     * @throws DalmevioServiceException
     * @throws DalmevioJSONException
     */
    public void deleteValuation(String uid)
            throws DalmevioNetworkDisableException, DalmevioOtherException,
            DalmevioCredentialsException, DalmevioIOException, JSONException,
            DalmevioServiceException, DalmevioJSONException {
        // Deletes by uid, sent unconverted. The reply is discarded, so the caller learns of
        // failure only through an exception.
        HttpGet httpGet = mHttpApi.createHttpGet(
                urlManager.getDeleteValuationHouse(), new BasicNameValuePair(
                        "uid", uid));
        mHttpApi.doHttpRequestWrapString(httpGet);
    }

    /**
     * 删除挂牌房源
     *
     * @param id 房源id
     * @throws DalmevioNetworkDisableException
     * @throws DalmevioOtherException
     * @throws DalmevioCredentialsException
     * @throws DalmevioIOException
     * @throws JSONException
     * @throws DalmevioServiceException
     * @throws DalmevioJSONException
     */
    public void deleteSaleHouse(String id)
            throws DalmevioNetworkDisableException, DalmevioOtherException,
            DalmevioCredentialsException, DalmevioIOException, JSONException,
            DalmevioServiceException, DalmevioJSONException {
        // Same pattern as deleteValuation, but the listing is identified under the parameter name
        // id, on the address from getDeleteSaleHouse.
        HttpGet httpGet = mHttpApi.createHttpGet(
                urlManager.getDeleteSaleHouse(), new BasicNameValuePair(
                        "id", id));
        mHttpApi.doHttpRequestWrapString(httpGet);
    }

    /**
     * 估值详情
     *
     * @param uid
     * @return
     * @throws DalmevioNetworkDisableException
     * @throws DalmevioOtherException
     * @throws DalmevioCredentialsException
     * @throws DalmevioIOException
     * @throws JSONException
     * @throws DalmevioServiceException
     * @throws DalmevioJSONException
     */
    public HouseEvaluateDetailR valuationHouseDetail(String uid)
            throws DalmevioNetworkDisableException, DalmevioOtherException,
            DalmevioCredentialsException, DalmevioIOException, JSONException,
            DalmevioServiceException, DalmevioJSONException {
        // Parses the reply with the one-argument TitleObjectParser constructor into a
        // HouseEvaluateDetailR. uid is sent unconverted.
        HttpGet httpGet = mHttpApi.createHttpGet(
                urlManager.getValuationHouseDetail(), new BasicNameValuePair(
                        "uid", uid));
        return mHttpApi.doHttpRequestObject(httpGet,
                new TitleObjectParser<HouseEvaluateDetailR>(HouseEvaluateDetailR.class));
    }

    /**
     * 分享成功回调
     *
     * @param weibo
     * @throws DalmevioNetworkDisableException
     * @throws DalmevioOtherException
     * @throws DalmevioCredentialsException
     * @throws DalmevioIOException
     * @throws JSONException
     * @throws DalmevioServiceException
     * @throws DalmevioJSONException
     */
    public void shareWeibo(Weibo weibo) throws DalmevioNetworkDisableException,
            DalmevioOtherException, DalmevioCredentialsException, DalmevioIOException,
            JSONException, DalmevioServiceException, DalmevioJSONException {
        // The Weibo object supplies its parameters through trans2NameValue, sent as a GET to the
        // share address. The reply is discarded.
        HttpGet httpGet = mHttpApi.createHttpGet(urlManager.getShareWeibo(),
                weibo.trans2NameValue());
        mHttpApi.doHttpRequestWrapString(httpGet);
    }

    /**
     * 获取挂牌房源
     *
     * @param page
     * @param pageSize
     * @return
     * @throws DalmevioCredentialsException
     * @throws DalmevioIOException
     * @throws DalmevioOtherException
     * @throws DalmevioJSONException
     * @throws DalmevioServiceException
     * @throws DalmevioNetworkDisableException
     * @throws JSONException
     */
    public List<SaleHouseEntityV27> getSaleHouseList(int page, int pageSize) throws DalmevioCredentialsException,
            DalmevioIOException, DalmevioOtherException, DalmevioJSONException,
            DalmevioServiceException, DalmevioNetworkDisableException,
            JSONException {
        // page and page_size are sent as decimal text. Items are read under data as
        // SaleHouseEntityV27 through a raw parser.
        HttpGet httpGet = mHttpApi.createHttpGet(
                urlManager.getSaleHosueListUrl(),
                new BasicNameValuePair("page", "" + page),
                new BasicNameValuePair("page_size", "" + pageSize));
        return mHttpApi.doHttpRequestList(httpGet, new TitleObjectParser(
                "data", SaleHouseEntityV27.class));
    }

    /**
     * 获取卖房详情
     *
     * @param uid
     * @return
     * @throws DalmevioOtherException
     * @throws DalmevioCredentialsException
     * @throws DalmevioIOException
     * @throws JSONException
     * @throws DalmevioServiceException
     * @throws DalmevioJSONException
     * @throws DalmevioNetworkDisableException
     */
    @SuppressWarnings("unchecked")
    public HouseSaleDetailEntity getSaleDetail(String uid)
            throws DalmevioOtherException, DalmevioCredentialsException,
            DalmevioIOException, JSONException, DalmevioServiceException,
            DalmevioJSONException, DalmevioNetworkDisableException {
        // Fetches one listing by uid and parses it with a null key into HouseSaleDetailEntity.
        HttpGet httpGet = mHttpApi.createHttpGet(
                urlManager.getSaleHouseDetail(), new BasicNameValuePair("uid",
                        uid));
        return mHttpApi.doHttpRequestObject(httpGet, new TitleObjectParser<>(null,
                HouseSaleDetailEntity.class));
    }


    /**
     * 二手房 根据ID 拿去详情
     *
     * @param id
     * @return
     * @throws DalmevioOtherException
     * @throws DalmevioCredentialsException
     * @throws DalmevioIOException
     * @throws JSONException
     * @throws DalmevioServiceException
     * @throws DalmevioJSONException
     * @throws DalmevioNetworkDisableException
     */
    @SuppressWarnings("unchecked")
    public HouseBuyDetailEntity getBuyDetail(String id)
            throws DalmevioOtherException, DalmevioCredentialsException,
            DalmevioIOException, JSONException, DalmevioServiceException,
            DalmevioJSONException, DalmevioNetworkDisableException {
        // Fetches one listing by id and parses it with a null key into HouseBuyDetailEntity.
        HttpGet httpGet = mHttpApi.createHttpGet(urlManager.getBuyHouseDetail(),
                new BasicNameValuePair("id", id));
        return mHttpApi.doHttpRequestObject(httpGet, new TitleObjectParser<>(null,
                HouseBuyDetailEntity.class));
    }

    /**
     * 新房详情 根据ID
     *
     * @param id
     * @return
     * @throws DalmevioNetworkDisableException
     * @throws DalmevioOtherException
     * @throws DalmevioCredentialsException
     * @throws DalmevioIOException
     * @throws JSONException
     * @throws DalmevioServiceException
     * @throws DalmevioJSONException
     */
    public HouseNewDetailEntity getNewHouseDetailold(String id)
            throws DalmevioOtherException, DalmevioCredentialsException,
            DalmevioIOException, JSONException, DalmevioServiceException,
            DalmevioJSONException, DalmevioNetworkDisableException {
        // Uses the address from getNewHouseDetailUrl and parses into HouseNewDetailEntity.
        // getNewHouseDetail further down uses a different address and parses into
        // NewHouseDetailEntity, so the two are not interchangeable.
        HttpGet httpGet = mHttpApi.createHttpGet(
                urlManager.getNewHouseDetailUrl(), new BasicNameValuePair("id",
                        id));
        return mHttpApi.doHttpRequestObject(httpGet, new TitleObjectParser<>(null,
                HouseNewDetailEntity.class));
    }

    /***
     * 租房详情的接口
     *
     * @throws JSONException
     * @throws DalmevioNetworkDisableException
     * @throws DalmevioJSONException
     * @throws DalmevioServiceException
     * @throws DalmevioOtherException
     * @throws DalmevioIOException
     * @throws DalmevioCredentialsException
     */
    public HouseRentDetailEntity getRentDetail(String id)
            throws DalmevioOtherException, DalmevioCredentialsException,
            DalmevioIOException, JSONException, DalmevioServiceException,
            DalmevioJSONException, DalmevioNetworkDisableException {
        // Fetches one rental listing by id, sent unconverted, and parses it with a null key into
        // HouseRentDetailEntity.
        HttpGet httpGet = mHttpApi.createHttpGet(urlManager.getRentHouseDetail(), new BasicNameValuePair("id", id));
        return mHttpApi.doHttpRequestObject(httpGet, new TitleObjectParser<>(null, HouseRentDetailEntity.class));
    }

    /**
     * 估价列表 根据id
     *
     * @param id
     * @param page
     * @param pageSize
     * @return
     * @throws DalmevioOtherException
     * @throws DalmevioCredentialsException
     * @throws DalmevioIOException
     * @throws JSONException
     * @throws DalmevioServiceException
     * @throws DalmevioJSONException
     * @throws DalmevioNetworkDisableException
     */
    public List<HouseEvaluateMan> getValuationList(String id, int page,
                                                   int pageSize) throws DalmevioOtherException,
            DalmevioCredentialsException, DalmevioIOException, JSONException,
            DalmevioServiceException, DalmevioJSONException,
            DalmevioNetworkDisableException {
        // Sends id with paging values as decimal text. Items are read under data as
        // HouseEvaluateMan.
        HttpGet httpGet = mHttpApi.createHttpGet(
                urlManager.getValuationListUrl(), new BasicNameValuePair("id",
                        id), new BasicNameValuePair("page", "" + page),
                new BasicNameValuePair("page_size", "" + pageSize));
        return mHttpApi.doHttpRequestList(httpGet, new TitleObjectParser(
                "data", HouseEvaluateMan.class));
    }

    /**
     * 看房记录
     *
     * @param id
     * @param page
     * @param pageSize
     * @return
     * @throws DalmevioOtherException
     * @throws DalmevioCredentialsException
     * @throws DalmevioIOException
     * @throws JSONException
     * @throws DalmevioServiceException
     * @throws DalmevioJSONException
     * @throws DalmevioNetworkDisableException
     */
    @SuppressWarnings("unchecked")
    public List<VistInfoEntity> getHouseVistList(String id, int page,
                                                 int pageSize) throws DalmevioOtherException,
            DalmevioCredentialsException, DalmevioIOException, JSONException,
            DalmevioServiceException, DalmevioJSONException,
            DalmevioNetworkDisableException {
        // Same id-plus-paging request shape as getValuationList, on the visit-record address.
        // Items are read under data as VistInfoEntity.
        HttpGet httpGet = mHttpApi.createHttpGet(
                urlManager.getHouseVisitListUrl(), new BasicNameValuePair("id",
                        id), new BasicNameValuePair("page", "" + page),
                new BasicNameValuePair("page_size", "" + pageSize));
        return mHttpApi.doHttpRequestList(httpGet, new TitleObjectParser(
                "data", VistInfoEntity.class));
    }

    /**
     * 当日预约
     *
     * @return
     * @throws DalmevioOtherException
     * @throws DalmevioCredentialsException
     * @throws DalmevioIOException
     * @throws JSONException
     * @throws DalmevioServiceException
     * @throws DalmevioJSONException
     * @throws DalmevioNetworkDisableException
     */
    @SuppressWarnings("unchecked")
    public List<AppointmentsEntity> getAppointmentList(String id, int page,
                                                       int pageSize) throws DalmevioOtherException,
            DalmevioCredentialsException, DalmevioIOException, JSONException,
            DalmevioServiceException, DalmevioJSONException,
            DalmevioNetworkDisableException {
        // Same request shape again, on the appointment address. Items are read under data as
        // AppointmentsEntity.
        HttpGet httpGet = mHttpApi.createHttpGet(
                urlManager.getAppointmentListUrl(), new BasicNameValuePair("id",
                        id), new BasicNameValuePair("page", "" + page),
                new BasicNameValuePair("page_size", "" + pageSize));
        return mHttpApi.doHttpRequestList(httpGet, new TitleObjectParser(
                "data", AppointmentsEntity.class));
    }

    /**
     * 见过房源的经纪人列表
     *
     * @param id
     * @param page
     * @param pageSize
     * @return
     * @throws DalmevioOtherException
     * @throws DalmevioCredentialsException
     * @throws DalmevioIOException
     * @throws JSONException
     * @throws DalmevioServiceException
     * @throws DalmevioJSONException
     * @throws DalmevioNetworkDisableException
     */
    @SuppressWarnings("unchecked")
    public List<HouseBuyAgentEntity> getVisitedAgentList(String id, int page,
                                                         int pageSize) throws DalmevioOtherException,
            DalmevioCredentialsException, DalmevioIOException, JSONException,
            DalmevioServiceException, DalmevioJSONException,
            DalmevioNetworkDisableException {
        // Sends id with paging values. Items are read under data as HouseBuyAgentEntity, the same
        // item type that getBuyHouseAgentList returns.
        HttpGet httpGet = mHttpApi.createHttpGet(
                urlManager.getVisitedAgentListUrl(), new BasicNameValuePair(
                        "id", id), new BasicNameValuePair("page", "" + page),
                new BasicNameValuePair("page_size", "" + pageSize));
        return mHttpApi.doHttpRequestList(httpGet, new TitleObjectParser(
                "data", HouseBuyAgentEntity.class));
    }

    /**
     * Rental counterpart of getVisitedAgentList. The listing is identified by iid, and items are
     * parsed into the same HouseBuyAgentEntity type.
     */
    public List<HouseBuyAgentEntity> getVisitHouseRentList(String iid, int page, int
            pageSize) throws DalmevioOtherException, DalmevioCredentialsException, DalmevioIOException, JSONException, DalmevioServiceException, DalmevioJSONException, DalmevioNetworkDisableException {
        HttpGet httpGet = mHttpApi.createHttpGet(urlManager.getVisitHouseRentListUrl(), new BasicNameValuePair("iid", iid), new BasicNameValuePair("page", "" + page), new BasicNameValuePair("page_size", "" + pageSize));
        return mHttpApi.doHttpRequestList(httpGet, new TitleObjectParser("data", HouseBuyAgentEntity.class));
    }

    /**
     * 预约时间
     *
     * @param id
     * @return
     * @throws DalmevioOtherException
     * @throws DalmevioCredentialsException
     * @throws DalmevioIOException
     * @throws JSONException
     * @throws DalmevioServiceException
     * @throws DalmevioJSONException
     * @throws DalmevioNetworkDisableException
     */
    @SuppressWarnings("unchecked")
    public WarpVisitTime getVisitTime(String id) throws DalmevioOtherException,
            DalmevioCredentialsException, DalmevioIOException, JSONException,
            DalmevioServiceException, DalmevioJSONException,
            DalmevioNetworkDisableException {
        // Fetches the available times for id. The reply is parsed with a null key into one
        // WarpVisitTime wrapper rather than a list.
        HttpGet httpGet = mHttpApi.createHttpGet(
                urlManager.getVisitTimeUrl(), new BasicNameValuePair("id", id));
        return mHttpApi.doHttpRequestObject(httpGet, new TitleObjectParser<>(
                null, WarpVisitTime.class));
    }

    /**
     * 确认预约
     *
     * @param appointment_id
     * @param accept
     * @throws DalmevioOtherException
     * @throws DalmevioCredentialsException
     * @throws DalmevioIOException
     * @throws JSONException
     * @throws DalmevioServiceException
     * @throws DalmevioJSONException
     * @throws DalmevioNetworkDisableException
     */
    public void updateAppointment(String appointment_id, int accept)
            throws DalmevioOtherException, DalmevioCredentialsException,
            DalmevioIOException, JSONException, DalmevioServiceException,
            DalmevioJSONException, DalmevioNetworkDisableException {

        // accept is sent as its decimal text, for example 1 becomes "1". No check limits it to
        // particular values, so any int is forwarded.
        HttpGet httpGet = mHttpApi.createHttpGet(
                urlManager.updateAppointmentUrl(), new BasicNameValuePair(
                        "appointment_id", appointment_id),
                new BasicNameValuePair("accept", "" + accept));
        mHttpApi.doHttpRequestWrapString(httpGet);

    }

    /**
     * 创建带看任务
     *
     * @param uid
     * @param amount
     * @param unit
     * @param start_time
     * @param end_time
     * @param pay_way
     * @return
     * @throws DalmevioOtherException
     * @throws DalmevioCredentialsException
     * @throws DalmevioIOException
     * @throws JSONException
     * @throws DalmevioServiceException
     * @throws DalmevioJSONException
     * @throws DalmevioNetworkDisableException
     */
    @SuppressWarnings("unchecked")
    public String createBonusMission(String uid, String amount, String unit,
                                     String start_time, String end_time, String pay_way)
            throws DalmevioOtherException, DalmevioCredentialsException,
            DalmevioIOException, JSONException, DalmevioServiceException,
            DalmevioJSONException, DalmevioNetworkDisableException {
        // The local variable is named httpPost, but the request is built with createHttpGet. The
        // argument names also differ from the wire names: amount goes out as plan_count and unit
        // as bonus, while the remaining four keep their own names.
        HttpGet httpPost = mHttpApi.createHttpGet(
                urlManager.getCreateBonusMissionUrl(),
                new BasicNameValuePair("uid", uid), new BasicNameValuePair(
                        "plan_count", amount), new BasicNameValuePair("bonus",
                unit), new BasicNameValuePair("start_time", start_time),
                new BasicNameValuePair("end_time", end_time),
                new BasicNameValuePair("pay_way", pay_way));
        // Returns the string read under pay_args from the reply. Nothing here interprets that
        // string; it goes back to the caller as is.
        return mHttpApi.doHttpRequestObject(httpPost, new TitleStringParser(
                "pay_args"));
    }

    /**
     * 获取预约列表
     *
     * @param bonus_id
     * @param appointment_type
     * @param page
     * @param pageSize
     * @return
     * @throws DalmevioOtherException
     * @throws DalmevioCredentialsException
     * @throws DalmevioIOException
     * @throws JSONException
     * @throws DalmevioServiceException
     * @throws DalmevioJSONException
     * @throws DalmevioNetworkDisableException
     */
    @SuppressWarnings("unchecked")
    public WrapAppointmentEntity getVisitBonusAppointmentList(String bonus_id,
                                                              String appointment_type, int page, int pageSize)
            throws DalmevioOtherException, DalmevioCredentialsException,
            DalmevioIOException, JSONException, DalmevioServiceException,
            DalmevioJSONException, DalmevioNetworkDisableException {
        // appointment_type, page and page_size go through the empty-string idiom, while bonus_id
        // is sent unconverted. The reply is parsed into one WrapAppointmentEntity wrapper.
        HttpGet httpPost = mHttpApi.createHttpGet(
                urlManager.getVisitBonusAppointmentListUrl(),
                new BasicNameValuePair("bonus_id", bonus_id),
                new BasicNameValuePair("appointment_type", ""
                        + appointment_type), new BasicNameValuePair("page", ""
                + page), new BasicNameValuePair("page_size", ""
                + pageSize));
        return mHttpApi.doHttpRequestObject(httpPost, new TitleObjectParser<>(
                null, WrapAppointmentEntity.class));
    }

    /**
     * 获取带看信息列表
     *
     * @param bonus_id
     * @param visit_type
     * @param page
     * @param pageSize
     * @return
     * @throws DalmevioOtherException
     * @throws DalmevioCredentialsException
     * @throws DalmevioIOException
     * @throws JSONException
     * @throws DalmevioServiceException
     * @throws DalmevioJSONException
     * @throws DalmevioNetworkDisableException
     */
    @SuppressWarnings("unchecked")
    public WrapVisitInfoEntity getVisitBonusFinishedList(String bonus_id,
                                                         String visit_type, int page, int pageSize)
            throws DalmevioOtherException, DalmevioCredentialsException,
            DalmevioIOException, JSONException, DalmevioServiceException,
            DalmevioJSONException, DalmevioNetworkDisableException {
        // Same shape as getVisitBonusAppointmentList, but filtered by visit_type. The reply is
        // parsed into a WrapVisitInfoEntity.
        HttpGet httpPost = mHttpApi
                .createHttpGet(urlManager.getVisitBonusFinishedListUrl(),
                        new BasicNameValuePair("bonus_id", bonus_id),
                        new BasicNameValuePair("visit_type", "" + visit_type),
                        new BasicNameValuePair("page", "" + page),
                        new BasicNameValuePair("page_size", "" + pageSize));
        return mHttpApi.doHttpRequestObject(httpPost, new TitleObjectParser<>(
                null, WrapVisitInfoEntity.class));
    }

    /**
     * 出价确认
     *
     * @param visit_id
     * @throws DalmevioOtherException
     * @throws DalmevioCredentialsException
     * @throws DalmevioIOException
     * @throws JSONException
     * @throws DalmevioServiceException
     * @throws DalmevioJSONException
     * @throws DalmevioNetworkDisableException
     */
    public void offerVisitBonus(String visit_id) throws DalmevioOtherException,
            DalmevioCredentialsException, DalmevioIOException, JSONException,
            DalmevioServiceException, DalmevioJSONException,
            DalmevioNetworkDisableException {

        // Sends visit_id unconverted as a POST parameter. The reply is discarded, so only an
        // exception signals failure.
        HttpPost httpPost = mHttpApi.createHttpPost(
                urlManager.getOfferVisitBonusUrl(), new BasicNameValuePair(
                        "visit_id", visit_id));
        mHttpApi.doHttpRequestWrapString(httpPost);
    }

    /***
     * 创建挂牌房源的时候 上传图片
     *
     * @param entity
     * @return
     * @throws Exception
     */

    @SuppressWarnings("unchecked")
    public String uploadSaleImage(ImageInfoEntity entity,
                                  ConcurrentHashMap<String, HttpRequestBase> baseHashMap) throws Exception {
        // First step: a GET for the sale-image upload address. It is stored in the caller's map
        // before it runs, so the caller can reach the request while it is in progress.
        HttpGet httpGet = mHttpApi.createHttpGet(urlManager.getUploadImageSale());
        // This put and the one after the POST both use the key "http". Each replaces the previous
        // entry, so the map always refers to the request currently running.
        baseHashMap.put("http", httpGet);
        // The upload address is read under uri from the first reply and used directly as the POST
        // target. Unlike getUploadImageURL, there is no empty-address guard, so a null or empty
        // address is handed straight to createHttpPostWithFile.
        HttpPost httppost = mHttpApi.createHttpPostWithFile(mHttpApi
                .doHttpRequestObject(httpGet, new TitleStringParser("uri")),
                new NameValuePair[]{new BasicNameValuePair("image_file", entity.getImagePath())});
        // Replaces the GET under "http" with the POST before the upload starts.
        baseHashMap.put("http", httppost);
        // Returns the string read under url from the upload reply. The method declares plain
        // Exception, so callers must catch broadly.
        return mHttpApi.doHttpRequestObject(httppost, new TitleStringParser("url"));
    }

    /**
     * 申请仲裁
     *
     * @param visit_id
     * @throws DalmevioOtherException
     * @throws DalmevioCredentialsException
     * @throws DalmevioIOException
     * @throws JSONException
     * @throws DalmevioServiceException
     * @throws DalmevioJSONException
     * @throws DalmevioNetworkDisableException
     */
    public void applyVisitBonusArbitration(String visit_id, String reason)
            throws DalmevioOtherException, DalmevioCredentialsException,
            DalmevioIOException, JSONException, DalmevioServiceException,
            DalmevioJSONException, DalmevioNetworkDisableException {

        // The reason argument is sent under the name customer_reason, not reason. Both values are
        // POST parameters passed unconverted.
        HttpPost httpPost = mHttpApi.createHttpPost(
                urlManager.getApplyVisitBonusArbitrationUrl(),
                new BasicNameValuePair("visit_id", visit_id),
                new BasicNameValuePair("customer_reason", reason));
        mHttpApi.doHttpRequestWrapString(httpPost);
    }

    /**
     * 停止带看
     *
     * @throws JSONException
     * @throws DalmevioOtherException
     * @throws DalmevioIOException
     * @throws DalmevioServiceException
     * @throws DalmevioCredentialsException
     * @throws DalmevioNetworkDisableException
     */
    public JSONObject stopVisitBonus(String sale_house_id)
            throws DalmevioOtherException, DalmevioCredentialsException,
            DalmevioIOException, JSONException, DalmevioServiceException,
            DalmevioJSONException, DalmevioNetworkDisableException {
        // The argument named sale_house_id is sent under the parameter name uid. The reply is
        // returned as a JSONObject via doHttpRequestWrapJson.
        HttpPost httpPost = mHttpApi.createHttpPost(
                urlManager.getStopVisitBonusUrl(), new BasicNameValuePair("uid",
                        sale_house_id));
        return mHttpApi.doHttpRequestWrapJson(httpPost);

    }

    /**
     * 智勇我的列表
     *
     * @param uid
     * @return
     * @throws DalmevioOtherException
     * @throws DalmevioCredentialsException
     * @throws DalmevioIOException
     * @throws JSONException
     * @throws DalmevioServiceException
     * @throws DalmevioJSONException
     * @throws DalmevioNetworkDisableException
     */
    @SuppressWarnings("unchecked")
    public List<VisitBonusEntity> visitBonusHistory(String uid, int page, int pageSize)
            throws DalmevioOtherException, DalmevioCredentialsException,
            DalmevioIOException, JSONException, DalmevioServiceException,
            DalmevioJSONException, DalmevioNetworkDisableException {
        // Despite the variable name, this is a GET. uid is sent unconverted along with paging
        // values, and items are read under data as VisitBonusEntity.
        HttpGet httpPost = mHttpApi.createHttpGet(
                urlManager.getVisitBonusHistoryUrl(), new BasicNameValuePair(
                        "uid", uid),
                new BasicNameValuePair("page", "" + page),
                new BasicNameValuePair("page_size", "" + pageSize));
        return mHttpApi.doHttpRequestList(httpPost, new TitleObjectParser(
                "data", VisitBonusEntity.class));
    }

    /***
     * 智勇账户支出
     *
     * @param bonus_id
     * @return
     * @throws DalmevioOtherException
     * @throws DalmevioCredentialsException
     * @throws DalmevioIOException
     * @throws JSONException
     * @throws DalmevioServiceException
     * @throws DalmevioJSONException
     * @throws DalmevioNetworkDisableException
     */
    @SuppressWarnings("unchecked")
    public WrapMoneyUsageEntity visitBonusMoneyUseLogList(String bonus_id, int page, int
            pageSize) throws DalmevioOtherException, DalmevioCredentialsException, DalmevioIOException, JSONException, DalmevioServiceException, DalmevioJSONException, DalmevioNetworkDisableException {
        // Sends bonus_id with paging values. The reply becomes one WrapMoneyUsageEntity wrapper
        // rather than a list.
        HttpGet httpPost = mHttpApi.createHttpGet(urlManager.getVisitBonusMoneyUseLogListUrl(), new BasicNameValuePair("bonus_id", bonus_id), new BasicNameValuePair("page", "" + page), new BasicNameValuePair("page_size", "" + pageSize));
        return mHttpApi.doHttpRequestObject(httpPost, new TitleObjectParser<>(null, WrapMoneyUsageEntity.class));
    }

    /**
     * 消息通知列表
     *
     * @param last_id
     * @param page
     * @param pageSize
     * @return
     * @throws DalmevioOtherException
     * @throws DalmevioCredentialsException
     * @throws DalmevioIOException
     * @throws JSONException
     * @throws DalmevioServiceException
     * @throws DalmevioJSONException
     * @throws DalmevioNetworkDisableException
     */
    @SuppressWarnings("unchecked")
    public List<NotificationEntity> notificationList(String last_id, int page, int pageSize)
            throws DalmevioOtherException, DalmevioCredentialsException,
            DalmevioIOException, JSONException, DalmevioServiceException,
            DalmevioJSONException, DalmevioNetworkDisableException {
        // last_id is passed unconverted, so null stays null. getFavoritesList and the attention
        // lists, by contrast, prefix it with "" and send "null". Page values are decimal text.
        HttpGet httpPost = mHttpApi.createHttpGet(
                urlManager.getNotificationListUrl(),
                new BasicNameValuePair("last_id", last_id),
                new BasicNameValuePair("page", "" + page),
                new BasicNameValuePair("page_size", "" + pageSize));
        return mHttpApi.doHttpRequestList(httpPost, new TitleObjectParser(
                "data", NotificationEntity.class));
    }

    /**
     * 下载文件
     *
     * @param url
     * @param suffix
     * @return
     * @throws DalmevioCredentialsException
     * @throws DalmevioIOException
     * @throws DalmevioJSONException
     * @throws DalmevioServiceException
     * @throws JSONException
     * @throws DalmevioOtherException
     * @throws DalmevioNetworkDisableException
     * @throws FileNotFoundException
     */
    public String downloadFile(String url, String suffix,
                               HttpApi.HttpProgressListener listener) throws DalmevioCredentialsException,
            DalmevioIOException, DalmevioJSONException, DalmevioServiceException,
            JSONException, DalmevioOtherException, DalmevioNetworkDisableException,
            FileNotFoundException {
        // The full URL comes from the caller. The variable is named httpPost but the request is a
        // GET. The suffix and progress listener are handed to doHttpRequestDownloadFile, whose
        // returned string is passed back as it is.
        HttpGet httpPost = mHttpApi.createHttpGet(url);
        return mHttpApi.doHttpRequestDownloadFile(httpPost, suffix, listener);
    }

    /**
     * 获取智勇进行信息
     *
     * @param uid
     * @throws DalmevioJSONException
     * @throws JSONException
     * @throws DalmevioOtherException
     * @throws DalmevioIOException
     * @throws DalmevioServiceException
     * @throws DalmevioCredentialsException
     * @throws DalmevioNetworkDisableException
     */
    @SuppressWarnings("unchecked")
    public WrapWorkingBonusEntity workingVisitBonus(String uid)
            throws DalmevioOtherException, DalmevioCredentialsException,
            DalmevioIOException, JSONException, DalmevioServiceException,
            DalmevioJSONException, DalmevioNetworkDisableException {
        // Sends uid and parses the reply into one WrapWorkingBonusEntity wrapper using a null key.
        HttpGet httpPost = mHttpApi.createHttpGet(
                urlManager.workingVisitBonus(),
                new BasicNameValuePair("uid", uid));
        return mHttpApi.doHttpRequestObject(httpPost, new TitleObjectParser<>(
                null, WrapWorkingBonusEntity.class));
    }

    /**
     * 获取带看详情
     *
     * @param visit_id
     * @return
     * @throws DalmevioOtherException
     * @throws DalmevioCredentialsException
     * @throws DalmevioIOException
     * @throws JSONException
     * @throws DalmevioServiceException
     * @throws DalmevioJSONException
     * @throws DalmevioNetworkDisableException
     */
    @SuppressWarnings("unchecked")
    public VistInfoEntity getVisitDetail(String visit_id)
            throws DalmevioOtherException, DalmevioCredentialsException,
            DalmevioIOException, JSONException, DalmevioServiceException,
            DalmevioJSONException, DalmevioNetworkDisableException {
        // Fetches one visit by visit_id and parses it with a null key into a VistInfoEntity, the
        // same type used by getHouseVistList items.
        HttpGet httpPost = mHttpApi.createHttpGet(urlManager.getVisitUrl(),
                new BasicNameValuePair("visit_id", visit_id));
        return mHttpApi.doHttpRequestObject(httpPost, new TitleObjectParser<>(
                null, VistInfoEntity.class));
    }

    /**
     * 向经纪人展示门牌号
     *
     * @param agent_uid
     * @param house_uid
     * @throws DalmevioOtherException
     * @throws DalmevioCredentialsException
     * @throws DalmevioIOException
     * @throws JSONException
     * @throws DalmevioServiceException
     * @throws DalmevioJSONException
     * @throws DalmevioNetworkDisableException
     */
    public JSONObject addressOpenToAgent(String agent_uid, String house_uid)
            throws DalmevioOtherException, DalmevioCredentialsException,
            DalmevioIOException, JSONException, DalmevioServiceException,
            DalmevioJSONException, DalmevioNetworkDisableException {
        // Sends agent_uid and house_uid unconverted. The reply is returned as a JSONObject.
        HttpGet httpGet = mHttpApi.createHttpGet(
                urlManager.addressOpenToAgentUrl(), new BasicNameValuePair(
                        "agent_uid", agent_uid), new BasicNameValuePair(
                "house_uid", house_uid));
        return mHttpApi.doHttpRequestWrapJson(httpGet);
    }

    /**
     * 获取小区列表
     *
     * @throws JSONException
     * @throws DalmevioNetworkDisableException
     * @throws DalmevioJSONException
     * @throws DalmevioServiceException
     * @throws DalmevioOtherException
     * @throws DalmevioIOException
     * @throws DalmevioCredentialsException
     */
    @SuppressWarnings("unchecked")
    public List<Community> getCommunityList(String city_id, String prefix)
            throws DalmevioCredentialsException, DalmevioIOException,
            DalmevioOtherException, DalmevioJSONException, DalmevioServiceException,
            DalmevioNetworkDisableException, JSONException {

        // Sends city_id and prefix unconverted. The list is parsed with a null key, unlike the
        // data-keyed community lists above.
        HttpGet httpGet = mHttpApi.createHttpGet(
                urlManager.getCommunityList(),
                new BasicNameValuePair("city_id", city_id),
                new BasicNameValuePair("prefix", prefix));
        return mHttpApi.doHttpRequestList(httpGet, new TitleObjectParser(
                null, Community.class));
    }

    /**
     * 获取二手房
     *
     * @param entity
     * @param page
     * @param pageSize
     * @return
     * @throws DalmevioOtherException
     * @throws DalmevioCredentialsException
     * @throws DalmevioIOException
     * @throws JSONException
     * @throws DalmevioServiceException
     * @throws DalmevioJSONException
     * @throws DalmevioNetworkDisableException
     */
    public List<SaleHouseListEntity> searchSaleHouseList(
            FilterConditionEntity entity, int page, int pageSize)
            throws DalmevioOtherException, DalmevioCredentialsException,
            DalmevioIOException, JSONException, DalmevioServiceException,
            DalmevioJSONException, DalmevioNetworkDisableException {

        // formatParams is called once for the length and then again for every element in the copy
        // loop below, so it must return the same pairs in the same order on each call. The array
        // gets two extra slots for paging; for example, 3 filter pairs give a length of 5.
        int initLen = entity.formatParams().length;
        int len = initLen + 2;
        NameValuePair[] temp = new NameValuePair[len];
        // Copies the filter pairs into slots 0 to initLen-1, leaving the last two slots for
        // paging.
        for (int i = 0; i < initLen; i++) {
            temp[i] = entity.formatParams()[i];
        }
        // With initLen 3, page goes into slot 3 and page_size into slot 4. These come after every
        // filter pair, so a filter that also supplied page would appear twice.
        temp[len - 2] = new BasicNameValuePair("page", "" + page);
        temp[len - 1] = new BasicNameValuePair("page_size", "" + pageSize);

        // The combined array travels as the query of a GET to the address from searchErpHouseList.
        // Items are read under data as SaleHouseListEntity.
        HttpGet httpPost = mHttpApi.createHttpGet(
                urlManager.searchErpHouseList(), temp);
        return mHttpApi.doHttpRequestList(httpPost, new TitleObjectParser(
                "data", SaleHouseListEntity.class));
    }

    /**
     * 获取小区下的二手房源
     *
     * @param entity
     * @param page
     * @param pageSize
     * @return
     * @throws DalmevioOtherException
     * @throws DalmevioCredentialsException
     * @throws DalmevioIOException
     * @throws JSONException
     * @throws DalmevioServiceException
     * @throws DalmevioJSONException
     * @throws DalmevioNetworkDisableException
     */
    public List<ErpHouseListEntity> getCommunityHouseList(
            FilterConditionEntity entity, int page, int pageSize)
            throws DalmevioOtherException, DalmevioCredentialsException,
            DalmevioIOException, JSONException, DalmevioServiceException,
            DalmevioJSONException, DalmevioNetworkDisableException {

        // Same copy-and-append construction as searchSaleHouseList, including the repeated
        // formatParams calls. For example, 4 filter pairs give an array of 6 with page and
        // page_size at slots 4 and 5.
        int initLen = entity.formatParams().length;
        int len = initLen + 2;
        NameValuePair[] temp = new NameValuePair[len];
        for (int i = 0; i < initLen; i++) {
            temp[i] = entity.formatParams()[i];
        }
        temp[len - 2] = new BasicNameValuePair("page", "" + page);
        temp[len - 1] = new BasicNameValuePair("page_size", "" + pageSize);

        // Sends the array to the community-house address. Items are read under data as
        // ErpHouseListEntity.
        HttpGet httpPost = mHttpApi.createHttpGet(
                urlManager.getCommunityHouseListUrl(), temp);
        return mHttpApi.doHttpRequestList(httpPost, new TitleObjectParser(
                "data", ErpHouseListEntity.class));
    }

    /**
     * 获取买房带看经纪人列表
     *
     * @param page
     * @param pageSize
     * @return
     * @throws DalmevioOtherException
     * @throws DalmevioCredentialsException
     * @throws DalmevioIOException
     * @throws JSONException
     * @throws DalmevioServiceException
     * @throws DalmevioJSONException
     * @throws DalmevioNetworkDisableException
     */
    public List<HouseBuyAgentEntity> getBuyHouseAgentList(
            FilterConditionEntity entity, int page, int pageSize)
            throws DalmevioOtherException, DalmevioCredentialsException,
            DalmevioIOException, JSONException, DalmevioServiceException,
            DalmevioJSONException, DalmevioNetworkDisableException {

        // Third use of the copy-and-append pattern, with the filter pairs first and then page and
        // page_size. The target is the agent-list address.
        int initLen = entity.formatParams().length;
        int len = initLen + 2;
        NameValuePair[] temp = new NameValuePair[len];
        for (int i = 0; i < initLen; i++) {
            temp[i] = entity.formatParams()[i];
        }
        temp[len - 2] = new BasicNameValuePair("page", "" + page);
        temp[len - 1] = new BasicNameValuePair("page_size", "" + pageSize);

        HttpGet httpPost = mHttpApi.createHttpGet(
                urlManager.getAgentListUrl(), temp);
        // Items are read under data as HouseBuyAgentEntity. The overload below uses the same
        // address and item type.
        return mHttpApi.doHttpRequestList(httpPost, new TitleObjectParser(
                "data", HouseBuyAgentEntity.class));
    }

    /**
     * 诚意经纪人
     *
     * @param entity
     * @return
     * @throws DalmevioOtherException
     * @throws DalmevioCredentialsException
     * @throws DalmevioIOException
     * @throws JSONException
     * @throws DalmevioServiceException
     * @throws DalmevioJSONException
     * @throws DalmevioNetworkDisableException
     */
    public List<HouseBuyAgentEntity> getBuyHouseAgentList(
            FilterAgentConditionEntity entity) throws DalmevioOtherException,
            DalmevioCredentialsException, DalmevioIOException, JSONException,
            DalmevioServiceException, DalmevioJSONException,
            DalmevioNetworkDisableException {

        // This overload takes a FilterAgentConditionEntity and adds no paging slots. The array is
        // the same length as formatParams returns, so any paging must already be among the
        // entity's own pairs.
        int initLen = entity.formatParams().length;
        NameValuePair[] temp = new NameValuePair[initLen];
        for (int i = 0; i < initLen; i++) {
            temp[i] = entity.formatParams()[i];
        }

        // Same agent-list address as the paged overload. Only the parameter source differs.
        HttpGet httpPost = mHttpApi.createHttpGet(
                urlManager.getAgentListUrl(), temp);
        return mHttpApi.doHttpRequestList(httpPost, new TitleObjectParser(
                "data", HouseBuyAgentEntity.class));
    }

    /**
     * 购房需求符合维度房源列表
     *
     * @param page
     * @param pageSize
     * @return
     * @throws DalmevioOtherException
     * @throws DalmevioCredentialsException
     * @throws DalmevioIOException
     * @throws JSONException
     * @throws DalmevioServiceException
     * @throws DalmevioJSONException
     * @throws DalmevioNetworkDisableException
     */
    public List<SaleHouseListEntity> getConformDemandHouseList(String id,
                                                               int page, int pageSize) throws DalmevioOtherException,
            DalmevioCredentialsException, DalmevioIOException, JSONException,
            DalmevioServiceException, DalmevioJSONException,
            DalmevioNetworkDisableException {
        // Sends id with paging values. Matching listings are read under data as
        // SaleHouseListEntity, the same item type as searchSaleHouseList.
        HttpGet httpPost = mHttpApi.createHttpGet(
                urlManager.getConformDemandHouseListUrl(),
                new BasicNameValuePair("id", id),
                new BasicNameValuePair("page", "" + page),
                new BasicNameValuePair("page_size", "" + pageSize));
        return mHttpApi.doHttpRequestList(httpPost, new TitleObjectParser(
                "data", SaleHouseListEntity.class));
    }

    /**
     * 备看房源
     *
     * @throws DalmevioNetworkDisableException
     * @throws DalmevioCredentialsException
     * @throws DalmevioServiceException
     * @throws DalmevioJSONException
     * @throws DalmevioIOException
     * @throws DalmevioOtherException
     */
    @SuppressWarnings("unchecked")
    public List<VisitDemandHouseEntity> getVisitDemandHouseList(
            String customer_id, int page, int pageSize)
            throws DalmevioOtherException, DalmevioCredentialsException,
            DalmevioIOException, JSONException, DalmevioServiceException,
            DalmevioJSONException, DalmevioNetworkDisableException {
        // Sends customer_id with paging values. The list is parsed with a null key rather than
        // data.
        HttpGet httpPost = mHttpApi.createHttpGet(
                urlManager.getVisitDemandHouseListUrl(),
                new BasicNameValuePair("customer_id", customer_id),
                new BasicNameValuePair("page", "" + page),
                new BasicNameValuePair("page_size", "" + pageSize));
        return mHttpApi.doHttpRequestList(httpPost, new TitleObjectParser(
                null, VisitDemandHouseEntity.class));
    }

    /**
     * 获取筛选配置
     *
     * @param city_id
     * @throws DalmevioCredentialsException
     * @throws DalmevioIOException
     * @throws DalmevioOtherException
     * @throws DalmevioNetworkDisableException
     * @throws DalmevioJSONException
     * @throws DalmevioServiceException
     */
    public FilterConfigEntity getSearchConfig(String city_id) throws DalmevioCredentialsException,
            DalmevioIOException, DalmevioOtherException,
            DalmevioNetworkDisableException, DalmevioJSONException,
            DalmevioServiceException {
        // Sends city_id and parses the reply into one FilterConfigEntity. Unlike most methods
        // here, it does not declare JSONException.
        HttpGet httpGet = mHttpApi.createHttpGet(urlManager.getSearchConfig(), new BasicNameValuePair("city_id", city_id));
        return mHttpApi.doHttpRequestObject(httpGet, new TitleObjectParser<>(null, FilterConfigEntity.class));
    }

    /*
     * 虚假举报
     * @param entity
     * @throws DalmevioCredentialsException
     * @throws DalmevioIOException
     * @throws DalmevioOtherException
     * @throws DalmevioNetworkDisableException
     * @throws DalmevioJSONException
     * @throws DalmevioServiceException
     * @throws JSONException
     */
    public void reportHouse(ReportHouseEntity entity)
            throws DalmevioCredentialsException, DalmevioIOException,
            DalmevioOtherException, DalmevioNetworkDisableException,
            DalmevioJSONException, DalmevioServiceException, JSONException {
        // Maps the entity's getters to four POST parameters, house_uid, reason, name and contact,
        // each passed unconverted.
        HttpPost httpPost = mHttpApi.createHttpPost(
                urlManager.reportHouse(), new BasicNameValuePair("house_uid",
                        entity.getHouse_uid()), new BasicNameValuePair("reason",
                entity.getReason()), new BasicNameValuePair("name",
                entity.getName()), new BasicNameValuePair("contact",
                entity.getContact()));

        // The reply is discarded, so the caller learns of failure only through an exception.
        mHttpApi.doHttpRequestWrapString(httpPost);
    }

    /**
     * 取消效劳
     *
     * @param entity
     * @throws DalmevioCredentialsException
     * @throws DalmevioIOException
     * @throws DalmevioOtherException
     * @throws DalmevioNetworkDisableException
     * @throws DalmevioJSONException
     * @throws DalmevioServiceException
     * @throws JSONException
     */
    public void reportVisit(ReportHouseEntity entity)
            throws DalmevioCredentialsException, DalmevioIOException,
            DalmevioOtherException, DalmevioNetworkDisableException,
            DalmevioJSONException, DalmevioServiceException, JSONException {
        // Reuses ReportHouseEntity for a different request. getHouse_uid is sent under visit_id,
        // alongside reason and agent_id, so the entity's house_uid field must hold the visit id
        // when this method is called.
        HttpPost httpPost = mHttpApi.createHttpPost(
                urlManager.reportVisit(), new BasicNameValuePair("visit_id",
                        entity.getHouse_uid()), new BasicNameValuePair("reason",
                entity.getReason()), new BasicNameValuePair("agent_id",
                entity.getAgent_id()));
        // The reply is discarded; only an exception tells the caller the report failed.
        mHttpApi.doHttpRequestWrapString(httpPost);
    }

    /**
     * 添加估值（房源转估值）
     *
     * @param uid
     * @return
     * @throws DalmevioOtherException
     * @throws DalmevioCredentialsException
     * @throws DalmevioIOException
     * @throws DalmevioServiceException
     * @throws DalmevioJSONException
     * @throws DalmevioNetworkDisableException
     */
    @SuppressWarnings("unchecked")
    public AddValuationHouseFromSaleHouseResponse addValuationHouseFromSaleHouse(String uid) throws DalmevioCredentialsException, DalmevioIOException, DalmevioOtherException, DalmevioNetworkDisableException, DalmevioJSONException, DalmevioServiceException {
        // Sends uid and parses the reply with a null key into
        // AddValuationHouseFromSaleHouseResponse. It does not declare JSONException.
        HttpGet httpGet = mHttpApi.createHttpGet(urlManager.getAddValuationHouseFromSaleHouse(), new BasicNameValuePair("uid", uid));
        return mHttpApi.doHttpRequestObject(httpGet, new TitleObjectParser<>(
                null, AddValuationHouseFromSaleHouseResponse.class));
    }

    /**
     * 获取购房需求信息
     *
     * @return
     * @throws DalmevioCredentialsException
     * @throws DalmevioIOException
     * @throws DalmevioOtherException
     * @throws DalmevioNetworkDisableException
     * @throws DalmevioJSONException
     * @throws DalmevioServiceException
     */
    @SuppressWarnings("unchecked")
    public DemandHouseDetailEntity getDemandHouseDetail() throws DalmevioCredentialsException,
            DalmevioIOException, DalmevioOtherException,
            DalmevioNetworkDisableException, DalmevioJSONException,
            DalmevioServiceException {
        // Sends a GET with no parameters and parses the reply with a null key into one
        // DemandHouseDetailEntity.
        HttpGet httpGet = mHttpApi.createHttpGet(urlManager.getDemandHouseDetailUrl());
        return mHttpApi.doHttpRequestObject(httpGet, new TitleObjectParser<>(
                null, DemandHouseDetailEntity.class));
    }

    /**
     * 购房需求添加的带看中的客户。
     *
     * @return
     * @throws DalmevioCredentialsException
     * @throws DalmevioIOException
     * @throws DalmevioOtherException
     * @throws DalmevioNetworkDisableException
     * @throws DalmevioJSONException
     * @throws DalmevioServiceException
     */
    @SuppressWarnings("unchecked")
    public List<MyClientEntity> getMyClient() throws DalmevioCredentialsException,
            DalmevioIOException, DalmevioOtherException,
            DalmevioNetworkDisableException, DalmevioJSONException,
            DalmevioServiceException {

        // Sends a GET with no parameters. Items are read under data as MyClientEntity through a
        // raw parser.
        HttpGet httpGet = mHttpApi.createHttpGet(urlManager.getMyClient());
        return mHttpApi.doHttpRequestList(httpGet, new TitleObjectParser(
                "data", MyClientEntity.class));

    }

    /**
     * 删除购房需求
     *
     * @throws DalmevioCredentialsException
     * @throws DalmevioIOException
     * @throws DalmevioOtherException
     * @throws DalmevioJSONException
     * @throws DalmevioServiceException
     * @throws DalmevioNetworkDisableException
     * @throws JSONException
     */
    public void deleteDemandHouse() throws DalmevioCredentialsException,
            DalmevioIOException, DalmevioOtherException, DalmevioJSONException,
            DalmevioServiceException, DalmevioNetworkDisableException,
            JSONException {
        // Sends no parameters, so the request names no particular demand. The reply is discarded.
        HttpGet httpGet = mHttpApi.createHttpGet(urlManager.deleteDemandHouseUrl());
        mHttpApi.doHttpRequestWrapString(httpGet);
    }

    /**
     * 购房需求详情房源关注接口
     *
     * @param house_erp_id
     * @param cancel       1为取消 0为关注
     * @throws DalmevioCredentialsException
     * @throws DalmevioIOException
     * @throws DalmevioOtherException
     * @throws DalmevioJSONException
     * @throws DalmevioServiceException
     * @throws DalmevioNetworkDisableException
     * @throws JSONException
     */
    public void purchaseHouseDetailAttention(String house_erp_id, String cancel)
            throws DalmevioCredentialsException, DalmevioIOException,
            DalmevioOtherException, DalmevioJSONException,
            DalmevioServiceException, DalmevioNetworkDisableException,
            JSONException {
        // cancel is a String forwarded unconverted; the Javadoc gives "1" to cancel and "0" to
        // follow. Any other text is sent as is.
        HttpGet httpGet = mHttpApi.createHttpGet(urlManager.getAttentionHouse(), new BasicNameValuePair("house_erp_id", house_erp_id), new BasicNameValuePair("cancel", cancel));
        mHttpApi.doHttpRequestWrapString(httpGet);
    }

    /**
     * 购房需求详情房源关注列表接口
     *
     * @throws DalmevioCredentialsException
     * @throws DalmevioIOException
     * @throws DalmevioOtherException
     * @throws DalmevioNetworkDisableException
     * @throws DalmevioServiceException
     * @throws DalmevioJSONException
     * @throws JSONException
     */
    @SuppressWarnings("unchecked")
    public List<ErpHouseListEntity> getFavoritesList(String last_id, int page, int pageSize) throws
            DalmevioOtherException, DalmevioCredentialsException, DalmevioIOException, JSONException, DalmevioServiceException, DalmevioJSONException, DalmevioNetworkDisableException {

        // last_id is prefixed with "" here, so a null last_id is sent as "null". notificationList
        // leaves a null last_id as null instead.
        HttpGet httpGet = mHttpApi.createHttpGet(urlManager.getFavoritesListUrl(), new BasicNameValuePair("page", "" + page), new BasicNameValuePair("page_size", "" + pageSize), new BasicNameValuePair("last_id", "" + last_id));
        return mHttpApi.doHttpRequestList(httpGet,
                new TitleObjectParser("data", ErpHouseListEntity.class));
    }

    /**
     * 二手房浏览历史
     *
     * @throws DalmevioCredentialsException
     * @throws DalmevioIOException
     * @throws DalmevioOtherException
     * @throws DalmevioNetworkDisableException
     * @throws DalmevioServiceException
     * @throws DalmevioJSONException
     * @throws JSONException
     */
    @SuppressWarnings("unchecked")
    public List<SaleHouseListEntity> getSecondHouseHistoryListUrl(String type) throws
            DalmevioOtherException, DalmevioCredentialsException, DalmevioIOException, JSONException,
            DalmevioServiceException, DalmevioJSONException, DalmevioNetworkDisableException {

        // Builds the same request as getMyHouseBrowse, the getMyBrowse address with type, and
        // parses the same SaleHouseListEntity items.
        HttpGet httpGet = mHttpApi.createHttpGet(urlManager.getMyBrowse(),
                new BasicNameValuePair("type", "" + type));

        return mHttpApi.doHttpRequestList(httpGet, new TitleObjectParser(
                "data", SaleHouseListEntity.class));
    }

    /**
     * 设置用户的位置坐标
     *
     * @param location
     * @throws DalmevioCredentialsException
     * @throws DalmevioIOException
     * @throws DalmevioOtherException
     * @throws DalmevioJSONException
     * @throws DalmevioServiceException
     * @throws DalmevioNetworkDisableException
     * @throws JSONException
     */
    public void setCustomerLocation(EallLocation location)
            throws DalmevioCredentialsException, DalmevioIOException,
            DalmevioOtherException, DalmevioJSONException,
            DalmevioServiceException, DalmevioNetworkDisableException,
            JSONException {
        // The location object supplies its own pairs through trans2NameValue, sent as a GET. The
        // reply is discarded.
        HttpGet httpGet = mHttpApi.createHttpGet(urlManager.getSetCustomerLocationUrl(), location.trans2NameValue());
        mHttpApi.doHttpRequestWrapString(httpGet);
    }

    /**
     * 购房需求添加获取城市配置及已经提交的需求接口
     *
     * @throws DalmevioNetworkDisableException
     * @throws DalmevioServiceException
     * @throws DalmevioIOException
     * @throws DalmevioCredentialsException
     * @throws DalmevioJSONException
     * @throws DalmevioOtherException
     * @throws JSONException
     */
    @SuppressWarnings("unchecked")
    public PurchaseDemandConfigEntity getPurchaseDemandConfig(String city_id) throws
            DalmevioCredentialsException, DalmevioIOException, DalmevioOtherException, DalmevioJSONException, DalmevioServiceException, DalmevioNetworkDisableException, JSONException {

        // Sends city_id and parses the reply into one PurchaseDemandConfigEntity.
        HttpGet httpGet = mHttpApi.createHttpGet(urlManager.getPurchaseDemandConfig(), new BasicNameValuePair("city_id", city_id));
        return mHttpApi.doHttpRequestObject(httpGet, new TitleObjectParser<>(
                null, PurchaseDemandConfigEntity.class));
    }

    /**
     * 购房需求提交接口
     *
     * @throws DalmevioNetworkDisableException
     * @throws DalmevioServiceException
     * @throws DalmevioIOException
     * @throws DalmevioCredentialsException
     * @throws DalmevioJSONException
     * @throws DalmevioOtherException
     * @throws JSONException
     */
    public void purchaseDemandSubmitInfo(PurchaseDemandSubmitEntity entity) throws
            DalmevioCredentialsException, DalmevioIOException, DalmevioOtherException, DalmevioJSONException, DalmevioServiceException, DalmevioNetworkDisableException, JSONException {

        // Copies every pair from formatParams with no extra slots. formatParams is called again
        // for each element, so it must return the same pairs in the same order each time.
        int initLen = entity.formatParams().length;
        NameValuePair[] temp = new NameValuePair[initLen];
        for (int i = 0; i < initLen; i++) {
            temp[i] = entity.formatParams()[i];
        }
        // Sends the copied pairs as POST parameters to the submit address. The reply is discarded.
        HttpPost httpPost = mHttpApi.createHttpPost(urlManager.getPurchaseDemandSubmitInfo(), temp);
        mHttpApi.doHttpRequestWrapString(httpPost);
    }

    /**
     * 购房需求修改信息接口
     *
     * @throws DalmevioNetworkDisableException
     * @throws DalmevioServiceException
     * @throws DalmevioIOException
     * @throws DalmevioCredentialsException
     * @throws DalmevioJSONException
     * @throws DalmevioOtherException
     * @throws JSONException
     */
    public void purchaseUpdateDemandSubmitInfo(PurchaseDemandSubmitEntity entity)
            throws DalmevioCredentialsException, DalmevioIOException,
            DalmevioOtherException, DalmevioJSONException,
            DalmevioServiceException, DalmevioNetworkDisableException,
            JSONException {
        // Same copy as purchaseDemandSubmitInfo. Only the target address differs: this one comes
        // from getUpdatePurchaseDemandSubmitInfo.
        int initLen = entity.formatParams().length;
        NameValuePair[] temp = new NameValuePair[initLen];
        for (int i = 0; i < initLen; i++) {
            temp[i] = entity.formatParams()[i];
        }
        HttpPost httpPost = mHttpApi.createHttpPost(urlManager.getUpdatePurchaseDemandSubmitInfo(), temp);
        mHttpApi.doHttpRequestWrapString(httpPost);
    }

    /**
     * 获取app配置信息
     *
     * @return
     * @throws DalmevioCredentialsException
     * @throws DalmevioIOException
     * @throws DalmevioOtherException
     * @throws DalmevioServiceException
     * @throws DalmevioNetworkDisableException
     * @throws DalmevioJSONException
     * @throws JSONException
     */
    public APPConfigEntity getAppConfig()
            throws DalmevioCredentialsException, DalmevioIOException,
            DalmevioOtherException, DalmevioJSONException,
            DalmevioServiceException, DalmevioNetworkDisableException,
            JSONException {
        // Sends a GET with no parameters and parses the reply with a null key into one
        // APPConfigEntity.
        HttpGet httpGet = mHttpApi.createHttpGet(urlManager.getAppConfig());
        return mHttpApi.doHttpRequestObject(httpGet, new TitleObjectParser<>(
                null, APPConfigEntity.class));
    }

    /**
     * 租房列表
     *
     * @param entity
     * @param page
     * @param pageSize
     * @return
     * @throws DalmevioOtherException
     * @throws DalmevioCredentialsException
     * @throws DalmevioIOException
     * @throws JSONException
     * @throws DalmevioServiceException
     * @throws DalmevioJSONException
     * @throws DalmevioNetworkDisableException
     */
    public List<RentHouseListEntity> searchHouseRentList(
            FilterConditionEntity entity, int page, int pageSize)
            throws DalmevioOtherException, DalmevioCredentialsException,
            DalmevioIOException, JSONException, DalmevioServiceException,
            DalmevioJSONException, DalmevioNetworkDisableException {

        // Same copy-and-append construction as searchSaleHouseList. The filter pairs come first,
        // then page and page_size in the last two slots.
        int initLen = entity.formatParams().length;
        int len = initLen + 2;
        NameValuePair[] temp = new NameValuePair[len];
        for (int i = 0; i < initLen; i++) {
            temp[i] = entity.formatParams()[i];
        }
        temp[len - 2] = new BasicNameValuePair("page", "" + page);
        temp[len - 1] = new BasicNameValuePair("page_size", "" + pageSize);

        // Uses the same searchHouseRentList address as getRentHouseSearchList but sends the full
        // filter set. Items are read under data as RentHouseListEntity.
        HttpGet httpGet = mHttpApi.createHttpGet(
                urlManager.searchHouseRentList(), temp);
        return mHttpApi.doHttpRequestList(httpGet, new TitleObjectParser(
                "data", RentHouseListEntity.class));

    }

    /**
     * 新房列表
     *
     * @param page
     * @param pageSize
     * @return
     * @throws DalmevioOtherException
     * @throws DalmevioCredentialsException
     * @throws DalmevioIOException
     * @throws JSONException
     * @throws DalmevioServiceException
     * @throws DalmevioJSONException
     * @throws DalmevioNetworkDisableException
     */
    @SuppressWarnings("unchecked")
    public List<NewHouseEntity> getNewHouseList(FilterConditionEntity entity,
                                                int page, int pageSize) throws DalmevioOtherException,
            DalmevioCredentialsException, DalmevioIOException, JSONException,
            DalmevioServiceException, DalmevioJSONException,
            DalmevioNetworkDisableException {

        // Copy-and-append again. For example, 2 filter pairs give an array of 4 with page at slot
        // 2 and page_size at slot 3.
        int initLen = entity.formatParams().length;
        int len = initLen + 2;
        NameValuePair[] temp = new NameValuePair[len];
        for (int i = 0; i < initLen; i++) {
            temp[i] = entity.formatParams()[i];
        }
        temp[len - 2] = new BasicNameValuePair("page", "" + page);
        temp[len - 1] = new BasicNameValuePair("page_size", "" + pageSize);

        // Same address as getNewHouseSearchList, but the paging comes from the caller instead of
        // the fixed page 1 and size 100.
        HttpGet httpGet = mHttpApi.createHttpGet(urlManager.getNewHouseList(), temp);
        return mHttpApi.doHttpRequestList(httpGet, new TitleObjectParser(
                "data", NewHouseEntity.class));
    }

    /**
     * 地图找房
     *
     * @param city_id
     * @param position
     * @param distance
     * @return
     * @throws DalmevioOtherException
     * @throws DalmevioCredentialsException
     * @throws DalmevioIOException
     * @throws JSONException
     * @throws DalmevioServiceException
     * @throws DalmevioJSONException
     * @throws DalmevioNetworkDisableException
     */
    @SuppressWarnings("unchecked")
    public List<MapSearchEntity> getMapSearchHouse(String city_id, String position,
                                                   String distance) throws DalmevioOtherException,
            DalmevioCredentialsException, DalmevioIOException, JSONException,
            DalmevioServiceException, DalmevioJSONException,
            DalmevioNetworkDisableException {
        // Sends position, distance and city_id unconverted, in that order. Items are read under
        // data as MapSearchEntity.
        HttpGet httpGet = mHttpApi.createHttpGet(
                urlManager.getMapSearchHouse(), new BasicNameValuePair(
                        "position", position), new BasicNameValuePair(
                "distance", distance), new BasicNameValuePair("city_id", city_id));
        return mHttpApi.doHttpRequestList(httpGet, new TitleObjectParser(
                "data", MapSearchEntity.class));
    }


    /**
     * 地图房源小区
     *
     * @param type
     * @param position
     * @param distance
     * @return
     * @throws DalmevioOtherException
     * @throws DalmevioCredentialsException
     * @throws DalmevioIOException
     * @throws JSONException
     * @throws DalmevioServiceException
     * @throws DalmevioJSONException
     * @throws DalmevioNetworkDisableException
     */
    @SuppressWarnings("unchecked")
    public List<MapOverlayEntity> getCommunityMap(String type, String position,
                                                  String distance) throws DalmevioOtherException,
            DalmevioCredentialsException, DalmevioIOException, JSONException,
            DalmevioServiceException, DalmevioJSONException,
            DalmevioNetworkDisableException {
        // Sends position, distance and type unconverted. Items are read under data as
        // MapOverlayEntity.
        HttpGet httpGet = mHttpApi.createHttpGet(
                urlManager.getCommunityMap(), new BasicNameValuePair(
                        "position", position), new BasicNameValuePair(
                "distance", distance), new BasicNameValuePair("type", type));

        return mHttpApi.doHttpRequestList(httpGet, new TitleObjectParser(
                "data", MapOverlayEntity.class));

    }


    /**
     * 我的浏览
     *
     * @param type 浏览类型：sale-二手房 rent-租赁房 new-新房
     * @return
     * @throws DalmevioOtherException
     * @throws DalmevioCredentialsException
     * @throws DalmevioIOException
     * @throws JSONException
     * @throws DalmevioServiceException
     * @throws DalmevioJSONException
     * @throws DalmevioNetworkDisableException
     */
    @SuppressWarnings("unchecked")
    public List<SaleHouseListEntity> getMyHouseBrowse(String type)
            throws DalmevioOtherException, DalmevioCredentialsException,
            DalmevioIOException, JSONException, DalmevioServiceException,
            DalmevioJSONException, DalmevioNetworkDisableException {

        // type is prefixed with "", so null becomes "null". The result is always parsed as
        // SaleHouseListEntity, whatever type is requested.
        HttpGet httpGet = mHttpApi.createHttpGet(urlManager.getMyBrowse(),
                new BasicNameValuePair("type", "" + type));

        return mHttpApi.doHttpRequestList(httpGet, new TitleObjectParser(
                "data", SaleHouseListEntity.class));

    }

    /**
     * 获取收藏二手房列表
     *
     * @param type
     * @return
     * @throws DalmevioOtherException
     * @throws DalmevioCredentialsException
     * @throws DalmevioIOException
     * @throws JSONException
     * @throws DalmevioServiceException
     * @throws DalmevioJSONException
     * @throws DalmevioNetworkDisableException
     */
    public List<SaleHouseListEntity> getMyFavoriteHouse(String type)
            throws DalmevioOtherException, DalmevioCredentialsException,
            DalmevioIOException, JSONException, DalmevioServiceException,
            DalmevioJSONException, DalmevioNetworkDisableException {

        // Sends the same type parameter as getMyHouseBrowse to the MyFavorite address. Items are
        // parsed as SaleHouseListEntity.
        HttpGet httpGet = mHttpApi.createHttpGet(urlManager.MyFavorite(),
                new BasicNameValuePair("type", "" + type));

        return mHttpApi.doHttpRequestList(httpGet, new TitleObjectParser(
                "data", SaleHouseListEntity.class));

    }

    /**
     * 获取我的收藏列表 新房
     *
     * @param type
     * @return
     * @throws DalmevioOtherException
     * @throws DalmevioCredentialsException
     * @throws DalmevioIOException
     * @throws JSONException
     * @throws DalmevioServiceException
     * @throws DalmevioJSONException
     * @throws DalmevioNetworkDisableException
     */
    @SuppressWarnings("unchecked")
    public List<NewHouseEntity> getMyFavoriteNewHouse(String type) throws
            DalmevioOtherException, DalmevioCredentialsException, DalmevioIOException, JSONException, DalmevioServiceException, DalmevioJSONException, DalmevioNetworkDisableException {
        // Same address and parameter as getMyFavoriteHouse, but items are parsed as
        // NewHouseEntity. The caller picks the method that matches the type it sends.
        HttpGet httpGet = mHttpApi.createHttpGet(urlManager.MyFavorite(), new BasicNameValuePair("type", "" + type));
        return mHttpApi.doHttpRequestList(httpGet, new TitleObjectParser("data", NewHouseEntity.class));
    }

    /**
     * 获取我的房源
     *
     * @return
     * @throws DalmevioOtherException
     * @throws DalmevioCredentialsException
     * @throws DalmevioIOException
     * @throws JSONException
     * @throws DalmevioServiceException
     * @throws DalmevioJSONException
     * @throws DalmevioNetworkDisableException
     */
    public List<SaleHouseListEntity> getMyHouse() throws DalmevioOtherException,
            DalmevioCredentialsException, DalmevioIOException, JSONException,
            DalmevioServiceException, DalmevioJSONException,
            DalmevioNetworkDisableException {

        // Sends a GET with no parameters. Items are read under data as SaleHouseListEntity.
        HttpGet httpGet = mHttpApi.createHttpGet(urlManager.getMyHouse());

        return mHttpApi.doHttpRequestList(httpGet, new TitleObjectParser(
                "data", SaleHouseListEntity.class));

    }

    /**
     * 获取我的看房
     *
     * @return
     * @throws DalmevioOtherException
     * @throws DalmevioCredentialsException
     * @throws DalmevioIOException
     * @throws JSONException
     * @throws DalmevioServiceException
     * @throws DalmevioJSONException
     * @throws DalmevioNetworkDisableException
     */
    public List<MyVisitEntity> getMyVisit(int page, int pageSize)
            throws DalmevioOtherException, DalmevioCredentialsException,
            DalmevioIOException, JSONException, DalmevioServiceException,
            DalmevioJSONException, DalmevioNetworkDisableException {

        // page and page_size are sent as decimal text. Items are read under data as MyVisitEntity.
        HttpGet httpGet = mHttpApi.createHttpGet(urlManager.getMyVisit(),
                new BasicNameValuePair("page", "" + page), new BasicNameValuePair(
                "page_size", "" + pageSize));

        return mHttpApi.doHttpRequestList(httpGet, new TitleObjectParser(
                "data", MyVisitEntity.class));

    }

    /**
     * 获取租房查看历史列表
     *
     * @param type
     * @return
     * @throws DalmevioOtherException
     * @throws DalmevioCredentialsException
     * @throws DalmevioIOException
     * @throws JSONException
     * @throws DalmevioServiceException
     * @throws DalmevioJSONException
     * @throws DalmevioNetworkDisableException
     */
    @SuppressWarnings("unchecked")
    public List<RentHouseListEntity> getRentHouseHistoryList(String type) throws
            DalmevioOtherException, DalmevioCredentialsException, DalmevioIOException, JSONException, DalmevioServiceException, DalmevioJSONException, DalmevioNetworkDisableException {
        // Same getMyBrowse address as getMyHouseBrowse, but type is passed unconverted and items
        // are parsed as RentHouseListEntity.
        HttpGet httpGet = mHttpApi.createHttpGet(urlManager.getMyBrowse(), new BasicNameValuePair("type", type));
        return mHttpApi.doHttpRequestList(httpGet, new TitleObjectParser("data", RentHouseListEntity.class));
    }

    /***
     * 最近联系带看的房源
     *
     * @param page
     * @param pageSize
     * @return
     * @throws DalmevioJSONException
     * @throws DalmevioNetworkDisableException
     * @throws JSONException
     * @throws DalmevioServiceException
     * @throws DalmevioIOException
     * @throws DalmevioOtherException
     * @throws DalmevioCredentialsException
     */
    @SuppressWarnings("unchecked")
    public List<RentRecommendHouseEntity> getRecentlyContactHouseRentList(int page, int
            pageSize) throws DalmevioOtherException, DalmevioCredentialsException,
            DalmevioIOException, JSONException, DalmevioServiceException,
            DalmevioJSONException, DalmevioNetworkDisableException {

        // Sends paging values only. Items are read under data as RentRecommendHouseEntity, the
        // same type as getRentHouseSearchList.
        HttpGet httpGet = mHttpApi.createHttpGet(urlManager.getRecentlyContactHouseRentListUrl(), new BasicNameValuePair("page", "" + page), new BasicNameValuePair("page_size", "" + pageSize));
        return mHttpApi.doHttpRequestList(httpGet, new TitleObjectParser("data", RentRecommendHouseEntity.class));

    }

    /**
     * 添加或取消关注
     *
     * @param iid
     * @param focus
     * @throws DalmevioCredentialsException
     * @throws DalmevioIOException
     * @throws DalmevioOtherException
     * @throws DalmevioJSONException
     * @throws DalmevioServiceException
     * @throws DalmevioNetworkDisableException
     * @throws JSONException
     */
    public void addFavoriteForHouseRent(String iid, String focus) throws
            DalmevioCredentialsException, DalmevioIOException, DalmevioOtherException, DalmevioJSONException, DalmevioServiceException, DalmevioNetworkDisableException, JSONException {

        // The focus argument is sent under the name cancel, alongside iid, both unconverted. The
        // reply is discarded.
        HttpGet httpGet = mHttpApi.createHttpGet(urlManager.addFavoriteForHouseRent(),
                new BasicNameValuePair("iid", iid), new BasicNameValuePair("cancel", focus));
        mHttpApi.doHttpRequestWrapString(httpGet);
    }

    /**
     * 经纪人名片举报租赁房源
     *
     * @param iid
     * @param reason_type
     * @param reason
     * @throws DalmevioCredentialsException
     * @throws DalmevioIOException
     * @throws DalmevioOtherException
     * @throws DalmevioNetworkDisableException
     * @throws DalmevioJSONException
     * @throws DalmevioServiceException
     * @throws JSONException
     */
    public void reportHouseRent(String iid, String reason_type, String reason) throws
            DalmevioCredentialsException, DalmevioIOException, DalmevioOtherException, DalmevioNetworkDisableException, DalmevioJSONException, DalmevioServiceException, JSONException {

        // Sends iid, reason_type and reason as POST parameters, unconverted. The reply is
        // discarded.
        HttpPost httpPost = mHttpApi.createHttpPost(urlManager.reportHouseRent(), new BasicNameValuePair("iid", iid), new BasicNameValuePair("reason_type", reason_type), new BasicNameValuePair("reason", reason));
        mHttpApi.doHttpRequestWrapString(httpPost);
    }

    /**
     * 获取小区的详情
     *
     * @param community_id
     * @param type
     * @param city_id
     * @return
     * @throws DalmevioCredentialsException
     * @throws DalmevioIOException
     * @throws DalmevioOtherException
     * @throws DalmevioNetworkDisableException
     * @throws DalmevioJSONException
     * @throws DalmevioServiceException
     * @throws JSONException
     */
    @SuppressWarnings("unchecked")
    public CommunityDetailEntity getCommunityDetailEntity(String community_id, String type, String city_id) throws DalmevioCredentialsException, DalmevioIOException, DalmevioOtherException, DalmevioNetworkDisableException, DalmevioJSONException, DalmevioServiceException, JSONException {

        // Sends community_id, type and city_id and parses the reply with a null key into one
        // CommunityDetailEntity.
        HttpGet httpGet = mHttpApi.createHttpGet(urlManager.getCommunityDetail(), new BasicNameValuePair("community_id", community_id), new BasicNameValuePair("type", type), new BasicNameValuePair("city_id", city_id));
        return mHttpApi.doHttpRequestObject(httpGet, new TitleObjectParser<>(null, CommunityDetailEntity.class));
    }

    /**
     * 上传日志
     *
     * @param builderList
     * @throws DalmevioCredentialsException
     * @throws DalmevioIOException
     * @throws DalmevioOtherException
     * @throws DalmevioNetworkDisableException
     * @throws DalmevioJSONException
     * @throws DalmevioServiceException
     * @throws JSONException
     */
    public void uploadLog(List<EventEntity.EventEntityBuilder> builderList)
            throws DalmevioCredentialsException, DalmevioIOException,
            DalmevioOtherException, DalmevioNetworkDisableException,
            DalmevioJSONException, DalmevioServiceException, JSONException {

        // Builds the log payload from device and app fields held by UrlManager, so every upload
        // carries the same identity fields whatever events it contains.
        UserOperateEntity entity = new UserOperateEntity();
        entity.setAppkey(urlManager.getAppKey());
        entity.setChannelid(urlManager.getChannel());
        entity.setDevicename(urlManager.getDevice());
        entity.setIdfv(urlManager.getUdid());
        entity.setSystemversion(urlManager.getOsv());
        entity.setVersion(urlManager.getVersion());
        // The event builders are attached as they are. An empty list still produces a request,
        // with an empty event set.
        entity.setEvent(builderList);

        // fastjson serialises the whole entity into one JSON string, which is sent as the single
        // POST parameter named data.
        HttpPost httpPost = mHttpApi.createHttpPost(urlManager.uploadLog(), new BasicNameValuePair("data", JSON.toJSONString(entity)));
        // Uses doHttpRequestString rather than the Wrap variant. The reply is not kept.
        mHttpApi.doHttpRequestString(httpPost);

    }

    /**
     * 更新备注信息
     *
     * @param uid
     * @param note
     * @throws DalmevioCredentialsException
     * @throws DalmevioIOException
     * @throws DalmevioOtherException
     * @throws DalmevioNetworkDisableException
     * @throws DalmevioJSONException
     * @throws DalmevioServiceException
     * @throws JSONException
     */
    public void updateHouseNote(String uid, String note) throws
            DalmevioCredentialsException, DalmevioIOException, DalmevioOtherException, DalmevioNetworkDisableException, DalmevioJSONException, DalmevioServiceException, JSONException {

        // Sends uid and note unconverted. An HttpGet has no body, so the note text can only travel
        // in the request URI.
        HttpGet httpGet = mHttpApi.createHttpGet(urlManager.updateHouseNote(), new BasicNameValuePair("uid", uid), new BasicNameValuePair("note", note));
        mHttpApi.doHttpRequestWrapString(httpGet);
    }

    /**
     * 新房浏览历史列表
     *
     * @param type
     * @return
     * @throws DalmevioOtherException
     * @throws DalmevioCredentialsException
     * @throws DalmevioIOException
     * @throws JSONException
     * @throws DalmevioServiceException
     * @throws DalmevioJSONException
     * @throws DalmevioNetworkDisableException
     */
    @SuppressWarnings("unchecked")
    public List<NewHouseEntity> getNewHouseHistoryList(String type) throws
            DalmevioOtherException, DalmevioCredentialsException, DalmevioIOException, JSONException, DalmevioServiceException, DalmevioJSONException, DalmevioNetworkDisableException {

        // Third method on the getMyBrowse address. type is passed unconverted and items are parsed
        // as NewHouseEntity.
        HttpGet httpGet = mHttpApi.createHttpGet(urlManager.getMyBrowse(), new BasicNameValuePair("type", type));
        return mHttpApi.doHttpRequestList(httpGet, new TitleObjectParser("data", NewHouseEntity.class));
    }

    /**
     * 关注的二手房
     *
     * @return
     * @throws DalmevioOtherException
     * @throws DalmevioCredentialsException
     * @throws DalmevioIOException
     * @throws JSONException
     * @throws DalmevioServiceException
     * @throws DalmevioJSONException
     * @throws DalmevioNetworkDisableException
     */
    @SuppressWarnings("unchecked")
    public List<SaleHouseListEntity> getAttentionSecondHouseList(String last_id, int page, int pageSize) throws DalmevioOtherException, DalmevioCredentialsException,
            DalmevioIOException, JSONException, DalmevioServiceException,
            DalmevioJSONException, DalmevioNetworkDisableException {

        // Sends page, page_size and last_id, with last_id prefixed by "". Items are read under
        // data as SaleHouseListEntity.
        HttpGet httpGet = mHttpApi.createHttpGet(urlManager.getSecondHouseFavoriteList(), new BasicNameValuePair("page", "" + page), new BasicNameValuePair("page_size", "" + pageSize), new BasicNameValuePair("last_id", "" + last_id));
        return mHttpApi.doHttpRequestList(httpGet, new TitleObjectParser("data", SaleHouseListEntity.class));

    }

    /**
     * 关注的新房
     *
     * @return
     * @throws DalmevioOtherException
     * @throws DalmevioCredentialsException
     * @throws DalmevioIOException
     * @throws JSONException
     * @throws DalmevioServiceException
     * @throws DalmevioJSONException
     * @throws DalmevioNetworkDisableException
     */
    @SuppressWarnings("unchecked")
    public List<NewHouseEntity> getAttentionNewHouseList(String last_id, int page, int pageSize) throws DalmevioOtherException, DalmevioCredentialsException,
            DalmevioIOException, JSONException, DalmevioServiceException,
            DalmevioJSONException, DalmevioNetworkDisableException {
        // Same parameters as getAttentionSecondHouseList, on the new-house favourites address.
        // Items are parsed as NewHouseEntity.
        HttpGet httpGet = mHttpApi.createHttpGet(urlManager.getNewHouseFavoriteList(), new BasicNameValuePair("page", "" + page), new BasicNameValuePair("page_size", "" + pageSize), new BasicNameValuePair("last_id", "" + last_id));
        return mHttpApi.doHttpRequestList(httpGet, new TitleObjectParser("data", NewHouseEntity.class));

    }

    /**
     * 关注的租房
     *
     * @return
     * @throws DalmevioOtherException
     * @throws DalmevioCredentialsException
     * @throws DalmevioIOException
     * @throws JSONException
     * @throws DalmevioServiceException
     * @throws DalmevioJSONException
     * @throws DalmevioNetworkDisableException
     */
    public List<RentHouseListEntity> getAttentionRentHouseList(String last_id, int page, int pageSize) throws DalmevioOtherException, DalmevioCredentialsException,
            DalmevioIOException, JSONException, DalmevioServiceException,
            DalmevioJSONException, DalmevioNetworkDisableException {

        // Same parameters again, on the rental favourites address. Items are parsed as
        // RentHouseListEntity.
        HttpGet httpGet = mHttpApi.createHttpGet(urlManager.getRentHouseFavoriteList(), new BasicNameValuePair("page", "" + page), new BasicNameValuePair("page_size", "" + pageSize), new BasicNameValuePair("last_id", "" + last_id));
        return mHttpApi.doHttpRequestList(httpGet, new TitleObjectParser("data", RentHouseListEntity.class));

    }

    /**
     * 关注的成交房源
     *
     * @return
     * @throws DalmevioOtherException
     * @throws DalmevioCredentialsException
     * @throws DalmevioIOException
     * @throws JSONException
     * @throws DalmevioServiceException
     * @throws DalmevioJSONException
     * @throws DalmevioNetworkDisableException
     */
    @SuppressWarnings("unchecked")
    public List<TradingEntity> getContractHouseList(int page, int pageSize) throws DalmevioOtherException, DalmevioCredentialsException,
            DalmevioIOException, JSONException, DalmevioServiceException,
            DalmevioJSONException, DalmevioNetworkDisableException {

        // Sends paging values only. Items are read under data as TradingEntity.
        HttpGet httpGet = mHttpApi.createHttpGet(urlManager.getContractHouseList(), new BasicNameValuePair("page", "" + page), new BasicNameValuePair("page_size", "" + pageSize));
        return mHttpApi.doHttpRequestList(httpGet, new TitleObjectParser("data", TradingEntity.class));

    }

    /**
     * 关注新房
     *
     * @throws DalmevioOtherException
     * @throws DalmevioCredentialsException
     * @throws DalmevioIOException
     * @throws JSONException
     * @throws DalmevioServiceException
     * @throws DalmevioJSONException
     * @throws DalmevioNetworkDisableException
     */
    public void getNewHouseFavourite(String id) throws DalmevioOtherException, DalmevioCredentialsException,
            DalmevioIOException, JSONException, DalmevioServiceException,
            DalmevioJSONException, DalmevioNetworkDisableException {

        // Despite the get prefix, this returns nothing. It sends id to the new-house favourite
        // address and discards the reply.
        HttpGet httpGet = mHttpApi.createHttpGet(urlManager.getNewHouseFavourite(), new BasicNameValuePair("id", id));
        mHttpApi.doHttpRequestWrapString(httpGet);

    }

    /**
     * 新版短信验证
     *
     * @param account
     * @param code
     * @return
     * @throws DalmevioOtherException
     * @throws DalmevioCredentialsException
     * @throws DalmevioIOException
     * @throws JSONException
     * @throws DalmevioServiceException
     * @throws DalmevioJSONException
     * @throws DalmevioNetworkDisableException
     */
    public AccountVerifyCode sendVerifyCode(String account, String code) throws DalmevioOtherException, DalmevioCredentialsException, DalmevioIOException, JSONException, DalmevioServiceException, DalmevioJSONException, DalmevioNetworkDisableException {

        // Sends account and code unconverted. The reply is parsed with a null key into an
        // AccountVerifyCode.
        HttpGet httpGet = mHttpApi.createHttpGet(urlManager.getNewSendVerifyCode(), new BasicNameValuePair("account", account), new BasicNameValuePair("code", code));
        return mHttpApi.doHttpRequestObject(httpGet, new TitleObjectParser<>(null, AccountVerifyCode.class));
    }

    /**
     * 新版登录
     *
     * @param account
     * @param code
     * @return
     * @throws DalmevioOtherException
     * @throws DalmevioCredentialsException
     * @throws DalmevioIOException
     * @throws JSONException
     * @throws DalmevioServiceException
     * @throws DalmevioJSONException
     * @throws DalmevioNetworkDisableException
     */
    public AccountEntity newLogin(String account, String code) throws DalmevioOtherException, DalmevioCredentialsException, DalmevioIOException, JSONException, DalmevioServiceException, DalmevioJSONException, DalmevioNetworkDisableException {
        // Unlike login, which uses a POST, this sends account and code with a GET, so both must
        // travel in the request URI. The result is an AccountEntity parsed the same way as
        // login's.
        HttpGet httpGet = mHttpApi.createHttpGet(urlManager.getNewLogin(), new BasicNameValuePair("account", account), new BasicNameValuePair("code", code));
        return mHttpApi.doHttpRequestObject(httpGet, new TitleObjectParser<>(null, AccountEntity.class));
    }

    /**
     * 购房需求Akey保存
     *
     * @param district_id
     * @param biz_area_id
     * @param expect_price
     * @param favorites
     * @param account
     * @param city_id
     * @throws DalmevioOtherException
     * @throws DalmevioCredentialsException
     * @throws DalmevioIOException
     * @throws JSONException
     * @throws DalmevioServiceException
     * @throws DalmevioJSONException
     * @throws DalmevioNetworkDisableException
     */
    public void buyHouseByCustomer(String district_id, String biz_area_id, String expect_price, String favorites,
                                   String account, String city_id) throws DalmevioOtherException,
            DalmevioCredentialsException, DalmevioIOException, JSONException,
            DalmevioServiceException, DalmevioJSONException,
            DalmevioNetworkDisableException {
        // Sends six parameters unconverted, each under the same name as its argument. The reply is
        // discarded.
        HttpGet httpGet = mHttpApi.createHttpGet(urlManager.getbuyHouseByCustomer(),
                new BasicNameValuePair("district_id", district_id), new BasicNameValuePair("biz_area_id", biz_area_id),
                new BasicNameValuePair("expect_price", expect_price), new BasicNameValuePair("favorites", favorites),
                new BasicNameValuePair("account", account), new BasicNameValuePair("city_id", city_id));
        mHttpApi.doHttpRequestWrapString(httpGet);
    }

    /**
     * 经纪人端购房需求列表接口
     *
     * @param city_id
     * @param page
     * @param pageSize
     * @return
     * @throws DalmevioOtherException
     * @throws DalmevioCredentialsException
     * @throws DalmevioIOException
     * @throws JSONException
     * @throws DalmevioServiceException
     * @throws DalmevioJSONException
     * @throws DalmevioNetworkDisableException
     */
    @SuppressWarnings("unchecked")
    public List<NewDemandHouseDetailEntity> getNewBuyHouseDemand(String city_id, int page,
                                                                 int pageSize) throws DalmevioOtherException,
            DalmevioCredentialsException, DalmevioIOException, JSONException,
            DalmevioServiceException, DalmevioJSONException,
            DalmevioNetworkDisableException {

        // Sends city_id with paging values. Items are read under data as
        // NewDemandHouseDetailEntity.
        HttpGet httpGet = mHttpApi.createHttpGet(urlManager.getBuyHouseDemand(), new BasicNameValuePair("city_id", city_id), new BasicNameValuePair("page", "" + page),
                new BasicNameValuePair("page_size", "" + pageSize));
        return mHttpApi.doHttpRequestList(httpGet, new TitleObjectParser("data",
                NewDemandHouseDetailEntity.class));

    }

    /**
     * 经纪人端购房需求详情接口
     *
     * @param city_id
     * @return
     * @throws DalmevioOtherException
     * @throws DalmevioCredentialsException
     * @throws DalmevioIOException
     * @throws JSONException
     * @throws DalmevioServiceException
     * @throws DalmevioJSONException
     * @throws DalmevioNetworkDisableException
     */
    @SuppressWarnings("unchecked")
    public DemandHouseDetailListEntity getHouseDemand(String city_id)
            throws DalmevioOtherException, DalmevioCredentialsException,
            DalmevioIOException, JSONException, DalmevioServiceException,
            DalmevioJSONException, DalmevioNetworkDisableException {
        // Same address as getNewBuyHouseDemand but without paging. The reply is parsed with a null
        // key into one DemandHouseDetailListEntity rather than a list.
        HttpGet httpGet = mHttpApi.createHttpGet(
                urlManager.getBuyHouseDemand(), new BasicNameValuePair(
                        "city_id", city_id));
        return mHttpApi.doHttpRequestObject(httpGet, new TitleObjectParser<>(
                null, DemandHouseDetailListEntity.class));

    }

    /**
     * Updates an existing demand. id is sent last, after the four fields it shares with
     * buyHouseByCustomer, and all values are passed unconverted.
     */
    public void editBuyHouseDemand(String id, String district_id, String biz_area_id,
                                   String expect_price, String favorites) throws DalmevioOtherException,
            DalmevioCredentialsException, DalmevioIOException, JSONException,
            DalmevioServiceException, DalmevioJSONException,
            DalmevioNetworkDisableException {
        // The address comes from getEditBuyHouseDemand. The reply is discarded, so only an
        // exception reports failure.
        HttpGet httpGet = mHttpApi.createHttpGet(urlManager.getEditBuyHouseDemand(),
                new BasicNameValuePair("district_id", district_id), new BasicNameValuePair("biz_area_id", biz_area_id),
                new BasicNameValuePair("expect_price", expect_price), new BasicNameValuePair("favorites", favorites),
                new BasicNameValuePair("id", id));
        mHttpApi.doHttpRequestWrapString(httpGet);
    }

    /**
     * 编辑购房按钮点击的删除接口
     *
     * @param city_id
     * @throws DalmevioOtherException
     * @throws DalmevioCredentialsException
     * @throws DalmevioIOException
     * @throws JSONException
     * @throws DalmevioServiceException
     * @throws DalmevioJSONException
     * @throws DalmevioNetworkDisableException
     */
    public void deleteBuyHouseDemand(String city_id) throws DalmevioOtherException,
            DalmevioCredentialsException, DalmevioIOException, JSONException,
            DalmevioServiceException, DalmevioJSONException,
            DalmevioNetworkDisableException {
        // This overload sends only city_id. The two-argument overload below adds id on the same
        // address.
        HttpGet httpGet = mHttpApi.createHttpGet(urlManager.getDeleteBuyHouseDemand(),
                new BasicNameValuePair("city_id", city_id));
        mHttpApi.doHttpRequestWrapString(httpGet);
    }

    /**
     * 删除购房需求接口（编辑购房需求时）
     *
     * @param city_id
     * @param house_id
     * @throws DalmevioOtherException
     * @throws DalmevioCredentialsException
     * @throws DalmevioIOException
     * @throws JSONException
     * @throws DalmevioServiceException
     * @throws DalmevioJSONException
     * @throws DalmevioNetworkDisableException
     */
    public void deleteBuyHouseDemand(String city_id, String house_id)
            throws DalmevioOtherException, DalmevioCredentialsException,
            DalmevioIOException, JSONException, DalmevioServiceException,
            DalmevioJSONException, DalmevioNetworkDisableException {
        // Same delete address as the one-argument overload. house_id is sent under the name id.
        HttpGet httpGet = mHttpApi.createHttpGet(urlManager.getDeleteBuyHouseDemand(), new BasicNameValuePair("city_id", city_id), new BasicNameValuePair("id", house_id));
        mHttpApi.doHttpRequestWrapString(httpGet);
    }

    /**
     * 预约工作端列表接口
     *
     * @param page
     * @param pageSize
     * @throws DalmevioOtherException
     * @throws DalmevioCredentialsException
     * @throws DalmevioIOException
     * @throws JSONException
     * @throws DalmevioServiceException
     * @throws DalmevioJSONException
     * @throws DalmevioNetworkDisableException
     */
    @SuppressWarnings("unchecked")
    public List<SaleHouseListEntity> getReservationSeeHouseList(int page, int pageSize)
            throws DalmevioOtherException, DalmevioCredentialsException,
            DalmevioIOException, JSONException, DalmevioServiceException,
            DalmevioJSONException, DalmevioNetworkDisableException {
        // Sends paging values only. Items are read under data as SaleHouseListEntity.
        HttpGet httpGet = mHttpApi.createHttpGet(urlManager.getReservationSeeHouseList(), new BasicNameValuePair("page", "" + page), new BasicNameValuePair("page_size", "" + pageSize));
        return mHttpApi.doHttpRequestList(httpGet, new TitleObjectParser("data", SaleHouseListEntity.class));
    }

    /**
     * 经纪人切换城市
     *
     * @param city_id
     * @throws DalmevioOtherException
     * @throws DalmevioCredentialsException
     * @throws DalmevioIOException
     * @throws JSONException
     * @throws DalmevioServiceException
     * @throws DalmevioJSONException
     * @throws DalmevioNetworkDisableException
     */
    public void setCity(String city_id) throws DalmevioOtherException,
            DalmevioCredentialsException, DalmevioIOException, JSONException,
            DalmevioServiceException, DalmevioJSONException,
            DalmevioNetworkDisableException {
        HttpGet httpGet = mHttpApi.createHttpGet(urlManager.getSetCity(),
                new BasicNameValuePair("city_id", city_id));
        // The address and city id are written to the Android log at info level before the request
        // is sent.
        Log.i("城市数据URL", urlManager.getSetCity());
        Log.i("城市ID", city_id);
        // The reply is discarded, so the log lines above appear even when the request then fails.
        mHttpApi.doHttpRequestWrapString(httpGet);
    }

    /**
     * 关注新房
     *
     * @param uid
     * @throws DalmevioOtherException
     * @throws DalmevioCredentialsException
     * @throws DalmevioIOException
     * @throws JSONException
     * @throws DalmevioServiceException
     * @throws DalmevioJSONException
     * @throws DalmevioNetworkDisableException
     */
    public void AddNewHouseFavorite(String uid) throws DalmevioOtherException,
            DalmevioCredentialsException, DalmevioIOException, JSONException,
            DalmevioServiceException, DalmevioJSONException,
            DalmevioNetworkDisableException {
        // Sends uid to the new-house favourite address and discards the reply.
        // AddSecondHouseFavorite and AddRentHouseFavorite have the same shape on their own
        // addresses.
        HttpGet httpGet = mHttpApi.createHttpGet(urlManager.getAddNewHouseFavorite(), new BasicNameValuePair("uid", uid));
        mHttpApi.doHttpRequestWrapString(httpGet);
    }

    /**
     * 关注二手房
     *
     * @param uid
     * @throws DalmevioOtherException
     * @throws DalmevioCredentialsException
     * @throws DalmevioIOException
     * @throws JSONException
     * @throws DalmevioServiceException
     * @throws DalmevioJSONException
     * @throws DalmevioNetworkDisableException
     */
    public void AddSecondHouseFavorite(String uid) throws DalmevioOtherException,
            DalmevioCredentialsException, DalmevioIOException, JSONException,
            DalmevioServiceException, DalmevioJSONException,
            DalmevioNetworkDisableException {
        // Same single-uid request as AddNewHouseFavorite, on the second-hand address.
        HttpGet httpGet = mHttpApi.createHttpGet(urlManager.getAddSecondHouseFavorite(), new BasicNameValuePair("uid", uid));
        mHttpApi.doHttpRequestWrapString(httpGet);
    }

    /***
     * 关注租房
     */
    public void AddRentHouseFavorite(String uid) throws DalmevioOtherException,
            DalmevioCredentialsException, DalmevioIOException, JSONException,
            DalmevioServiceException, DalmevioJSONException,
            DalmevioNetworkDisableException {
        // Same single-uid request, on the rental address.
        HttpGet httpGet = mHttpApi.createHttpGet(urlManager.getAddRentHouseFavorite(), new BasicNameValuePair("uid", uid));
        mHttpApi.doHttpRequestWrapString(httpGet);
    }

    /**
     * 预约看房
     *
     * @param uid
     * @throws DalmevioOtherException
     * @throws DalmevioCredentialsException
     * @throws DalmevioIOException
     * @throws JSONException
     * @throws DalmevioServiceException
     * @throws DalmevioJSONException
     * @throws DalmevioNetworkDisableException
     */
    public void AddReservationSeeHouse(String uid) throws DalmevioOtherException,
            DalmevioCredentialsException, DalmevioIOException, JSONException,
            DalmevioServiceException, DalmevioJSONException,
            DalmevioNetworkDisableException {
        // Sends uid to the reservation address and discards the reply. cancelReservationSeeHouse
        // mirrors it on the cancel address.
        HttpGet httpGet = mHttpApi.createHttpGet(urlManager.getAddReservationSeeHouse(), new BasicNameValuePair("uid", uid));
        mHttpApi.doHttpRequestWrapString(httpGet);
    }

    /**
     * 取消预约
     *
     * @param uid
     * @throws DalmevioOtherException
     * @throws DalmevioCredentialsException
     * @throws DalmevioIOException
     * @throws JSONException
     * @throws DalmevioServiceException
     * @throws DalmevioJSONException
     * @throws DalmevioNetworkDisableException
     */
    public void cancelReservationSeeHouse(String uid) throws DalmevioOtherException,
            DalmevioCredentialsException, DalmevioIOException, JSONException,
            DalmevioServiceException, DalmevioJSONException,
            DalmevioNetworkDisableException {
        // Same single-uid request as AddReservationSeeHouse, on the cancel address.
        HttpGet httpGet = mHttpApi.createHttpGet(urlManager.getCancelReservationSeeHouse(), new BasicNameValuePair("uid", uid));
        mHttpApi.doHttpRequestWrapString(httpGet);
    }

    /**
     * 我的信息（我的名片信息接口）
     *
     * @param target
     * @throws DalmevioOtherException
     * @throws DalmevioCredentialsException
     * @throws DalmevioIOException
     * @throws JSONException
     * @throws DalmevioServiceException
     * @throws DalmevioJSONException
     * @throws DalmevioNetworkDisableException
     */
    @SuppressWarnings("unchecked")
    public UserInfoEntity userInfo(String target) throws DalmevioOtherException,
            DalmevioCredentialsException, DalmevioIOException, JSONException,
            DalmevioServiceException, DalmevioJSONException,
            DalmevioNetworkDisableException {
        // The target argument is sent under the name uid. The reply is parsed with the
        // one-argument TitleObjectParser constructor, with its type inferred as UserInfoEntity.
        HttpGet httpGet = mHttpApi.createHttpGet(urlManager.userInfo(), new BasicNameValuePair("uid", target));
        return mHttpApi.doHttpRequestObject(httpGet, new TitleObjectParser<>(
                UserInfoEntity.class));
    }

    /**
     * 获取买房详情
     *
     * @return
     * @throws DalmevioNetworkDisableException
     * @throws DalmevioCredentialsException
     * @throws DalmevioIOException
     * @throws DalmevioOtherException
     * @throws DalmevioJSONException
     * @throws DalmevioServiceException
     */
    @SuppressWarnings("unchecked")
    public HaveBuyHouse getHaveBuyHouse() throws
            DalmevioNetworkDisableException, DalmevioCredentialsException, DalmevioIOException, DalmevioOtherException, DalmevioJSONException, DalmevioServiceException {
        // Sends a GET with no parameters and parses the reply with a null key into one
        // HaveBuyHouse.
        HttpGet httpGet = mHttpApi.createHttpGet(urlManager.getHaveBuyHouse());
        return mHttpApi.doHttpRequestObject(httpGet, new TitleObjectParser<>(
                null, HaveBuyHouse.class));
    }

    /**
     * 待看房源
     *
     * @return
     * @throws DalmevioNetworkDisableException
     * @throws DalmevioCredentialsException
     * @throws DalmevioIOException
     * @throws DalmevioOtherException
     * @throws DalmevioJSONException
     * @throws DalmevioServiceException
     */
    public List<WithLookHouseEntity> getWithLookHouseList() throws
            DalmevioNetworkDisableException, DalmevioCredentialsException, DalmevioIOException, DalmevioOtherException, DalmevioJSONException, DalmevioServiceException {
        // Sends a GET with no parameters. Items are read under data as WithLookHouseEntity.
        HttpGet httpGet = mHttpApi.createHttpGet(urlManager.getWithLookHouse());
        return mHttpApi.doHttpRequestList(httpGet, new TitleObjectParser(
                "data", WithLookHouseEntity.class));
    }

    /**
     * 已看房源
     *
     * @param page
     * @param pageSize
     * @return
     * @throws DalmevioNetworkDisableException
     * @throws DalmevioCredentialsException
     * @throws DalmevioIOException
     * @throws DalmevioOtherException
     * @throws DalmevioJSONException
     * @throws DalmevioServiceException
     */
    @SuppressWarnings("unchecked")
    public List<AlreadyLookHouseEntity> getAlreadyWithLookHouseList(int page,
                                                                    int pageSize) throws DalmevioNetworkDisableException, DalmevioCredentialsException,
            DalmevioIOException, DalmevioOtherException, DalmevioJSONException, DalmevioServiceException {
        // Sends paging values only. Items are read under data as AlreadyLookHouseEntity.
        HttpGet httpGet = mHttpApi.createHttpGet(urlManager.getAlreadyWithLookHouse(), new BasicNameValuePair("page", "" + page), new BasicNameValuePair("page_size", "" + pageSize));
        return mHttpApi.doHttpRequestList(httpGet, new TitleObjectParser(
                "data", AlreadyLookHouseEntity.class));
    }

    /**
     * 买房中的合同信息
     *
     * @return
     * @throws DalmevioNetworkDisableException
     * @throws DalmevioOtherException
     * @throws DalmevioCredentialsException
     * @throws DalmevioIOException
     * @throws JSONException
     * @throws DalmevioServiceException
     * @throws DalmevioJSONException
     */
    @SuppressWarnings("unchecked")
    public HouseContractInfo getHouseContractInfo(String house_id) throws DalmevioNetworkDisableException, DalmevioOtherException, DalmevioCredentialsException,
            DalmevioIOException, JSONException, DalmevioServiceException, DalmevioJSONException {

        // Sends house_id and parses the reply with the one-argument parser into a
        // HouseContractInfo.
        HttpGet httpGet = mHttpApi.createHttpGet(urlManager.getHouseContractInfo(), new BasicNameValuePair("house_id", house_id));
        return mHttpApi.doHttpRequestObject(httpGet, new TitleObjectParser<HouseContractInfo>(HouseContractInfo.class));
    }

    /**
     * 添加经纪人评论
     *
     * @param id
     * @throws DalmevioCredentialsException
     * @throws DalmevioIOException
     * @throws DalmevioOtherException
     * @throws DalmevioJSONException
     * @throws DalmevioServiceException
     * @throws DalmevioNetworkDisableException
     * @throws JSONException
     */
    public String addAgentEvaluation(String id, float service_grade, float professional_grade,
                                     float honest_grade, String content) throws DalmevioCredentialsException,
            DalmevioIOException, DalmevioOtherException, DalmevioJSONException,
            DalmevioServiceException, DalmevioNetworkDisableException,
            JSONException {

        // The three grades are floats turned into text with the empty-string idiom, for example
        // 4.5f becomes "4.5" and 5f becomes "5.0". id and content are sent unconverted.
        HttpGet httpGet = mHttpApi.createHttpGet(urlManager.addAgentEvaluation(), new BasicNameValuePair("id", id), new BasicNameValuePair("service_grade", "" + service_grade),
                new BasicNameValuePair("professional_grade", "" + professional_grade), new BasicNameValuePair("honest_grade", "" + honest_grade), new BasicNameValuePair("content", content));
        // Returns the wrapped reply string unparsed.
        return mHttpApi.doHttpRequestWrapString(httpGet);
    }

    /**
     * 获取经纪人信息
     *
     * @param id
     * @return
     * @throws DalmevioCredentialsException
     * @throws DalmevioIOException
     * @throws DalmevioOtherException
     * @throws DalmevioJSONException
     * @throws DalmevioServiceException
     * @throws DalmevioNetworkDisableException
     * @throws JSONException
     */
    @SuppressWarnings("unchecked")
    public AgentDetailEntity getAgentInfo(String id) throws DalmevioCredentialsException,
            DalmevioIOException, DalmevioOtherException, DalmevioJSONException,
            DalmevioServiceException, DalmevioNetworkDisableException,
            JSONException {
        // Sends id and parses the reply with a null key into one AgentDetailEntity.
        HttpGet httpGet = mHttpApi.createHttpGet(urlManager.getAgentInfo(), new BasicNameValuePair("id", id));
        return mHttpApi.doHttpRequestObject(httpGet, new TitleObjectParser<>(
                null, AgentDetailEntity.class));
    }

    /**
     * 关于经纪人的评论列表
     *
     * @param id
     * @param page
     * @param pageSize
     * @return
     * @throws DalmevioOtherException
     * @throws DalmevioCredentialsException
     * @throws DalmevioIOException
     * @throws JSONException
     * @throws DalmevioServiceException
     * @throws DalmevioJSONException
     * @throws DalmevioNetworkDisableException
     */
    public List<AgentEvaluationEntity> getAgentEvaluationList(String id, int page,
                                                              int pageSize) throws DalmevioOtherException,
            DalmevioCredentialsException, DalmevioIOException, JSONException,
            DalmevioServiceException, DalmevioJSONException,
            DalmevioNetworkDisableException {

        // Sends id with paging values. Items are read under data as AgentEvaluationEntity.
        HttpGet httpGet = mHttpApi.createHttpGet(urlManager.getAgentEvaluationList(),
                new BasicNameValuePair("id", id), new BasicNameValuePair("page", "" + page),
                new BasicNameValuePair("page_size", "" + pageSize));
        return mHttpApi.doHttpRequestList(httpGet, new TitleObjectParser(
                "data", AgentEvaluationEntity.class));
    }

    /**
     * 抓取图形验证码
     *
     * @return
     * @throws DalmevioNetworkDisableException
     */
    public String sendImageVerify() throws DalmevioNetworkDisableException {
        // Makes no request. It returns whatever address getVerifyImage builds, for the caller to
        // load itself.
        return urlManager.getVerifyImage();
    }

    /**
     * 获取动态链接
     *
     * @return
     * @throws DalmevioNetworkDisableException
     * @throws DalmevioOtherException
     * @throws DalmevioCredentialsException
     * @throws DalmevioIOException
     * @throws JSONException
     * @throws DalmevioServiceException
     * @throws DalmevioJSONException
     */
    public String getDynamicUrl() throws DalmevioNetworkDisableException,
            DalmevioOtherException, DalmevioCredentialsException, DalmevioIOException,
            JSONException, DalmevioServiceException, DalmevioJSONException {
        // Uses doHttpRequestWrapCommonString, the only call to that execution method in this
        // class. Its string is returned as is.
        HttpGet httpGet = mHttpApi.createHttpGet(urlManager.getDynamicUrl());
        return mHttpApi.doHttpRequestWrapCommonString(httpGet);
    }

    /**
     * 获取我的浏览记录
     *
     * @param type
     * @return
     * @throws DalmevioCredentialsException
     * @throws DalmevioIOException
     * @throws DalmevioOtherException
     * @throws DalmevioJSONException
     * @throws DalmevioServiceException
     * @throws DalmevioNetworkDisableException
     * @throws JSONException
     */
    public String getMybrowse(String type) throws DalmevioCredentialsException,
            DalmevioIOException, DalmevioOtherException, DalmevioJSONException,
            DalmevioServiceException, DalmevioNetworkDisableException,
            JSONException {
        // Same address as getMyHouseBrowse, but the reply string is returned unparsed.
        HttpGet httpGet = mHttpApi.createHttpGet(urlManager.getMyBrowse(), new BasicNameValuePair("type", type));
        return mHttpApi.doHttpRequestWrapString(httpGet);
    }

    /**
     * 获取详情
     *
     * @param id
     * @param type
     * @return
     * @throws DalmevioNetworkDisableException
     * @throws DalmevioOtherException
     * @throws DalmevioCredentialsException
     * @throws DalmevioIOException
     * @throws JSONException
     * @throws DalmevioServiceException
     * @throws DalmevioJSONException
     */
    @SuppressWarnings("unchecked")
    public SaleHouseDetailEntity getHouseDetail(String id, String type)
            throws DalmevioNetworkDisableException, DalmevioOtherException,
            DalmevioCredentialsException, DalmevioIOException, JSONException,
            DalmevioServiceException, DalmevioJSONException {
        // Sends type before id. The reply is parsed with a null key into a SaleHouseDetailEntity
        // whatever type is requested.
        HttpGet httpGet = mHttpApi.createHttpGet(urlManager.getHouseDetail(),
                new BasicNameValuePair("type", type),
                new BasicNameValuePair("id", id));
        return mHttpApi.doHttpRequestObject(httpGet, new TitleObjectParser<>(
                null, SaleHouseDetailEntity.class));
    }

    /**
     * 获取新房详情
     *
     * @param id
     * @return
     * @throws DalmevioNetworkDisableException
     * @throws DalmevioOtherException
     * @throws DalmevioCredentialsException
     * @throws DalmevioIOException
     * @throws JSONException
     * @throws DalmevioServiceException
     * @throws DalmevioJSONException
     */
    @SuppressWarnings("unchecked")
    public NewHouseDetailEntity getNewHouseDetail(String id)
            throws DalmevioNetworkDisableException, DalmevioOtherException,
            DalmevioCredentialsException, DalmevioIOException, JSONException,
            DalmevioServiceException, DalmevioJSONException {
        // Sends id and parses the reply into NewHouseDetailEntity, using a different address from
        // getNewHouseDetailold.
        HttpGet httpGet = mHttpApi.createHttpGet(urlManager.getNewHouseDetail(),
                new BasicNameValuePair("id", id));

        return mHttpApi.doHttpRequestObject(httpGet, new TitleObjectParser<>(
                null, NewHouseDetailEntity.class));
    }

    /**
     * 我的房源详情
     *
     * @param type
     * @return
     * @throws DalmevioNetworkDisableException
     * @throws DalmevioOtherException
     * @throws DalmevioCredentialsException
     * @throws DalmevioIOException
     * @throws JSONException
     * @throws DalmevioServiceException
     * @throws DalmevioJSONException
     */
    @SuppressWarnings("unchecked")
    public SaleHouseDetailEntity getMyHouseDetail(String id, String type)
            throws DalmevioNetworkDisableException, DalmevioOtherException,
            DalmevioCredentialsException, DalmevioIOException, JSONException,
            DalmevioServiceException, DalmevioJSONException {

        // Uses the same parameter names as getHouseDetail on the my-house address. Here id is
        // prefixed with "", so null becomes "null".
        HttpGet httpGet = mHttpApi.createHttpGet(urlManager.getMyHouseDetail(),
                new BasicNameValuePair("type", type),
                new BasicNameValuePair("id", "" + id));
        return mHttpApi.doHttpRequestObject(httpGet, new TitleObjectParser<>(
                null, SaleHouseDetailEntity.class));
    }

    /**
     * 成交房源详情
     *
     * @param id
     * @return
     * @throws DalmevioNetworkDisableException
     * @throws DalmevioOtherException
     * @throws DalmevioCredentialsException
     * @throws DalmevioIOException
     * @throws JSONException
     * @throws DalmevioServiceException
     * @throws DalmevioJSONException
     */
    @SuppressWarnings("unchecked")
    public MyCompletedHouseEntity getMyCompletedHouse(String id)
            throws DalmevioNetworkDisableException, DalmevioOtherException,
            DalmevioCredentialsException, DalmevioIOException, JSONException,
            DalmevioServiceException, DalmevioJSONException {

        // id is prefixed with "". The reply is parsed with a null key into a
        // MyCompletedHouseEntity.
        HttpGet httpGet = mHttpApi.createHttpGet(urlManager.getMyCompletedHouse(),
                new BasicNameValuePair("id", "" + id));
        return mHttpApi.doHttpRequestObject(httpGet, new TitleObjectParser<>(
                null, MyCompletedHouseEntity.class));
    }

    /***
     * 我的租房详情
     *
     * @param id
     * @return
     * @throws DalmevioCredentialsException
     * @throws DalmevioIOException
     * @throws DalmevioOtherException
     * @throws DalmevioNetworkDisableException
     * @throws DalmevioJSONException
     * @throws DalmevioServiceException
     */
    @SuppressWarnings("unchecked")
    public MyRentHouseDetailEntity getMyRentHouseDetail(String id) throws
            DalmevioNetworkDisableException, DalmevioOtherException, DalmevioCredentialsException, DalmevioIOException, JSONException, DalmevioServiceException, DalmevioJSONException {

        // id is prefixed with "". The reply is parsed with a null key into a
        // MyRentHouseDetailEntity.
        HttpGet httpGet = mHttpApi.createHttpGet(urlManager.getMyRentHouse(), new BasicNameValuePair("id", "" + id));
        return mHttpApi.doHttpRequestObject(httpGet, new TitleObjectParser<>(
                null, MyRentHouseDetailEntity.class));
    }

    /**
     * 获取调价历史列表
     *
     * @param id
     * @return
     * @throws DalmevioOtherException
     * @throws DalmevioCredentialsException
     * @throws DalmevioIOException
     * @throws JSONException
     * @throws DalmevioServiceException
     * @throws DalmevioJSONException
     * @throws DalmevioNetworkDisableException
     */
    @SuppressWarnings("unchecked")
    public List<PriceListEntity> getPriceList(String id)
            throws DalmevioOtherException, DalmevioCredentialsException,
            DalmevioIOException, JSONException, DalmevioServiceException,
            DalmevioJSONException, DalmevioNetworkDisableException {
        // Sends id. Items are read under data as PriceListEntity.
        HttpGet httpGet = mHttpApi.createHttpGet(
                urlManager.getPriceList(), new BasicNameValuePair("id",
                        id));
        return mHttpApi.doHttpRequestList(httpGet, new TitleObjectParser(
                "data", PriceListEntity.class));

    }

    /**
     * 获取跟进记录列表
     *
     * @param id
     * @return
     * @throws DalmevioOtherException
     * @throws DalmevioCredentialsException
     * @throws DalmevioIOException
     * @throws JSONException
     * @throws DalmevioServiceException
     * @throws DalmevioJSONException
     * @throws DalmevioNetworkDisableException
     */
    public List<FollowVisitEntity> getVisitList(String id)
            throws DalmevioOtherException, DalmevioCredentialsException,
            DalmevioIOException, JSONException, DalmevioServiceException,
            DalmevioJSONException, DalmevioNetworkDisableException {
        // Sends id. Items are read under data as FollowVisitEntity.
        HttpGet httpGet = mHttpApi.createHttpGet(urlManager.getVisitList(), new BasicNameValuePair("id", id));
        return mHttpApi.doHttpRequestList(httpGet, new TitleObjectParser("data", FollowVisitEntity.class));
    }

    /**
     * 获取评价列表
     *
     * @param id
     * @return
     * @throws DalmevioOtherException
     * @throws DalmevioCredentialsException
     * @throws DalmevioIOException
     * @throws JSONException
     * @throws DalmevioServiceException
     * @throws DalmevioJSONException
     * @throws DalmevioNetworkDisableException
     */
    @SuppressWarnings("unchecked")
    public List<AgentJudgeListEntity> getAgentJudgeList(String id)
            throws DalmevioOtherException, DalmevioCredentialsException,
            DalmevioIOException, JSONException, DalmevioServiceException,
            DalmevioJSONException, DalmevioNetworkDisableException {

        // Sends id. Items are read under data as AgentJudgeListEntity.
        HttpGet httpGet = mHttpApi.createHttpGet(
                urlManager.getAgentJudgeList(), new BasicNameValuePair("id",
                        id));
        return mHttpApi.doHttpRequestList(httpGet, new TitleObjectParser(
                "data", AgentJudgeListEntity.class));

    }

    /**
     * 取消委托
     *
     * @param id
     * @throws DalmevioCredentialsException
     * @throws DalmevioIOException
     * @throws DalmevioOtherException
     * @throws DalmevioJSONException
     * @throws DalmevioServiceException
     * @throws DalmevioNetworkDisableException
     * @throws JSONException
     */
    public void myHouseCancel(String id) throws DalmevioCredentialsException,
            DalmevioIOException, DalmevioOtherException, DalmevioJSONException,
            DalmevioServiceException, DalmevioNetworkDisableException,
            JSONException {
        // Sends id to the cancel address and discards the reply.
        HttpGet httpGet = mHttpApi.createHttpGet(urlManager.myHouseCancel(), new BasicNameValuePair("id", id));
        mHttpApi.doHttpRequestWrapString(httpGet);
    }

    /**
     * 修改价格
     *
     * @param id
     * @param type  rent 或 sale
     * @param price
     * @throws DalmevioCredentialsException
     * @throws DalmevioIOException
     * @throws DalmevioOtherException
     * @throws DalmevioJSONException
     * @throws DalmevioServiceException
     * @throws DalmevioNetworkDisableException
     * @throws JSONException
     */
    public void updatePrice(String id, String type, String price)
            throws DalmevioCredentialsException, DalmevioIOException,
            DalmevioOtherException, DalmevioJSONException, DalmevioServiceException,
            DalmevioNetworkDisableException, JSONException {

        // type chooses the parameter name: "rent" sends rent_price and "sale" sends sale_price.
        // Any other value sends nothing and returns normally, and a null type throws
        // NullPointerException at this equals call.
        if (type.equals("rent")) {
            HttpGet httpGet = mHttpApi.createHttpGet(urlManager.updatePrice(),
                    new BasicNameValuePair("id", id), new BasicNameValuePair(
                    "rent_price", price));
            mHttpApi.doHttpRequestWrapString(httpGet);
        } else if (type.equals("sale")) {
            // Same address and id as the rent branch. Only the price parameter name differs.
            HttpGet httpGet = mHttpApi.createHttpGet(urlManager.updatePrice(),
                    new BasicNameValuePair("id", id), new BasicNameValuePair(
                    "sale_price", price));
            mHttpApi.doHttpRequestWrapString(httpGet);
        }
    }

    /**
     * 修改描述
     *
     * @param id
     * @param content
     * @throws DalmevioCredentialsException
     * @throws DalmevioIOException
     * @throws DalmevioOtherException
     * @throws DalmevioJSONException
     * @throws DalmevioServiceException
     * @throws DalmevioNetworkDisableException
     * @throws JSONException
     */
    public void updateMyDesc(String id, String content)
            throws DalmevioCredentialsException, DalmevioIOException,
            DalmevioOtherException, DalmevioJSONException,
            DalmevioServiceException, DalmevioNetworkDisableException,
            JSONException {

        // Sends id and content unconverted. The content text has to travel in the request URI of
        // the GET.
        HttpGet httpGet = mHttpApi.createHttpGet(urlManager.updateMyDesc(), new BasicNameValuePair("id", id), new BasicNameValuePair("content", content));
        mHttpApi.doHttpRequestWrapString(httpGet);
    }

    /**
     * 购房需求编辑
     *
     * @param id
     * @param prefer_region
     * @param room_max
     * @param room_min
     * @param pay_max
     * @param pay_min
     * @param area_max
     * @param area_min
     * @throws DalmevioCredentialsException
     * @throws DalmevioIOException
     * @throws DalmevioOtherException
     * @throws DalmevioJSONException
     * @throws DalmevioServiceException
     * @throws DalmevioNetworkDisableException
     * @throws JSONException
     */
    public void updateMyPurcahse(String id, String prefer_region, String room_max, String room_min, String pay_max,
                                 String pay_min, String area_max, String area_min)
            throws DalmevioCredentialsException, DalmevioIOException,
            DalmevioOtherException, DalmevioJSONException,
            DalmevioServiceException, DalmevioNetworkDisableException,
            JSONException {
        // Sends id and seven range fields unconverted. The method name spells purchase differently
        // from the UrlManager method it calls.
        HttpGet httpGet = mHttpApi.createHttpGet(urlManager.updateMyPurchase(), new BasicNameValuePair("id", id),
                new BasicNameValuePair("prefer_region", prefer_region), new BasicNameValuePair("room_max", room_max),
                new BasicNameValuePair("room_min", room_min), new BasicNameValuePair("pay_max", pay_max),
                new BasicNameValuePair("pay_min", pay_min), new BasicNameValuePair("area_max", area_max),
                new BasicNameValuePair("area_min", area_min));
        mHttpApi.doHttpRequestWrapString(httpGet);
    }

    /**
     * 获取评价
     *
     * @return
     * @throws DalmevioNetworkDisableException
     * @throws DalmevioOtherException
     * @throws DalmevioCredentialsException
     * @throws DalmevioIOException
     * @throws JSONException
     * @throws DalmevioServiceException
     * @throws DalmevioJSONException
     */
    @SuppressWarnings("unchecked")
    public CommentInfoEntity getCommentInfo(String type)
            throws DalmevioNetworkDisableException, DalmevioOtherException,
            DalmevioCredentialsException, DalmevioIOException, JSONException,
            DalmevioServiceException, DalmevioJSONException {
        // Sends type and parses the reply with a null key into one CommentInfoEntity.
        HttpGet httpGet = mHttpApi.createHttpGet(urlManager.getCommentInfo(),
                new BasicNameValuePair("type", type));
        return mHttpApi.doHttpRequestObject(httpGet, new TitleObjectParser<>(
                null, CommentInfoEntity.class));
    }

    /**
     * 发表评论
     *
     * @throws DalmevioCredentialsException
     * @throws DalmevioIOException
     * @throws DalmevioOtherException
     * @throws DalmevioJSONException
     * @throws DalmevioServiceException
     * @throws DalmevioNetworkDisableException
     * @throws JSONException
     */
    public void submitMyComment(String type, String user_id, String content,
                                String score_knowledge, String score_speed, String score_attitude)
            throws DalmevioCredentialsException, DalmevioIOException,
            DalmevioOtherException, DalmevioJSONException,
            DalmevioServiceException, DalmevioNetworkDisableException,
            JSONException {
        // The three scores are Strings forwarded as given, so their format is up to the caller.
        // type, user_id and content are also passed unconverted.
        HttpGet httpGet = mHttpApi.createHttpGet(
                urlManager.submitComment(), new BasicNameValuePair("type",
                        type), new BasicNameValuePair("user_id", user_id),
                new BasicNameValuePair("content", content),
                new BasicNameValuePair("score_knowledge", score_knowledge),
                new BasicNameValuePair("score_speed", score_speed),
                new BasicNameValuePair("score_attitude", score_attitude));

        mHttpApi.doHttpRequestWrapString(httpGet);
    }

    /***
     * 添加收藏
     *
     * @param id
     * @param type
     * @throws DalmevioCredentialsException
     * @throws DalmevioIOException
     * @throws DalmevioOtherException
     * @throws DalmevioJSONException
     * @throws DalmevioServiceException
     * @throws DalmevioNetworkDisableException
     * @throws JSONException
     */
    public void AddFavorite(String id, String type) throws
            DalmevioCredentialsException,
            DalmevioIOException, DalmevioOtherException, DalmevioJSONException,
            DalmevioServiceException, DalmevioNetworkDisableException,
            JSONException {

        // Sends id and type to the favourite address. cancelFavorite sends the same two parameters
        // to its own address.
        HttpGet httpGet = mHttpApi.createHttpGet(urlManager.AddFavorite(),
                new BasicNameValuePair("id", id),
                new BasicNameValuePair("type", type));
        mHttpApi.doHttpRequestWrapString(httpGet);
    }

    /**
     * 上传图片
     *
     * @param images
     * @return
     * @throws DalmevioNetworkDisableException
     * @throws DalmevioOtherException
     * @throws DalmevioCredentialsException
     * @throws DalmevioIOException
     * @throws JSONException
     * @throws DalmevioServiceException
     * @throws DalmevioJSONException
     */
    public List<String> submitPhoto(List<String> images)
            throws DalmevioNetworkDisableException, DalmevioOtherException,
            DalmevioCredentialsException, DalmevioIOException, JSONException,
            DalmevioServiceException, DalmevioJSONException {
        // One multipart POST per path, sent in list order. An empty list sends nothing and returns
        // an empty list.
        List<String> jsonStrs = new ArrayList<String>();
        for (int i = 0; i < images.size(); i++) {
            // Each path goes into the file array under image_file, and the address from
            // submitOnePhoto is reused for every file.
            HttpPost httpPost = mHttpApi.createHttpPostWithFile(
                    urlManager.submitOnePhoto(), new NameValuePair[]{new BasicNameValuePair(
                            "image_file", images.get(i))});
            // Adding at index i appends, since the list grows by one per pass. If one upload
            // throws, the method exits and the strings collected for earlier files are lost,
            // although those files were already sent.
            jsonStrs.add(i, mHttpApi.doHttpRequestWrapString(httpPost));
        }

        return jsonStrs;
    }

    /**
     * 上传试图图片
     *
     * @throws DalmevioCredentialsException
     * @throws DalmevioIOException
     * @throws DalmevioOtherException
     * @throws DalmevioJSONException
     * @throws DalmevioServiceException
     * @throws DalmevioNetworkDisableException
     * @throws JSONException
     */
    public void myHouseModifyImage(String id, String content)
            throws DalmevioCredentialsException, DalmevioIOException,
            DalmevioOtherException, DalmevioJSONException,
            DalmevioServiceException, DalmevioNetworkDisableException,
            JSONException {

        // Sends id and content unconverted to the address from myHouseModifyImage. The reply is
        // discarded.
        HttpGet httpGet = mHttpApi.createHttpGet(urlManager.myHouseModifyImage(), new BasicNameValuePair("id", id), new BasicNameValuePair("content", content));
        mHttpApi.doHttpRequestWrapString(httpGet);
    }


    /**
     * 新版本地图找房 获取地图覆盖物肯有的列表和信息
     */
    @SuppressWarnings("unchecked")
    public NewMapOverlayEntity getMapHouse(String type, String min_longitude,
                                           String min_latitude, String max_longitude, String max_latitude, String zoom)
            throws DalmevioNetworkDisableException, DalmevioOtherException,
            DalmevioCredentialsException, DalmevioIOException, JSONException,
            DalmevioServiceException, DalmevioJSONException {

        // The four corner coordinates and zoom are Strings forwarded as given. The reply is parsed
        // into one NewMapOverlayEntity.
        HttpGet httpGet = mHttpApi.createHttpGet(urlManager.getMapHouse(),
                new BasicNameValuePair("type", type), new BasicNameValuePair(
                "min_longitude", min_longitude),
                new BasicNameValuePair("min_latitude", min_latitude),
                new BasicNameValuePair("max_longitude", max_longitude),
                new BasicNameValuePair("max_latitude", max_latitude),
                new BasicNameValuePair("zoom", zoom));

        return mHttpApi.doHttpRequestObject(httpGet, new TitleObjectParser<>(
                null, NewMapOverlayEntity.class));

    }

    /**
     * 筛选地图找房
     *
     * @param type
     * @param min_longitude
     * @param min_latitude
     * @param max_longitude
     * @param max_latitude
     * @param bizareaid
     * @param area
     * @param districtid
     * @param room
     * @param saleprice
     * @return
     * @throws DalmevioNetworkDisableException
     * @throws DalmevioOtherException
     * @throws DalmevioCredentialsException
     * @throws DalmevioIOException
     * @throws JSONException
     * @throws DalmevioServiceException
     * @throws DalmevioJSONException
     */
    @SuppressWarnings("unchecked")
    public NewMapOverlayEntity getFilterMapHouse(String type,
                                                 String min_longitude, String min_latitude, String max_longitude,
                                                 String max_latitude, String zoom, String bizareaid, String area,
                                                 String districtid, String room, String saleprice)
            throws DalmevioNetworkDisableException, DalmevioOtherException,
            DalmevioCredentialsException, DalmevioIOException, JSONException,
            DalmevioServiceException, DalmevioJSONException {

        // Same address and first six parameters as getMapHouse, plus five filter fields, all
        // unconverted. The reply is parsed into the same NewMapOverlayEntity.
        HttpGet httpGet = mHttpApi.createHttpGet(urlManager.getMapHouse(),
                new BasicNameValuePair("type", type), new BasicNameValuePair(
                "min_longitude", min_longitude),
                new BasicNameValuePair("min_latitude", min_latitude),
                new BasicNameValuePair("max_longitude", max_longitude),
                new BasicNameValuePair("max_latitude", max_latitude),
                new BasicNameValuePair("zoom", zoom), new BasicNameValuePair(
                "bizareaid", bizareaid), new BasicNameValuePair("area",
                area), new BasicNameValuePair("districtid", districtid),
                new BasicNameValuePair("room", room), new BasicNameValuePair(
                "saleprice", saleprice));

        return mHttpApi.doHttpRequestObject(httpGet, new TitleObjectParser<>(
                null, NewMapOverlayEntity.class));

    }

    /**
     * 点击小区浮标或者房源浮标返回的房子列表
     *
     * @param type 1为小区浮标，3为房源浮标；（2为新房浮标，4为新房房源浮标） new_house_id 新房浮标新房ID name 新房浮标名称
     * @return
     * @throws DalmevioNetworkDisableException
     * @throws DalmevioOtherException
     * @throws DalmevioCredentialsException
     * @throws DalmevioIOException
     * @throws JSONException
     * @throws DalmevioServiceException
     * @throws DalmevioJSONException
     */
    @SuppressWarnings("unchecked")
    public List<ErpHouseListEntity> getCommunityMapHouseList(String city, String community_id, String type)
            throws DalmevioOtherException, DalmevioCredentialsException,
            DalmevioIOException, JSONException, DalmevioServiceException,
            DalmevioJSONException, DalmevioNetworkDisableException {
        // Same address as getCommunityHouseList, but with city, community_id and type instead of
        // the filter set. The variable is named httpPost but the request is a GET.
        HttpGet httpPost = mHttpApi.createHttpGet(
                urlManager.getCommunityHouseListUrl(), new BasicNameValuePair(
                        "city", city), new BasicNameValuePair(
                "community_id", community_id), new BasicNameValuePair("type",
                type));
        return mHttpApi.doHttpRequestList(httpPost, new TitleObjectParser(
                "data", ErpHouseListEntity.class));
    }

    /**
     * 委托向导中单选以及多选条目返回
     *
     * @param type
     * @return
     * @throws DalmevioOtherException
     * @throws DalmevioCredentialsException
     * @throws DalmevioIOException
     * @throws JSONException
     * @throws DalmevioServiceException
     * @throws DalmevioJSONException
     * @throws DalmevioNetworkDisableException
     */
    @SuppressWarnings("unchecked")
    public List<EntrustEntity> getEntrustAddItem(String type)
            throws DalmevioOtherException, DalmevioCredentialsException,
            DalmevioIOException, JSONException, DalmevioServiceException,
            DalmevioJSONException, DalmevioNetworkDisableException {

        // Sends type. The list is parsed with a null key into EntrustEntity items.
        HttpGet httpGet = mHttpApi.createHttpGet(
                urlManager.getEntrustAddItem(), new BasicNameValuePair("type",
                        type));
        return mHttpApi.doHttpRequestList(httpGet, new TitleObjectParser(
                null, EntrustEntity.class));
    }

    /**
     * 添加委托
     *
     * @param type
     * @param str
     * @throws DalmevioCredentialsException
     * @throws DalmevioIOException
     * @throws DalmevioOtherException
     * @throws DalmevioJSONException
     * @throws DalmevioServiceException
     * @throws DalmevioNetworkDisableException
     * @throws JSONException
     */
    public void saveEntrust(String type, String str)
            throws DalmevioCredentialsException, DalmevioIOException,
            DalmevioOtherException, DalmevioJSONException,
            DalmevioServiceException, DalmevioNetworkDisableException,
            JSONException {
        // str is appended to the address text as is, so whatever it holds becomes part of the URL.
        // Its format and encoding are left to the caller, and type is added as a separate
        // parameter.
        HttpGet httpGet = mHttpApi.createHttpGet(
                urlManager.saveEntrust() + str, new BasicNameValuePair(
                        "type", type));
        mHttpApi.doHttpRequestWrapString(httpGet);
    }

    /**
     * 编辑原有委托
     *
     * @param id
     * @param str
     * @throws DalmevioCredentialsException
     * @throws DalmevioIOException
     * @throws DalmevioOtherException
     * @throws DalmevioJSONException
     * @throws DalmevioServiceException
     * @throws DalmevioNetworkDisableException
     * @throws JSONException
     */
    public void updateEntrust(String id, String str)
            throws DalmevioCredentialsException, DalmevioIOException,
            DalmevioOtherException, DalmevioJSONException,
            DalmevioServiceException, DalmevioNetworkDisableException,
            JSONException {
        // Same string-append construction as saveEntrust, with id as the added parameter.
        HttpGet httpGet = mHttpApi.createHttpGet(urlManager.updateEntrust() + str, new BasicNameValuePair("id", id));
        mHttpApi.doHttpRequestWrapString(httpGet);
    }

    /**
     * 获取委托列表
     *
     * @return
     * @throws DalmevioCredentialsException
     * @throws DalmevioIOException
     * @throws DalmevioOtherException
     * @throws DalmevioJSONException
     * @throws DalmevioServiceException
     * @throws DalmevioNetworkDisableException
     * @throws JSONException
     */
    @SuppressWarnings("unchecked")
    public List<MyEntrustEntity> getEntrustList()
            throws DalmevioCredentialsException, DalmevioIOException,
            DalmevioOtherException, DalmevioJSONException,
            DalmevioServiceException, DalmevioNetworkDisableException,
            JSONException {
        // Sends a GET with no parameters. The list is parsed with a null key into MyEntrustEntity
        // items.
        HttpGet httpGet = mHttpApi.createHttpGet(urlManager.getEntrustList());
        return mHttpApi.doHttpRequestList(httpGet, new TitleObjectParser(null,
                MyEntrustEntity.class));
    }

    /**
     * 编辑我的委托列表
     *
     * @param id
     * @return
     * @throws DalmevioNetworkDisableException
     * @throws DalmevioOtherException
     * @throws DalmevioCredentialsException
     * @throws DalmevioIOException
     * @throws JSONException
     * @throws DalmevioServiceException
     * @throws DalmevioJSONException
     */
    @SuppressWarnings("unchecked")
    public EditEntrustEntity editMyEntrustList(String id)
            throws DalmevioNetworkDisableException, DalmevioOtherException,
            DalmevioCredentialsException, DalmevioIOException, JSONException,
            DalmevioServiceException, DalmevioJSONException {

        // Sends id and parses the reply with a null key into one EditEntrustEntity.
        HttpGet httpGet = mHttpApi.createHttpGet(
                urlManager.editEntrustList(), new BasicNameValuePair("id", id));
        return mHttpApi.doHttpRequestObject(httpGet, new TitleObjectParser<>(
                null, EditEntrustEntity.class));
    }

    /**
     * 取消收藏
     *
     * @param id
     * @param type
     * @throws DalmevioCredentialsException
     * @throws DalmevioIOException
     * @throws DalmevioOtherException
     * @throws DalmevioJSONException
     * @throws DalmevioServiceException
     * @throws DalmevioNetworkDisableException
     * @throws JSONException
     */
    public void cancelFavorite(String id, String type)
            throws DalmevioCredentialsException, DalmevioIOException,
            DalmevioOtherException, DalmevioJSONException,
            DalmevioServiceException, DalmevioNetworkDisableException,
            JSONException {
        // Sends id and type to the cancel address and discards the reply.
        HttpGet httpGet = mHttpApi.createHttpGet(urlManager.cancelFavorite(), new BasicNameValuePair("id", id),
                new BasicNameValuePair("type", type));
        mHttpApi.doHttpRequestWrapString(httpGet);
    }

    /**
     * 关于我们
     *
     * @return
     * @throws DalmevioCredentialsException
     * @throws DalmevioIOException
     * @throws DalmevioOtherException
     * @throws DalmevioJSONException
     * @throws DalmevioServiceException
     * @throws DalmevioNetworkDisableException
     * @throws JSONException
     */
    public AboutAppEntity AboutApp() throws DalmevioCredentialsException,
            DalmevioIOException, DalmevioOtherException, DalmevioJSONException,
            DalmevioServiceException, DalmevioNetworkDisableException,
            JSONException {

        // Sends a GET with no parameters and parses the reply with a null key into an
        // AboutAppEntity.
        HttpGet httpGet = mHttpApi.createHttpGet(urlManager.AboutApp());
        return mHttpApi.doHttpRequestObject(httpGet, new TitleObjectParser<>(
                null, AboutAppEntity.class));
    }

    /**
     * 切换城市
     *
     * @param city
     * @return
     * @throws DalmevioNetworkDisableException
     * @throws DalmevioOtherException
     * @throws DalmevioCredentialsException
     * @throws DalmevioIOException
     * @throws JSONException
     * @throws DalmevioServiceException
     * @throws DalmevioJSONException
     */
    public String changeCity(String city)
            throws DalmevioNetworkDisableException, DalmevioOtherException,
            DalmevioCredentialsException, DalmevioIOException, JSONException,
            DalmevioServiceException, DalmevioJSONException {

        // The city argument is sent under city_name. The reply string is returned unparsed.
        HttpGet httpGet = mHttpApi.createHttpGet(urlManager.changeCity(),
                new BasicNameValuePair("city_name", city));
        return mHttpApi.doHttpRequestWrapString(httpGet);
    }

    /**
     * 金牌经纪人列表
     *
     * @param page
     * @param page_size
     * @return
     * @throws DalmevioNetworkDisableException
     * @throws DalmevioOtherException
     * @throws DalmevioCredentialsException
     * @throws DalmevioIOException
     * @throws JSONException
     * @throws DalmevioServiceException
     * @throws DalmevioJSONException
     */
    @SuppressWarnings("unchecked")
    public GoldAgentListEntity goldAgentList(int page, int page_size)
            throws DalmevioNetworkDisableException, DalmevioOtherException,
            DalmevioCredentialsException, DalmevioIOException, JSONException,
            DalmevioServiceException, DalmevioJSONException {

        // Shares its address with searchGoldAgent. This method sends paging values only and parses
        // the reply into one GoldAgentListEntity.
        HttpGet httpGet = mHttpApi.createHttpGet(urlManager.goldAgent(), new BasicNameValuePair("page", "" + page), new BasicNameValuePair("page_size", "" + page_size));
        return mHttpApi.doHttpRequestObject(httpGet, new TitleObjectParser<>(
                null, GoldAgentListEntity.class));
    }

    /**
     * 搜索经纪人列表
     *
     * @param content
     * @param type
     * @return
     * @throws DalmevioNetworkDisableException
     * @throws DalmevioOtherException
     * @throws DalmevioCredentialsException
     * @throws DalmevioIOException
     * @throws JSONException
     * @throws DalmevioServiceException
     * @throws DalmevioJSONException
     */
    @SuppressWarnings("unchecked")
    public GoldAgentListEntity searchGoldAgent(String content, String type)
            throws DalmevioNetworkDisableException, DalmevioOtherException,
            DalmevioCredentialsException, DalmevioIOException, JSONException,
            DalmevioServiceException, DalmevioJSONException {

        // Same address as goldAgentList, but sends content and type instead of paging, so a search
        // result is not paged by this call.
        HttpGet httpGet = mHttpApi.createHttpGet(urlManager.goldAgent(), new BasicNameValuePair("content", content), new BasicNameValuePair("type", type));
        return mHttpApi.doHttpRequestObject(httpGet, new TitleObjectParser<>(
                null, GoldAgentListEntity.class));
    }
}
