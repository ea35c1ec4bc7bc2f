package com.dalmevio.chow.easeim;

import android.content.Context;
import android.content.SharedPreferences;

import com.dalmevio.chow.EallApplication;
import com.dalmevio.chow.easeim.domain.IMUser;
import com.dalmevio.chow.easeim.domain.IMUserInfo;
import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.List;

/**
 * Wraps the Hyphenate chat SDK for the app: the signed-in chat user's name and profile, logout, and
 * the saved list of chat peers that NavigateManager.gotoEmChatActivity keeps.
 */
public class EallEMHelper {
    private static EallEMHelper instance;

    private final UserProfileManager userProfileManager = new UserProfileManager();
    private String currentUserName;

    private EallEMHelper() {
    }

    public static synchronized EallEMHelper getInstance() {
        if (instance == null) {
            instance = new EallEMHelper();
        }
        return instance;
    }

    public UserProfileManager getUserProfileManager() {
        return userProfileManager;
    }

    public synchronized void setCurrentUserName(String userName) {
        currentUserName = userName;
    }

    /**
     * Forgets the signed-in chat user and its profile, then signs out of the chat SDK, which
     * reports to callback.
     */
    public void logout(boolean unbindDeviceToken, EMCallBack callback) {
        synchronized (this) {
            currentUserName = null;
        }
        userProfileManager.reset();
        EMClient.getInstance().logout(unbindDeviceToken, callback);
    }

    /**
     * Reads back the chat peers saved under "myUserInfo" in the private "userInfo" preferences.
     * NavigateManager.serialize_im_userinfo wrote them as a serialized IMUserInfo, its bytes
     * turned into a String through ISO-8859-1 and then URL-encoded as UTF-8; this undoes those
     * steps in reverse order. Returns null when nothing is saved or the entry cannot be read.
     */
    public static List<IMUser> getSavedUserInfo() {
        SharedPreferences sharedPreferences = EallApplication.getInstance()
                .getSharedPreferences("userInfo", Context.MODE_PRIVATE);
        String serStr = sharedPreferences.getString("myUserInfo", null);
        if (serStr == null || serStr.length() == 0) {
            return null;
        }
        ObjectInputStream objectInputStream = null;
        try {
            byte[] bytes = URLDecoder.decode(serStr, "UTF-8").getBytes("ISO-8859-1");
            objectInputStream = new ObjectInputStream(new ByteArrayInputStream(bytes));
            IMUserInfo userInfo = (IMUserInfo) objectInputStream.readObject();
            if (userInfo == null || userInfo.getUser_info() == null) {
                return null;
            }
            // A fresh list, so the caller may add to it.
            return new ArrayList<IMUser>(userInfo.getUser_info());
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
            return null;
        } catch (ClassCastException e) {
            e.printStackTrace();
            return null;
        } finally {
            if (objectInputStream != null) {
                try {
                    objectInputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * The signed-in chat user's own nickname and avatar, as shown to chat peers.
     */
    public static class UserProfileManager {
        private String currentUserNickName;
        private String currentUserAvatar;

        public synchronized void updateCurrentUserNickName(String nickName) {
            currentUserNickName = nickName;
        }

        /** The agent screens' name for updateCurrentUserNickName. */
        public void setCurrentUserNick(String nickName) {
            updateCurrentUserNickName(nickName);
        }

        public synchronized void setCurrentUserAvatar(String avatar) {
            currentUserAvatar = avatar;
        }

        synchronized void reset() {
            currentUserNickName = null;
            currentUserAvatar = null;
        }
    }
}
