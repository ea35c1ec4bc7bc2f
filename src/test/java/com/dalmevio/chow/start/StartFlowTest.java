package com.dalmevio.chow.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.dalmevio.chow.AppTestBase;
import com.dalmevio.chow.ScreenWalker;

import org.junit.Test;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/** From the launcher to the main screen: the guide on the first run, the advert screen later. */
@Config(qualifiers = "w360dp-h1600dp")
public class StartFlowTest extends AppTestBase {

    private final List<String> screens = new ArrayList<String>();
    private final ScreenWalker.Visitor record = new ScreenWalker.Visitor() {
        @Override
        public void visit(Activity screen) {
            String name = screen.getClass().getSimpleName();
            if (screens.isEmpty() || !screens.get(screens.size() - 1).equals(name)) {
                screens.add(name);
            }
        }
    };

    @Test
    public void firstRunShowsTheGuideThenLaterRunsTheAdvertScreen() throws Exception {
        Activity main = ScreenWalker.walkToMain(record);
        assertEquals("[WelcomeActivity, SplashActivity, NewMainEntryActivity]", screens.toString());

        screens.clear();
        main = ScreenWalker.walkToMain(record);
        assertEquals("[WelcomeActivity, OpeningAdvertActivity, NewMainEntryActivity]", screens.toString());

        // the home tab lists the stored recommended houses of the default city, 天津, once their page has come
        List<String> texts = ScreenWalker.visibleText(main);
        for (int i = 0; i < 30 && !texts.contains("海河花园"); i++) {
            ScreenWalker.settle(200);
            texts = ScreenWalker.visibleText(main);
        }
        assertTrue(texts.toString(), texts.contains("海河花园"));
        assertTrue(texts.toString(), texts.contains("南京路公寓"));
    }
}
