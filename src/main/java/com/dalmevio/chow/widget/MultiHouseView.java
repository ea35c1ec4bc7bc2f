/*
 * Custom RelativeLayout that lists houses. It inflates a container layout into itself, then
 * initData turns each WithLookHouseInfoEntity into an inflated row and appends it to that
 * container. Each row shows the community name, price, price per square meter, introduction, a
 * recommend flag and a cover photo loaded through Universal Image Loader with shared display
 * options. A click on a row opens the house detail screen for that entity's uid. All three
 * constructors lead into initConfig, so the inflater, container and image options exist before
 * initData or getChildView is called.
 */
package com.dalmevio.chow.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.dalmevio.chow.R;
import com.dalmevio.chow.entity.WithLookHouseInfoEntity;
import com.dalmevio.chow.ui.control.NavigateManager;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

public class MultiHouseView extends RelativeLayout {
    @InjectView(R.id.ll_container)
    LinearLayout mLlContainer;
    private LayoutInflater mInflater;
    private View convertView;
    /**
     * Holds the most recently built row; each getChildView call overwrites it.
     */
    private View childView;
    private Context mContext;
    //房源图片加载的配置文件
    private DisplayImageOptions houseOptions;
    /**
     * Value of getIs_recommend that makes the recommend flag visible.
     */
    public static final int RECOMMEND_FLAG=1;
    public MultiHouseView(Context context) {
        this(context,null);
    }
    public MultiHouseView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }
    public MultiHouseView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initConfig(context);
    }
    private void initConfig( final Context context) {
        this.mContext=context;
        this.mInflater=LayoutInflater.from(context);
        initConvertView(context);
        //初始化房源图片的配置文件
        houseOptions = new DisplayImageOptions.Builder()
                .cacheInMemory(true)
                .cacheOnDisc(true)
                .showImageOnLoading(R.drawable.default_img)
                .showImageForEmptyUri(R.drawable.default_img)
                .showImageOnFail(R.drawable.default_img)
                .build();
    }

    private void initConvertView(final Context context) {
        // Passing this as root attaches the inflated layout as children of this view, so the
        // injected container is part of it.
        convertView=mInflater.inflate(R.layout.widget_multi_house,this);
        ButterKnife.inject(this,convertView);
    }
    /**
     * 初始化数据
     * @param mList 数据集合
     */
    public void initData(final ArrayList<WithLookHouseInfoEntity> mList){
        // A null or empty list leaves the container as it is.
        if(null==mList||mList.isEmpty())
            return;
        // Rows are appended after any existing children, so a second call adds rows instead of
        // replacing them: two entities passed twice give four rows.
        for(int i=0;i<mList.size();i++){
            mLlContainer.addView(getChildView(mContext, mList.get(i)));
        }
    }
    /**
     * 获取View
     * @param context 上下文对象
     * @param houseInfoEntity 房源详情实体
     */
    public View getChildView(final Context context, final WithLookHouseInfoEntity houseInfoEntity){
        childView=mInflater.inflate(R.layout.widget_multi_item_house, null);
        ViewHolder viewHolder=new ViewHolder(childView);
        viewHolder.mTvAddress.setText(houseInfoEntity.getCommunity_name());
        //是否为推荐
        viewHolder.mTvRecommendFlag.setVisibility((houseInfoEntity.getIs_recommend()==RECOMMEND_FLAG)?VISIBLE:GONE);
        viewHolder.mTvPrice.setText(houseInfoEntity.getSalePriceValue(mContext));
        viewHolder.mTvPriceSquareMeters.setText(houseInfoEntity.getPriceMetersValue(mContext));
        viewHolder.mTvIntroduce.setText(houseInfoEntity.getIntroduce(mContext));
        // A null or empty cover URL makes the image INVISIBLE, which keeps its space in the row,
        // unlike GONE.
        viewHolder.mIvHouse.setVisibility(TextUtils.isEmpty(houseInfoEntity.getCover_photo()) ? INVISIBLE : VISIBLE);
        //加载房源图片
        if(!TextUtils.isEmpty(houseInfoEntity.getCover_photo())){
            // The default image shows while loading, for an empty URI and on failure, and the
            // image is cached in memory and on disc, all per houseOptions.
            ImageLoader.getInstance().displayImage(houseInfoEntity.getCover_photo(),viewHolder.mIvHouse, houseOptions);
        }
        //房源点击事件
        childView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the context passed to getChildView and the entity captured when this row
                // was built.
                NavigateManager.gotoHouseBuyDetailActivity(context,houseInfoEntity.getUid());
            }
        });
        return childView;
    }

    static class ViewHolder{

        /**
         * 详细地址
         */
        @InjectView(R.id.tv_address)
        TextView mTvAddress;
        /**
         * 是否为推荐
         */
        @InjectView(R.id.tv_recommend_flag)
        TextView mTvRecommendFlag;
        /**
         * 多少钱
         */
        @InjectView(R.id.tv_price)
        TextView mTvPrice;
        /**
         * 每平方多少钱
         */
        @InjectView(R.id.tv_price_square_meters)
        TextView mTvPriceSquareMeters;
        /**
         * 描述
         */
        @InjectView(R.id.tv_introduce)
        TextView mTvIntroduce;
        /**
         * 文字描述的信息
         */
        @InjectView(R.id.ll_left)
        LinearLayout mLlLeft;
        /**
         * 房源照片
         */
        @InjectView(R.id.iv_house)
        ImageView mIvHouse;
        /**
         * 中间的内容
         */
        @InjectView(R.id.rl_middle_content)
        RelativeLayout mRlMiddleContent;

        ViewHolder(View view){
            ButterKnife.inject(this,view);
        }
    }
}
