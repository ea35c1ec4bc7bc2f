/*
 * Shows the detail page of one new-house listing. onCreate binds the views, wires the click
 * handlers that need no data and asks the controller for the listing whose id came in the intent.
 * When the detail arrives, getNewHouseDetailCallBack stores it in the shared entity field and
 * fills four areas in turn: header, tags, agent bar and extra rows; the swipeable photo pager; the
 * map preview; and the horizontal house-type gallery. The favorite callbacks reload the same
 * listing, so the fill steps can run more than once, and the steps that add tags, rows or markers
 * remove the earlier ones first. Photo taps in the pager or the gallery open ImagePagerActivity
 * with the full image list.
 */
package com.dalmevio.chow.ui;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.map.UiSettings;
import com.baidu.mapapi.model.LatLng;
import com.dalmevio.chow.R;
import com.dalmevio.chow.api.UrlManager;
import com.dalmevio.chow.entity.CommunityInfoEntity;
import com.dalmevio.chow.entity.HouseTypeEntity;
import com.dalmevio.chow.entity.NewHomeDetailEntity;
import com.dalmevio.chow.entity.NewHouseDetailEntity;
import com.dalmevio.chow.entity.PhotoNewEntity;
import com.dalmevio.chow.entity.RoomImageEntity;
import com.dalmevio.chow.ui.adapter.GalleryAdapter;
import com.dalmevio.chow.ui.control.NavigateManager;
import com.dalmevio.chow.ui.control.SingleControl;
import com.dalmevio.chow.ui.share.view.BottomGirdActionView;
import com.dalmevio.chow.ui.share.view.ShareAdapter;
import com.dalmevio.chow.util.DisplayUtil;
import com.dalmevio.chow.util.TipDialog;
import com.dalmevio.chow.views.TagView;
import com.dalmevio.chow.widget.CircleImageView;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * mControl and mModel are inherited from BaseActivity. Requests go out through mControl, and
 * getNewHouseDetailCallBack reads the loaded detail back from mModel.
 */
