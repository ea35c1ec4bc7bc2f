package com.dalmevio.chow.shareprefrence;

import de.devland.esperandro.SharedPreferenceActions;
import de.devland.esperandro.SharedPreferenceMode;
import de.devland.esperandro.annotations.SharedPreferences;

/**
 * The private preference file "share_third" that the share screens hold.
 */
@SharedPreferences(name = "share_third", mode = SharedPreferenceMode.PRIVATE)
public interface ShareThirdSharePreference extends SharedPreferenceActions {
}
