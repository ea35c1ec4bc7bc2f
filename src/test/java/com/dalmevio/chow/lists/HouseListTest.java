/*
 * Drives the house lists from the main screen under Robolectric and checks them against the test
 * server's data. It covers the second-hand list's paging and its district, area and price filters,
 * and the filter bar staying visible when a filter leaves no house. It also covers the area tab
 * following the chosen city, community search from the search tab and from the list screens, and a
 * few filter views and the community loader on their own. The helpers at the end are shared with
 * other tests. follow starts the next screen after checking its class, layout gives a screen a
 * fixed frame, and find, nthList and collect search a view tree depth-first. clickTitled and
 * pickArea act as the user would and then wait for the list to reload.
 */
package com.dalmevio.chow.lists;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.SearchView;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AbsListView;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.dalmevio.chow.AppTestBase;
import com.dalmevio.chow.R;
import com.dalmevio.chow.ScreenWalker;
import com.dalmevio.chow.entity.BaseHouseListEntity;
import com.dalmevio.chow.entity.BizArea;
import com.dalmevio.chow.entity.City;
import com.dalmevio.chow.entity.District;
import com.dalmevio.chow.entity.filter.FilterConditionEntity;
import com.dalmevio.chow.entity.filter.IFilterEntitySelections;
import com.dalmevio.chow.entity.filter.SelectionEntity;
import com.dalmevio.chow.entity.filter.type.EPullListType;
import com.dalmevio.chow.proxy.MessageProxy;
import com.dalmevio.chow.proxy.ModelMap;
import com.dalmevio.chow.proxy.handler.AsyObjHandler;
import com.dalmevio.chow.ui.CityListActivity;
import com.dalmevio.chow.ui.FilterContainerActivity;
import com.dalmevio.chow.ui.FilterSearchActivity;
import com.dalmevio.chow.ui.NewMainEntryActivity;
import com.dalmevio.chow.ui.control.FilterControl;
import com.dalmevio.chow.ui.fragment.SearchNewHouseListFragment;
import com.dalmevio.chow.views.filter.FilterListView;
import com.dalmevio.chow.widget.TwoLevelLinear;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * From the main screen: the second-hand list from its home cell, narrowed by district and price and
 * paged as the user scrolls, its districts those of the city chosen (附近 once); the search tab's
 * and the lists' community search and the houses of the list's kind they open.
 */
public class HouseListTest extends AppTestBase {

    /**
     * A visitor with an empty body, so the walk to the main screen inspects nothing.
     */
    private static final ScreenWalker.Visitor NONE = new ScreenWalker.Visitor() {
        @Override
        public void visit(Activity screen) {
        }
    };

    @Test
    public void secondHandListFromTheHomeCellFiltersByDistrictAndPriceAndPages() throws Exception {
        Activity main = ScreenWalker.walkToMain(NONE);
        // Lays the main screen out so its home cells have a size before one is clicked.
        layout(main);
        main.findViewById(R.id.ll_secondhouse).performClick();
        Activity list = follow(FilterContainerActivity.class);

        // the default city is 天津: a full first page of its 25 houses, the next page on scrolling
        List<BaseHouseListEntity> rows = rows(list);
        // The first load brings a page of 20. Scrolling to the end brings the other 5 of 天津's 25,
        // and distinctIds checks that the two pages share no house.
        assertEquals(20, rows.size());
        scrollToEnd(list);
        rows = rows(list);
        assertEquals(25, rows.size());
        assertEquals(25, distinctIds(rows));

        // 区域: 和平 (its whole district), then 总价 300-500万
        pickArea(list, "和平", "不限");
        rows = rows(list);
        // 和平 with area 不限 leaves 9 houses, each in one of the two communities listed.
        assertEquals(9, rows.size());
        for (BaseHouseListEntity row : rows) {
            assertTrue(row.getCommunity(), Arrays.asList("海河花园", "南京路公寓").contains(row.getCommunity()));
        }

        GridView prices = (GridView) list.findViewById(R.id.gv_price);
        // clickTitled waits only 300 ms, so the extra 1500 ms lets the price reload finish.
        clickTitled(prices, "300-500万");
        ScreenWalker.settle(1500);
        rows = rows(list);
        // Two of the nine fall within 300 to 500, both bounds included.
        assertEquals(2, rows.size());
        for (BaseHouseListEntity row : rows) {
            double price = Double.parseDouble(row.getSale_price());
            assertTrue(row.getSale_price(), price >= 300 && price <= 500);
        }
    }

