/*
 * Builds a paged image carousel from a list of GalleryEntity items: the caller passes sizes,
 * colours and a starting index to the constructor, then calls drawView to get the inflated view.
 * drawView sizes the container and the pager, loads an optional background and links a
 * LinePageIndicator whose listener updates the description text. MyPagerAdapter creates one
 * Glide-loaded ImageView per entity and runs the entity's action on click, while
 * ZoomOutPageTransformer enlarges pages as they near the centre. zoomLayout is set in drawView and
 * shared with the scroll listeners, which invalidate it on every scroll step.
 */
package com.dalmevio.chow.view;

import android.app.Activity;
import android.graphics.Color;
import android.os.Handler;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.dalmevio.chow.R;
import com.dalmevio.chow.entity.ActionEntity;
import com.dalmevio.chow.entity.GalleryEntity;
import com.dalmevio.chow.util.ActionUtil;
import com.dalmevio.chow.util.DisplayUtil;
import com.dalmevio.chow.util.IsNullOrEmpty;
import com.example.eallnetwork.workUtils.VolleyHttpFactory;
import com.viewpagerindicator.LinePageIndicator;

import java.util.List;
import java.util.Map;

public class GalleryView {

	private Activity activity;
	private List<GalleryEntity> galleryEntities;
	private int height;
	private int img_width;
	private int img_height;
	private int checked_num;
	private int font_size;
	private String font_color;
	private String backgroud_url;
	private int mWidth;
	private LinearLayout zoomLayout;
	private Handler handler;
	private Map map;


	/**
	 * Only stores the arguments; no views exist until drawView. checked_num must be a valid index
	 * into galleryEntities, and font_color must be a string Color.parseColor accepts, because
	 * drawView uses both directly.
	 */
	public GalleryView(Activity activity,List<GalleryEntity> galleryEntities,int height,int img_width,int img_height,int checked_num,int font_size,String font_color,String backgroud_url,int mWidth,Handler handler,Map map) {
		this.activity=activity;
		this.galleryEntities=galleryEntities;
		this.height=height;
		this.img_width=img_width;
		this.img_height=img_height;
		this.checked_num=checked_num;
		this.font_size=font_size;
		this.font_color=font_color;
		this.backgroud_url=backgroud_url;
		this.mWidth=mWidth;
		this.handler=handler;
		this.map=map;
	}

	public View drawView() {
		View view = LayoutInflater.from(activity).inflate(R.layout.layout_gallery, null);
		final  ViewPager viewPager = (ViewPager) view.findViewById(R.id.viewpager);
		zoomLayout = (LinearLayout)view.findViewById(R.id.ll_zoompager);
		LinearLayout.LayoutParams lp=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		// height is given in dp and converted to pixels for the container's fixed height.
		lp.height= DisplayUtil.dip2px(activity,height);
		zoomLayout.setLayoutParams(lp);
		if (!IsNullOrEmpty.isEmpty(backgroud_url))
		VolleyHttpFactory.getInstance(activity)
				.setImageBitmapBackground(backgroud_url,zoomLayout);
		final TextView textview_title = (TextView) view.findViewById(R.id.tv_gallery_desc);
		// Reads the entry at checked_num directly, so an empty list or an out-of-range index
		// throws here.
		textview_title.setText(galleryEntities.get(checked_num).getDesc());
		textview_title.setTextColor(Color.parseColor(font_color));
		textview_title.setTextSize(font_size);
		LinePageIndicator lineIndicator = (LinePageIndicator)view.findViewById(R.id.line_indicator);
		lineIndicator.setSelectedColor(Color.parseColor("#e7c552"));
		lineIndicator.setUnselectedColor(Color.parseColor("#ededed"));
		lineIndicator.setStrokeWidth(DisplayUtil.dip2px(activity,5f));
		lineIndicator.setLineWidth(DisplayUtil.dip2px(activity,30f));
		lp=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT);
		// The pager takes two thirds of mWidth and keeps the img_width:img_height ratio, e.g.
		// mWidth 1080 gives width 720, and a 300x200 image gives height 720*200/300 = 480; an
		// img_width of zero would divide by zero.
		lp.width=mWidth*2/3;
		lp.height=lp.width*img_height/img_width;
		// With clipping off on both the pager and its container, neighbouring pages and the
		// enlarged centre page can draw outside the pager's narrowed width.
		viewPager.setClipChildren(false);
		zoomLayout.setClipChildren(false);
		viewPager.setLayoutParams(lp);
        viewPager.setAdapter(new MyPagerAdapter());
        viewPager.setPageTransformer(true,new ZoomOutPageTransformer());
		// Keeps up to four pages on each side attached, so the visible side pages are not torn
		// down while scrolling.
		viewPager.setOffscreenPageLimit(4);
        viewPager.setPageMargin(DisplayUtil.dip2px(activity,50f));
        viewPager.setCurrentItem(checked_num);
        // setViewPager makes the indicator the pager's page-change listener, and the indicator
        // forwards events to its own listener. That is why the listener below is set on the
        // indicator: setting one directly on the pager would replace the indicator.
        lineIndicator.setViewPager(viewPager);
        lineIndicator.setCurrentItem(checked_num);
		lineIndicator.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

