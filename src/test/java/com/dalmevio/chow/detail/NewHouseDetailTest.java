package com.dalmevio.chow.detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import com.dalmevio.chow.AppTestBase;
import com.dalmevio.chow.R;
import com.dalmevio.chow.ScreenWalker;
import com.dalmevio.chow.ui.control.NavigateManager;

import org.junit.Test;

import java.util.List;

/** The new-house project detail and the community detail. */
public class NewHouseDetailTest extends AppTestBase {

    static Activity open(String id) throws Exception {
        NavigateManager.gotoNewHouseDetailActivity(SecondHouseDetailTest.from(), id);
        return SecondHouseDetailTest.follow();
    }

    @Test
    public void newHouseDetailShowsTheProject() throws Exception {
        Activity a = open("7001");
        assertEquals("朝阳新城", SecondHouseDetailTest.text(a, R.id.tv_housetitle));
        assertEquals("65000元/㎡", SecondHouseDetailTest.text(a, R.id.tv_price));
        assertEquals("首付两成，团购9.5折", SecondHouseDetailTest.text(a, R.id.tv_preferential));
        assertEquals("1/2", SecondHouseDetailTest.text(a, R.id.tv_imgDes));
        assertEquals(2, ((RecyclerView) a.findViewById(R.id.recyclerview_horizontal)).getAdapter().getItemCount());
        assertTrue(ScreenWalker.visibleText(a).contains("开发商:朝阳置业"));
    }

    @Test
    public void communityDetailShowsItsSections() throws Exception {
        NavigateManager.gotoCommunityDetailActivity(SecondHouseDetailTest.from(), "5001", "sale");
        Activity a = SecondHouseDetailTest.follow();
        List<String> shown = ScreenWalker.visibleText(a);
        assertTrue(shown.toString(), shown.contains("望京花园"));
        assertTrue(((LinearLayout) a.findViewById(R.id.ll_container)).getChildCount() >= 3);
    }
}
