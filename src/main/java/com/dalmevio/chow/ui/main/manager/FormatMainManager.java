/*
 * Builds the row list for a main screen: a shared header section followed by one of three content
 * lists, chosen by currentType. getItem and getCount give headers first and the current content
 * rows after them, so an adapter can read rows by position. Status rows such as loading or failed
 * sit at the end of a content list as a footer; addContentFootItem swaps them, and isMainData and
 * isLoadingMore inspect them. change switches lists and asks the caller to fetch data when the new
 * list has nothing to show.
 */
package com.dalmevio.chow.ui.main.manager;

import com.dalmevio.chow.ui.main.entity.MainUIEntity;

import java.util.ArrayList;

public class FormatMainManager {
    //广告
    public static final int VIEW_TYPE_ADS = 1;
    //常呆
    public static final int VIEW_TYPE_ALWAYS = 2;
    //可选
    public static final int VIEW_TYPE_OPTIONAL = 3;
    //viewpager 类型
    public static final int VIEW_TYPE_VIEWPAGER = 4;

    public static final int VIEW_TYPE_NEW_HOUSE_ITEM = 5;

    public static final int VIEW_TYPE_AGENT_ITEM = 6;
    //header默认
    public static final int VIEW_TYPE_HEADER = 0;

    public static final int VIEW_TYPE_SECOND_HOUSE_ITEM = 7;

    public static final int VIEW_TYPE_LOADING = 8;
    //已经没有更多
    public static final int VIEW_TYPE_STATUS_NO_MORE = 201;
    //加载失败
    public static final int VIEW_TYPE_STATUS_FAILED = 202;
    //加载中
    public static final int VIEW_TYPE_STATUS_LOADING = 203;
    //没有数据
    public static final int VIEW_TYPE_STATUS_NO_DATA = 204;
    //新房
    private ArrayList<MainUIEntity> newHouseData;
    //中介服务
    private ArrayList<MainUIEntity> agentData;
    //二手房
    private ArrayList<MainUIEntity> secondHouseData;
    //头部数据
    private ArrayList<MainUIEntity> headData;

    private int currentType;

    public FormatMainManager() {
        headData = new ArrayList<>();
        newHouseData = new ArrayList<>();
        secondHouseData = new ArrayList<>();
        agentData = new ArrayList<>();
    }

    /**
     * Any type other than the new-house and agent item types, including the initial value 0, falls
     * back to the second-house list.
     */
    private ArrayList<MainUIEntity> getCurrentList() {
        ArrayList<MainUIEntity> mUIEntities = null;
        switch (currentType) {
            case VIEW_TYPE_NEW_HOUSE_ITEM:
                mUIEntities = newHouseData;
                break;
            case VIEW_TYPE_AGENT_ITEM:
                mUIEntities = agentData;
                break;
            case VIEW_TYPE_SECOND_HOUSE_ITEM:
                mUIEntities = secondHouseData;
                break;
            default:
                mUIEntities = secondHouseData;
                break;
        }
        return mUIEntities;
    }

    /**
     * Uses its currentType parameter, not the field, so it can refill a list that is not currently
     * shown; any other type is ignored.
     */
    public void initContentData(int currentType, ArrayList<MainUIEntity> currentData) {
        switch (currentType) {
            case VIEW_TYPE_NEW_HOUSE_ITEM:

                newHouseData.clear();
                newHouseData.addAll(currentData);
                break;
            case VIEW_TYPE_AGENT_ITEM:

                agentData.clear();
                agentData.addAll(currentData);
                break;
            case VIEW_TYPE_SECOND_HOUSE_ITEM:
                secondHouseData.clear();
                secondHouseData.addAll(currentData);
                break;
        }
    }

    /**
     * Inserts rows just before the last element, so an existing footer stays at the end. For an
     * empty list the index is -1 and addAll throws IndexOutOfBoundsException.
     */
    public void addContentData(int currentType, ArrayList<MainUIEntity> currentData) {
        switch (currentType) {
            case VIEW_TYPE_NEW_HOUSE_ITEM:
                newHouseData.addAll(newHouseData.size() - 1, currentData);
                break;
            case VIEW_TYPE_AGENT_ITEM:
                agentData.addAll(agentData.size() - 1, currentData);
                break;
            case VIEW_TYPE_SECOND_HOUSE_ITEM:
                secondHouseData.addAll(secondHouseData.size() - 1, currentData);
                break;
        }
    }