    @Test
    public void aRefilterWithNoHousesAfterComingBackKeepsTheFilterBar() throws Exception {
        Activity main = ScreenWalker.walkToMain(NONE);
        layout(main);
        main.findViewById(R.id.ll_secondhouse).performClick();
        // Built through a controller rather than follow, so the test can pause, stop, restart and
        // resume the list as if another screen had covered it.
        ActivityController<FilterContainerActivity> controller = Robolectric.buildActivity(
                FilterContainerActivity.class, ScreenWalker.waitForNext(2000)).setup();
        Activity list = controller.get();
        ScreenWalker.settle(2000);
        pickArea(list, "和平", "不限");
        // Nine rows confirm that the district filter was applied before the list is covered.
        assertEquals(9, rows(list).size());

        // another screen covers the list; back on it the user picks 150-200万: no house in 和平
        controller.pause().stop();
        controller.restart().resume();
        ScreenWalker.settle(500);
        clickTitled((GridView) list.findViewById(R.id.gv_price), "150-200万");
        ScreenWalker.settle(1500);
        // 150-200万 matches no house in 和平. The list must be empty while the filter bar rg_filter
        // still shows.
        assertEquals(0, rows(list).size());
        assertEquals(View.VISIBLE, list.findViewById(R.id.rg_filter).getVisibility());
    }

    @Test
    public void anAreaPickedWithNoHousesKeepsTheFilterBar() throws Exception {
        // 河西 has a business area where no house is on sale
        server.getStore().list("districts").getJSONObject(5).getJSONArray("biz_area").add(
                JSON.parseObject("{\"biz_area_id\": \"740302\", \"biz_area\": \"体育中心\"}"));
        Activity main = ScreenWalker.walkToMain(NONE);
        layout(main);
        main.findViewById(R.id.ll_secondhouse).performClick();
        Activity list = follow(FilterContainerActivity.class);
        pickArea(list, "河西", "体育中心");
        // An empty result for the added area must still leave rg_filter visible.
        assertEquals(0, rows(list).size());
        assertEquals(View.VISIBLE, list.findViewById(R.id.rg_filter).getVisibility());
    }

    @Test
    public void areaTabListsTheDistrictsOfTheCityChosenSince() throws Exception {
        Activity main = ScreenWalker.walkToMain(NONE);
        layout(main);
        main.findViewById(R.id.ll_secondhouse).performClick();
        // Each list screen is opened fresh, so its districts come from whichever city is current.
        List<String> districts = districts(follow(FilterContainerActivity.class));
        assertTrue(districts.toString(), districts.contains("和平"));
        // Collections.frequency checks that 附近 is listed exactly once among the districts.
        assertEquals(districts.toString(), 1, Collections.frequency(districts, "附近"));

        // Switches to 北京 through the city screen and its toast. The next list must show 北京's
        // districts and none of 天津's, with 附近 still once.
        chooseCity(main, "北京");

        main.findViewById(R.id.ll_secondhouse).performClick();
        districts = districts(follow(FilterContainerActivity.class));
        assertTrue(districts.toString(), districts.contains("朝阳"));
        assertFalse(districts.toString(), districts.contains("和平"));
        assertEquals(districts.toString(), 1, Collections.frequency(districts, "附近"));
    }

