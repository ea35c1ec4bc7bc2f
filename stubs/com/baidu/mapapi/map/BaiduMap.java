// Stand-in for the Baidu map SDK's BaiduMap: the map controller of a MapView. It keeps the map
// status, the overlays (markers) and the info window the code sets, converts points through
// getProjection, and tells the listeners when the status changes (start, change, finish, posted
// on the main thread as an animation would end) and when a marker or the map is tapped.
package com.baidu.mapapi.map;

import android.os.Handler;
import android.os.Looper;
import android.view.MotionEvent;

import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.List;

public class BaiduMap {
    static final float MIN_ZOOM = 3f;
    static final float MAX_ZOOM = 21f;

    public interface OnMapStatusChangeListener {
        void onMapStatusChangeStart(MapStatus mapStatus);

        void onMapStatusChange(MapStatus mapStatus);

        void onMapStatusChangeFinish(MapStatus mapStatus);
    }

    public interface OnMapClickListener {
        void onMapClick(LatLng latLng);

        boolean onMapPoiClick(MapPoi mapPoi);
    }

    public interface OnMapTouchListener {
        void onTouch(MotionEvent motionEvent);
    }

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    private final MapView mapView;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<Overlay> overlays = new ArrayList<Overlay>();
    private final UiSettings uiSettings = new UiSettings();
    private MapStatus status;
    private InfoWindow infoWindow;
    private boolean myLocationEnabled;
    private boolean destroyed;
    private OnMapStatusChangeListener statusListener;
    private OnMapClickListener clickListener;
    private OnMapTouchListener touchListener;
    private OnMarkerClickListener markerListener;

    BaiduMap(MapView mapView, MapStatus initial) {
        this.mapView = mapView;
        this.status = initial;
    }

    public Overlay addOverlay(OverlayOptions options) {
        Overlay overlay = options.newOverlay();
        overlays.add(overlay);
        mapView.invalidate();
        return overlay;
    }

    /** Removes every overlay and the info window. */
    public void clear() {
        overlays.clear();
        infoWindow = null;
        mapView.invalidate();
    }

    public void showInfoWindow(InfoWindow window) {
        infoWindow = window;
        mapView.invalidate();
    }

    public void animateMapStatus(MapStatusUpdate update) {
        changeStatus(update.applyTo(status));
    }

    public void setMapStatus(MapStatusUpdate update) {
        changeStatus(update.applyTo(status));
    }

    public Projection getProjection() {
        return new Projection(status, mapView.mapWidth(), mapView.mapHeight());
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    public void setMyLocationEnabled(boolean enabled) {
        myLocationEnabled = enabled;
    }

    public void setOnMapStatusChangeListener(OnMapStatusChangeListener listener) {
        statusListener = listener;
    }

    public void setOnMapClickListener(OnMapClickListener listener) {
        clickListener = listener;
    }

    public void setOnMapTouchListener(OnMapTouchListener listener) {
        touchListener = listener;
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        markerListener = listener;
    }

    // ---- used by MapView

    MapStatus status() {
        return status;
    }

    List<Overlay> overlays() {
        return overlays;
    }

    InfoWindow infoWindow() {
        return infoWindow;
    }

    void destroy() {
        destroyed = true;
        handler.removeCallbacksAndMessages(null);
        overlays.clear();
        infoWindow = null;
    }

    /** Sets the status right away and reports the change as one finished move. */
    void changeStatus(MapStatus next) {
        if (destroyed || next.target == null) {
            return;
        }
        float zoom = Float.isNaN(next.zoom) ? status.zoom : Math.max(MIN_ZOOM, Math.min(MAX_ZOOM, next.zoom));
        final MapStatus start = status;
        status = new MapStatus(next.target, zoom);
        mapView.invalidate();
        final MapStatus end = status;
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (statusListener != null && !destroyed) {
                    statusListener.onMapStatusChangeStart(start);
                    statusListener.onMapStatusChange(end);
                    statusListener.onMapStatusChangeFinish(end);
                }
            }
        });
    }

    /** A drag in progress: the centre follows the finger, and listeners hear of each step. */
    void dragTo(LatLng target, boolean first) {
        MapStatus previous = status;
        status = new MapStatus(target, status.zoom);
        mapView.invalidate();
        if (statusListener != null) {
            if (first) {
                statusListener.onMapStatusChangeStart(previous);
            }
            statusListener.onMapStatusChange(status);
        }
    }

    void dragFinished() {
        if (statusListener != null) {
            statusListener.onMapStatusChangeFinish(status);
        }
    }

    void dispatchTouch(MotionEvent event) {
        if (touchListener != null) {
            touchListener.onTouch(event);
        }
    }

    /** A tap: the topmost marker under it gets the click first, else the map. */
    void dispatchTap(Marker hit, LatLng where) {
        if (hit != null && markerListener != null && markerListener.onMarkerClick(hit)) {
            return;
        }
        if (clickListener != null) {
            clickListener.onMapClick(where);
        }
    }
}
