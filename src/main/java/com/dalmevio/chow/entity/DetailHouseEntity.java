/*
 * Describes one house on a second-hand detail page as parsed from a server reply: ids and title,
 * sale or rent type with price and unit, layout text and counts, orientation and decoration, the
 * follow flag, tag and extra rows, the agent and the share content. Every field is a plain
 * property with a getter and setter and no derived logic, so what the page shows comes from these
 * values as stored. Numbers such as the price and the room counts are kept as strings, which
 * leaves their parsing and formatting to whoever reads them.
 */
package com.dalmevio.chow.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 二手房详情中的房源信息
 */
public class DetailHouseEntity implements ParserEntity, Serializable {

    /**
     * House id
     */
    private String id;
    private String title;
    /**
     * Contract number, shown as the page title
     */
    private String contract_code;
    /**
     * "售" for sale, "租" for rent
     */
    private String type;
    /**
     * Price number, shown followed by unit
     */
    private String price;
    /**
     * Unit of price, e.g. "万"
     */
    private String unit;
    /**
     * Average price text
     */
    private String avg_price;
    /**
     * Layout and area text
     */
    private String room_area;
    /**
     * room, living_room and washroom are separate strings; nothing here combines them, while
     * room_area already carries a combined text.
     */
    private String room;
    private String living_room;
    private String washroom;
    /**
     * rent_price sits beside price and unit; nothing here ties them together or picks one
     * according to type.
     */
    private String rent_price;
    private String direction;
    private String decoration;
    /**
     * "1" when the user follows the house, "0" otherwise
     */
    private String if_favorite;
    /**
     * Null until setTag is called; getTag returns the stored list itself, not a copy.
     */
    private List<TagEntity> tag;
    /**
     * Extra rows of the house section
     */
    private List<ExtraEntity> extra;
    /**
     * The agent in charge; null when none
     */
    private AgentInfomationEntity userInfo;
    /**
     * Share text prepared by the server
     */
    private ShareEntity share;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContract_code() {
        return contract_code;
    }

    public void setContract_code(String contract_code) {
        this.contract_code = contract_code;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public String getAvg_price() {
        return avg_price;
    }

    public void setAvg_price(String avg_price) {
        this.avg_price = avg_price;
    }

    public String getRoom_area() {
        return room_area;
    }

    public void setRoom_area(String room_area) {
        this.room_area = room_area;
    }

    public String getRoom() {
        return room;
    }

    public void setRoom(String room) {
        this.room = room;
    }

    public String getLiving_room() {
        return living_room;
    }

    public void setLiving_room(String living_room) {
        this.living_room = living_room;
    }

    public String getWashroom() {
        return washroom;
    }

    public void setWashroom(String washroom) {
        this.washroom = washroom;
    }

    public String getRent_price() {
        return rent_price;
    }

    public void setRent_price(String rent_price) {
        this.rent_price = rent_price;
    }

    public String getDirection() {
        return direction;
    }

    public void setDirection(String direction) {
        this.direction = direction;
    }

    public String getDecoration() {
        return decoration;
    }

    public void setDecoration(String decoration) {
        this.decoration = decoration;
    }

    public String getIf_favorite() {
        return if_favorite;
    }

    /**
     * Stores the flag text as given; no check limits it to "1" or "0", so a reader should compare
     * against "1" rather than assume the other value means "0".
     */
    public void setIf_favorite(String if_favorite) {
        this.if_favorite = if_favorite;
    }

    public List<TagEntity> getTag() {
        return tag;
    }

    public void setTag(List<TagEntity> tag) {
        this.tag = tag;
    }

    public List<ExtraEntity> getExtra() {
        return extra;
    }

    public void setExtra(List<ExtraEntity> extra) {
        this.extra = extra;
    }

    /**
     * userInfo may be null, so a caller must handle a house without an agent before reading any
     * agent field.
     */
    public AgentInfomationEntity getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(AgentInfomationEntity userInfo) {
        this.userInfo = userInfo;
    }

    public ShareEntity getShare() {
        return share;
    }

    public void setShare(ShareEntity share) {
        this.share = share;
    }

    /**
     * What a share of this house sends: title, text, picture and page address.
     */
    public static class ShareEntity implements Serializable {
        /**
         * All four stay null until set and nothing here fills defaults, so code that builds a
         * share from them must handle missing values.
         */
        private String title;
        private String content;
        private String image;
        private String url;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getImage() {
            return image;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }
}