			@Override
			public void onPageSelected(int position) {
				textview_title.setText(galleryEntities.get(position).getDesc());
			}

			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
				// Redraws the unclipped container on each scroll step so pages drawn beyond the
				// pager's bounds repaint.
				if(zoomLayout!=null){
					zoomLayout.invalidate();
				}
			}

			@Override
			public void onPageScrollStateChanged(int state) {
			}
		});
		return view;
	}
	/**
	 * position is the page's offset from the centre in page widths. Within one page, the scale
	 * rises linearly from 1.0 at the edges to 1.2 at the centre, e.g. position 0.5 gives 1.0 + 0.5
	 * * 0.2 = 1.1. Pages further away return to 1.0.
	 */
	class ZoomOutPageTransformer implements  ViewPager.PageTransformer{
		private static final float MIN_SCALE = 1.0f;
		private static final float MAX_SCALE = 1.2f;
		@Override
		public void transformPage(View view, float position) {

			if (position < -1) {
				view.setScaleX(MIN_SCALE);
				view.setScaleY(MIN_SCALE);
			} else if (position <= 1) {
				float scaleFactor = MIN_SCALE + (1 - Math.abs(position)) * (MAX_SCALE - MIN_SCALE);
				view.setScaleX(scaleFactor);
				if (position > 0){
					// Shifts a scaled page toward the centre by twice its scale factor in pixels,
					// about 2 to 2.4 px; at position 0 the translation is left unchanged.
					view.setTranslationX(-scaleFactor * 2);
				}else if (position < 0){
					view.setTranslationX(scaleFactor * 2);
				}
				view.setScaleY(scaleFactor);

			} else {
				view.setScaleX(MIN_SCALE);
				view.setScaleY(MIN_SCALE);
			}
		}
	}

	/**
	 * Repeats only the scroll handling of the listener in drawView, invalidating zoomLayout on
	 * each scroll step.
	 */
	public class MyOnPageChangeListener implements ViewPager.OnPageChangeListener{
		@Override
		public void onPageScrollStateChanged(int state) {
		}

		@Override
		public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
			if(zoomLayout!=null){
				zoomLayout.invalidate();
			}
		}

		@Override
		public void onPageSelected(int position) {
		}

	}
	class MyPagerAdapter extends PagerAdapter {

		@Override
        public int getCount() {
            // A null list yields zero pages instead of throwing.
            return galleryEntities ==null?0: galleryEntities.size();
        }

		@Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

		@Override
        public Object instantiateItem(ViewGroup container, final int position) {
            final ImageView imageView = new ImageView(activity);
			// The placeholder drawable shows until Glide finishes loading the entity's URL.
			Glide.with(activity).load(galleryEntities.get(position).getUrl()).placeholder(R.drawable.no).into(imageView);
			LinearLayout.LayoutParams lp=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
			// The image box is img_width by img_height in dp, centred; FIT_XY stretches the bitmap
			// to fill it whatever its own aspect ratio.
			lp.height= DisplayUtil.dip2px(activity, img_height);
			lp.width=DisplayUtil.dip2px(activity, img_width);
			lp.gravity=Gravity.CENTER;
			imageView.setScaleType(ImageView.ScaleType.FIT_XY);
			imageView.setLayoutParams(lp);
			imageView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {

					// The entity is looked up at click time from the captured position; an entity
					// without an action ignores the click.
					ActionEntity actionEntity = galleryEntities.get(position).getAction();
					if (actionEntity != null) {
						ActionUtil actionUtil = new ActionUtil(activity, actionEntity, imageView, handler, null, map,null);
						actionUtil.ActionClick();
					}
				}
			});
            ((ViewPager) container).addView(imageView);
            // The ImageView is also the key object, which isViewFromObject matches by identity.
            return imageView;
        }

		@Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            ((ViewPager) container).removeView((ImageView) object);
        }

    }

}
