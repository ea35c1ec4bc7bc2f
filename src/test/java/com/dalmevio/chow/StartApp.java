package com.dalmevio.chow;

import static org.junit.Assert.assertNotNull;

import android.app.Activity;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.util.List;

/**
 * The start command (see README): starts the stand-in server, launches the manifest's launcher
 * activity, follows the screens it opens until the main screen shows (the first run through the
 * guide pages, then a later run through the advert screen), prints each screen's class and visible
 * text, and saves a PNG of each under target/screens/. Not a test of its own: surefire runs it only
 * when asked for by name.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp extends AppTestBase {

    private int shots;

    @Test
    public void start() throws Exception {
        System.out.println("stand-in server: " + server.getBaseUrl());
        System.out.println("== first run");
        ScreenWalker.Visitor show = new ScreenWalker.Visitor() {
            @Override
            public void visit(Activity screen) throws Exception {
                show(screen);
            }
        };
        assertNotNull(ScreenWalker.walkToMain(show));
        System.out.println("== later run");
        assertNotNull(ScreenWalker.walkToMain(show));
    }

    private void show(Activity screen) throws Exception {
        List<String> texts = ScreenWalker.visibleText(screen);
        shots++;
        File png = new File("target/screens", String.format("%02d_%s.png", shots, screen.getClass().getSimpleName()));
        ScreenWalker.shot(screen, png);
        System.out.println("screen " + screen.getClass().getName() + " -> " + png);
        System.out.println("  text: " + texts);
    }
}
