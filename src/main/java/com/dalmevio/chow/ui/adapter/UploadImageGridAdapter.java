/*
 * Shows a grid of UploadImageBackEntity images, each with a delete button. getView loads each
 * entity's url through the shared ImageLoader with one set of display options. The delete listener
 * removes the entry from data and every equal path from images, then refreshes the grid. Both
 * lists belong to the caller and are held by reference, so the caller sees the removals.
 */
package com.dalmevio.chow.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.dalmevio.chow.R;
import com.dalmevio.chow.entity.UploadImageBackEntity;
import com.dalmevio.chow.ui.UploadImageActivity;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;

import java.util.List;

public class UploadImageGridAdapter extends BaseAdapter {
    private List<UploadImageBackEntity> data;
    private List<String> images;
    private Context mContext;
    private DisplayImageOptions options;

    public UploadImageGridAdapter(Context context, List<UploadImageBackEntity> data, List<String> images) {
        mContext = context;
        this.images = images;
        this.data = data;
        // Images fade in over 200 ms and are cached in memory and on disk. default_head is shown
        // while loading, for an empty uri, and when loading fails.
        options = new DisplayImageOptions.Builder()
                .displayer(new FadeInBitmapDisplayer(200))
                .cacheInMemory(true)
                .cacheOnDisc(true)
                .showImageOnLoading(R.drawable.default_head)
                .showImageForEmptyUri(R.drawable.default_head)
                .showImageOnFail(R.drawable.default_head)
                .build();
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public Object getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_uploadimage, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // A null url skips loading for this cell.
        if (data.get(position).getUrl() != null) {
            if (data.get(position).getUrl().startsWith("http:") || data.get(position).getUrl().startsWith("https:")) {
                ImageLoader.getInstance().displayImage(
                        data.get(position).getUrl(), viewHolder.ivItemPhoto, options);
            }else{
                ImageLoader.getInstance().displayImage("file://" + data.get(position).getUrl(), viewHolder.ivItemPhoto, options);
            }
        }


        // A new listener is set on every bind, replacing the one from the cell's earlier position,
        // and it captures the position current at bind time.
        viewHolder.ivDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UploadImageActivity activity = new UploadImageActivity();
                // Each match is removed and i is stepped back, so the element that shifts into
                // slot i is checked too. With images [a, a, b] and url a, both a entries are
                // removed.
                for (int i = 0; i < images.size(); i++) {

                    if (images.get(i).equals(data.get(position).getUrl())) {
                        images.remove(i);
                        i--;
                    }
                }
                activity.images = images;

                // The entity is removed only after the loop, because the loop reads its url
                // through data.get(position).
                data.remove(position);
                activity.databack = data;
                notifyDataSetChanged();
            }
        });
        return convertView;
    }

    static class ViewHolder {
        @InjectView(R.id.iv_item_photo)
        ImageView ivItemPhoto;
        @InjectView(R.id.iv_delete)
        ImageView ivDelete;


        ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }
    }
}
