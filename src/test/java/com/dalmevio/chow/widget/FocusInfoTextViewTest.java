/*
 * Runs under Robolectric with plain Activities as hosts and covers three custom view helpers.
 * These are FocusInfoTextView built from an AttributeSet, the hide and scale-alpha animations of
 * AnimationUtil, and the RotateInterpolator curve. The animation tests advance the main looper by
 * hand with idle and idleFor instead of waiting in real time.
 */
package com.dalmevio.chow.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.dalmevio.chow.R;
import com.dalmevio.chow.util.AnimationUtil;
import com.dalmevio.chow.views.RotateInterpolator;
import com.nineoldandroids.animation.ValueAnimator;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.TimeUnit;

/** FocusInfoTextView reads its styleable attributes by position and fills its merge layout. */
@RunWith(RobolectricTestRunner.class)
public class FocusInfoTextViewTest {

    @Test
    public void attributesFillTheLabelsAndTheFigure() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AttributeSet attrs = Robolectric.buildAttributeSet()
                .addAttribute(R.attr.focus_left_text, "在售")
                .addAttribute(R.attr.focus_right_text, "套")
                .addAttribute(R.attr.focus_figure_text, "128")
                .addAttribute(R.attr.focus_figure_color, "#ff1e88e5")
                .build();

        // The four attributes fill the left label, the right label and the count. The colour
        // string #ff1e88e5 must turn into the int 0xff1e88e5 that the count's text colour is
        // compared with.
        FocusInfoTextView view = new FocusInfoTextView(activity, attrs);

        assertEquals("在售", ((TextView) view.findViewById(R.id.tv_left)).getText().toString());
        assertEquals("套", ((TextView) view.findViewById(R.id.tv_right)).getText().toString());
        TextView count = (TextView) view.findViewById(R.id.tv_count);
        assertEquals("128", count.getText().toString());
        assertEquals(0xff1e88e5, count.getCurrentTextColor());
    }

    @Test
    public void figureFallsBackToOrangeWithoutColour() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // An empty AttributeSet leaves the colour unset, so the count falls back to the
        // font_orange colour resource.
        FocusInfoTextView view = new FocusInfoTextView(activity,
                Robolectric.buildAttributeSet().build());

        TextView count = (TextView) view.findViewById(R.id.tv_count);
        assertEquals(activity.getResources().getColor(R.color.font_orange), count.getCurrentTextColor());
    }

    @Test
    public void aViewAnimatedGoneStaysShownWhileItFadesOutAndThenGoes() {
        // an animator that an earlier test left running lost its next frame when the looper was
        // reset, and the animation handler would then schedule no frame for this one either
        ValueAnimator.clearAllAnimations();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        View view = new View(activity);
        activity.setContentView(view);

        AnimationUtil.AnimateViewGone(view, 500, 0, 0, 0, 100, 1, 0);
        // Right after the call the view is still VISIBLE. Only after 1000 ms of looper time is it
        // GONE with alpha 0, so the fade must finish within that time.
        assertEquals(View.VISIBLE, view.getVisibility());
        shadowOf(Looper.getMainLooper()).idleFor(1000, TimeUnit.MILLISECONDS);
        assertEquals(View.GONE, view.getVisibility());
        assertEquals(0f, view.getAlpha(), 0f);
    }

    @Test
    public void theRotateCurveEasesAcrossEachSegmentBoundary() {
        RotateInterpolator curve = new RotateInterpolator();
        // Each value is a point where the curve may change segment. The value 0.0001 below it must
        // lie within 0.01 of the value at it, so no boundary makes a jump.
        float[] gaps = {0.3f, 0.6f, 0.8f, 0.9f, 0.95f, 0.998f, 1f};
        for (float gap : gaps) {
            assertEquals("at " + gap, curve.getInterpolation(gap), curve.getInterpolation(gap - 0.0001f), 0.01f);
        }
    }

    @Test
    public void aViewOpenedWithScaleAndAlphaShowsWhileItGrows() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        View view = new View(activity);
        activity.setContentView(view);

        AnimationUtil.animateScaleAlpha(view, 500, 0f, 1f, 0f, 1f);
        // one frame drawn starts the animation
        View root = activity.getWindow().getDecorView();
        // Measuring and laying out the decor view at 720 by 1280 and drawing it into a bitmap
        // gives that frame. idle then runs whatever the draw posted.
        root.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 720, 1280);
        root.draw(new Canvas(Bitmap.createBitmap(720, 1280, Bitmap.Config.ARGB_8888)));
        shadowOf(Looper.getMainLooper()).idle();
        // getAnimation must return the animation that was set, and it must have begun. The view
        // stays VISIBLE while it grows from scale and alpha 0.
        assertTrue(view.getAnimation().hasStarted());
        assertEquals(View.VISIBLE, view.getVisibility());
    }
}
