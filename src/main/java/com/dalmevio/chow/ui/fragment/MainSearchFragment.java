/*
 * Search screen that switches between second-hand, new-house, rent and map modes. onCreateView
 * binds the views, then sets the mode from the optional "filterListType" argument, prepares the
 * fade-in overlay (llContentview) and attaches the listeners. The current mode is held only as the
 * text of tvType, and later branches compare that text with string resources. Typing asks the
 * FilterControl for community suggestions, and the public get...Finish and get...Empty methods
 * show the list or a message by reading the mModel list under a fixed key. Whether the overlay
 * counts as shown depends on its alpha compared with 0.5.
 */
package com.dalmevio.chow.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.inputmethod.EditorInfo;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.dalmevio.chow.R;
import com.dalmevio.chow.entity.City;
import com.dalmevio.chow.entity.Community;
import com.dalmevio.chow.entity.GroupItemEntity;
import com.dalmevio.chow.entity.NewHouseEntity;
import com.dalmevio.chow.entity.RentHouseListEntity;
import com.dalmevio.chow.entity.filter.type.EFilterList;
import com.dalmevio.chow.ui.adapter.GroupAdapter;
import com.dalmevio.chow.ui.adapter.HouseListAdapter;
import com.dalmevio.chow.ui.adapter.NewHouseListAdapter;
import com.dalmevio.chow.ui.adapter.SearchHotAdapter;
import com.dalmevio.chow.ui.control.FilterControl;
import com.dalmevio.chow.ui.control.NavigateManager;
import com.dalmevio.chow.util.DisplayUtil;
import com.dalmevio.chow.util.KeyBoardUtil;
import com.dalmevio.chow.util.SpUtil;
import com.nineoldandroids.view.ViewHelper;

import java.util.ArrayList;
import java.util.List;

public class MainSearchFragment extends BaseAsynFragment<FilterControl> {
    @InjectView(R.id.et_search)
    EditText etSearch;
    @InjectView(R.id.ll_rootview)
    LinearLayout llRootview;
    @InjectView(R.id.ll_contentview)
    LinearLayout llContentview;
    @InjectView(R.id.tv_result)
    TextView tvResult;
    @InjectView(R.id.lv_search_list)
    ListView lvSearchList;
    @InjectView(R.id.tv_type)
    TextView tvType;
    @InjectView(R.id.ll_search)
    LinearLayout llSearch;
    @InjectView(R.id.iv_close)
    ImageView ivClose;
    @InjectView(R.id.search_icon)
    ImageView ivSearch;
    @InjectView(R.id.current_city)
    TextView tvCurrentCity;

    /**
     * Built on the first tap of tvType and reused on later taps.
     */
    private PopupWindow mPopupWindow;
    private ListView listView;
    /**
     * 出售、出租、新房
     */
    private View contentView;
    /**
     * Holds three fixed entries, second-hand, new-house and rent, in that order. Popup list
     * positions index straight into this list.
     */
    private ArrayList<GroupItemEntity> groups;
    private GroupAdapter groupAdapter;

    private City mCurrentCity;

