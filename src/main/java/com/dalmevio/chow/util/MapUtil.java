/*
 * Static map helpers that tie together three scales: zoom levels, zoom type names, and search
 * radii kept both as "<n>m" strings and as doubles. The zoom, type and radius methods convert
 * between these scales. getViewBitmap renders a View that may be off-screen into a Bitmap, and
 * wrapPoi turns Baidu POI results into sorted PoiEntity items.
 */
package com.dalmevio.chow.util;

import android.graphics.Bitmap;
import android.view.View;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.utils.DistanceUtil;
import com.dalmevio.chow.entity.map.PoiEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class MapUtil {

	public static final String TYPE_COMMUNITY = "community";
	public static final String TYPE_DISTRICT = "district";
	public static final String TYPE_REGION = "region";
	public static final String TYPE_DEFAULT = TYPE_REGION;

	public static final float ZOOM_DEFAULT = 10f;
	public static final float ZOOM_CITY = 10f;
	public static final float ZOOM_DISTRICT = 14f;
	public static final float ZOOM_REGION = 17f;
	public static final float ZOOM_COMMUNITY = 21f;

	public static final int MAP_CONFIG = 300;
	public static final float ZOOM_DETAIL = 15f;

	public static final String DISTANCE_BIZ_AREA = "19990m";
	public static final double DISTANCE_DOUBLE_BIZ_AREA = 19990f;

	public static final String DISTANCE_DISTRICT = "79990m";
	public static final double DISTANCE_DOUBLE_DISTRICT = 79990f;

	public static final String DISTANCE_CITY = "80000m";
	public static final double DISTANCE_DOUBLE_CITY = 80000f;

	public static final String DISTANCE_COMMUNITY = "9990m";
	public static final double DISTANCE_DOUBLE_COMMUNITY = 9990f;

	public static final String DEFAULT_DISTANCE = "19990m";
	public static final double DEFAULT_DISTANCE_DOUBLE = 19990f;

	/**
	 * Indexed by 18 minus the zoom level; levelDoubleArray holds the same 16 values in the same
	 * order.
	 */
	public final static String[] levelArray = { "50m", "100m", "200m", "500m",
			"1000m", "2000m", "5000m", "10000m", "20000m", "25000m", "50000m",
			"100000m", "200000m", "500000m", "1000000m", "2000000m" };

	public final static double[] levelDoubleArray = { 50f, 100f, 200f, 500f, 1000f,
			2000f, 5000f, 10000f, 20000f, 25000f, 50000f, 100000f, 200000f,
			500000f, 1000000f, 2000000f };

	public static String getLevelDistance(float level) {

		// The cast truncates, so level 15.6 gives index 3, "500m". Level 18 gives "50m" and level
		// 3 gives "2000000m", while levels from 19 up or below 3 get DEFAULT_DISTANCE.
		int index = 18 - (int) level;
		if (index < 0 || index > 15) {
			return DEFAULT_DISTANCE;
		}
		return levelArray[index];
	}

	public static Bitmap getViewBitmap(View addViewContent) {

		addViewContent.setDrawingCacheEnabled(true);

		// UNSPECIFIED specs let the view take its own wanted size, and layout applies that size,
		// so a view not attached to a window still draws into the cache.
		addViewContent.measure(View.MeasureSpec.makeMeasureSpec(0,
				View.MeasureSpec.UNSPECIFIED), View.MeasureSpec
				.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));

		addViewContent.layout(0, 0, addViewContent.getMeasuredWidth(),
				addViewContent.getMeasuredHeight());

		addViewContent.buildDrawingCache();
		Bitmap cacheBitmap = addViewContent.getDrawingCache();
		Bitmap bitmap = Bitmap.createBitmap(cacheBitmap);

		return bitmap;
	}

	public static String getTypeFromZoom(float zoom) {
		String type;
		// [10, 14) is district and [14, 17) is region; everything else is community, including
		// anything below 10 such as 5f.
		if (zoom >= ZOOM_CITY && zoom < ZOOM_DISTRICT) {
			type = TYPE_DISTRICT;
		} else if (zoom >= ZOOM_DISTRICT && zoom < ZOOM_REGION) {
			type = TYPE_REGION;
		} else {
			type = TYPE_COMMUNITY;
		}
		return type;
	}

	public static double getDoubleDistanceFromString(String currentDistance) {
		double result = 0;
		// "19990m" gives 19990.0 and a string without the trailing m gives 0, while null or a
		// non-numeric prefix throws.
		if (currentDistance.endsWith("m")) {
			result = Double.parseDouble(currentDistance.substring(0,
					currentDistance.length() - 1));
		}
		return result;
	}

	public static float getZoomFromType(String zoomType) {
		float zoom;
		// Unknown names get ZOOM_DEFAULT; a null type throws here.
		switch (zoomType) {
		case MapUtil.TYPE_COMMUNITY:
			zoom = MapUtil.ZOOM_COMMUNITY;
			break;
		case MapUtil.TYPE_REGION:
			zoom = MapUtil.ZOOM_REGION;
			break;
		case MapUtil.TYPE_DISTRICT:
			zoom = MapUtil.ZOOM_DISTRICT;
			break;
		default:
			zoom = MapUtil.ZOOM_DEFAULT;
		}
		return zoom;
	}

	public static ArrayList<PoiEntity> wrapPoi(List<PoiInfo> poiInfos,
			LatLng centerLocation) {
		ArrayList<PoiEntity> poiEntities = new ArrayList<>();
		// A null list yields an empty list, never null.
		if (poiInfos != null) {
			for (PoiInfo poiInfo : poiInfos) {
				PoiEntity poiEntity = new PoiEntity();
				poiEntity.setTitle(poiInfo.name);
				String address = poiInfo.address;
				// Each semicolon in the address becomes two spaces.
				poiEntity.setDetail(address.replaceAll(";", "  "));
				// Straight-line distance from centerLocation in meters, truncated to int.
				poiEntity.setDistance((int) DistanceUtil.getDistance(
						centerLocation, poiInfo.location));

				poiEntities.add(poiEntity);
			}
			// The order comes from PoiEntity's compareTo.
			Collections.sort(poiEntities);
		}
		return poiEntities;
	}

}
