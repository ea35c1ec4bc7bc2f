/*
 * Builds a group of tabs: the constructor picks the children from the group type and stores one
 * RecentlyTypeContentEntity per flag in typeList. Group types 1, 2 and 3 are a separate number
 * range from the child flags they map to.
 */
package com.dalmevio.chow.entity;

import java.io.Serializable;
import java.util.ArrayList;

public class RecentlyTypeEntity implements ParserEntity, Serializable {
	public static final int HOUSE_HISTORY_TYPE = 1;

	public static final int HOUSE_FAVOURITE_TYPE = 2;

    public static final int HOUSE_MYFOLLOW_TYPE = 3;

	public String title;
	private int type;
	public ArrayList<RecentlyTypeContentEntity> typeList;

	public RecentlyTypeEntity(String title, int type) {
		this.title = title;
		this.type = type;
		// The list must exist before initAddType runs, because addType skips adding while typeList
		// is null.
		typeList = new ArrayList<RecentlyTypeContentEntity>();
		initAddType(type);
	}

	private void initAddType(int type) {
        switch (type){
            // Type 1 adds only flags 0 and 2, so the history group gets no new-house tab. A group
            // type that is not listed leaves typeList empty.
            case HOUSE_HISTORY_TYPE://浏览历史
                addType(RecentlyTypeContentEntity.SECOND_HOUSE_HISTORY_FLAG);
                addType(RecentlyTypeContentEntity.RENT_HOUSE_HISTORY_FLAG);
                break;

            case HOUSE_FAVOURITE_TYPE://收藏房源
                addType(RecentlyTypeContentEntity.SECOND_HOUSE_FAVOURITE_FLAG);
                addType(RecentlyTypeContentEntity.NEW_HOUSE_FAVOURITE_FLAG);
                addType(RecentlyTypeContentEntity.RENT_HOUSE_FAVOURITE_FLAG);
                break;

            case HOUSE_MYFOLLOW_TYPE://关注房源
                addType(RecentlyTypeContentEntity.SECOND_HOUSE_MYFOLLOW_FLAG);
                addType(RecentlyTypeContentEntity.NEW_HOUSE_MYFOLLOW_FLAG);
                addType(RecentlyTypeContentEntity.RENT_HOUSE_MYFOLLOW_FLAG);
                break;
        }
    }

	public String getTitle() {
		return title;
	}

	/**
	 * Does nothing, rather than failing, once setTypeList(null) has been called.
	 */
	public void addType(int flag) {
		if (typeList != null) {
			typeList.add(new RecentlyTypeContentEntity(flag));
		}
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public ArrayList<RecentlyTypeContentEntity> getTypeList() {
		return typeList;
	}

	public void setTypeList(ArrayList<RecentlyTypeContentEntity> typeList) {
		this.typeList = typeList;
	}

}
