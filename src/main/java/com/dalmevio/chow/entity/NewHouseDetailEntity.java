/*
 * Groups the parts of one new-house detail response: the house itself, its list of house types,
 * its image list and its community info, each with a plain getter and setter.
 */
package com.dalmevio.chow.entity;

import java.util.List;

public class NewHouseDetailEntity implements ParserEntity {
	/**
	 * The fields have package access, so other classes in this package can read or replace them
	 * without going through the accessors.
	 */
	NewHomeDetailEntity newhouse ;
	List<HouseTypeEntity> housetype;
    List<RoomImageEntity> newhouseimage;
	CommunityInfoEntity communityInfo;

	public List<HouseTypeEntity> getHousetype() {
		return housetype;
	}
	public void setHousetype(List<HouseTypeEntity> housetype) {
		this.housetype = housetype;
	}
	public NewHomeDetailEntity getNewhouse() {
		return newhouse;
	}
	public void setNewhouse(NewHomeDetailEntity newhouse) {
		this.newhouse = newhouse;
	}
	public CommunityInfoEntity getCommunityInfo() {
		return communityInfo;
	}

	public void setCommunityInfo(CommunityInfoEntity communityInfo) {
		this.communityInfo = communityInfo;
	}

    public List<RoomImageEntity> getNewhouseimage() {
        return newhouseimage;
    }

    public void setNewhouseimage(List<RoomImageEntity> newhouseimage) {
        this.newhouseimage = newhouseimage;
    }
}
