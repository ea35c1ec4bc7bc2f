/*
 * Groups the parts of a second-hand house detail into one object: the house, its description,
 * community info, room images, follow-visit records, a price list and a modify record. There is no
 * constructor logic, so every part stays null until its setter runs, and callers must check each
 * one before use.
 */
package com.dalmevio.chow.entity;

import java.util.List;

/**
 * 二手房的房源实体
 */
public class SaleHouseDetailEntity implements ParserEntity {

    /**
     * The fields are package-private, so other classes in this package can read or write them
     * directly, bypassing the accessors.
     */
    DetailHouseEntity house;
    DescriptionEntity description;
    CommunityInfoEntity communityInfo;
    List<RoomImageEntity> roomImage;
    List<FollowVisitEntity> followVisit;
    List<PriceListEntity> priceList;
    MyHouseModifyEntity modify;


    public MyHouseModifyEntity getModify() {
        return modify;
    }

    public void setModify(MyHouseModifyEntity modify) {
        this.modify = modify;
    }

    public DetailHouseEntity getHouse() {
        return house;
    }

    public void setHouse(DetailHouseEntity house) {
        this.house = house;
    }

    public DescriptionEntity getDescription() {
        return description;
    }

    public void setDescription(DescriptionEntity description) {
        this.description = description;
    }

    public List<RoomImageEntity> getRoomImage() {
        return roomImage;
    }

    /**
     * The setters keep the list reference they are given, so later changes to that list show
     * through here.
     */
    public void setRoomImage(List<RoomImageEntity> roomImage) {
        this.roomImage = roomImage;
    }


    public CommunityInfoEntity getCommunityInfo() {
        return communityInfo;
    }

    public void setCommunityInfo(CommunityInfoEntity communityInfo) {
        this.communityInfo = communityInfo;
    }

    public List<FollowVisitEntity> getFollowVisit() {
        return followVisit;
    }

    public void setFollowVisit(List<FollowVisitEntity> followVisit) {
        this.followVisit = followVisit;
    }

    public List<PriceListEntity> getPriceList() {
        return priceList;
    }

    public void setPriceList(List<PriceListEntity> priceList) {
        this.priceList = priceList;
    }

}
