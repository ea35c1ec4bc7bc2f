/*
 * Tests three district pickers, each opened with the intent that the NavigateManager method named
 * in its comment would build, with Beijing selected by inBeijing. Each test takes the district
 * list as child 0 of the levels container. Where a pick is made, it clicks 朝阳, then takes child 1
 * as the business-area list and clicks 望京. It then reads the result the activity set before
 * finishing. The map picker returns names and camera values as extras; the agent picker returns
 * District and BizArea objects under result code 104. The purchase-demand picker is checked only
 * for listing the selected city's districts.
 */
package com.dalmevio.chow.map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.ListView;

import com.dalmevio.chow.R;
import com.dalmevio.chow.ScreenWalker;
import com.dalmevio.chow.entity.filter.IFilterEntitySelections;
import com.dalmevio.chow.entity.BizArea;
import com.dalmevio.chow.entity.District;
import com.dalmevio.chow.ui.AgentDistrictActivity;
import com.dalmevio.chow.ui.MapSelectDistrictActivity;
import com.dalmevio.chow.ui.SelectDistrictActivity;
import com.dalmevio.chow.ui.control.NavigateManager;

import org.junit.Test;
import org.robolectric.Shadows;

/**
 * Picking a district and business area of the selected city for the map.
 */
public class DistrictPickerTest extends MapTestBase {

    /**
     * Linear scan matching each item's getFilterTitle; it returns the first matching index, or -1.
     * Every adapter item must be an IFilterEntitySelections, or the cast throws.
     */
    private static int indexOf(ListView list, String title) {
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (title.equals(((IFilterEntitySelections) list.getAdapter().getItem(i)).getFilterTitle())) {
                return i;
            }
        }
        return -1;
    }

    @Test
    public void picksADistrictAndBusinessAreaOfTheSelectedCity() throws Exception {
        inBeijing();
        // as NavigateManager.gotoMapSelectDistrictActivity builds it
        Intent intent = new Intent(app(), MapSelectDistrictActivity.class);
        intent.putExtra("district", "");
        intent.putExtra("biz", "");
        Activity activity = ScreenWalker.start(intent);
        ScreenWalker.settle(2000);
        ViewGroup levels = (ViewGroup) activity.findViewById(R.id.ll_select_area);
        // The pickers' layout puts the levels in order: districts first, business areas second.
        ListView districts = (ListView) levels.getChildAt(0);
        assertTrue(indexOf(districts, "海淀") >= 0);
        // 浦东 must be absent, which shows the list holds only the selected city's districts.
        assertEquals("another city's district", -1, indexOf(districts, "浦东"));

        Shadows.shadowOf(districts).performItemClick(indexOf(districts, "朝阳"));
        // The area list is read only after the district click, because it shows the clicked
        // district's areas.
        ListView bizAreas = (ListView) levels.getChildAt(1);
        Shadows.shadowOf(bizAreas).performItemClick(indexOf(bizAreas, "望京"));

        assertTrue(activity.isFinishing());
        Intent result = Shadows.shadowOf(activity).getResultIntent();
        assertEquals(Activity.RESULT_OK, Shadows.shadowOf(activity).getResultCode());
        assertEquals("朝阳", result.getStringExtra("district"));
        assertEquals("望京", result.getStringExtra("biz"));
        // The latitude returned for 望京 equals the device's LAT. The zoom is compared with a
        // tolerance of 0, so it must be exactly 17.
        assertEquals(39.996, result.getDoubleExtra("latitude", 0), 1e-9);
        assertEquals(17.0f, result.getFloatExtra("zoom", 0), 0);
    }

    @Test
    public void agentPickerOpenedWithoutDistrictsListsTheSelectedCitysAndPicks() throws Exception {
        inBeijing();
        // as NavigateManager.gotoAgentDistrictActivity(context, currentCity) builds it
        Intent intent = new Intent(app(), AgentDistrictActivity.class);
        // The current city is passed as the City object from beijing(), not as an id.
        intent.putExtra("currentCity", beijing());
        Activity activity = ScreenWalker.start(intent);
        ScreenWalker.settle(2000);
        ViewGroup levels = (ViewGroup) activity.findViewById(R.id.lv_area);
        ListView districts = (ListView) levels.getChildAt(0);
        // The null check comes first, so a missing adapter fails this assertion instead of
        // throwing inside indexOf.
        assertTrue(districts.getAdapter() != null && indexOf(districts, "海淀") >= 0);

        Shadows.shadowOf(districts).performItemClick(indexOf(districts, "朝阳"));
        ListView bizAreas = (ListView) levels.getChildAt(1);
        Shadows.shadowOf(bizAreas).performItemClick(indexOf(bizAreas, "望京"));

        assertTrue(activity.isFinishing());
        // This picker reports its result under the raw result code 104, not RESULT_OK.
        assertEquals(104, Shadows.shadowOf(activity).getResultCode());
        Intent result = Shadows.shadowOf(activity).getResultIntent();
        // This picker returns serializable District and BizArea objects, where the map picker
        // returns plain strings.
        assertEquals("朝阳", ((District) result.getSerializableExtra("district")).getDistrict());
        assertEquals("望京", ((BizArea) result.getSerializableExtra("bizArea")).getBiz_area());
    }

    @Test
    public void purchaseDemandsAreaPickerListsTheSelectedCitysDistricts() throws Exception {
        inBeijing();
        // as NavigateManager.goToSelectDistrictDetailActivity builds it with no city or choice yet
        Intent intent = new Intent(app(), SelectDistrictActivity.class);
        // The flag puts SelectDistrictActivity in its purchase-demand area mode.
        intent.putExtra(NavigateManager.PURCHASE_DEMAND_SELECT_AREA_FLAG, NavigateManager.PURCHASE_DEMAND_SELECT_AREA_FLAG_VALUE);
        Activity activity = ScreenWalker.start(intent);
        ScreenWalker.settle(2000);
        // Here lv_area is a container, and its first child is the district list.
        ListView districts = (ListView) ((ViewGroup) activity.findViewById(R.id.lv_area)).getChildAt(0);
        assertTrue(districts.getAdapter() != null && indexOf(districts, "海淀") >= 0);
    }
}
