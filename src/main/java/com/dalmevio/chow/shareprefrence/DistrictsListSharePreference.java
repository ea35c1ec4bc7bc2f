package com.dalmevio.chow.shareprefrence;

import com.dalmevio.chow.entity.District;

import java.util.ArrayList;

import de.devland.esperandro.SharedPreferenceActions;
import de.devland.esperandro.SharedPreferenceMode;
import de.devland.esperandro.annotations.SharedPreferences;

/**
 * The districts of the selected city, cached from the search config in the private preference
 * file "districts_list". Null until the config has been fetched.
 */
@SharedPreferences(name = "districts_list", mode = SharedPreferenceMode.PRIVATE)
public interface DistrictsListSharePreference extends SharedPreferenceActions {

    ArrayList<District> containerValueAsync();
    void containerValueAsync(ArrayList<District> districts);
}
