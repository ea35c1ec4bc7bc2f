/*
 * Parses one chat message string into a fastjson object once, in the constructor, and then answers
 * questions about it. getMessageType reads the top-level "type". MessageAllocator takes that code
 * and hands the nested "content" object to the matching per-type parser, which copies named fields
 * into a new entity. The codes match those written by EALLMessageMaker, except 9, which that class
 * never builds. The returned Object has to be cast according to the same code.
 */
package com.dalmevio.chow.im.utils;

import android.util.Log;

import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.dalmevio.chow.im.ui.entity.AudioEntity;
import com.dalmevio.chow.im.ui.entity.BonusEntity;
import com.dalmevio.chow.im.ui.entity.HouseDetailEntity;
import com.dalmevio.chow.im.ui.entity.HouseEntity;
import com.dalmevio.chow.im.ui.entity.ImageEntity;
import com.dalmevio.chow.im.ui.entity.PushEntity;
import com.dalmevio.chow.im.ui.entity.ShareLocationEntity;
import com.dalmevio.chow.im.ui.entity.TextEntity;

/**
 * @功能 消息解析器
 */
public class EALLMessageParser {

    /**
     * The raw string; it is read only by the parse in the constructor.
     */
    private String msg;
    /**
     * Stays null when the string is not valid JSON, and every getter and MessageAllocator then
     * throw NullPointerException on first use.
     */
    private JSONObject json;

    public EALLMessageParser(String msg) {
        this.msg = msg;
        try {
            json = JSONObject.parseObject(this.msg);
        } catch (JSONException e) {
            Log.d("tag", e.getMessage());
        }
    }

    public int getMessageType() {
        // Going through toString accepts the type whether the JSON holds a number or a string,
        // e.g. 3 or "3". A missing key throws NullPointerException, and a non-numeric value throws
        // NumberFormatException.
        int type = Integer.parseInt(json.get("type").toString());
        return type;
    }
    
    public int getAdditionBadge(){
    	// Same conversion as getMessageType, applied to "addition_badge".
    	int addition_badge=Integer.parseInt(json.get("addition_badge").toString());
    	return addition_badge;
    }

    public Object MessageAllocator(int type) {
        Object res = null;
        // Read before the switch, so a message without "content" gives a null object, and the
        // chosen parser then fails on its first getString.
        JSONObject contentObj = json.getJSONObject("content");
        switch (type) {
            case 0:
                res = TextMessageParser(contentObj);
                break;
            case 3:
                res = ImageMessageParser(contentObj);
                break;
            case 1:
                res = HouseDetailMessageParser(contentObj);//HOUSEDETAIL[message类型]
                break;
            case 5:
                res = ShareLocationMessageParser(contentObj);//SHARELOCATION[message类型]
                break;
            case 4:
                res = AudioMessageParser(contentObj);
                break;
            case 11:
                res = HouseMessageParser(contentObj);//HOUSE[message类型]
                break;
            case 10:
                res = BonusMessageParser(contentObj);//BONUS[message类型]
                break;
            case 9:
            	 res = PushMessageParser(contentObj);//PUSH[message类型]
                 break;
            // Any other code, including 2, 6, 7 and 8, is logged and yields null.
            default:
                Log.d("EALLMESSAGE","Invalide message type");
                break;
        }
        return res;
    }


    /**
     * @param contentObj
     * @return PushEntity
     */
    public PushEntity PushMessageParser(JSONObject contentObj) {
    	PushEntity entity = new PushEntity();
    	// getString returns null for an absent key, and this holds in every parser below, so
    	// missing fields become null in the entity.
    	entity.setText(contentObj.getString("text"));
    	entity.setSubtype(contentObj.getString("subtype"));
        return entity;
    }
    
    /**
     * @param obj
     * @return TextEntity
     */
    public TextEntity TextMessageParser(JSONObject obj) {
        TextEntity te = new TextEntity();
        te.setText(obj.getString("text"));
        te.setExtra(obj.getString("extra"));
        te.setExtra_uid(obj.getString("extra_uid"));
        te.setExtra_hid(obj.getString("extra_hid"));
        te.setAlter_info(obj.getString("alter_info"));
        return te;
    }

