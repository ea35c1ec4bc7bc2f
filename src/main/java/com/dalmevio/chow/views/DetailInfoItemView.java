/*
 * Builds a list of titled detail rows for resale, new-build, rental or community entities. getView
 * inflates a layout, binds its widgets and shows the bottom info text only for resale. It then
 * sends the entity to a handler that pairs a fixed title array with the entity's values by
 * position. dealWithArrayListInfoView turns each non-empty value into a row inside the container.
 * New-build entities are split into two sections, chosen by the type given to the constructor.
 */
package com.dalmevio.chow.views;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.dalmevio.chow.R;
import com.dalmevio.chow.entity.CommunityDetailEntity;
import com.dalmevio.chow.entity.HouseBuyDetailEntity;
import com.dalmevio.chow.entity.HouseNewDetailEntity;
import com.dalmevio.chow.entity.HouseRentDetailEntity;
import com.dalmevio.chow.util.StringUtils;
import com.dalmevio.chow.widget.HouseDetailItemLinearLayout;

/**
 * 详情页面数据显示view
 */
public class DetailInfoItemView extends DetailViewInteface<Object> {

    /**
     * These constants select a new-build section. The type field starts at 1, which is the first
     * section.
     */
    public static final int NEW_HOUSE_CONTENT1 = 1;//新房详情的1部分
    public static final int NEW_HOUSE_CONTENT2 = 2;//新房详情的2部分
    @InjectView(R.id.ll_container)
    LinearLayout llContainer;
    @InjectView(R.id.tv_bottom_info)
    TextView tvBottomInfo;
    @InjectView(R.id.view_line)
    View mViewLine;
    /**
     * 新房数据显示部分
     */
    private int type = 1;

    /**
     * Without an explicit type, a new-build entity shows the first section.
     */
    public DetailInfoItemView(Activity context) {
        super(context);
    }

    public DetailInfoItemView(Activity context, int type) {
        super(context);
        this.type = type;
    }

    @Override
    protected void getView(Object obj, LinearLayout rootView) {
        View tempView = LayoutInflater.from(mContext).inflate(R.layout.detail_info_item_view, null);
        // Binding comes first so the handlers can add rows to llContainer in this freshly inflated
        // layout.
        ButterKnife.inject(this, tempView);
        if (obj instanceof HouseBuyDetailEntity) {
            tvBottomInfo.setVisibility(View.VISIBLE);
            HouseBuyDetailEntity tempEntity = (HouseBuyDetailEntity) obj;
            dealWithHouseBuyDetailData(tempEntity);
        } else if (obj instanceof HouseNewDetailEntity) {
            tvBottomInfo.setVisibility(View.GONE);
            HouseNewDetailEntity tempEntity = (HouseNewDetailEntity) obj;
            initViewAndData(tempEntity);
        } else if (obj instanceof HouseRentDetailEntity) {
            tvBottomInfo.setVisibility(View.GONE);
            HouseRentDetailEntity tempEntity = (HouseRentDetailEntity) obj;
            dealWithRentHouseView(tempEntity);
        } else if (obj instanceof CommunityDetailEntity) {
            tvBottomInfo.setVisibility(View.GONE);
            CommunityDetailEntity tempEntity = (CommunityDetailEntity) obj;
            dealWithCommunityView(tempEntity);
        } else {
            // Unknown entity types return before addView and add nothing.
            return;
        }
        rootView.addView(tempView);
    }

    private void initViewAndData(HouseNewDetailEntity entity) {
        // A type other than the two constants matches no case. The container stays empty, but the
        // view is still added.
        switch (type) {
            case NEW_HOUSE_CONTENT1:
                dealWithHouseNewTimeData(entity);
                break;
            case NEW_HOUSE_CONTENT2:
                dealWithHouseNewInfoData(entity);
                break;
        }
    }

