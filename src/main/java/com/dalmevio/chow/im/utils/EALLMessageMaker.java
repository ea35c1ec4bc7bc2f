package com.dalmevio.chow.im.utils;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.dalmevio.chow.im.ui.entity.AudioEntity;
import com.dalmevio.chow.im.ui.entity.BonusEntity;
import com.dalmevio.chow.im.ui.entity.HouseDetailEntity;
import com.dalmevio.chow.im.ui.entity.HouseEntity;
import com.dalmevio.chow.im.ui.entity.ImageEntity;
import com.dalmevio.chow.im.ui.entity.JSONAudioEntity;
import com.dalmevio.chow.im.ui.entity.JSONBonusEntity;
import com.dalmevio.chow.im.ui.entity.JSONHouseDetailEntity;
import com.dalmevio.chow.im.ui.entity.JSONHouseEntity;
import com.dalmevio.chow.im.ui.entity.JSONImageEntity;
import com.dalmevio.chow.im.ui.entity.JSONShareLocationEntity;
import com.dalmevio.chow.im.ui.entity.JSONTextEntity;
import com.dalmevio.chow.im.ui.entity.ShareLocationEntity;
import com.dalmevio.chow.im.ui.entity.TextEntity;
import com.dalmevio.chow.util.ClientInfoUtil;

/**
 * @功能 消息转JSON工具类
 */
public class EALLMessageMaker {


    /**
     * Same as the full overload, with alter_info set to "".
     */
    public static String MakeUpTextBody(Context ctx, String text, String extra, String extra_uid, String extra_hid) {
        return MakeUpTextBody(ctx, text, extra, extra_uid, extra_hid, "");
    }


    /**
     * @param ctx
     * @param text       消息内容
     * @param extra      扩展信息
     * @param extra_uid  uid扩展
     * @param extra_hid  hid扩展
     * @param alter_info 提醒信息
     * @return
     * @功能 文本消息转json字符串
     */
    public static String MakeUpTextBody(Context ctx, String text, String extra, String extra_uid, String extra_hid, String alter_info) {
        // Type codes written here must match EALLMessageParser.MessageAllocator: 0 text, 1 house
        // detail, 3 image, 4 audio, 5 location, 10 bonus, 11 house.
        JSONTextEntity jte = new JSONTextEntity();
        TextEntity te = new TextEntity();
        te.setText(text);
        te.setExtra(extra);
        te.setExtra_uid(extra_uid);
        te.setExtra_hid(extra_hid);
        te.setAlter_info(alter_info);
        // Only the Context variants attach client_info. The welcome and local variants leave it
        // unset.
        te.setClient_info(ClientInfoUtil.getClientInfo(ctx));

        jte.setContent(te);
        jte.setType(0);
        return MakeUpTextJSON(jte);
    }

    /**
     * @param ctx
     * @param extra           扩展信息
     * @param extra_uid       uid扩展
     * @param extra_hid       hid扩展
     * @param hosueDetailEntity
     * @return
     * @功能 房源消息转json字符串
     */
    public static String MakeUpHouseBody(Context ctx, String extra, String extra_uid, String extra_hid, HouseDetailEntity hosueDetailEntity) {
        // The caller's entity is modified in place: its extra fields are overwritten before it is
        // wrapped. No client_info is added here.
        JSONHouseDetailEntity jhde = new JSONHouseDetailEntity();
        hosueDetailEntity.setExtra(extra);
        hosueDetailEntity.setExtra_uid(extra_uid);
        hosueDetailEntity.setExtra_hid(extra_hid);
        jhde.setContent(hosueDetailEntity);
        jhde.setType(1);
        return MakeUpHouseDetailJSON(jhde);
    }


    /**
     * @param text      文本
     * @param extra     extra
     * @param extra_uid uid扩展
     * @param extra_hid hid扩展
     * @return
     * @功能 欢迎消息 还是用文本
     */
    public static String MakeUpWelcomeBody(String text, String extra, String extra_uid, String extra_hid) {
        // Welcome text uses the ordinary text type 0, so the receiver cannot tell it apart from a
        // normal text message. It has no client_info and leaves alter_info unset.
        JSONTextEntity jte = new JSONTextEntity();
        TextEntity te = new TextEntity();
        te.setText(text);
        te.setExtra(extra);
        te.setExtra_uid(extra_uid);
        te.setExtra_hid(extra_hid);
        jte.setContent(te);
        jte.setType(0);
        return MakeUpTextJSON(jte);
    }

