/*
 * Shows picked images in a grid, each with a delete button. Tapping a button removes that image
 * from the adapter's list and asks ImagePickedActivity to refresh its pick button. The adapter
 * itself is the click listener for every delete button. The row position reaches onClick through
 * the button's tag, which getView sets on every bind so recycled views carry their current
 * position.
 */
package com.dalmevio.chow.ui.adapter;

import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.dalmevio.chow.R;
import com.dalmevio.chow.entity.ImageInfoEntity;
import com.dalmevio.chow.ui.ImagePickedActivity;
import com.dalmevio.chow.widget.SquareImageView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

public class PickedImageAdapter extends BaseListAdapter<ImageInfoEntity>
        implements View.OnClickListener {

    private ImagePickedActivity mActivity;
    private DisplayImageOptions optionsLocal;
    private DisplayImageOptions optionsRemote;


    /**
     * Both option sets come from one builder. optionsLocal is built first with disc caching off,
     * then the same builder is switched to disc caching for optionsRemote, so reversing these two
     * steps would give both sets disc caching.
     */
    public PickedImageAdapter(ImagePickedActivity c) {
        super(c);
        mActivity = c;
        DisplayImageOptions.Builder builderBase = new DisplayImageOptions.Builder()
                .cacheInMemory(true)
                .cacheOnDisc(false).showImageOnLoading(R.drawable.default_img)
                .showImageForEmptyUri(R.drawable.default_img)
                .bitmapConfig(Bitmap.Config.RGB_565)//每个像素占用空间更小
                .imageScaleType(ImageScaleType.EXACTLY_STRETCHED)
                .showImageOnFail(R.drawable.default_img);
        optionsLocal = builderBase.build();
        optionsRemote = builderBase.cacheOnDisc(true).build();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup vg) {
        ViewHolder viewHolder;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_image_grid_delete,
                    null);
            viewHolder = new ViewHolder(convertView);
            // The listener is attached once per inflated view, and rebinding only changes the tag.
            viewHolder.mIbDelete.setOnClickListener(this);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        ImageInfoEntity infoEntity = getItem(position);
        // Only paths starting with "http:" or "https:" load as URLs. Every other path is
        // read as a local file.
        if (infoEntity.getImagePath() != null && (infoEntity.getImagePath().startsWith("http:")
                || infoEntity.getImagePath().startsWith("https:"))) {
            ImageLoader.getInstance().displayImage(infoEntity.getImagePath(), viewHolder.mQivPhoto, optionsRemote);
        } else {
            ImageLoader.getInstance().displayImage("file://" + infoEntity.getImagePath(), viewHolder.mQivPhoto, optionsLocal);
        }
        // The tag must be the boxed int position, because onClick casts it back to Integer.
        viewHolder.mIbDelete.setTag(position);
        return convertView;
    }

    static class ViewHolder {

        @InjectView(R.id.qiv_photo)
        SquareImageView mQivPhoto;

        @InjectView(R.id.ib_delete)
        ImageView mIbDelete;

        ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }
    }

    @Override
    public void onClick(View v) {
        // Removing from getData() moves later items down one place. notifyDataSetChanged rebinds
        // the rows, so their tags match the new positions before the next tap.
        int pos = (Integer) v.getTag();
        getData().remove(pos);
        notifyDataSetChanged();
        // Runs after the item is removed and the grid is told to redraw.
        mActivity.refreshPickImageButton();
    }
}
