/*
 * Shows a full-width image banner: the constructor reads the screen width and calls initRoomImag,
 * which inflates the header layout, sizes the ViewPager and either attaches pagerAdapter or shows
 * a no-data label. The adapter builds one CENTER_CROP ImageView per ImageEntity through Universal
 * Image Loader. A click runs the entity's action through ActionUtil, or else opens
 * ImagePagerActivity with every large URL and description. A page-change listener keeps the
 * "n/total" counter and the description text in step with the pager.
 */
package com.dalmevio.chow.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalmevio.chow.R;
import com.dalmevio.chow.activity.ImagePagerActivity;
import com.dalmevio.chow.entity.ImageEntity;
import com.dalmevio.chow.entity.PhotoNewEntity;
import com.dalmevio.chow.util.ActionUtil;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * Description:图片广告位
 */
public class ImagePagerView extends LinearLayout {

    List<ImageEntity> imageEntities;
    private Activity activity;
    private int width = 0;
    private Handler handler;
    private double rate;

    /**
     * imageEntities must not be null: getCount tolerates null, but initRoomImag calls size() on it
     * right away.
     */
    public ImagePagerView(Activity activity, List<ImageEntity> imageEntities, Handler handler,double rate) {
        super(activity);
        this.imageEntities = imageEntities;
        this.activity = activity;
        this.handler = handler;
        this.rate = rate;
        WindowManager wm = activity.getWindowManager();
        // The screen width in pixels becomes the banner width.
        width = wm.getDefaultDisplay().getWidth();
        initRoomImag(imageEntities);
    }


    /**
     * Field initializers run after super(activity) but before the rest of the constructor body, so
     * this adapter already exists when initRoomImag attaches it. It reads imageEntities each time
     * it is called.
     */
    private PagerAdapter pagerAdapter = new PagerAdapter() {
        @Override
        public int getCount() {
            return imageEntities != null ? imageEntities.size() : 0;
        }

        @Override
        public boolean isViewFromObject(View view, Object o) {
            return view == o;
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {


            ImageView view = new ImageView(container.getContext());
            view.setScaleType(ImageView.ScaleType.CENTER_CROP);
            final ImageEntity imageEntity = imageEntities.get(position);
            // Only URLs beginning with "http" are loaded; for any other URL the loader gets an
            // empty string instead.
            if (imageEntity.getUrl().startsWith("http")) {
                ImageLoader.getInstance().displayImage(imageEntity.getUrl(), view);
            } else {
                ImageLoader.getInstance().displayImage("", view);
            }
            container.addView(view);


            // Builds one PhotoNewEntity holding every entity's big_url, plus a matching list of
            // descriptions; setType ends up with the last entity's description. This runs again
            // for each page that is instantiated.
            final PhotoNewEntity photoList = new PhotoNewEntity();
            final ArrayList<String> list = new ArrayList<>();
            final ArrayList<String> dateArrayList = new ArrayList<>();
            final ArrayList<PhotoNewEntity> photodata = new ArrayList<>();
            for (int i = 0; i < imageEntities.size(); i++) {
                list.add(imageEntities.get(i).getBig_url());
                dateArrayList.add(imageEntities.get(i).getDesc());
                photoList.setPhoto_url(list);
                photoList.setType(imageEntities.get(i).getDesc());
            }
            photodata.add(photoList);

            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // An attached action takes priority; the full-screen viewer opens only when
                    // the entity has none.
                    if(imageEntity.getAction()!=null){
                        ActionUtil actionUtil = new ActionUtil(activity, imageEntity.getAction(), view, handler, null,null,null);
                        actionUtil.ActionClick();
                    }
                    else{
                        Intent intent = new Intent(activity, ImagePagerActivity.class);
                        intent.putExtra("date", dateArrayList);
                        intent.putExtra("list", photodata);
                        // The tapped index is passed so the viewer can open at the same image.
                        intent.putExtra("position", position);
                        intent.putExtra("title", "图片浏览");
                        activity.startActivity(intent);
                        activity.overridePendingTransition(R.anim.slide_right_in, R.anim.slide_left_out);
                    }
                }
            });

            return view;

        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public void setPrimaryItem(ViewGroup container, int position, Object object) {
            // Passes position 0 to the base implementation, whatever the actual page index is.
            super.setPrimaryItem(container, 0, object);
        }
    };


    /***
     * 渲染图片上层
     *
     * @param images
     */
    private void initRoomImag(final List<ImageEntity> images) {
        // Clears earlier children, so a repeated call replaces the header instead of stacking
        // another one.
        removeAllViews();
        View view = LayoutInflater.from(activity).inflate(R.layout.detailhouse_headview, null);
        ViewPager viewPager = (ViewPager) view.findViewById(R.id.images_pager);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        lp.width = width;
        // A positive rate sets height as width times rate, e.g. 1080 * 0.5 = 540. Zero or a
        // negative rate falls back to 16:9, so 1080 * 9 / 16 = 607.
        if (rate > 0) {
            lp.height = (int)(width * rate);
        }else{
            lp.height = width * 9 / 16;
        }
        viewPager.setLayoutParams(lp);
        final TextView tvNodata = (TextView) view.findViewById(R.id.tv_nodate);
        final RelativeLayout rl_image_bg = (RelativeLayout) view.findViewById(R.id.rl_image_bg);
        final TextView tv_imgDes = (TextView) view.findViewById(R.id.tv_imgDes);
        final TextView tv_imgType = (TextView) view.findViewById(R.id.tv_imgType);
        // With no images the pager gets no adapter, the no-data label is shown and the image
        // background is hidden.
        if (images.size() > 0) {
            viewPager.setAdapter(pagerAdapter);
            // The counter starts at "1/total" for page 0, and the listener later shows position +
            // 1.
            tv_imgDes.setText("1/" + images.size());
            tv_imgType.setText(images.get(0).getDesc());
            viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                }

                @Override
                public void onPageSelected(int position) {
                    tv_imgDes.setText(position + 1 + "/" + images.size());
                    tv_imgType.setText(images.get(position).getDesc());
                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });
        } else {
            tvNodata.setVisibility(VISIBLE);
            rl_image_bg.setVisibility(GONE);
        }

        // The inflated header becomes the only child of this LinearLayout.
        addView(view);

    }
}
