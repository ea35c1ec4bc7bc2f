package com.dalmevio.chow.shareprefrence;

import de.devland.esperandro.SharedPreferenceActions;
import de.devland.esperandro.SharedPreferenceMode;
import de.devland.esperandro.annotations.SharedPreferences;

/**
 * Declares the six "url" settings as getter and setter pairs, each stored under a key named after
 * the method in a private preferences file; none has a default, so unset values read as "".
 */
@SharedPreferences(name = "url", mode = SharedPreferenceMode.PRIVATE)
public interface UrlSharePreference extends SharedPreferenceActions {
    String xmpp_port();
    void xmpp_port(String xmppPort);

    String api_url() ;
    void api_url(String apiUrl);

    String xmpp_url() ;
    void xmpp_url(String xmppUrl);

    String share_url() ;
    void share_url(String shareUrl);

    String wap_url() ;
    void wap_url(String wapUrl);

    String cal_url() ;
    void cal_url(String calUrl);
}