    @Test
    public void searchTabFindsCommunitiesByNameAndOpensTheirHouses() throws Exception {
        NewMainEntryActivity main = (NewMainEntryActivity) ScreenWalker.walkToMain(NONE);
        // mSearch is the main screen's search tab, read directly as a field.
        main.mSearch.performClick();
        ScreenWalker.settle(500);
        ((EditText) main.findViewById(R.id.et_search)).setText("海河");
        ScreenWalker.settle(1500);
        ListView found = (ListView) main.findViewById(R.id.lv_search_list);
        // Both names containing 海河 come back, in the server's order.
        assertEquals(Arrays.asList("海河花园", "海河新苑"), communities(found));

        clickTitled(found, "海河新苑");
        // Tapping a community opens FilterContainerActivity with only that community's four
        // houses.
        Activity houses = follow(FilterContainerActivity.class);
        List<BaseHouseListEntity> rows = rows(houses);
        assertEquals(4, rows.size());
        for (BaseHouseListEntity row : rows) {
            assertEquals("海河新苑", row.getCommunity());
        }
        // The houses screen opened from a search is titled 搜索结果.
        assertEquals("搜索结果", ((AppCompatActivity) houses).getSupportActionBar().getTitle().toString());
    }

    @Test
    public void listSearchesOpenThePickedCommunitysHousesOfTheListsKind() throws Exception {
        Activity main = ScreenWalker.walkToMain(NONE);
        layout(main);
        main.findViewById(R.id.ll_secondhouse).performClick();
        // searchFromList opens FilterSearchActivity from the list's menu and types the text into
        // its SearchView.
        ListView found = searchFromList(follow(FilterContainerActivity.class), "海河");
        assertEquals(Arrays.asList("海河花园", "海河新苑"), communities(found));

        clickTitled(found, "海河花园");
        // The picked community opens a list of the same kind, every row from 海河花园.
        List<BaseHouseListEntity> rows = rows(follow(FilterContainerActivity.class));
        assertTrue(rows.size() > 0);
        for (BaseHouseListEntity row : rows) {
            assertEquals("海河花园", row.getCommunity());
        }
    }

    @Test
    public void newHouseListSearchOpensTheProjectsNamedLikeTheText() throws Exception {
        // as the search tab's 新房 mode: the typed text goes out on the search action, as a project name
        Activity main = ScreenWalker.walkToMain(NONE);
        layout(main);
        main.findViewById(R.id.ll_newhouse).performClick();
        // Opens the new-house list, then types 观澜. The search action is sent on the SearchView's
        // inner edit text, reached from the suggestion list's root view.
        ListView found = searchFromList(follow(FilterContainerActivity.class), "观澜");
        ((TextView) found.getRootView().findViewById(R.id.search_src_text)).onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        Activity houses = follow(FilterContainerActivity.class);
        // A SearchNewHouseListFragment under the tag filter_fragment shows that the new-house
        // search mode was used.
        assertTrue(((FilterContainerActivity) houses).getSupportFragmentManager()
                .findFragmentByTag("filter_fragment") instanceof SearchNewHouseListFragment);
        layout(houses);
        // Projects named with 观澜 show, and 海河壹号 does not.
        List<String> shown = ScreenWalker.visibleText(houses);
        assertTrue(shown.toString(), shown.contains("友谊观澜"));
        assertFalse(shown.toString(), shown.contains("海河壹号"));
    }