    /**
     * @param obj
     * @return ImageEntity
     */
    public ImageEntity ImageMessageParser(JSONObject obj) {
        ImageEntity ie = new ImageEntity();
        ie.setUrl(obj.getString("url"));
        // getIntValue yields 0 when width or height is absent, so a caller sees 0 rather than
        // null.
        ie.setWidth(obj.getIntValue("width"));
        ie.setHeight(obj.getIntValue("height"));
        ie.setExtra(obj.getString("extra"));
        ie.setExtra_uid(obj.getString("extra_uid"));
        ie.setExtra_hid(obj.getString("extra_hid"));
        return ie;
    }

    /**
     * @param obj
     * @return HouseDetailEntity
     */
    public HouseDetailEntity HouseDetailMessageParser(JSONObject obj) {
        HouseDetailEntity hosueDetailEntity = new HouseDetailEntity();
        hosueDetailEntity.setText(obj.getString("text"));
        hosueDetailEntity.setId(obj.getString("id"));
        // This is the "type" inside content, kept as a string, and is separate from the top-level
        // type that chose this parser.
        hosueDetailEntity.setType(obj.getString("type"));
        hosueDetailEntity.setDesc(obj.getString("desc"));
        hosueDetailEntity.setImg(obj.getString("img"));
        hosueDetailEntity.setAlter_info(obj.getString("alter_info"));
        return hosueDetailEntity;
    }

    /**
     * @param obj
     * @return AudioEntity
     */
    public AudioEntity AudioMessageParser(JSONObject obj) {
        AudioEntity ae = new AudioEntity();
        ae.setUrl(obj.getString("url"));
        // An absent length becomes 0, as with the image sizes.
        ae.setLength(obj.getIntValue("length"));
        ae.setExtra(obj.getString("extra"));
        ae.setExtra_uid(obj.getString("extra_uid"));
        ae.setExtra_hid(obj.getString("extra_hid"));
        return ae;
    }

    /**
     * @param obj
     * @return HouseEntity 楼盘
     */
    public HouseEntity HouseMessageParser(JSONObject obj) {
        HouseEntity jsonHouseEntity = new HouseEntity();
        jsonHouseEntity.setId(obj.getString("id"));
        jsonHouseEntity.setImg(obj.getString("img"));
        jsonHouseEntity.setDesc(obj.getString("desc"));
        jsonHouseEntity.setText(obj.getString("text"));
        jsonHouseEntity.setExtra(obj.getString("extra"));
        jsonHouseEntity.setExtra_uid(obj.getString("extra_uid"));
        jsonHouseEntity.setExtra_hid(obj.getString("extra_hid"));
        return jsonHouseEntity;
    }

    /**
     * @param obj
     * @return ShareLocationEntity
     */
    public ShareLocationEntity ShareLocationMessageParser(JSONObject obj) {
        ShareLocationEntity sLEntity = new ShareLocationEntity();
        // Latitude and longitude stay strings, matching how EALLMessageMaker writes them with lat
        // + "".
        sLEntity.setLat(obj.getString("lat"));
        sLEntity.setLon(obj.getString("lon"));
        sLEntity.setName(obj.getString("name"));
        sLEntity.setAddress(obj.getString("address"));
        sLEntity.setExtra(obj.getString("extra"));
        sLEntity.setExtra_uid(obj.getString("extra_uid"));
        sLEntity.setExtra_hid(obj.getString("extra_hid"));
        return sLEntity;
    }

    /**
     * @param obj
     * @return BonusEntity 红包
     */
    public BonusEntity BonusMessageParser(JSONObject obj) {
        BonusEntity bonusEntity = new BonusEntity();
        bonusEntity.setVisit_id(obj.getString("visit_id"));
        bonusEntity.setText(obj.getString("text"));
        bonusEntity.setVisit_desc(obj.getString("visit_desc"));
        bonusEntity.setDesc(obj.getString("desc"));
        bonusEntity.setExtra(obj.getString("extra"));
        bonusEntity.setExtra_uid(obj.getString("extra_uid"));
        bonusEntity.setExtra_hid(obj.getString("extra_hid"));
        return bonusEntity;
    }
}