    /**
     * @param context
     * @param url       图片网址
     * @param width       宽
     * @param height       高
     * @param extra     extra
     * @param extra_uid uid扩展
     * @param extra_hid hid扩展
     * @return
     * @功能 图片转json
     */
    public static String MakeUpImageBody(Context context, String url, int width, int height, String extra, String extra_uid, String extra_hid) {
        // Network and local images share type 3. Only the url differs, an address here and a
        // device path in MakeUpLocalImageBody.
        JSONImageEntity jsonImageEntity = new JSONImageEntity();
        ImageEntity imageEntity = new ImageEntity();
        imageEntity.setHeight(height);
        imageEntity.setUrl(url);
        imageEntity.setWidth(width);
        imageEntity.setExtra(extra);
        imageEntity.setExtra_uid(extra_uid);
        imageEntity.setExtra_hid(extra_hid);
        imageEntity.setClient_info(ClientInfoUtil.getClientInfo(context));
        jsonImageEntity.setContent(imageEntity);
        jsonImageEntity.setType(3);
        return MakeUpImageJSON(jsonImageEntity);
    }


    /**
     * @param ctx
     * @param url       语音网址
     * @param length    长度
     * @param extra     extra
     * @param extra_uid uid扩展
     * @param extra_hid hid扩展
     * @return
     * @功能 语音消息转json字符串
     */
    public static String MakeUpAudioBody(Context ctx, String url, int length, String extra, String extra_uid, String extra_hid) {
        // Length is stored as given. No unit or range is checked here.
        JSONAudioEntity jsonAudioEntity = new JSONAudioEntity();
        AudioEntity audioEntity = new AudioEntity();
        audioEntity.setLength(length);
        audioEntity.setUrl(url);
        audioEntity.setExtra(extra);
        audioEntity.setExtra_uid(extra_uid);
        audioEntity.setExtra_hid(extra_hid);
        audioEntity.setClient_info(ClientInfoUtil.getClientInfo(ctx));
        jsonAudioEntity.setContent(audioEntity);
        jsonAudioEntity.setType(4);
        return MakeUpAudioJSON(jsonAudioEntity);
    }

    /**
     * @param url       本地图片地址
     * @param width       宽
     * @param height       高
     * @param extra     extra
     * @param extra_uid uid扩展
     * @param extra_hid hid扩展
     * @return
     * @功能 图片转json
     */
    public static String MakeUpLocalImageBody(String url, int width, int height, String extra, String extra_uid, String extra_hid) {
        JSONImageEntity jsonImageEntity = new JSONImageEntity();
        ImageEntity imageEntity = new ImageEntity();
        imageEntity.setHeight(height);
        imageEntity.setUrl(url);
        imageEntity.setWidth(width);
        imageEntity.setExtra(extra);
        imageEntity.setExtra_uid(extra_uid);
        imageEntity.setExtra_hid(extra_hid);
        jsonImageEntity.setContent(imageEntity);
        jsonImageEntity.setType(3);
        return MakeUpImageJSON(jsonImageEntity);
    }

    /**
     * @param url       本地语音地址
     * @param length    长度
     * @param extra     extra
     * @param extra_uid uid扩展
     * @param extra_hid hid扩展
     * @return
     * @功能 语音消息转json字符串
     */
    public static String MakeUpLocalAudioBody(String url, int length, String extra, String extra_uid, String extra_hid) {
        // Also uses type 4, like MakeUpAudioBody. The url is a local path and no client_info is
        // added.
        JSONAudioEntity jsonAudioEntity = new JSONAudioEntity();
        AudioEntity audioEntity = new AudioEntity();
        audioEntity.setLength(length);
        audioEntity.setUrl(url);
        audioEntity.setExtra(extra);
        audioEntity.setExtra_uid(extra_uid);
        audioEntity.setExtra_hid(extra_hid);
        jsonAudioEntity.setContent(audioEntity);
        jsonAudioEntity.setType(4);
        return MakeUpAudioJSON(jsonAudioEntity);
    }

    /**
     * @param text      文本
     * @param extra     extra
     * @param extra_uid uid扩展
     * @param extra_hid hid扩展
     * @return
     * @功能 出售楼盘
     */
    public static String MakeUpSaleHouseBody(String text, String id, String img, String desc, String extra, String extra_uid, String extra_hid) {
        // Type 11. The parser reads these same seven content keys back.
        JSONHouseEntity jsonHouseEntity = new JSONHouseEntity();
        HouseEntity houseEntity = new HouseEntity();
        houseEntity.setDesc(desc);
        houseEntity.setId(id);
        houseEntity.setImg(img);
        houseEntity.setText(text);
        houseEntity.setExtra(extra);
        houseEntity.setExtra_uid(extra_uid);
        houseEntity.setExtra_hid(extra_hid);
        jsonHouseEntity.setContent(houseEntity);
        jsonHouseEntity.setType(11);
        return MakeUpHouseJSON(jsonHouseEntity);
    }