    /**
     * Alpha 0 means the overlay is hidden and 1 means it is shown. showSearchingView and
     * hideSearchingView compare the current alpha with 0.5 to tell the two states apart.
     */
    private float START_ALPHA = 0;
    private float END_ALPHA = 1;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.main_search_fragment, null);
        // Injection must come before the init calls, because each of them reads the injected
        // views.
        ButterKnife.inject(this, rootView);
        // initLayout sets tvType's text first, and every later mode check reads that text.
        initLayout();
        initData();
        initView();
        initListener();
        return rootView;
    }

    private void initLayout() {
        // When the argument is given, the mode is fixed: tvType is GONE, so the popup can't be
        // opened. When it is absent, tvType stays visible, the user picks the mode, and the label
        // starts with whatever the layout supplies.
        if (getArguments() != null && getArguments().containsKey("filterListType")) {
            ivSearch.setVisibility(View.VISIBLE);
            ivClose.setVisibility(View.VISIBLE);
            tvType.setVisibility(View.GONE);
            // The argument must hold a non-null EFilterList, because the switch below runs on it.
            EFilterList filterListType = (EFilterList) getArguments().getSerializable("filterListType");
            switch (filterListType) {
                case TYPE_HOUSE_NEW:
                    // Only new-house mode uses the SEARCH action. onEditorAction turns SEARCH into
                    // navigation, while DONE only hides the keyboard.
                    setLayoutParams(R.string.title_new_house, R.string.search_title_input_building, EditorInfo.IME_ACTION_SEARCH);
                    tvCurrentCity.setVisibility(View.VISIBLE);
                    // The city label shows the city currently stored through SpUtil.
                    tvCurrentCity.setText("城市： " + SpUtil.getSelectedCity(getActivity()).getName());
                    break;
                case TYPE_HOUSE_RENT:
                    setLayoutParams(R.string.title_rent_house, R.string.search_title_input_community, EditorInfo.IME_ACTION_DONE);
                    break;
                case TYPE_HOUSE_ERP:
                    setLayoutParams(R.string.title_second_house, R.string.search_title_input_community, EditorInfo.IME_ACTION_DONE);
                    break;
                case TYPE_HOUSE_MAP:
                    setLayoutParams(R.string.map_house, R.string.search_title_input_community, EditorInfo.IME_ACTION_DONE);
                    break;
                // Any other EFilterList value is handled the same as second-hand.
                default:
                    setLayoutParams(R.string.title_second_house, R.string.search_title_input_community, EditorInfo.IME_ACTION_DONE);
                    break;
            }
        } else {
            ivClose.setVisibility(View.GONE);
            tvType.setVisibility(View.VISIBLE);
            ivSearch.setVisibility(View.GONE);
        }
    }

    /**
     * Despite its name, it changes no view layout params. It sets the mode label, which later
     * branches read as the mode, plus the input hint and the keyboard action.
     */
    private void setLayoutParams(int resType, int resHint, int imeOptions) {
        tvType.setText(resType);
        etSearch.setHint(resHint);
        etSearch.setImeOptions(imeOptions);
    }

    private void initData() {
        mCurrentCity = SpUtil.getSelectedCity(getActivity());
    }

    private void initView() {
        // The overlay starts fully transparent. Because 0 is not above 0.5, the hide call below
        // skips its fade and only hides the keyboard.
        ViewHelper.setAlpha(llContentview, START_ALPHA);
        hideSearchingView();
    }

    private void initListener() {

        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().finish();
            }
        });

        // Returning true consumes every touch that reaches the root and that no child took, so it
        // never falls through to views beneath the fragment.
        llRootview.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });

        // Tapping an empty part of the overlay fades it out.
        llContentview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideSearchingView();
            }
        });

        // Focus and click both show the overlay. A click on a field that already has focus fires
        // no focus change, so the click listener covers that case.
        etSearch.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    showSearchingView();
                }
            }
        });
        etSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showSearchingView();
            }
        });
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Input is trimmed, so whitespace alone counts as empty and takes the no-input
                // branch.
                String inputText = s.toString().trim();
                if (inputText.length() > 0) {
                    showSearchingView();
                    String type = tvType.getText().toString();
                    // New-house mode sends no suggestion request; its search runs only from the
                    // keyboard SEARCH action.
                    if (type.equals(getString(R.string.title_new_house))) {
                        return;
                    } else {
                        // The city id is read again from SpUtil on every non-empty change.
                        // getAutoCompleteCommunityFinish and getAutoCompleteCommunityEmpty show
                        // the outcome.
                        mControl.getAutoCompleteCommunity(SpUtil.getSelectedCity(getActivity()).getId(), inputText);
                    }

                } else {
                    // Clearing the field hides both the message and the list but leaves the
                    // overlay's alpha as it is.
                    dealWithNoInputText();
                }
            }
        });

        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // With empty input it returns false, so the editor handles the action itself.
                boolean result = false;
                String input = etSearch.getText().toString().trim();
                if (TextUtils.isEmpty(input)) {
                    return result;
                }
                // DONE only hides the keyboard. In these modes the user picks a result by tapping
                // a suggestion.
                if (actionId == EditorInfo.IME_ACTION_DONE) { // 出租和二手房
                    KeyBoardUtil.hideKeyboard(getActivity());
                    result = true;
                } else if (actionId == EditorInfo.IME_ACTION_SEARCH) { // 新房
                    // The typed text goes to the new-house search list along with a fixed results
                    // title.
                    NavigateManager.gotoSearchNewHouseListActivity(getActivity(), input, "搜索结果", false);
                    result = true;
                }
                return result;
            }
        });

        // Each branch is chosen by the mode text. In the second-hand, rent and map branches the
        // list items are cast to Community, and the new-house branch does nothing.
        lvSearchList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                KeyBoardUtil.hideKeyboard(getActivity());
                String type = tvType.getText().toString();
                if (type.equals(getString(R.string.title_second_house))) {
                    Community entity = (Community) parent.getAdapter().getItem(position);
                    // Second-hand mode opens the search result list filtered by the chosen
                    // community's id.
                    NavigateManager.gotoSearchHouseListActivity(getActivity(), EFilterList.TYPE_HOUSE_SEARCH_ERP, EFilterList.TYPE_HOUSE_ERP, entity.getCommunity_id(), "搜索结果", false);
                } else if (type.equals(getString(R.string.title_new_house))) {
                } else if (type.equals(getString(R.string.title_rent_house))) {
                    Community entity = (Community) parent.getAdapter().getItem(position);
                    NavigateManager.gotoSearchHouseListActivity(getActivity(), EFilterList.TYPE_HOUSE_SEARCH_RENT, EFilterList.TYPE_HOUSE_RENT, entity.getCommunity_id(), "搜索结果", false);
                } else if (type.equals(getString(R.string.map_house))) {
                    Community entity = (Community) parent.getAdapter().getItem(position);
                    // Map mode returns the chosen community's name, id and coordinates to the
                    // calling activity as RESULT_OK, then closes. The count is sent as the string
                    // "0".
                    Intent intent = new Intent();
                    intent.putExtra("community_name", entity.getCommunity());
                    intent.putExtra("community_id", entity.getCommunity_id());
                    intent.putExtra("community_count", "0");
                    intent.putExtra("search_lat", entity.getLatitude());
                    intent.putExtra("search_lon", entity.getLongitude());
                    getActivity().setResult(Activity.RESULT_OK, intent);
                    getActivity().finish();
                }
            }
        });

        lvSearchList.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // Any change of scroll state hides the keyboard.
                KeyBoardUtil.hideKeyboard(getActivity());
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

            }
        });
        // Consumes touches on the message text, so they don't reach llContentview, whose click
        // listener would fade the overlay out.
        tvResult.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });
        tvType.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the mode popup just below the search bar.
                showPopupwindow(llSearch);
            }
        });
    }


    /**
     * 显示出售、出租、新房的popupwindow
     */
    private void showPopupwindow(View parent) {
        /** 获取屏幕宽度 **/
        int screenWidth = DisplayUtil.getWindowWidth(getActivity());
        // The popup is half the screen width; for example, on a 1080 px wide screen it is 540 px
        // wide.
        if (mPopupWindow == null) {
            contentView = LayoutInflater.from(getActivity())
                    .inflate(R.layout.group_list, null);
            listView = (ListView) contentView.findViewById(R.id.lv_group);
            groups = new ArrayList<GroupItemEntity>();
            groups.add(new GroupItemEntity(getString(R.string.title_second_house), R.drawable.selector_second_house));
            groups.add(new GroupItemEntity(getString(R.string.title_new_house), R.drawable.selector_new_house));
            groups.add(new GroupItemEntity(getString(R.string.title_rent_house), R.drawable.selector_rent_house));
            // The adapter gets the current mode text, and the item listener updates it through
            // setTypeString whenever the mode changes.
            groupAdapter = new GroupAdapter(getActivity(), groups, tvType.getText().toString());
            listView.setAdapter(groupAdapter);
            mPopupWindow = new PopupWindow(contentView, screenWidth / 2,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        // The background and focus are set again on every show, before showAsDropDown.
        mPopupWindow.setBackgroundDrawable(new BitmapDrawable());
        mPopupWindow.setFocusable(true);
        mPopupWindow.showAsDropDown(parent);
        // 选择
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                mPopupWindow.dismiss();
                String selectText = groups.get(position).getName();
                // When a different mode is picked, the field is cleared first. Because tvType
                // still holds the old text at that moment, afterTextChanged sees an empty string
                // and hides any old results.
                if (!selectText.equals(tvType.getText().toString())) {
                    etSearch.setText("");
                    tvType.setText(selectText);
                    groupAdapter.setTypeString(selectText);
                }
                // The hint and keyboard action are reapplied even when the same mode is picked
                // again. Map mode is not in this list.
                if (selectText.equals(getString(R.string.title_new_house))){
                    etSearch.setHint(getString(R.string.search_title_input_building));
                    etSearch.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
                }else {
                    etSearch.setHint(getString(R.string.search_title_input_community));
                    etSearch.setImeOptions(EditorInfo.IME_ACTION_DONE);
                }
            }
        });
    }

    private void dealWithNoInputText() {
        tvResult.setVisibility(View.GONE);
        lvSearchList.setVisibility(View.GONE);
    }

    /**
     * clearAnimation stops any running fade, so the alpha of 1 set next takes effect at once.
     */
    private void dealWithEmptyList(String result) {
        llContentview.clearAnimation();
        ViewHelper.setAlpha(llContentview, END_ALPHA);
        tvResult.setVisibility(View.VISIBLE);
        tvResult.setText(result);
        lvSearchList.setVisibility(View.GONE);
    }

    private void dealWithList() {
        llContentview.clearAnimation();
        ViewHelper.setAlpha(llContentview, END_ALPHA);
        tvResult.setVisibility(View.GONE);
        lvSearchList.setVisibility(View.VISIBLE);
    }

    /**
     * Only second-hand and rent modes show a message; map mode hides the old list, and in any
     * other mode an empty reply changes nothing.
     */
    public void getAutoCompleteCommunityEmpty() {
        // A reply with no results shows a message only in second-hand or rent mode. In map mode it
        // hides the old list, and in any other mode it changes nothing.
        if (getString(R.string.title_second_house).equals(tvType.getText().toString())) {
            dealWithEmptyList(getString(R.string.search_result_second_house_no_data));
        } else if (getString(R.string.title_rent_house).equals(tvType.getText().toString())) {
            dealWithEmptyList(getString(R.string.search_result_rent_house_no_data));
        } else if (getString(R.string.map_house).equals(tvType.getText().toString())) {
            lvSearchList.setVisibility(View.GONE);
        }
    }

    /**
     * Each reply builds a new SearchHotAdapter from the "listCommunity" model list, which replaces
     * any earlier suggestions.
     */
    public void getAutoCompleteCommunityFinish() {
        dealWithList();
        List<Community> list = (List<Community>) mModel.getList("listCommunity");
        SearchHotAdapter adapter = new SearchHotAdapter(getActivity());
        adapter.addALL(list);
        lvSearchList.setAdapter(adapter);
    }

    public void getNewHouseSearchListEmpty() {
        dealWithEmptyList(getString(R.string.search_result_new_house_no_data));
    }

    /**
     * Fills the list from the model list stored under "newHouseList".
     */
    public void getNewHouseSearchListFinish() {
        dealWithList();
        List<NewHouseEntity> list = (List<NewHouseEntity>) mModel.getList("newHouseList");
        NewHouseListAdapter adapter = new NewHouseListAdapter(getActivity());
        adapter.addALL(list);

        lvSearchList.setAdapter(adapter);
    }

    public void getRentHouseSearchListEmpty() {
        dealWithEmptyList(getString(R.string.search_result_rent_house_no_data));
    }

    public void getRentHouseSearchListFinish() {
        dealWithList();
        // Fills the list from the model list stored under "rentHouseList".
        List<RentHouseListEntity> list = (List<RentHouseListEntity>) mModel.getList("rentHouseList");
        HouseListAdapter adapter = new HouseListAdapter<>(getActivity(), true);
        adapter.addALL(list);

        lvSearchList.setAdapter(adapter);
    }

    private void showSearchingView() {
        // Example: after initView the alpha is 0, which is at most 0.5, so the first call fades
        // the overlay in and clears stale results.
        if (ViewHelper.getAlpha(llContentview) <= 0.5F) { // 当前为隐藏
            AlphaAnimation alphaAnimation = new AlphaAnimation(START_ALPHA, END_ALPHA);
            alphaAnimation.setDuration(1000);
            // The alpha is set to 1 before the 1000 ms fade starts, so any check made during the
            // fade already sees the overlay as shown.
            ViewHelper.setAlpha(llContentview, END_ALPHA);
            llContentview.startAnimation(alphaAnimation);
            dealWithNoInputText();
        }
        // The keyboard is requested on every call, whether or not the overlay was already shown.
        KeyBoardUtil.showKeyboard(etSearch);
    }

    private void hideSearchingView() {
        // The alpha stays at 1 until the fade ends, and setFillAfter keeps the faded look until
        // onAnimationEnd sets it to 0.
        if (ViewHelper.getAlpha(llContentview) > 0.5F) { // 当前为显示
            AlphaAnimation alphaAnimation = new AlphaAnimation(END_ALPHA, START_ALPHA);
            alphaAnimation.setDuration(1000);
            llContentview.startAnimation(alphaAnimation);
            alphaAnimation.setFillAfter(true);
            alphaAnimation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    ViewHelper.setAlpha(llContentview, START_ALPHA);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
        }
        KeyBoardUtil.hideKeyboard(getActivity());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the injected view fields when the view is torn down.
        ButterKnife.reset(this);
    }
}
