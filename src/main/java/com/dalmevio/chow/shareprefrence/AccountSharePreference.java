package com.dalmevio.chow.shareprefrence;

import de.devland.esperandro.SharedPreferenceActions;
import de.devland.esperandro.SharedPreferenceMode;
import de.devland.esperandro.annotations.SharedPreferences;

/**
 * The signed-in account and its IM login, in the private preference file "account", keyed by
 * method name. An empty account means nobody is signed in.
 */
@SharedPreferences(name = "account", mode = SharedPreferenceMode.PRIVATE)
public interface AccountSharePreference extends SharedPreferenceActions {

    /**
     * The signed-in account (the phone number).
     */
    String account();
    void account(String account);

    String user_name();
    void user_name(String userName);

    String user_gender();
    void user_gender(String userGender);

    String user_avatar();
    void user_avatar(String userAvatar);

    /**
     * Set when the avatar has changed and must be loaded again.
     */
    boolean updateAvatar();
    void updateAvatar(boolean updateAvatar);

    /**
     * The IM login in use: the account's own or the anonymous one.
     */
    String IMCurrentAccount();
    void IMCurrentAccount(String imCurrentAccount);

    String IMCurrentPass();
    void IMCurrentPass(String imCurrentPass);

    /**
     * The signed-in account's IM login.
     */
    String IMAccount();
    void IMAccount(String imAccount);

    String IMPass();
    void IMPass(String imPass);

    /**
     * The IM login activated for this device while nobody is signed in.
     */
    String IMAnonymousAccount();
    void IMAnonymousAccount(String imAnonymousAccount);

    String IMAnonymousPass();
    void IMAnonymousPass(String imAnonymousPass);

    /**
     * True until the 2.7 introduction has been shown once.
     */
    boolean version_2_7();
    void version_2_7(boolean version27);
}
