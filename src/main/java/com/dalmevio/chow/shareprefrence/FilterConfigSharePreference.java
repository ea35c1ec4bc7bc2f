package com.dalmevio.chow.shareprefrence;

import com.dalmevio.chow.entity.filter.FilterConfigEntity;

import de.devland.esperandro.SharedPreferenceActions;
import de.devland.esperandro.SharedPreferenceMode;
import de.devland.esperandro.annotations.SharedPreferences;

/**
 * The search config of the selected city (without its districts), cached in the private
 * preference file "filter_config". Null until it has been fetched.
 */
@SharedPreferences(name = "filter_config", mode = SharedPreferenceMode.PRIVATE)
public interface FilterConfigSharePreference extends SharedPreferenceActions {

    FilterConfigEntity containerValueAsync();
    void containerValueAsync(FilterConfigEntity filterConfigEntity);
}
