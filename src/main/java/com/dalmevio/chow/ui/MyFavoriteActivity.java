/*
 * Shows the user's favourite houses in three swipeable tabs with a sliding underline. onCreate
 * requests the sale list; each success or no-data callback then requests the next category, rent
 * and then new, and the last pair builds the pager, so the three list fields are filled before any
 * fragment is made. Tab clicks move the pager, and the page listener slides the underline from the
 * old tab's offset to the new one, tracking the current tab in currIndex.
 */
package com.dalmevio.chow.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.dalmevio.chow.R;
import com.dalmevio.chow.entity.NewHouseEntity;
import com.dalmevio.chow.entity.SaleHouseListEntity;
import com.dalmevio.chow.proxy.ModelMap;
import com.dalmevio.chow.ui.adapter.MyFragmentPagerAdapter;
import com.dalmevio.chow.ui.control.PageControl;
import com.dalmevio.chow.ui.fragment.NewHouseFragment;
import com.dalmevio.chow.ui.fragment.RentHouseFragment;
import com.dalmevio.chow.ui.fragment.SecondHouseFragment;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class MyFavoriteActivity extends BaseActivity<PageControl> {
    @InjectView(R.id.ll_back)
    LinearLayout llBack;
    @InjectView(R.id.tv_title)
    TextView tvTitle;
    @InjectView(R.id.tv_right)
    TextView tvRight;
    @InjectView(R.id.tv_tab0)
    TextView tvTab0;
    @InjectView(R.id.tv_tab1)
    TextView tvTab1;
    @InjectView(R.id.tv_tab2)
    TextView tvTab2;
    @InjectView(R.id.iv_bottom_line)
    ImageView ivBottomLine;
    @InjectView(R.id.vPager)
    ViewPager vPager;
    private ArrayList<Fragment> fragmentsList;
    // 当前页卡编号
    private int currIndex = 0;
    // 单个水平动画位移
    private int position_one;
    // 两个水平动画位移
    private int position_two;
    private List<SaleHouseListEntity> entitySale;
    private List<NewHouseEntity> entityNew;
    private List<SaleHouseListEntity> entityRent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Must come before setContentView, since window features cannot be requested once content
        // has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_myfavorite);
        // Runs after setContentView so the annotated views exist to be bound; initWidth and
        // initListener below use them.
        ButterKnife.inject(this);
        initTitleBar(getResources().getString(R.string.my_follow));
        initWidth();
        initListener();
        // Starts the request chain; the pager has no adapter until the chain reaches
        // InitViewPager.
        mControl.getMyFavoriteHouseList("sale");

    }


    /**
     * The success and no-data methods of a step both request the next step, so a missing category
     * never stops the chain; after no-data the category's field stays null and its tab receives
     * null under its bundle key.
     */
    public void getMySaleFavorite() {
        entitySale = mModel.getList(new ModelMap.GInteger(1));
        mControl.getMyFavoriteHouseList("rent");
    }

    public void getMyFavoriteSaleNoData() {
        mControl.getMyFavoriteHouseList("rent");
    }

    public void getMyRentFavorite() {
        entityRent = mModel.getList(new ModelMap.GInteger(1));
        mControl.getMyFavoriteNewHouseList("new");
    }

    public void getMyFavoriteRentNoData() {
        mControl.getMyFavoriteNewHouseList("new");
    }

    /**
     * Last step: both this and getMyFavoriteNewNoData end by building the pager.
     */
    public void getMyNewFavorite() {
        entityNew = mModel.getList(new ModelMap.GInteger(1));
        InitViewPager();
    }

    public void getMyFavoriteNewNoData() {
        InitViewPager();
    }

    /**
     * 初始化页卡标签点击监听
     */
    private void initListener() {
        tvTab0.setOnClickListener(new MyOnClickListener(0));
        tvTab1.setOnClickListener(new MyOnClickListener(1));
        tvTab2.setOnClickListener(new MyOnClickListener(2));
    }

    private void initWidth() {
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        int screenW = dm.widthPixels;// 获取分辨率宽度
        ivBottomLine.setMinimumWidth((int) (screenW / 3.0));// 设置动画条宽度占屏幕三分之一
        // For a 1000-pixel screen, 1000/3.0 is 333.33, truncated to 333; position_two is then 666,
        // not 667, because it doubles the truncated value.
        position_one = (int) (screenW / 3.0);
        position_two = position_one * 2;
    }

    private void InitViewPager() {
        Log.i("---", "--------进来了");
        fragmentsList = new ArrayList<Fragment>();
        Fragment tab0Fragment = new SecondHouseFragment();
        Fragment tab1Fragment = new NewHouseFragment();
        Fragment tab2Fragment = new RentHouseFragment();
        //二手房
        Bundle bundle = new Bundle();
        // The cast requires the list object from the model to be Serializable; each fragment gets
        // its own list under its own key.
        bundle.putSerializable("entity_sale", (Serializable) entitySale);//键值对 key-value
        tab0Fragment.setArguments(bundle);


        //新房
        Bundle bundle2 = new Bundle();
        bundle2.putSerializable("entity_new", (Serializable) entityNew);
        tab1Fragment.setArguments(bundle2);

        //出租房
        Bundle bundle3 = new Bundle();
        bundle3.putSerializable("entity_rent", (Serializable) entityRent);
        tab2Fragment.setArguments(bundle3);
        // Add order sets the page index and must match the tab listeners: 0 SecondHouseFragment
        // with the sale list, 1 NewHouseFragment, 2 RentHouseFragment.
        fragmentsList.add(tab0Fragment);
        fragmentsList.add(tab1Fragment);
        fragmentsList.add(tab2Fragment);
        Log.i("---", "--------传完了");
        vPager.setAdapter(new MyFragmentPagerAdapter(getSupportFragmentManager(), fragmentsList));
        vPager.setCurrentItem(0);
        // Attached after setCurrentItem(0), so that initial selection plays no animation and
        // currIndex keeps its starting 0.
        vPager.setOnPageChangeListener(new MyOnPageChangeListener());
    }

    //页面变化监听器
    public class MyOnPageChangeListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrollStateChanged(int arg0) {

        }

        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {

        }

        /**
         * Picks a translation from the underline's offset for currIndex to the offset for the new
         * page arg0; for example, going from tab 2 to tab 0 moves from position_two to 0.
         */
        @Override
        public void onPageSelected(int arg0) {
            Animation animation = null;
            switch (arg0) {
                case 0:
                    if (currIndex == 1) {
                        animation = new TranslateAnimation(position_one, 0, 0, 0);
                    } else if (currIndex == 2) {
                        animation = new TranslateAnimation(position_two, 0, 0, 0);
                    }
                    break;
                case 1:
                    if (currIndex == 0) {
                        animation = new TranslateAnimation(0, position_one, 0, 0);
                    } else if (currIndex == 2) {
                        animation = new TranslateAnimation(position_two, position_one, 0, 0);
                    }
                    break;
                case 2:
                    if (currIndex == 0) {
                        animation = new TranslateAnimation(0, position_two, 0, 0);
                    } else if (currIndex == 1) {
                        animation = new TranslateAnimation(position_one, position_two, 0, 0);
                    }
                    break;
            }
            // Updated before the animation starts so the next selection measures from this page.
            currIndex = arg0;
            animation.setFillAfter(true);// True:图片停在动画结束位置
            // A 300 ms slide; TranslateAnimation moves only the drawing, so fillAfter is what
            // keeps the line under the new tab.
            animation.setDuration(300);
            ivBottomLine.startAnimation(animation);
        }
    }

    //头标点击监听器
    public class MyOnClickListener implements View.OnClickListener {
        private int index = 0;

        /**
         * index is the page this tab selects, fixed at construction.
         */
        public MyOnClickListener(int i) {
            index = i;
        }

        @Override
        public void onClick(View v) {
            // Changing the page makes the pager call onPageSelected, which slides the underline.
            vPager.setCurrentItem(index);
        }
    }


}
