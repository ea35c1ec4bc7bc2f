package com.dalmevio.chow.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;

import com.dalmevio.chow.R;
import com.dalmevio.chow.entity.City;
import com.dalmevio.chow.entity.filter.type.EFilterList;
import com.dalmevio.chow.ui.control.NavigateManager;
import com.dalmevio.chow.ui.control.SingleControl;
import com.dalmevio.chow.ui.fragment.BaseFilterFragment;
import com.dalmevio.chow.ui.fragment.CommunityErpHouseFragment;
import com.dalmevio.chow.ui.fragment.CommunityRentHouseFragment;
import com.dalmevio.chow.ui.fragment.ErpHouseFragmentV2;
import com.dalmevio.chow.ui.fragment.NewHouseFragmentV2;
import com.dalmevio.chow.ui.fragment.RentHouseFragmentV2;
import com.dalmevio.chow.ui.fragment.SearchErpHouseListFragment;
import com.dalmevio.chow.ui.fragment.SearchNewHouseListFragment;
import com.dalmevio.chow.ui.fragment.SearchRentHouseListFragment;

/**
 * 房源列表 with filters. The launchers in NavigateManager send the list type as "filterListType";
 * some also send "city", "houseType", "community_id" or "project_name", "actionBarTitle" and
 * "isShowSearch". The list type picks the filter fragment shown here, which gets the other extras
 * as its arguments. The fragments call initActionBar after each search, and the filter tab
 * managers call setResetItemVisible / setExceptResetItemVisible as a filter list opens and closes.
 */
public class FilterContainerActivity extends BaseActivity<SingleControl> {
    private static final String TAG_FILTER_FRAGMENT = "filter_fragment";

    private EFilterList mFilterListType;
    private EFilterList mHouseType;
    private City mCity;
    private String mCommunityId;
    private String mProjectName;
    private String mActionBarTitle;
    private boolean mIsShowSearch;
    /**
     * The reset action shows only while a "more" filter list is open; the other actions show
     * while no filter list is open.
     */
    private boolean mResetItemVisible = false;
    private boolean mExceptResetItemVisible = true;

    private BaseFilterFragment mFilterFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_filter_container);
        mFilterListType = (EFilterList) getIntent().getSerializableExtra("filterListType");
        mHouseType = (EFilterList) getIntent().getSerializableExtra("houseType");
        mCity = (City) getIntent().getSerializableExtra("city");
        mCommunityId = getIntent().getStringExtra("community_id");
        mProjectName = getIntent().getStringExtra("project_name");
        mActionBarTitle = getIntent().getStringExtra("actionBarTitle");
        // Launchers that leave "isShowSearch" out open the plain list, which shows its search.
        mIsShowSearch = getIntent().getBooleanExtra("isShowSearch", true);
        initActionBar();
        addFilterFragment(savedInstanceState);
    }

    /**
     * Adds the fragment for the list type once; after a restart the fragment manager brings it back.
     */
    private void addFilterFragment(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            Fragment restored = getSupportFragmentManager().findFragmentByTag(TAG_FILTER_FRAGMENT);
            if (restored instanceof BaseFilterFragment) {
                mFilterFragment = (BaseFilterFragment) restored;
                return;
            }
        }
        mFilterFragment = createFilterFragment(mFilterListType);
        if (mFilterFragment == null) {
            // No list for this type (none sent, or the map's own type).
            finish();
            return;
        }
        Bundle args = new Bundle();
        args.putSerializable("filterListType", mFilterListType);
        args.putSerializable("houseType", mHouseType);
        args.putSerializable("city", mCity);
        args.putString("community_id", mCommunityId);
        args.putString("project_name", mProjectName);
        mFilterFragment.setArguments(args);
        getSupportFragmentManager().beginTransaction()
                .add(R.id.fl_filter_container, mFilterFragment, TAG_FILTER_FRAGMENT)
                .commit();
    }

    private BaseFilterFragment createFilterFragment(EFilterList type) {
        if (type == null) {
            return null;
        }
        switch (type) {
            case TYPE_HOUSE_ERP:
                return new ErpHouseFragmentV2();
            case TYPE_HOUSE_NEW:
                return new NewHouseFragmentV2();
            case TYPE_HOUSE_RENT:
                return new RentHouseFragmentV2();
            case TYPE_HOUSE_SEARCH_ERP:
                return new SearchErpHouseListFragment();
            case TYPE_HOUSE_SEARCH_RENT:
                return new SearchRentHouseListFragment();
            case TYPE_HOUSE_SEARCH_NEW:
                return new SearchNewHouseListFragment();
            case TYPE_HOUSE_COMMUNITY_ERP:
                return new CommunityErpHouseFragment();
            case TYPE_HOUSE_COMMUNITY_RENT:
                return new CommunityRentHouseFragment();
            default:
                return null;
        }
    }

    /**
     * The caller's "actionBarTitle" when it sent one; otherwise the kind of house listed, taken
     * from "houseType" when present, else from "filterListType".
     */
    public void initActionBar() {
        if (!TextUtils.isEmpty(mActionBarTitle)) {
            initActionBar(true, mActionBarTitle);
            return;
        }
        EFilterList type = mHouseType != null ? mHouseType : mFilterListType;
        int title = R.string.screen_title_filter_container;
        if (type != null) {
            switch (type) {
                case TYPE_HOUSE_NEW:
                case TYPE_HOUSE_SEARCH_NEW:
                    title = R.string.screen_title_filter_new_house;
                    break;
                case TYPE_HOUSE_RENT:
                case TYPE_HOUSE_SEARCH_RENT:
                case TYPE_HOUSE_COMMUNITY_RENT:
                    title = R.string.screen_title_filter_rent_house;
                    break;
                case TYPE_HOUSE_ERP:
                case TYPE_HOUSE_SEARCH_ERP:
                case TYPE_HOUSE_COMMUNITY_ERP:
                    title = R.string.screen_title_filter_erp_house;
                    break;
                default:
                    break;
            }
        }
        initActionBar(true, title);
    }

    public void setResetItemVisible(boolean visible) {
        mResetItemVisible = visible;
        supportInvalidateOptionsMenu();
    }

    public void setExceptResetItemVisible(boolean visible) {
        mExceptResetItemVisible = visible;
        supportInvalidateOptionsMenu();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_filter_container, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        MenuItem reset = menu.findItem(R.id.action_filter_reset);
        if (reset != null) {
            reset.setVisible(mResetItemVisible);
        }
        MenuItem search = menu.findItem(R.id.action_filter_search);
        if (search != null) {
            search.setVisible(mExceptResetItemVisible && mIsShowSearch);
        }
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.action_filter_reset) {
            if (mFilterFragment != null) {
                mFilterFragment.resetMoreCondition();
            }
            return true;
        }
        if (id == R.id.action_filter_search) {
            NavigateManager.gotoFilterSearchActivity(this, mFilterListType);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * An open filter list closes first; only then does back leave the list.
     */
    @Override
    public void onBackPressed() {
        if (!mExceptResetItemVisible && mFilterFragment != null) {
            mFilterFragment.hideFilter();
            return;
        }
        super.onBackPressed();
    }
}