    @Test
    public void theCommunityLoaderWithTheSearchConfigReturnsOnItsOwn() throws Exception {
        // The control sends its work through a MessageProxy around an AsyObjHandler bound to this
        // test and the app, and it writes its results into model.
        final FilterControl control = new FilterControl(new MessageProxy(
                new AsyObjHandler(this, RuntimeEnvironment.getApplication())));
        ModelMap model = new ModelMap();
        control.setModel(model);
        final FilterConditionEntity condition = new FilterConditionEntity();
        condition.addFilterCondition(new SelectionEntity("海河新苑", "community_id", "6006"));
        // The load runs on its own thread so a call that never returns can be caught. join waits
        // at most 5000 ms, and a thread still alive after that counts as waiting.
        Thread loader = new Thread(new Runnable() {
            @Override
            public void run() {
                control.getSearchConfigAndCommunityHouseData(condition);
            }
        });
        loader.start();
        loader.join(5000);
        boolean waiting = loader.isAlive();
        // isAlive is read before the interrupt, so the interrupt cannot change the result.
        // Interrupting keeps a stuck loader from outliving the test.
        loader.interrupt();
        assertFalse("still waiting after its one loader", waiting);
        // The list under key 1 must have four items, the same count the search tab gives for 海河新苑.
        assertEquals(4, ((List<?>) model.get(1)).size());
    }

    @Test
    public void aListFilterViewListsTheChoicesItIsGivenWithTheFirstChecked() {
        // TYPE_LIST makes a single list of choices, found below as the first ListView in the
        // view's tree.
        FilterListView view = new FilterListView(RuntimeEnvironment.getApplication(), null, EPullListType.TYPE_LIST, null);
        view.setListData(Arrays.asList(new SelectionEntity("不限", "room_count", ""),
                new SelectionEntity("一室", "room_count", "1")));
        ListView list = find(view, ListView.class);
        assertEquals(2, list.getAdapter().getCount());
        // Position 0, 不限, is checked without any tap.
        assertEquals(0, list.getCheckedItemPosition());
    }

    @Test
    public void aTwoLevelFilterViewListsTheDistrictsItIsGiven() {
        FilterListView view = new FilterListView(RuntimeEnvironment.getApplication(), null, EPullListType.TYPE_TWO_LEVEL, null);
        view.setListData(new ArrayList<District>(Arrays.asList(
                new District("和平", "7401", Arrays.asList(new BizArea("小白楼", "740101"), new BizArea("南京路", "740102"))),
                new District("河西", "7403", Arrays.asList(new BizArea("友谊路", "740301"))))));
        // setListData alone does not finish the two-level view; getDataFinish is called after it.
        // Then the first column lists the two districts in the order given.
        view.getDataFinish();
        ListView first = nthList(find(view, TwoLevelLinear.class), 0);
        // The first column holds only districts, and the second is left for their areas.
        assertEquals(2, first.getAdapter().getCount());
        assertEquals("河西", ((IFilterEntitySelections) first.getAdapter().getItem(1)).getFilterTitle());
    }

    /** Taps the list screen's search and types text; the communities found. */
    static ListView searchFromList(Activity list, String text) throws Exception {
        // clickMenuItem fires the action-bar item as a tap would, which must start
        // FilterSearchActivity.
        shadowOf(list).clickMenuItem(R.id.action_filter_search);
        Activity search = follow(FilterSearchActivity.class);
        // setQuery with submit false types the text without sending it, so only the suggestion
        // list lv_search_hot fills.
        find(search.getWindow().getDecorView(), SearchView.class).setQuery(text, false);
        ScreenWalker.settle(1500);
        return (ListView) search.findViewById(R.id.lv_search_hot);
    }

    @Test
    public void searchWithNoMatchShowsNoCommunity() throws Exception {
        NewMainEntryActivity main = (NewMainEntryActivity) ScreenWalker.walkToMain(NONE);
        main.mSearch.performClick();
        ScreenWalker.settle(500);
        ((EditText) main.findViewById(R.id.et_search)).setText("不存在的小区");
        ScreenWalker.settle(1500);
        ListView found = (ListView) main.findViewById(R.id.lv_search_list);
        // No adapter and an empty adapter both count as no match. The tv_result view must then be
        // visible.
        assertTrue(found.getAdapter() == null || found.getAdapter().getCount() == 0);
        assertEquals(View.VISIBLE, main.findViewById(R.id.tv_result).getVisibility());
    }