public class NewHouseDetailActivity extends BaseActivity<SingleControl> {
	@InjectView(R.id.tv_arrowleft)
	TextView tvArrowleft;
	@InjectView(R.id.rl_back)
	RelativeLayout rlBack;
	@InjectView(R.id.tv_title)
	TextView tvTitle;
	@InjectView(R.id.ll_top)
	LinearLayout llTop;
	@InjectView(R.id.iv_agent_photo)
	CircleImageView ivAgentPhoto;
	@InjectView(R.id.ll_photo)
	LinearLayout llPhoto;
	@InjectView(R.id.tv_agent_name)
	TextView tvAgentName;
	@InjectView(R.id.tv_agent_tel)
	TextView tvAgentTel;
	@InjectView(R.id.iv_zan)
	ImageView ivZan;
	@InjectView(R.id.iv_chat)
	ImageView ivChat;
	@InjectView(R.id.iv_call)
	ImageView ivCall;
	@InjectView(R.id.ll_menu)
	LinearLayout llMenu;
	@InjectView(R.id.ll_bottom)
	LinearLayout llBottom;
	@InjectView(R.id.images_pager)
	ViewPager imagesPager;
	@InjectView(R.id.tv_nodate)
	TextView tvNodate;
	@InjectView(R.id.tv_imgDes)
	TextView tvImgDes;
	@InjectView(R.id.tv_imgType)
	TextView tvImgType;
	@InjectView(R.id.rl_image_bg)
	RelativeLayout rlImageBg;
	@InjectView(R.id.tv_housetitle)
	TextView tvHousetitle;
	@InjectView(R.id.tv_price)
	TextView tvPrice;
	@InjectView(R.id.iv_calculator)
	ImageView ivCalculator;
	@InjectView(R.id.rl_titleview)
	RelativeLayout rlTitleview;
	@InjectView(R.id.tv_address)
	TextView tvAddress;
	@InjectView(R.id.tv_preferential)
	TextView tvPreferential;
	@InjectView(R.id.tv_unknow)
	TextView tvUnknow;
	@InjectView(R.id.tv_main_house_type)
	TextView tvMainHouseType;
	@InjectView(R.id.ll_house_container)
	LinearLayout llHouseContainer;
	@InjectView(R.id.ll_house_info)
	LinearLayout llHouseInfo;
	@InjectView(R.id.tv_locationmap_title)
	TextView tvLocationmapTitle;
	@InjectView(R.id.bmapView)
	MapView mMapView;
	@InjectView(R.id.view_address)
	View viewAddress;
	@InjectView(R.id.view_preferential)
	View viewPreferential;
	@InjectView(R.id.view_unknow)
	View viewUnknow;
	@InjectView(R.id.bt_map)
	Button btMap;
	@InjectView(R.id.ll_housetype)
	LinearLayout llHousetype;
	@InjectView(R.id.recyclerview_horizontal)
	RecyclerView RecyclerviewHorizontal;
	private ShareAdapter mShareAdapter;
	/**
	 * The field and its type share a name. Inside this class, myPagerAdapter in a type position
	 * means the inner class, and elsewhere it means this field.
	 */
	private myPagerAdapter myPagerAdapter;
	/**
	 * Assigned only in onCreate. It is reused for the detail reloads and for favorite add and
	 * cancel.
	 */
	private String id;
	/**
	 * Null until the first detail arrives. The collection click handler and the pager adapter both
	 * read it, and the handler returns early while it is still null.
	 */
	NewHouseDetailEntity entity;
	private GalleryAdapter galleryAdapter;
	@InjectView(R.id.iv_collection)
	ImageView ivCollection;
	private BottomGirdActionView shareBottomView;
	@InjectView(R.id.tv_line1) TextView tvLine1;
	@InjectView(R.id.tv_line2) TextView tvLine2;
	@InjectView(R.id.ll_tagContainer)
	LinearLayout llTagContainer;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must come before setContentView, because the window rejects feature requests once
		// content has been added.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_newhousedetail);
		// Needs the layout in place first, because the injector looks up every annotated id and
		// fails on any id that is missing.
		ButterKnife.inject(this);
		imagesPager.setFocusable(true);
		imagesPager.setFocusableInTouchMode(true);
		imagesPager.requestFocus();
		// There is no default: if the extra is absent, id is null and that null goes to every
		// request that uses it.
		id = getIntent().getStringExtra("id");
		initView();
		mControl.getNewHouseDetail(id);
	}

	@Override
	protected void onResume() {
		super.onResume();
		mMapView.onResume();
	}

	@Override
	protected void onPause() {
		// The map view gets the activity's lifecycle events forwarded by hand. It is paused here
		// and released in onDestroy before the activity's own handling, and resumed in onResume
		// after super.
		mMapView.onPause();
		super.onPause();
	}

	@Override
	protected void onDestroy() {
		mMapView.onDestroy();
		super.onDestroy();
	}

	public void getNewHouseDetailCallBack() {
		// Whatever the model holds at 1 is cast to the detail type, so a different object stored
		// there fails with ClassCastException.
		entity = (NewHouseDetailEntity) mModel.get(1);
		initHouseView(entity.getNewhouse());
		// Relies on entity already being assigned above. The pager adapter installed here counts
		// and loads its pages from entity's image list, not from the argument.
		initRoomImag(entity.getNewhouseimage());
		initCommunityInfo(entity.getCommunityInfo());
		initHouseType(entity.getHousetype());
	}

	/**
	 * Fills the house-type gallery, or hides the whole section when the list is null or empty.
	 * Tapping an item opens the full-screen viewer at that index, with the item's house type as
	 * the title.
	 */
	private void initHouseType(final List<HouseTypeEntity> data) {
		if (data != null && data.size() > 0) {
			final PhotoNewEntity photoList = new PhotoNewEntity();
			final ArrayList<String> list = new ArrayList<>();
			final ArrayList<String> dateArrayList = new ArrayList<>();
			final ArrayList<PhotoNewEntity> photodata = new ArrayList<PhotoNewEntity>();
			// One PhotoNewEntity collects every URL: for three house types, list ends as [u0, u1,
			// u2] and photodata holds a single entry. setType runs on each pass, so the type left
			// on that entry is the last item's; the per-image types travel separately in
			// dateArrayList under "date".
			for (int i = 0; i < data.size(); i++) {
				list.add(data.get(i).getUrl());
				dateArrayList.add(data.get(i).getImage_type());
				photoList.setPhoto_url(list);
				photoList.setType(data.get(i).getImage_type());
			}
			photodata.add(photoList);
			// The adapter is given data itself, so gallery positions match the indexes in list and
			// dateArrayList, and the click can pass position straight through.
			galleryAdapter = new GalleryAdapter(this, data);
			galleryAdapter
					.setOnItemClickLitener(new GalleryAdapter.OnItemClickLitener() {
						@Override
						public void onItemClick(View view, int position) {
							Intent intent = new Intent(
									NewHouseDetailActivity.this,
									ImagePagerActivity.class);
							intent.putExtra("date", dateArrayList);
							intent.putExtra("list", photodata);
							intent.putExtra("position", position);
							intent.putExtra("title", data.get(position)
									.getHouse_type());
							startActivity(intent);
							// Applied right after startActivity, so the slide animation replaces
							// the default transition for this launch.
							overridePendingTransition(
									R.anim.slide_right_in, R.anim.slide_left_out);
						}
					});
			// The horizontal layout manager was already set in initView, before this adapter
			// arrives.
			RecyclerviewHorizontal.setAdapter(galleryAdapter);
		} else {
			llHousetype.setVisibility(View.GONE);
		}
	}

	private void initHouseView(final NewHomeDetailEntity data) {
		// "0" and "1" pick the two drawables. Any other value leaves the icon as it was.
		if (data.getIf_favorite().equals("0")) {
			ivCollection.setImageResource(R.drawable.collection);
		} else if (data.getIf_favorite().equals("1")) {
			ivCollection.setImageResource(R.drawable.collection_r);
		}
		tvHousetitle.setText(data.getTitle());
		tvUnknow.setVisibility(View.GONE);

		// The container shows when at least one of address, preferential and main house type is
		// non-empty. For example, with only an address present it is VISIBLE, and the two empty
		// entries are then hidden one by one below.
		if ((data.getAddress() != null && !data.getAddress().equals(""))
				|| (data.getPreferential() != null && !data.getPreferential()
						.equals(""))
				|| (data.getMain_house_type() != null && !data
						.getMain_house_type().equals(""))) {
			llHouseContainer.setVisibility(View.VISIBLE);
		} else {
			llHouseContainer.setVisibility(View.GONE);
		}

		if (data.getAddress() == null||data.getAddress().equals("")) {
			tvAddress.setVisibility(View.GONE);
			viewAddress.setVisibility(View.GONE);
		} else {
			tvAddress.setText(data.getAddress());
		}

		if (data.getPreferential() == null || data.getPreferential().equals("")) {
			tvPreferential.setVisibility(View.GONE);
			viewPreferential.setVisibility(View.GONE);
			viewUnknow.setVisibility(View.GONE);
		} else {
			tvPreferential.setText(data.getPreferential());
		}

		if (data.getMain_house_type() == null
				|| data.getMain_house_type().equals("")) {
			tvMainHouseType.setVisibility(View.GONE);
		} else {
			tvMainHouseType.setText(data.getMain_house_type());
		}
		// The price shows only when present, with the unit appended: "8500" becomes "8500元/㎡".
		// When it is empty, tvPrice keeps whatever text it already had.
		if (data.getUnit_pay() != null && !data.getUnit_pay().equals("")) {
			tvPrice.setText(data.getUnit_pay() + "元/㎡");
		}

		// Each tag adds two children, the TagView and a two-space TextView used as a gap, so two
		// tags give four children. removeAllViews runs first so a reload does not append a second
		// set.
		if(data.getTag()!=null){
			int font_size = 12;
			llTagContainer.removeAllViews();
			for(int i = 0 ; i < data.getTag().size(); i++){
				TagView tagView = new TagView(NewHouseDetailActivity.this);
				tagView.setLineColor(Color.parseColor(data.getTag().get(i).getColor()));
				tagView.setText(data.getTag().get(i).getDesc());
				tagView.setTextSize(font_size);
				LinearLayout.LayoutParams lp_tag = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
				// Each tag is sized to its own text. The width is the measured width of the
				// description at size 12, and the height is 12 dp in pixels; both replace the
				// MATCH_PARENT values the params were built with.
				float tWidth = DisplayUtil.getTextWidth(NewHouseDetailActivity.this,data.getTag().get(i).getDesc(),font_size);
				lp_tag.width = (int) tWidth;
				lp_tag.height = DisplayUtil.dip2px(this,font_size);
				tagView.setLayoutParams(lp_tag);
				llTagContainer.addView(tagView);
				TextView textView = new TextView(this);
				textView.setText("  ");
				llTagContainer.addView(textView);
			}
		}

		// The agent bar shows only when user info exists and its id is a positive integer (not
		// null or non-numeric).
		if (data.getUserInfo() != null
				&& String.valueOf(data.getUserInfo().getId()).matches("0*[1-9]\\d*")) {
			ImageLoader
					.getInstance()
					.displayImage(data.getUserInfo().getAvatar(), ivAgentPhoto);
			tvAgentName.setText(data.getUserInfo().getUsername());
			tvAgentTel.setText(data.getUserInfo().getTel());
			ivZan.setVisibility(View.GONE);
			ivCall.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View view) {
					// The number is read from data at click time. ACTION_CALL dials directly
					// without the dialer's confirmation and needs the CALL_PHONE permission.
					if (data.getUserInfo().getTel() != null
							&& !data.getUserInfo().getTel().equals("")) {
						Intent intent = new Intent(Intent.ACTION_CALL,
								Uri.parse("tel:"
										+ data.getUserInfo().getTel()));
						startActivity(intent);
					} else {
						Toast.makeText(NewHouseDetailActivity.this,
								"经纪人没有留下联系方式", Toast.LENGTH_SHORT).show();
					}
				}
			});
			ivChat.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View view) {
					// The id already matched the positive-integer pattern when this listener was
					// set. Chat opens with the agent's im value, name and avatar.
					if (Integer.parseInt(data.getUserInfo().getId()) > 0) {
						NavigateManager.gotoEmChatActivity(NewHouseDetailActivity.this, data.getUserInfo().getIm(),
								data.getUserInfo().getUsername(), data.getUserInfo().getAvatar());
					}
				}
			});
		} else {
			// Without a usable agent, the whole bottom bar is hidden, including the call and chat
			// buttons.
			llBottom.setVisibility(View.GONE);
		}

		// Type 1 inflates one key:value line and type 2 inflates two. Other types add nothing. The
		// divider is hidden only for the final index. The layout's own rows end with viewUnknow;
		// the rows an earlier fill added after it go first, so a reload does not stack them.
		int extraStart = llHouseInfo.indexOfChild(viewUnknow) + 1;
		llHouseInfo.removeViews(extraStart, llHouseInfo.getChildCount() - extraStart);
		if (data.getExtra() != null) {
			for (int i = 0; i < data.getExtra().size(); i++) {
				if (data.getExtra().get(i).getType() == 1) {
					// Inflated with no parent, so the row's root layout params from the XML are
					// dropped and llHouseInfo supplies default ones in addView.
					final View view = LayoutInflater.from(this).inflate(
							R.layout.layout_singletext, null);
					TextView textView01 = (TextView) view
							.findViewById(R.id.text01);
					View viewLine = view
							.findViewById(R.id.view_flag);
					// Extras of types [1, 2, 1] yield three rows with dividers visible, visible
					// and hidden.
					if(i == data.getExtra().size()-1){
						viewLine.setVisibility(View.GONE);
					}else{
						viewLine.setVisibility(View.VISIBLE);
					}
					textView01.setText(data.getExtra().get(i).getKey1() + ":"
							+ data.getExtra().get(i).getValue1());
					llHouseInfo.addView(view);
				} else if (data.getExtra().get(i).getType() == 2) {
					View view = LayoutInflater.from(this).inflate(
							R.layout.layout_doubletext, null);
					TextView textView01 = (TextView) view
							.findViewById(R.id.text01);
					TextView textView02 = (TextView) view
							.findViewById(R.id.text02);
					View viewLine = view
							.findViewById(R.id.view_flag);
					if(i == data.getExtra().size()-1){
						viewLine.setVisibility(View.GONE);
					}else{
						viewLine.setVisibility(View.VISIBLE);
					}
					textView01.setText(data.getExtra().get(i).getKey1() + ":"
							+ data.getExtra().get(i).getValue1());
					textView02.setText(data.getExtra().get(i).getKey2() + ":"
							+ data.getExtra().get(i).getValue2());
					llHouseInfo.addView(view);
				}
			}
		} else {
			llHouseInfo.setVisibility(View.GONE);
		}
	}

	private void initRoomImag(final List<RoomImageEntity> data) {
		if (data != null && data.size() > 0) {
			myPagerAdapter = new myPagerAdapter();
			imagesPager.setAdapter(myPagerAdapter);
			// The counter reads "current/total" with a 1-based current: five images open as "1/5",
			// and selecting position 2 shows "3/5" along with that image's type.
			tvImgDes.setText("1" + "/" + data.size());
			tvImgType.setText(data.get(0).getImage_type());
			imagesPager
					.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
						@Override
						public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

						}

						@Override
						public void onPageSelected(int position) {
							tvImgDes.setText(position + 1 + "/" + data.size());
							tvImgType.setText(data.get(position).getImage_type());
						}

						@Override
						public void onPageScrollStateChanged(int state) {

						}
					});
		} else {
			// With no images, the placeholder text shows in place of the image area.
			tvNodate.setVisibility(View.VISIBLE);
			rlImageBg.setVisibility(View.GONE);
		}
	}
	
	private void initCommunityInfo(final CommunityInfoEntity data) {
		if (data != null) {
			// The map preview is fixed: gestures are off and zoom controls are hidden, leaving one
			// marker at zoom 18. Latitude and longitude arrive as strings and are parsed to
			// doubles here.
			BaiduMap mBaidumap = mMapView.getMap();
			UiSettings mSettings = mBaidumap.getUiSettings();
			mSettings.setAllGesturesEnabled(false);
			// 定义地图中心
			LatLng cenpt = new LatLng(Double.parseDouble(data.getLatitude()),
					Double.parseDouble(data.getLongitude()));
			// 定义地图状态及Zoom大小
			MapStatus mMapStatus = new MapStatus.Builder().target(cenpt).zoom(18).build();

			// 构建Marker图标
			BitmapDescriptor bitmap = BitmapDescriptorFactory.fromResource(R.drawable.marker);
			// 构建MarkerOption，用于在地图上添加Marker
			OverlayOptions option = new MarkerOptions().position(cenpt).icon(bitmap);
			// 在地图上添加Marker，并显示
			mBaidumap.clear();
			// The clear just before this removes any earlier marker, so a reload shows one marker,
			// not one per load.
			mBaidumap.addOverlay(option);
			// 改变地图状态
			MapStatusUpdate mMapStatusUpdate = MapStatusUpdateFactory
					.newMapStatus(mMapStatus);
			mBaidumap.setMapStatus(mMapStatusUpdate);
			mMapView.showZoomControls(false);
			// 地图详情按钮被点击
			btMap.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					// Longitude is passed before latitude here, the reverse of the LatLng order
					// above. Keep that order when changing this call.
					NavigateManager.gotoBaiduMapActivity(NewHouseDetailActivity.this, "位置及周边", data.getLongitude(), data.getLatitude());
				}
			});
		}
	}

	/**
	 * Pages are ImageViews created on demand. getCount and each page read entity's image list, so
	 * they reflect whichever detail was loaded last.
	 */
	private class myPagerAdapter extends PagerAdapter {

		@Override
		public int getCount() {
			return entity.getNewhouseimage() != null ? entity
					.getNewhouseimage().size() : 0;
		}

		@Override
		public boolean isViewFromObject(View view, Object o) {
			// The object returned by instantiateItem is the page view itself, so an identity
			// comparison is enough.
			return view == o;
		}

		@Override
		public Object instantiateItem(ViewGroup container, final int position) {
			ImageView view = new ImageView(container.getContext());
			view.setScaleType(ImageView.ScaleType.CENTER_CROP);
			RoomImageEntity imageEntity = entity.getNewhouseimage()
					.get(position);
			// Only a small_url that starts with "http" is loaded into the page.
			if (imageEntity.getSmall_url().startsWith("http")) {
				ImageLoader.getInstance()
						.displayImage(imageEntity.getSmall_url(), view);
			} else {
				ImageLoader.getInstance().displayImage("", view);
			}
			container.addView(view);
			final PhotoNewEntity photoList = new PhotoNewEntity();
			final ArrayList<String> list = new ArrayList<>();
			final ArrayList<String> dateArrayList = new ArrayList<>();
			final ArrayList<PhotoNewEntity> photodata = new ArrayList<PhotoNewEntity>();
			// Every page rebuilds the full list of large URLs and types, so tapping any page opens
			// the viewer with all the images and this page's position.
			for (int i = 0; i < entity.getNewhouseimage()
					.size(); i++) {
				list.add(entity.getNewhouseimage()
						.get(i).getUrl());
				dateArrayList.add(entity.getNewhouseimage()
						.get(i).getImage_type());
				photoList.setPhoto_url(list);
				photoList.setType(entity.getNewhouseimage()
						.get(i).getImage_type());
			}
			photodata.add(photoList);
			view.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					Intent intent = new Intent(NewHouseDetailActivity.this,
							ImagePagerActivity.class);
					intent.putExtra("date", dateArrayList);
					intent.putExtra("list", photodata);
					intent.putExtra("position", position);
					intent.putExtra("title", "图片浏览");
					startActivity(intent);
					overridePendingTransition(R.anim.slide_right_in,
							R.anim.slide_left_out);
				}
			});
			return view;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			// Removes the ImageView that instantiateItem added, which isViewFromObject matched by
			// identity.
			container.removeView((View) object);
		}

		@Override
		public void setPrimaryItem(ViewGroup container, int position,
				Object object) {
			super.setPrimaryItem(container, 0, object);
		}
	}

	/**
	 * After the favorite is added, the detail is fetched again, as in onCreate, so the icon is
	 * redrawn from the new favorite flag once the detail loads.
	 */
	public void AddFavoriteCallBack() {
		TipDialog.onOKDialog(this, "关注成功");
		mControl.getNewHouseDetail(id);
	}

	public void cancelFavoriteCallBack() {
		TipDialog.onOKDialog(this, "取消成功");
		mControl.getNewHouseDetail(id);
	}

	/**
	 * Sets up handlers that need no loaded data. It is called once from onCreate, before the first
	 * request.
	 */
	private void initView() {
		rlBack.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				finish();
			}
		});
		ivZan.setVisibility(View.GONE);
		tvTitle.setText("新房详情");
		ivCalculator.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				NavigateManager.gotoWebViewActivity(NewHouseDetailActivity.this);
			}
		});
		ivCollection.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// Without a token, the user is sent to login with -1. With a token, a tap before
				// the detail has loaded does nothing.
				if (UrlManager.checkToken()) {
					if (entity == null) {
						return;
					}
					// "0" adds the favorite and "1" cancels it, both with "new" alongside id. Any
					// other flag does nothing.
					if (entity.getNewhouse().getIf_favorite().equals("0")) {
						mControl.AddFavorite(id, "new");
					} else if (entity.getNewhouse().getIf_favorite()
							.equals("1")) {
						mControl.cancelFavorite(id, "new");
					}
				} else {
					NavigateManager.goToLoginActivity(NewHouseDetailActivity.this,-1);
				}
			}
		});
		LinearLayoutManager linearLayoutManager = new LinearLayoutManager(
				this);
		linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
		RecyclerviewHorizontal.setLayoutManager(linearLayoutManager);
		// setMinimumHeight takes pixels, so 180 is 180 px whatever the screen density.
		RecyclerviewHorizontal.setMinimumHeight(180);
	}
}