    /**
     * @功能  红包类型
     */
    public static String MakeUpBonusBody(String text, String visit_id, String visit_desc, String desc, String extra, String extra_uid, String extra_hid) {
        // Type 10. The parser reads these same seven content keys back.
        JSONBonusEntity jsonBonusEntity = new JSONBonusEntity();
        BonusEntity bonusEntity = new BonusEntity();
        bonusEntity.setDesc(desc);
        bonusEntity.setText(text);
        bonusEntity.setVisit_desc(visit_desc);
        bonusEntity.setVisit_id(visit_id);
        bonusEntity.setExtra(extra);
        bonusEntity.setExtra_uid(extra_uid);
        bonusEntity.setExtra_hid(extra_hid);
        jsonBonusEntity.setContent(bonusEntity);
        jsonBonusEntity.setType(10);
        return MakeUpBonusJSON(jsonBonusEntity);
    }

    /**
     * @功能  发送地理位置消息
     * @param ctx
     * @param name 名字
     * @param address 地址
     * @param lat 纬度
     * @param lon 经度
     * @param extra
     * @param extra_uid
     * @param extra_hid
     * @return
     */
    public static String MakeUpShareLocationBody(Context ctx, String name, String address, double lat, double lon, String extra, String extra_uid, String extra_hid) {

        JSONShareLocationEntity jSLEntity = new JSONShareLocationEntity();
        ShareLocationEntity sLEntity = new ShareLocationEntity();
        sLEntity.setAddress(address);
        sLEntity.setName(name);
        // Coordinates are sent as strings from Java's double formatting, e.g. 39.9 gives "39.9"
        // but 0.0001 gives "1.0E-4". The parser keeps them as strings.
        sLEntity.setLat(lat + "");
        sLEntity.setLon(lon + "");
        sLEntity.setExtra(extra);
        sLEntity.setExtra_uid(extra_uid);
        sLEntity.setExtra_hid(extra_hid);
        sLEntity.setClient_info(ClientInfoUtil.getClientInfo(ctx));
        jSLEntity.setContent(sLEntity);
        jSLEntity.setType(5);
        return MakeUpShareLocationJSON(jSLEntity);
    }


    /**
     * @param url
     * @return
     * @功能 将图片网址拼接成HTML代码
     */
    public static String MakeUpImageHTML(String url) {
        // The url is inserted between single quotes as given, e.g. "a.jpg" gives <img
        // src='a.jpg'/>.
        return "<img src='" + url + "'/>";
    }

    /******************************* 第一层 最终拼接json字符串****************************************************/

    public static String MakeUpHouseJSON(JSONHouseEntity je) {
        String jstr = JSON.toJSONString(je, SerializerFeature.BrowserCompatible);
        return jstr;
    }

    public static String MakeUpBonusJSON(JSONBonusEntity je) {
        String jstr = JSON.toJSONString(je, SerializerFeature.BrowserCompatible);
        return jstr;
    }

    /**
     * @param je
     * @return
     * @功能 最终拼接成json字符串
     */
    public static String MakeUpImageJSON(JSONImageEntity je) {
        String jstr = JSON.toJSONString(je, SerializerFeature.BrowserCompatible);
        return jstr;
    }

    /**
     * @param je
     * @return
     * @功能 最终拼接成json字符串
     */
    public static String MakeUpTextJSON(JSONTextEntity je) {
        String jstr = JSON.toJSONString(je, SerializerFeature.BrowserCompatible);
        return jstr;
    }

    /**
     * @param hde
     * @return
     * @功能 最终拼接成json字符串 房源详情
     */
    public static String MakeUpHouseDetailJSON(JSONHouseDetailEntity hde) {
        String jstr = JSON.toJSONString(hde, SerializerFeature.BrowserCompatible);
        return jstr;
    }

    /**
     * @param ae
     * @return
     * @功能 最终拼接成json字符串 语音
     */
    public static String MakeUpAudioJSON(JSONAudioEntity ae) {
        String jstr = JSON.toJSONString(ae, SerializerFeature.BrowserCompatible);
        return jstr;
    }

    /**
     * @param lsE
     * @return
     * @功能 最终拼接成json字符串
     */
    public static String MakeUpShareLocationJSON(JSONShareLocationEntity lsE) {
        String jstr = JSON.toJSONString(lsE, SerializerFeature.BrowserCompatible);
        return jstr;
    }

}
