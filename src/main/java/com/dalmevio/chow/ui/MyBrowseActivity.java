/*
 * Shows the user's recently browsed listings in two tabs, sale and rent, paged by a ViewPager with
 * an underline that slides under the selected tab. onCreate measures the screen, wires the tab
 * clicks, then asks the control for the sale list. The sale callback, or its no-data twin, then
 * requests the rent list, and the rent callback, or its no-data twin, builds the pager. The two
 * fetches therefore run one after the other, and the pager is built only after both have answered.
 * Both lists are read from mModel under key 1 and handed to their fragments as Serializable
 * arguments.
 */
package com.dalmevio.chow.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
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
import com.dalmevio.chow.entity.SaleHouseListEntity;
import com.dalmevio.chow.proxy.ModelMap;
import com.dalmevio.chow.ui.adapter.MyFragmentPagerAdapter;
import com.dalmevio.chow.ui.control.PageControl;
import com.dalmevio.chow.ui.fragment.RentHouseFragment;
import com.dalmevio.chow.ui.fragment.SecondHouseFragment;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class MyBrowseActivity  extends BaseActivity<PageControl> {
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
    @InjectView(R.id.iv_bottom_line)
    ImageView ivBottomLine;
    @InjectView(R.id.vPager)
    ViewPager vPager;
    private ArrayList<Fragment> fragmentsList;
    /**
     * Page that was shown before the latest selection. It starts at 0 to match the first page
     * shown, and onPageSelected animates away from it.
     */
    private int currIndex = 0;
    /**
     * X offset of the second tab's underline, half the screen width. position_two is twice that.
     */
    private int position_one;
    private int position_two;
    private Fragment tab0Fragment;
    private Fragment tab1Fragment;
    private List<SaleHouseListEntity> entitySale;
    private List<SaleHouseListEntity> entityRent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The window feature must be requested before setContentView adds content, so this call
        // comes first.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mybrowse);
        // Fills the @InjectView fields through the generated injector. It must follow
        // setContentView, because the views do not exist before then.
        ButterKnife.inject(this);
        initTitleBar(getResources().getString(R.string.my_recently_browse_record));


        initWidth();
        initListener();
        // Starts the fetch chain with sale. Rent is requested only from the sale callbacks.
        mControl.getMyHouseBrowseList("sale");
    }

    private void initListener() {
        tvTab0.setOnClickListener(new MyOnClickListener(0));
        tvTab1.setOnClickListener(new MyOnClickListener(1));
    }

    /**
     * Stores the sale list and only then asks for rent, so entitySale is set before InitViewPager
     * reads it.
     */
    public void getMyBrowseSaleCallback(){
        entitySale = mModel.getList(new ModelMap.GInteger(1));
        mControl.getMyHouseBrowseList("rent");
    }
    public void getMyBrowseRentCallback(){
        entityRent = mModel.getList(new ModelMap.GInteger(1));
        InitViewPager();
    }
    /**
     * With no sale data, entitySale is left as it was, null on a first load, and the chain still
     * goes on to rent.
     */
    public void getMyBrowseSaleNoData(){
        mControl.getMyHouseBrowseList("rent");
    }
    /**
     * With no rent data, the pager is still built, and the rent fragment receives whatever
     * entityRent holds.
     */
    public void getMyBrowseRentNoData(){
        InitViewPager();
    }
    /**
     * On a 1080 px wide screen, the underline is at least 540 px wide, position_one is 540 and
     * position_two is 1080.
     */
    private void initWidth() {
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        int screenW = dm.widthPixels;// 获取分辨率宽度
        ivBottomLine.setMinimumWidth((int) (screenW / 2.0)); // item的宽度
        position_one = (int) (screenW / 2.0);// 移动的位置
        position_two = position_one * 2;
    }

    /**
     * Runs once per completed fetch chain. It creates fresh fragments each time and gives each one
     * its list under its own key: "entity_sale" for the first tab and "entity_rent" for the
     * second.
     */
    private void InitViewPager() {
        fragmentsList = new ArrayList<Fragment>();
        tab0Fragment = new SecondHouseFragment();
        tab1Fragment = new RentHouseFragment();

        fragmentsList.add(tab0Fragment);
        fragmentsList.add(tab1Fragment);

        Bundle bundle = new Bundle();
        bundle.putSerializable("entity_sale", (Serializable) entitySale);
        tab0Fragment.setArguments(bundle);

        Bundle bundle1 = new Bundle();
        bundle1.putSerializable("entity_rent", (Serializable) entityRent);
        tab1Fragment.setArguments(bundle1);

        // 给ViewPager设置适配器
        vPager.setAdapter(new MyFragmentPagerAdapter(getSupportFragmentManager(), fragmentsList));
        vPager.setCurrentItem(0);// 设置当前显示标签页为第一页
        vPager.setOnPageChangeListener(new MyOnPageChangeListener());

    }

    /**
     * Only changes the pager's page. The underline moves in onPageSelected, so a click and a swipe
     * animate the same way.
     */
    public class MyOnClickListener implements View.OnClickListener {
        private int index = 0;

        public MyOnClickListener(int i) {
            index = i;
        }

        @Override
        public void onClick(View v) {
            vPager.setCurrentItem(index);// 点击某个tab 下方的线性条就切换到相应的索引位置去
        }

    }

    public class MyOnPageChangeListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrollStateChanged(int arg0) {
        }

        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {
        }

        /**
         * Slides the underline from the previous page's offset to the new one. For example, moving
         * from page 0 to page 1 on a 1080 px screen translates it from 0 to 540. currIndex is
         * updated before the animation starts, so the next selection animates from this page.
         */
        @Override
        public void onPageSelected(int position) {
            Animation animation = null;
            switch (position) {
                case 0:
                    if (currIndex == 1) {
                        animation = new TranslateAnimation(position_one, 0, 0, 0);// 前移后移都拥有动画效果
                    } else if (currIndex == 2) {
                        animation = new TranslateAnimation(position_two, 0, 0, 0);
                    }
                    break;
                case 1:
                    if (currIndex == 0) {
                        animation = new TranslateAnimation(0, position_one, 0, 0);// 前移后移都拥有动画效果
                    } else if (currIndex == 2) {
                        animation = new TranslateAnimation(position_two, position_one, 0, 0);
                    }
                    break;
            }
            currIndex = position;
            // Each animation starts from the previous page's offset. That only matches what is on
            // screen because fill-after keeps the line there; a view animation does not move the
            // view's real layout position.
            animation.setFillAfter(true);// True:图片停在动画结束位置
            animation.setDuration(300);
            ivBottomLine.startAnimation(animation);
        }
    }
}
