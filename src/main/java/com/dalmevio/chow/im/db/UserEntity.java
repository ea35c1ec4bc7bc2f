/*
 * A user record stored through SugarRecord, with equality, hashing and ordering all keyed on the
 * target field. update copies profile fields from another instance into this one, and warpAgent
 * turns the record into an AgentBase. saveOrUpdate looks up a stored row by target, inserting this
 * record when none exists and otherwise changing only the avatar and nickname of the stored row.
 * cross and delTag carry the Ignore annotation, unlike the other fields.
 */
package com.dalmevio.chow.im.db;

import com.dalmevio.chow.entity.AgentBase;
import com.dalmevio.chow.orm.SugarRecord;
import com.dalmevio.chow.orm.dsl.Ignore;

import java.io.Serializable;
import java.util.List;

public class UserEntity extends SugarRecord<UserEntity> implements
		Comparable<UserEntity>, Serializable {

	private String host;

	/**
	 * Identity of the user: the constructor's jid lands here, and equals, hashCode, compareTo and
	 * the saveOrUpdate lookup all read it.
	 */
	private String target = "";

	private String company = "";

	private String nickname = "未知用户";

	private String department = "未知部门";

	private String user_tel = "";

	/* avatar图片URL */
	private String img = "";

	private String gender = "M";

	private int isblocked = 1;

	private int authorized = 0;

	@Ignore
	private int cross = 0;

	@Ignore
	private int delTag = -1;

	public UserEntity() {
	}

	/**
	 * title is stored in company and avatar in img; host, department, user_tel and gender keep
	 * their field defaults.
	 */
	public UserEntity(String jid, String nickname, String title, String avatar,
			int isBlocked, int authorized) {
		super();
		this.target = jid;
		this.nickname = nickname;
		this.company = title;
		this.img = avatar;
		this.isblocked = isBlocked;
		this.authorized = authorized;
	}

	public int getAuthorized() {
		return authorized;
	}

	public void setAuthorized(int authorized) {
		this.authorized = authorized;
	}

	public String getHost() {
		return host;
	}

	public void setHost(String host) {
		this.host = host;
	}

	public String getTarget() {
		return target;
	}

	public void setTarget(String target) {
		this.target = target;
	}

	public String getGender() {
		return gender;
	}

	public void setGender(String gender) {
		this.gender = gender;
	}

	public String getCompany() {
		return company;
	}

	public void setCompany(String company) {
		this.company = company;
	}

	public String getNickname() {
		return nickname;
	}

	public void setNickname(String nickname) {
		this.nickname = nickname;
	}

	public String getDepartment() {
		return department;
	}

	public void setDepartment(String department) {
		this.department = department;
	}

	public String getUser_tel() {
		return user_tel;
	}

	public void setUser_tel(String user_tel) {
		this.user_tel = user_tel;
	}

	public String getImg() {
		return img;
	}

	public void setImg(String img) {
		this.img = img;
	}

	public int getIsblocked() {
		return isblocked;
	}

	public void setIsblocked(int isblocked) {
		this.isblocked = isblocked;
	}

	@Override
	public boolean equals(Object o) {
		boolean flag = false;
		if (o != null) {
			if (o == this)
				flag = true;
			else if (o instanceof UserEntity) {
				UserEntity other = (UserEntity) o;
				// The reference test covers both targets being null; if only this target is null
				// the record is unequal to any other.
				if (other.getTarget() == this.target
						|| (this.target != null && this.target.equals(other.getTarget())))
					flag = true;
			}
		}
		return flag;
	}

	@Override
	public int hashCode() {
		// Matches equals, so records with equal targets share a hash, and a null target hashes to
		// 0.
		return target == null ? 0 : target.hashCode();
	}

	@Override
	public String toString() {
		return super.toString();
	}

	@Override
	public int compareTo(UserEntity other) {
		// Throws NullPointerException when this target or the other's target is null, since
		// String.compareTo is used directly.
		return this.target.compareTo(other.getTarget());
	}

	/**
	 * Overwrites every profile field except target, gender, user_tel, cross and delTag, and
	 * returns this so calls can be chained.
	 */
	public UserEntity update(UserEntity entity) {
		this.company = entity.getCompany();
		this.nickname = entity.getNickname();
		this.department = entity.getDepartment();
		this.img = entity.getImg();
		this.isblocked = entity.getIsblocked();
		this.authorized = entity.getAuthorized();
		this.host = entity.getHost();
		return this;
	}

	public AgentBase warpAgent() {
		AgentBase agentBase = new AgentBase();
		agentBase.setAuthorized(getAuthorized());
		// The id is turned into text by string concatenation.
		agentBase.setId(getId() + "");
		agentBase.setUid(getTarget());
		agentBase.setUser_avatar(getImg());
		agentBase.setUser_name(getNickname());
		return agentBase;
	}

	public int getDelTag() {
		return delTag;
	}

	public void setDelTag(int delTag) {
		this.delTag = delTag;
	}

	public int getCross() {
		return cross;
	}

	public void setCross(int cross) {
		this.cross = cross;
	}

	/**
	 * 只是头像相关的信息可以更新，其他信息不更新（比如权限）
	 */
	public void saveOrUpdate() {
		// Only the first match is changed, even if several rows share this target.
		List<UserEntity> list = find(UserEntity.class, "target=?", getTarget());
		if (list == null || list.size() == 0) {
			// No stored row, so the whole record is inserted with every field as set.
			this.save();
		} else {
			UserEntity user = list.get(0);
			// Authorization, block state, company and the other stored fields stay as they were in
			// the database.
			user.setImg(this.getImg());
			user.setNickname(this.getNickname());
			user.save();
		}
	}
}
