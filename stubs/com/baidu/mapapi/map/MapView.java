// Stand-in for the Baidu map SDK's MapView: a plain view (a FrameLayout, as the code walks its
// children for the zoom buttons) that holds one BaiduMap. It draws a blank map ground with the
// markers and info window at their projected places, and its zoom buttons, one-finger drag and
// taps change the map status or reach the marker and map listeners. No map tiles.
package com.baidu.mapapi.map;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.ZoomControls;

import com.baidu.mapapi.model.LatLng;

import java.util.List;

/**
 * Draws a grid ground with each marker's bitmap bottom-centred on its projected point and the info
 * window above its point, raised by yOffset. A drag past the touch slop asks the projection which
 * coordinate lies at the view centre minus the finger's movement, and moves the map there. A tap
 * with no drag goes to the map with the topmost marker whose image covers the point, or null.
 */
public class MapView extends FrameLayout {
    private static final LatLng DEFAULT_CENTRE = new LatLng(39.915, 116.404);
    private static final float DEFAULT_ZOOM = 12f;

    private final BaiduMap map;
    private final ZoomControls zoomControls;
    private final Paint groundPaint = new Paint();
    private final Paint gridPaint = new Paint();
    private float downX;
    private float downY;
    private boolean dragging;
    private int touchSlop;

    public MapView(Context context) {
        this(context, null);
    }

    public MapView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MapView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setWillNotDraw(false);
        setClickable(true);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        groundPaint.setColor(Color.rgb(0xF2, 0xEF, 0xE9));
        gridPaint.setColor(Color.rgb(0xE0, 0xDC, 0xD3));
        map = new BaiduMap(this, new MapStatus(DEFAULT_CENTRE, DEFAULT_ZOOM));
        zoomControls = new ZoomControls(context);
        zoomControls.setOnZoomInClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                map.setMapStatus(new MapStatusUpdate(null, map.status().zoom + 1));
            }
        });
        zoomControls.setOnZoomOutClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                map.setMapStatus(new MapStatusUpdate(null, map.status().zoom - 1));
            }
        });
        addView(zoomControls, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.RIGHT));
    }

    public BaiduMap getMap() {
        return map;
    }

    public void showZoomControls(boolean show) {
        zoomControls.setVisibility(show ? VISIBLE : GONE);
    }

    /**
     * Does nothing in this stub, unlike the SDK's MapView, where onResume and onPause tie the map
     * to the activity's lifecycle.
     */
    public void onResume() {
    }

    public void onPause() {
    }

    public void onDestroy() {
        map.destroy();
        invalidate();
    }

    /** Width used by the projection: the view's, or the display's before the first layout. */
    int mapWidth() {
        if (getWidth() > 0) {
            return getWidth();
        }
        return displayMetrics().widthPixels;
    }

    int mapHeight() {
        if (getHeight() > 0) {
            return getHeight();
        }
        return displayMetrics().heightPixels;
    }

    private DisplayMetrics displayMetrics() {
        return getResources().getDisplayMetrics();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int w = getWidth();
        int h = getHeight();
        canvas.drawRect(0, 0, w, h, groundPaint);
        int step = Math.max(1, Math.round(64 * getResources().getDisplayMetrics().density));
        for (int x = step; x < w; x += step) {
            canvas.drawLine(x, 0, x, h, gridPaint);
        }
        for (int y = step; y < h; y += step) {
            canvas.drawLine(0, y, w, y, gridPaint);
        }
        Projection projection = map.getProjection();
        for (Overlay overlay : map.overlays()) {
            if (overlay instanceof Marker) {
                Marker marker = (Marker) overlay;
                Bitmap bitmap = marker.icon == null ? null : marker.icon.resolve(getContext());
                if (bitmap != null) {
                    Point p = projection.toScreenLocation(marker.getPosition());
                    canvas.drawBitmap(bitmap, p.x - bitmap.getWidth() / 2f, p.y - bitmap.getHeight(), null);
                }
            }
        }
        InfoWindow window = map.infoWindow();
        if (window != null && window.view != null) {
            View v = window.view;
            v.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                    MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            v.layout(0, 0, v.getMeasuredWidth(), v.getMeasuredHeight());
            Point p = projection.toScreenLocation(window.position);
            canvas.save();
            canvas.translate(p.x - v.getMeasuredWidth() / 2f, p.y + window.yOffset - v.getMeasuredHeight());
            v.draw(canvas);
            canvas.restore();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        map.dispatchTouch(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                dragging = false;
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!map.getUiSettings().allGesturesEnabled) {
                    return true;
                }
                float dx = event.getX() - downX;
                float dy = event.getY() - downY;
                if (dragging || Math.abs(dx) > touchSlop || Math.abs(dy) > touchSlop) {
                    Projection projection = map.getProjection();
                    Point centre = new Point(mapWidth() / 2, mapHeight() / 2);
                    LatLng target = projection.fromScreenLocation(
                            new Point(Math.round(centre.x - dx), Math.round(centre.y - dy)));
                    map.dragTo(target, !dragging);
                    dragging = true;
                    downX = event.getX();
                    downY = event.getY();
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (dragging) {
                    dragging = false;
                    map.dragFinished();
                } else {
                    Point at = new Point(Math.round(event.getX()), Math.round(event.getY()));
                    map.dispatchTap(markerAt(at), map.getProjection().fromScreenLocation(at));
                }
                return true;
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    dragging = false;
                    map.dragFinished();
                }
                return true;
            default:
                return true;
        }
    }

    /** The last-added marker whose image covers the point, or null. */
    private Marker markerAt(Point at) {
        Projection projection = map.getProjection();
        List<Overlay> overlays = map.overlays();
        for (int i = overlays.size() - 1; i >= 0; i--) {
            if (!(overlays.get(i) instanceof Marker)) {
                continue;
            }
            Marker marker = (Marker) overlays.get(i);
            Bitmap bitmap = marker.icon == null ? null : marker.icon.resolve(getContext());
            int w = bitmap == null ? 0 : bitmap.getWidth();
            int h = bitmap == null ? 0 : bitmap.getHeight();
            Point p = projection.toScreenLocation(marker.getPosition());
            if (at.x >= p.x - w / 2 && at.x <= p.x + w / 2 && at.y >= p.y - h && at.y <= p.y) {
                return marker;
            }
        }
        return null;
    }
}
