package com.dalmevio.chow.ui.callback;

import com.dalmevio.chow.entity.BizArea;
import com.dalmevio.chow.entity.District;
import com.dalmevio.chow.entity.filter.SelectionEntity;

import java.util.List;

/**
 * What a filter panel reports when the user applies a choice, so the list screen can add it to
 * its conditions and search again.
 */
public interface OnFilterViewClickCallBack {

    /**
     * A district and business area were picked in the area panel.
     */
    void onDistrictBizItemClicked(District district, BizArea bizArea);

    /**
     * A price range was picked or typed; may be null.
     */
    void onClickPriceActionFilter(SelectionEntity selectionEntity);

    /**
     * The "more" panel was applied: one array of selections per condition row, in row order.
     */
    void onClickMoreActionFilter(List<SelectionEntity[]> selectionEntities);
}