    public void addHeadItem(MainUIEntity entity) {
        headData.add(entity);
    }

    /**
     * Keeps at most one status footer: when the last row is not a content item, it is removed
     * first. An empty list counts as main data, so nothing is removed.
     */
    public void addContentFootItem(MainUIEntity entity) {
        if (!isMainData())
            getCurrentList().remove(getCurrentList().size() - 1);
        getCurrentList().add(entity);
    }

    /**
     * With 2 headers and 3 content rows, position 1 gives header 1, position 3 gives content row
     * 1, and position 5 or beyond gives a new loading row.
     */
    public MainUIEntity getItem(int position) {
        int headSize = headData.size();
        if (getCurrentList().size() + headSize <= position) {
            return new MainUIEntity(VIEW_TYPE_STATUS_LOADING);
        } else if (position < headSize) {
            return headData.get(position);
        } else {
            return getCurrentList().get(position - headSize);
        }
    }

    public int getType(int position) {
        return getItem(position).getType();
    }

    public int getCount() {
        int headSize = headData.size();
        return headSize + getCurrentList().size();
    }

    /**
     * Removes only the last header of the given type; nothing changes when no header matches.
     */
    public void removeHeadLoading(int type) {
        int mRemovePosition = 0;
        boolean isFound = false;
        int size = headData.size();
        for (int i = size - 1; i >= 0; i--) {
            MainUIEntity mMainUIEntity = headData.get(i);
            if (type == mMainUIEntity.getType()) {
                mRemovePosition = i;
                isFound = true;
                break;
            }
        }
        if (isFound)
            headData.remove(mRemovePosition);
    }

    /**
     * Unlike addContentData, these append after any footer already at the end.
     */
    public void addNewHouseData(ArrayList<MainUIEntity> newHouseEntities) {
        newHouseData.addAll(newHouseEntities);
    }

    public void addSecondHouseData(ArrayList<MainUIEntity> secondHouseEntities) {
        secondHouseData.addAll(secondHouseEntities);
    }

    public void addAgentData(ArrayList<MainUIEntity> agentEntities) {
        agentData.addAll(agentEntities);
    }

    /**
     * Because && binds tighter than ||, a fetch starts when the new list is empty or holds exactly
     * one failed row; that failed row is first replaced with a loading row.
     */
    public void change(int type, OnCallNetworkDataListener mOnCallNetworkDataListener) {
        if (currentType != type) {
            currentType = type;
            if (getCurrentList().size() == 0 || getCurrentList().size() == 1
                    && getCurrentList().get(0).getType() == VIEW_TYPE_STATUS_FAILED) {
                addContentFootItem(new MainUIEntity(FormatMainManager.VIEW_TYPE_STATUS_LOADING));
                mOnCallNetworkDataListener.callNetworkData();
            }
        }
    }

    public void updateHead(int type, Object entities) {
        int size = headData.size();
        // Scans from the last header down to index 0. Only
        // the last match is updated.
        for (int i = size - 1; i >= 0; i--) {
            MainUIEntity mMainUIEntity = headData.get(i);
            if (type == mMainUIEntity.getType()) {
                mMainUIEntity.setEntity(entities);
                break;
            }
        }
    }

    /**
     * False for an empty list.
     */
    public boolean isLoadingMore() {
        return getCurrentList().size() > 0 && getCurrentList().get(getCurrentList().size() - 1).getType()
                == VIEW_TYPE_STATUS_LOADING;
    }

    /**
     * An empty list counts as true, as does a list ending in a new-house, agent or second-house
     * item; a list ending in a status row gives false.
     */
    public boolean isMainData() {
        ArrayList<MainUIEntity> tempList = getCurrentList();
        int size = tempList.size();
        if (size > 0) {
            int type = tempList.get(size - 1).getType();
            if (type == FormatMainManager.VIEW_TYPE_AGENT_ITEM
                    || type == FormatMainManager.VIEW_TYPE_NEW_HOUSE_ITEM
                    || type == FormatMainManager.VIEW_TYPE_SECOND_HOUSE_ITEM) {
                return true;
            } else
                return false;
        } else {
            return true;
        }
    }

    public interface OnCallNetworkDataListener {
        public void callNetworkData();
    }
}
