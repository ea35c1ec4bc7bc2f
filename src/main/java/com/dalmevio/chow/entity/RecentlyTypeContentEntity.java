/*
 * Models one tab inside a history, favourite or follow group, identified by an int type. getTitle
 * and getTitleNoDataId each switch on that type to pick string resources, so the type must be set
 * before either is called, and changing it later changes what they return. Both switches list
 * types 0 to 8. Favourite and follow tabs share the same no-data strings, and any other value
 * falls back to a default in getTitleNoDataId.
 */
package com.dalmevio.chow.entity;

import android.content.Context;

import com.dalmevio.chow.R;

import java.io.Serializable;

public class RecentlyTypeContentEntity implements ParserEntity, Serializable {
    public static final int SECOND_HOUSE_HISTORY_FLAG = 0;
    /**
     * Has the value 1, the same as NEW_HOUSE_HISTORY_FLAG, so a switch on type cannot tell the two
     * apart and this value always takes the new-house history branches.
     */
    public static final int SECOND_HOUSE_HISTORY_FLAG_Type = 1;
    public static final int NEW_HOUSE_HISTORY_FLAG = 1;
    public static final int RENT_HOUSE_HISTORY_FLAG = 2;

    public static final int SECOND_HOUSE_FAVOURITE_FLAG = 3;
    public static final int NEW_HOUSE_FAVOURITE_FLAG = 4;
    public static final int RENT_HOUSE_FAVOURITE_FLAG = 5;

    public static final int SECOND_HOUSE_MYFOLLOW_FLAG = 6;
    public static final int NEW_HOUSE_MYFOLLOW_FLAG = 7;
    public static final int RENT_HOUSE_MYFOLLOW_FLAG = 8;


    private String title;
    private int type;
    private int titleNoDataId;

    /**
     * title starts as null, which is what lets getTitle load the new-house history title on the
     * first call for type 1.
     */
    public RecentlyTypeContentEntity(int type) {
        this.type = type;
    }

    /**
     * Overwrites title for every listed type, so a setTitle value only survives for type 1 or an
     * unlisted value. For those, the last stored title is returned; if none was ever set, type 1
     * gets the new-house browse-history title and an unlisted value gets null.
     * Favourite and follow tabs reuse the browse-history title strings.
     */
    public String getTitle(Context context) {
        switch (type) {
            case SECOND_HOUSE_HISTORY_FLAG:
                title = context.getString(R.string.browse_history_second_house_list);
                break;

            case RENT_HOUSE_HISTORY_FLAG:
                title = context.getString(R.string.browse_history_rent_house_list);
                break;

            case NEW_HOUSE_HISTORY_FLAG:
                if (title == null) {
                    title = context.getString(R.string.browse_history_new_house_list);
                }
                break;

            case SECOND_HOUSE_FAVOURITE_FLAG:
                title = context.getString(R.string.browse_history_second_house_list);
                break;

            case NEW_HOUSE_FAVOURITE_FLAG:
                title = context.getString(R.string.browse_history_new_house_list);
                break;

            case RENT_HOUSE_FAVOURITE_FLAG:
                title = context.getString(R.string.browse_history_rent_house_list);
                break;

            case SECOND_HOUSE_MYFOLLOW_FLAG:
                title = context.getString(R.string.browse_history_second_house_list);
                break;

            case NEW_HOUSE_MYFOLLOW_FLAG:
                title = context.getString(R.string.browse_history_new_house_list);
                break;

            case RENT_HOUSE_MYFOLLOW_FLAG:
                title = context.getString(R.string.browse_history_rent_house_list);
                break;
        }
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Picks the resource from type alone on every call. For example, type 4 and type 7 both return
     * attention_history_new_house_no_data_record, type 1 returns
     * browse_history_new_house_no_data_record, and an unlisted value such as 9 returns
     * history_last_no_data.
     */
    public int getTitleNoDataId() {
        int tempId;
        switch (type) {
            case SECOND_HOUSE_HISTORY_FLAG:
                tempId = R.string.browse_history_second_house_no_data_record;
                break;

            case RENT_HOUSE_HISTORY_FLAG:
                tempId = R.string.browse_history_rent_house_no_data_record;
                break;

            case SECOND_HOUSE_FAVOURITE_FLAG:
                tempId = R.string.attention_history_second_house_no_data_record;
                break;

            case NEW_HOUSE_FAVOURITE_FLAG:
                tempId = R.string.attention_history_new_house_no_data_record;
                break;

            case RENT_HOUSE_FAVOURITE_FLAG:
                tempId = R.string.attention_history_rent_house_no_data_record;
                break;

            case SECOND_HOUSE_MYFOLLOW_FLAG:
                tempId = R.string.attention_history_second_house_no_data_record;
                break;

            case NEW_HOUSE_MYFOLLOW_FLAG:
                tempId = R.string.attention_history_new_house_no_data_record;
                break;

            case RENT_HOUSE_MYFOLLOW_FLAG:
                tempId = R.string.attention_history_rent_house_no_data_record;
                break;

            case NEW_HOUSE_HISTORY_FLAG:
                tempId = R.string.browse_history_new_house_no_data_record;
                break;

            default:
                tempId = R.string.history_last_no_data;
                break;
        }
        return tempId;
    }

    public void setTitleNoDataId(int titleNoDataId) {
        this.titleNoDataId = titleNoDataId;
    }


    public int getType() {
        return type;
    }

    /**
     * getTitle keeps an earlier title for type 1. A tab built with type 0 whose title was already
     * read still shows the second-house title after setType(1), because title is no longer null.
     */
    public void setType(int type) {
        this.type = type;
    }
}
