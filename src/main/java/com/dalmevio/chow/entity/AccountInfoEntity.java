/*
 * Holds the user's account details as parsed: account, user name, gender, avatar address and the
 * nested chat account. IMAccount is Serializable too, so the whole object can be written out with
 * Java serialization.
 */
package com.dalmevio.chow.entity;

import java.io.Serializable;

/**
 * AccountInfoEntity
 */
public class AccountInfoEntity implements ParserEntity, Serializable {
    private static final long serialVersionUID = 1L;

    private String account;

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    private String user_name;

    public String getUser_name() {
        return user_name;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }

    /**
     * Gender is kept as the text received; nothing here checks or maps its values.
     */
    private String user_gender;

    public String getUser_gender() {
        return user_gender;
    }

    public void setUser_gender(String user_gender) {
        this.user_gender = user_gender;
    }

    private String user_avatar;

    public String getUser_avatar() {
        return user_avatar;
    }

    public void setUser_avatar(String user_avatar) {
        this.user_avatar = user_avatar;
    }

    /**
     * The chat account that comes with the user account.
     */
    private IMAccount im;

    /**
     * Null when the data carries no chat account, so callers check before reading jid or password.
     */
    public IMAccount getIm() {
        return im;
    }

    public void setIm(IMAccount im) {
        this.im = im;
    }

    /**
     * Chat (XMPP) id and password.
     */
    public static class IMAccount implements Serializable {
        /**
         * IMAccount has to stay Serializable, or writing out an AccountInfoEntity whose im is not
         * null throws NotSerializableException.
         */
        private static final long serialVersionUID = 1L;
        private String jid;
        private String password;

        public String getJid() {
            return jid;
        }

        public void setJid(String jid) {
            this.jid = jid;
        }

        public String getPassword() {
            return password;
        }

        public void setPassword(String password) {
            this.password = password;
        }
    }
}
