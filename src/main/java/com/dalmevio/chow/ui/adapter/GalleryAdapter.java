/*
 * Feeds a RecyclerView with house type images from a list of HouseTypeEntity. onCreateViewHolder
 * inflates a cell and looks up its image and two text views once. onBindViewHolder fills them for
 * a position and, when a listener has been set, reports clicks with that position.
 */
package com.dalmevio.chow.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalmevio.chow.R;
import com.dalmevio.chow.entity.HouseTypeEntity;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;

import java.util.List;

public class GalleryAdapter  extends RecyclerView.Adapter<GalleryAdapter.ViewHolder> {

    /**
     * Read at bind time, so a listener set later reaches only cells bound after that. A cell bound
     * while it was null keeps any listener from an earlier bind.
     */
    private OnItemClickLitener mOnItemClickLitener;

    public void setOnItemClickLitener(OnItemClickLitener mOnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener;
    }

    private DisplayImageOptions options;
    private LayoutInflater mInflater;
    private List<HouseTypeEntity> data;

    public GalleryAdapter(Context context , List<HouseTypeEntity> data) {
        mInflater = LayoutInflater.from(context);
        this.data=data;
        /**
         * 选项配置
         */
        options = new DisplayImageOptions.Builder()
                .displayer(new FadeInBitmapDisplayer(200)). //设置图片渐显的时间
                cacheInMemory(true)               //设置下载的图片是否缓存在内存中
                .cacheOnDisc(true)                // 设置下载的图片是否缓存在SD卡中
                .showImageOnLoading(R.drawable.default_img)
                .showImageForEmptyUri(R.drawable.default_img)
                .showImageOnFail(R.drawable.default_img).build();
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so no cell is bound.
        return  data!=null?data.size():0;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated against the parent without attaching, which keeps the layout parameters of the
        // cell's root; the RecyclerView attaches the view itself.
        View view = mInflater.inflate(R.layout.item_grid_housedetail,
                parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        viewHolder.mImg = (ImageView) view
                .findViewById(R.id.iv_photo);

        viewHolder.mTvHousetype=(TextView) view.findViewById(R.id.tv_housetype);
        viewHolder.mTvImagetype=(TextView) view.findViewById(R.id.tv_imagetype);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final GalleryAdapter.ViewHolder viewHolder,final  int position) {

        // Only a null small URL skips the loader. An empty one still goes to ImageLoader, whose
        // options show the default image for empty URIs, on failure and while loading, with a 200
        // ms fade-in.
        if(data.get(position).getSmall_url()!= null){
            ImageLoader.getInstance().displayImage(
                     data.get(position).getSmall_url(),
                    viewHolder.mImg, options);
        }else {
            viewHolder.mImg.setImageResource(R.drawable.default_img);
        }

        viewHolder.mTvHousetype.setText(data.get(position).getHouse_type());
        viewHolder.mTvImagetype.setText(data.get(position).getImage_type());

        if (mOnItemClickLitener != null)
        {
            viewHolder.itemView.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    // Passes the position captured at bind time, which may differ from the item's
                    // current position if items shift without a rebind.
                    mOnItemClickLitener.onItemClick(viewHolder.itemView, position);
                }
            });
        }

    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        ImageView mImg;
        TextView mTvHousetype,mTvImagetype;

        public ViewHolder(View arg0)
        {
            super(arg0);
        }
    }

    public interface OnItemClickLitener
    {
        void onItemClick(View view, int position);
    }

}
