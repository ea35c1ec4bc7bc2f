/*
 * Holds a user's profile fields and turns them into the chat layer's UserEntity through
 * getUserEntity. That conversion keeps only gender, im, name and avatar, and leaves out account,
 * id, uid and p_version.
 */
package com.dalmevio.chow.entity;

import com.dalmevio.chow.im.db.UserEntity;

import java.io.Serializable;

public class UserInfoEntity implements ParserEntity,Serializable{

	private int p_version;
	private String im;
	private String account;
	private String user_avatar;
	private String user_name;
	private int id;
	private String uid;
	private String user_gender;
	public void setUser_gender(String user_gender) {
		this.user_gender = user_gender;
	}
	public void setUid(String uid) {
		this.uid = uid;
	}
	public void setId(int id) {
		this.id = id;
	}
	public void setUser_name(String user_name) {
		this.user_name = user_name;
	}
	public void setP_version(int p_version) {
		this.p_version = p_version;
	}
	public void setAccount(String account) {
		this.account = account;
	}
	public void setIm(String im) {
		this.im = im;
	}
	public void setUser_avatar(String user_avatar) {
		this.user_avatar = user_avatar;
	}
	public String getUser_gender() {
		return user_gender;
	}
	public String getUid() {
		return uid;
	}
	public int getId() {
		return id;
	}
	public String getUser_name() {
		return user_name;
	}
	public int getP_version() {
		return p_version;
	}
	public String getAccount() {
		return account;
	}
	public String getIm() {
		return im;
	}
	public String getUser_avatar() {
		return user_avatar;
	}
	/**
	 * Builds a new UserEntity on each call and copies gender to gender, im to target, user_name to
	 * nickname and user_avatar to img. Any field not yet set is passed on as null. Because each
	 * call copies into a fresh entity, setters called here later do not change an entity that was
	 * already returned.
	 */
	public UserEntity getUserEntity()
	{
		UserEntity userEntity = new  UserEntity();
		userEntity.setGender(getUser_gender());
		userEntity.setTarget(getIm());
		userEntity.setNickname(getUser_name());
		userEntity.setImg(getUser_avatar());
		return userEntity;
	}
}
