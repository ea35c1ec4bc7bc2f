/*
 * Reads and writes the chosen city and the located city in Esperandro-backed preferences, falling
 * back to a fixed default city when nothing is stored. Choosing a city also clears the district
 * list and filter config preferences.
 */
package com.dalmevio.chow.util;

import android.content.Context;

import com.dalmevio.chow.entity.City;
import com.dalmevio.chow.shareprefrence.DistrictsListSharePreference;
import com.dalmevio.chow.shareprefrence.FilterConfigSharePreference;
import com.dalmevio.chow.shareprefrence.LocationSharedPreference;

import de.devland.esperandro.Esperandro;

public class SpUtil {

	/**
	 * Returns the city saved by setSelectCity, or a fresh default when none is stored.
	 */
	public static City getSelectedCity(Context context) {
		LocationSharedPreference locationSharePreference = Esperandro.getPreferences(LocationSharedPreference.class, context);
		City city = locationSharePreference.city_entity();
		if (city == null) {
			city = getDefaultCity();
		}
		return city;
	}

	/**
	 * Reads a key separate from the selected city's, and this class never writes it.
	 */
	public static City getLocationCity(Context context) {
		LocationSharedPreference locationSharePreference = Esperandro.getPreferences(LocationSharedPreference.class, context);
		City city = locationSharePreference.city_location();

		if (city == null) {
			city = getDefaultCity();
		}

		return city;
	}

	public static void setSelectCity(Context context, City city) {
		LocationSharedPreference locationSharePreference = Esperandro.getPreferences(LocationSharedPreference.class, context);
		locationSharePreference.city_entity(city);
		// The cached search config and districts are the old city's: dropped, they are fetched
		// again for this one.
		Esperandro.getPreferences(DistrictsListSharePreference.class, context).clear();
		Esperandro.getPreferences(FilterConfigSharePreference.class, context).clear();
	}

	public static City getDefaultCity() {
		// A new City is built on each call, so callers may change the one they get without
		// affecting others.
		City city = new City("天津", "74");
		city.setLatitude("39.141767");
		city.setLongitude("117.216585");
		return city;
	}

	public static boolean isCityInOurBusinessList(Context context, String cityName) {

		return false;
	}
}