    // ------------------------------------------------------------------ helpers

    /** Picks the city from the home tab's city button. */
    public static void chooseCity(Activity main, String name) throws Exception {
        main.findViewById(R.id.tv_homecity).performClick();
        // tv_homecity opens CityListActivity, whose lv_city lists City items.
        ListView cities = (ListView) follow(CityListActivity.class).findViewById(R.id.lv_city);
        for (int i = 0; i < cities.getAdapter().getCount(); i++) {
            if (name.equals(((City) cities.getAdapter().getItem(i)).getName())) {
                // Every row whose name matches is clicked by position, with a null view and the
                // position as the id.
                cities.performItemClick(null, i, i);
            }
        }
        ScreenWalker.settle(1500);
        // The latest toast must read 已切换到 plus the name, or the switch did not happen.
        assertEquals("已切换到" + name, ShadowToast.getTextOfLatestToast());
    }

    /**
     * The same checks as the other follow helpers, but it waits 2000 ms both for the intent and
     * after the start.
     */
    public static Activity follow(Class<?> expected) throws Exception {
        Intent next = ScreenWalker.waitForNext(2000);
        assertNotNull("no screen opened", next);
        assertEquals(expected.getName(), next.getComponent().getClassName());
        Activity activity = ScreenWalker.start(next);
        ScreenWalker.settle(2000);
        return activity;
    }