    private void dealWithArrayListInfoView(String[] titles, String[] contents) {
        // titles and contents are read by the same index, so contents must be at least as long as
        // titles. Every caller shown passes arrays of equal length.
        int length = titles.length;
        for (int i = 0; i < length; i++) {
            // A null or empty value skips the row entirely, so a title appears only when it has
            // data.
            if (!TextUtils.isEmpty(contents[i])) {
                HouseDetailItemLinearLayout itemView = new HouseDetailItemLinearLayout(mContext);
                itemView.setTitleColor(mContext.getResources().getColor(R.color.font_black_2));
                itemView.setContentColor(mContext.getResources().getColor(R.color.font_black_2));
                // Only the row at the last array index hides its divider.
                if (i == length - 1) {
                    itemView.hideViewLine();
                }
                // The title "特点" is drawn through setContentFeature with the context rather than
                // as plain title and content text.
                if (titles[i].equals("特点")) {
                    itemView.setContentFeature(mContext, contents[i]);
                } else {
                    itemView.setTitleAndContentText(titles[i], contents[i]);
                }
                llContainer.addView(itemView);
            }
        }
    }

    /**
     * 处理二手房详情的数据
     *
     * @param entity 二手房的详情实体
     */
    private void dealWithHouseBuyDetailData(HouseBuyDetailEntity entity) {
        // Ten titles are paired by position with ten values, so reordering one array without the
        // other mislabels rows.
        String[] titles = new String[]{"特点", "户型", "面积", "朝向", "楼层", "梯户", "房屋类型", "装修情况", "建成年代", "建筑结构"};
        String[] contents = new String[]{entity.getFeature(mContext), entity.getHouseType(), entity.getBuildingArea(mContext), entity.getDirection(), entity.getFloor(), entity.getLiftRoom(), entity.getPurpose(), entity.getDecoration(), entity.getBuildYear(), entity.getBuilding_type()};
        dealWithArrayListInfoView(titles, contents);
    }

    /**
     * 处理新房关于开盘和入住时间
     *
     * @param entity
     */
    private void dealWithHouseNewTimeData(HouseNewDetailEntity entity) {
        String[] titles = new String[]{"特点", "开盘日期", "入住日期"};
        // Adds a space after each "、" separator in the opening-time text before StringUtils.toDBC
        // converts it. replaceAll throws if getOpenTimeText returns null.
        String[] contents = new String[]{entity.getFeature(mContext), StringUtils.toDBC(entity.getOpenTimeText().replaceAll("、", "、 ")), entity.getCheckinTimeText()};
        dealWithArrayListInfoView(titles, contents);
    }

    /**
     * 处理新房关于其他信息
     *
     * @param entity
     */
    private void dealWithHouseNewInfoData(HouseNewDetailEntity entity) {
        String[] titles = new String[]{"总户数", "车位", "绿化率", "容积率", "建筑面积", "占地面积", "开发商", "物业公司"};
        // The household count is concatenated with "", so its string is never empty and its row
        // always shows, even for 0.
        String[] contents = new String[]{entity.getUsers_count() + "", entity.getParking_count(), entity.getGreenRatioText(), entity.getPlotRatioText(), entity.getBuildingAreaText(), entity.getFloorAreaText(), entity.getDeveloper(), entity.getProperty_company()};
        dealWithArrayListInfoView(titles, contents);
    }

    /**
     * 租房详情
     *
     * @param entity
     */
    private void dealWithRentHouseView(HouseRentDetailEntity entity) {
        String[] titles = new String[]{"户型", "面积", "朝向", "楼层", "装修", "梯户", "房屋类型", "建成年代"};
        // Rental rows have no "特点" entry, so the feature rendering is never used for them.
        String[] contents = new String[]{entity.getRoomHallString(), entity.getAreaString(mContext), entity.getDirection(), entity.getFloor(), entity.getDecoration(), entity.getLiftRoom(), entity.getPurpose(), entity.getBuildYear()};
        dealWithArrayListInfoView(titles, contents);
    }

    /**
     * 小区详情
     *
     * @param entity
     */
    private void dealWithCommunityView(CommunityDetailEntity entity) {
        String[] titles = new String[]{"房屋类型", "建筑类型", "建成年代", "物业费", "总户数", "绿化率", "容积率", "开发商", "物业公司"};
        String[] contents = new String[]{entity.getHouse_type(), entity.getBuilding_type(), entity.getBuilt_year(), entity.getPropertyCost(mContext), entity.getHouseCount(), entity.getGreening_rate(), entity.getFloor_area_ratio(), entity.getDeveloper_name(), entity.getProperty_company()};
        dealWithArrayListInfoView(titles, contents);
    }
}
