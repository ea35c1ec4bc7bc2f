/*
 * Lists image categories, one row per CategoryImageEntity showing its first image, name, image
 * count and a selection mark. currentEntity tracks the one selected entry. setCurrentEntity moves
 * the selected flag to another item and redraws the list. getView shows the mark from each
 * entity's own flag.
 */
package com.dalmevio.chow.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.dalmevio.chow.R;
import com.dalmevio.chow.entity.CategoryImageEntity;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

public class ImageCategoryAdapter extends BaseListAdapter<CategoryImageEntity> {

    private CategoryImageEntity currentEntity;

    private DisplayImageOptions options = new DisplayImageOptions.Builder()
            .cacheInMemory(true).cacheOnDisc(true)
            .showImageOnLoading(R.drawable.default_img_null)
            .showImageForEmptyUri(R.drawable.default_img_null)
            .showImageOnFail(R.drawable.default_img_null).build();


    public ImageCategoryAdapter(Context context) {
        super(context);
    }

    /**
     * On the first call, item 0 stands in as the previous selection, so item 0 is cleared even if
     * it was never set. Example: selecting 2 and then 5 clears 2 and sets 5. Only one item stays
     * flagged as long as flags change only through this method.
     */
    public void setCurrentEntity(int position) {
        if (currentEntity == null) {
            currentEntity = getItem(0);
        }
        currentEntity.setSelected(false);
        currentEntity = getItem(position);
        currentEntity.setSelected(true);
        notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.category_list_item, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        CategoryImageEntity entity = getItem(position);
        viewHolder.mTvCategoryName.setText(entity.getCategory());
        // The count is joined directly to the unit_pic_count string, with no space added here; for
        // example, 12 is followed by that string.
        viewHolder.mTvImageCount.setText(String.valueOf(entity.getImageCount()).concat(mContext.getString(R.string.unit_pic_count)));
        if (entity.isSelected()) {
            viewHolder.mIvIsSelect.setVisibility(View.VISIBLE);
        } else {
            viewHolder.mIvIsSelect.setVisibility(View.GONE);
        }
        if (entity.getFirstImagePath() != null) {
            ImageLoader.getInstance().displayImage("file://".concat(entity.getFirstImagePath()), viewHolder.mIvFirstImage, options);
        } else {
            ImageLoader.getInstance().displayImage(null, viewHolder.mIvFirstImage, options);
        }
        return convertView;
    }

    static class ViewHolder {

        @InjectView(R.id.iv_first_image)
        ImageView mIvFirstImage;
        @InjectView(R.id.tv_category_name)
        TextView mTvCategoryName;
        @InjectView(R.id.tv_image_count)
        TextView mTvImageCount;

        @InjectView(R.id.iv_is_select)
        ImageView mIvIsSelect;

        ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }
    }

}