    public static void layout(Activity activity) {
        View root = activity.getWindow().getDecorView();
        // Lays the screen out once at exactly 720 by 1280 pixels. Screens whose content changes
        // afterwards need another call before their child views are counted.
        root.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 720, 1280);
    }

    /** The house rows the list screen holds. */
    @SuppressWarnings("unchecked")
    static List<BaseHouseListEntity> rows(Activity list) {
        // Reads the list's adapter rather than its child views, so rows count even if they were
        // never laid out.
        ListView view = (ListView) list.findViewById(R.id.pull_refresh_list);
        List<BaseHouseListEntity> rows = new ArrayList<BaseHouseListEntity>();
        Adapter adapter = view.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            Object item = adapter.getItem(i);
            // Items that are not BaseHouseListEntity, a null one included, are left out.
            if (item instanceof BaseHouseListEntity) {
                rows.add((BaseHouseListEntity) item);
            }
        }
        return rows;
    }

    /** The districts the list's area tab offers. */
    static List<String> districts(Activity list) {
        // The area tab's two-level view holds the district column first and its areas after it.
        ListView first = nthList(find(list.getWindow().getDecorView(), TwoLevelLinear.class), 0);
        List<String> names = new ArrayList<String>();
        for (int i = 0; i < first.getAdapter().getCount(); i++) {
            names.add(((IFilterEntitySelections) first.getAdapter().getItem(i)).getFilterTitle());
        }
        return names;
    }

    /**
     * Counts unique ids while keeping the first-seen order. With 25 rows and 25 distinct ids, the
     * two pages repeated no house.
     */
    static int distinctIds(List<BaseHouseListEntity> rows) {
        List<String> ids = new ArrayList<String>();
        for (BaseHouseListEntity row : rows) {
            if (!ids.contains(row.getId())) {
                ids.add(row.getId());
            }
        }
        return ids.size();
    }

    /** Scrolls the list to its last row and stops there, as a finger would. */
    static void scrollToEnd(Activity list) {
        // Calls the fragment's scroll listener directly instead of flinging the view.
        ListView view = (ListView) list.findViewById(R.id.pull_refresh_list);
        Fragment fragment = ((FilterContainerActivity) list).getSupportFragmentManager()
                .findFragmentByTag("filter_fragment");
        AbsListView.OnScrollListener listener = (AbsListView.OnScrollListener) fragment;
        int total = view.getAdapter().getCount();
        // Reports the last six rows as visible. With 20 rows that is first 14, count 6 and total
        // 20, ending on the last row; Math.max keeps first at 0 for lists of fewer than six rows.
        listener.onScroll(view, Math.max(0, total - 6), 6, total);
        // An idle state follows, as when a finger lifts. The next page is expected after these two
        // calls and the settle.
        listener.onScrollStateChanged(view, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
        ScreenWalker.settle(1500);
    }

    static List<String> communities(ListView view) {
        List<String> names = new ArrayList<String>();
        for (int i = 0; i < view.getAdapter().getCount(); i++) {
            // Every item is cast to Community, so the search lists must hold nothing else.
            names.add(((com.dalmevio.chow.entity.Community) view.getAdapter().getItem(i)).getCommunity());
        }
        return names;
    }

    /** Taps the item whose title (or community name) is title. */
    static void clickTitled(AdapterView<?> view, String title) {
        Adapter adapter = view.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            Object item = adapter.getItem(i);
            // Filter choices are matched on their filter title, communities on their name, and
            // anything else on String.valueOf.
            String shown = item instanceof IFilterEntitySelections ? ((IFilterEntitySelections) item).getFilterTitle()
                    : item instanceof com.dalmevio.chow.entity.Community
                    ? ((com.dalmevio.chow.entity.Community) item).getCommunity() : String.valueOf(item);
            if (title.equals(shown)) {
                // Only the first match is tapped, then 300 ms passes. A missing title fails with
                // the adapter view named in the message.
                view.performItemClick(null, i, i);
                ScreenWalker.settle(300);
                return;
            }
        }
        throw new AssertionError("no item " + title + " in " + view);
    }

    /**
     * ListViews are collected depth-first in pre-order. An n beyond their count throws
     * IndexOutOfBoundsException.
     */
    static ListView nthList(View root, int n) {
        List<ListView> lists = new ArrayList<ListView>();
        collect(root, ListView.class, lists);
        return lists.get(n);
    }

    /**
     * Returns the first match in depth-first pre-order, the root included, or null when none
     * matches.
     */
    static <V> V find(View root, Class<V> type) {
        List<V> found = new ArrayList<V>();
        collect(root, type, found);
        return found.isEmpty() ? null : found.get(0);
    }

    @SuppressWarnings("unchecked")
    private static <V> void collect(View view, Class<V> type, List<V> into) {
        // A view is added before its children, so a parent always precedes its descendants in the
        // list.
        if (type.isInstance(view)) {
            into.add((V) view);
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), type, into);
            }
        }
    }

    /** Picks a district and one of its areas in the list's 区域 filter and lets the list load. */
    private static void pickArea(Activity list, String district, String area) {
        // Within the two-level view, list 0 is the district column and list 1 the area column. The
        // district is tapped first so the area column lists that district's areas.
        TwoLevelLinear levels = find(list.getWindow().getDecorView(), TwoLevelLinear.class);
        assertNotNull(levels);
        clickTitled(nthList(levels, 0), district);
        clickTitled(nthList(levels, 1), area);
        ScreenWalker.settle(1500);
    }

    @Test
    public void aShortListLaysOutWithItsRowsAndOneFooter() throws Exception {
        Activity main = ScreenWalker.walkToMain(NONE);
        layout(main);
        main.findViewById(R.id.ll_secondhouse).performClick();
        Activity list = follow(FilterContainerActivity.class);
        // 和平 with 300-500万 leaves two rows, as in the first test.
        pickArea(list, "和平", "不限");
        clickTitled((GridView) list.findViewById(R.id.gv_price), "300-500万");
        ScreenWalker.settle(1500);
        assertEquals(2, rows(list).size());
        // Laid out again after the reload, because the ListView attaches its row views only during
        // layout.
        layout(list);
        ListView view = (ListView) list.findViewById(R.id.pull_refresh_list);
        // the two rows and one footer
        assertEquals(3, view.getChildCount());
    }
}
