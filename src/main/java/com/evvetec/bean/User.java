/*
 * Serializable profile of the logged-in user. Every field, including the password, the bound
 * flags, income, integral and both timestamps, is held as a String with a plain getter and setter,
 * so callers must parse any number or date. Nothing is checked or derived here; values are only
 * stored and returned.
 */
package com.evvetec.bean;

import java.io.Serializable;

/**
 * 用户信息实体类（登录用户）
 */
public class User  implements Serializable{
	
	/**
	 * Fixed at 1L, so objects serialized earlier still deserialize after compatible changes, such
	 * as added or removed fields, as long as this value stays the same.
	 */
	private static final long serialVersionUID = 1L;
	private String userid;
	private String nickname;
	private String realname;
	private String password;
	private String sex;
	private String email;
	private String em_bound;
	private String mobilephone;
	private String mp_bound;
	private String birthday;
	private String liveplace;
	private String address;
	private String livestate;
	private String marriage;
	private String job;
	private String hobby;
	private String insert_time;
	private String update_time;
	private String income;
	private String integral;
	private String userhead;
	
	
	public String getAddress() {
		return address;
	}
	public String getBirthday() {
		return birthday;
	}
	public String getEm_bound() {
		return em_bound;
	}
	public String getEmail() {
		return email;
	}
	public String getHobby() {
		return hobby;
	}
	public String getIncome() {
		return income;
	}
	public String getInsert_time() {
		return insert_time;
	}
	public String getIntegral() {
		return integral;
	}
	public String getJob() {
		return job;
	}
	public String getLiveplace() {
		return liveplace;
	}
	public String getLivestate() {
		return livestate;
	}
	public String getMarriage() {
		return marriage;
	}
	public String getMobilephone() {
		return mobilephone;
	}
	public String getMp_bound() {
		return mp_bound;
	}
	public String getNickname() {
		return nickname;
	}
	public String getPassword() {
		return password;
	}
	public String getRealname() {
		return realname;
	}
	public String getSex() {
		return sex;
	}
	public String getUpdate_time() {
		return update_time;
	}
	public String getUserhead() {
		return userhead;
	}
	public String getUserid() {
		return userid;
	}
	public void setAddress(String address) {
		this.address = address;
	}
	public void setBirthday(String birthday) {
		this.birthday = birthday;
	}
	public void setEm_bound(String em_bound) {
		this.em_bound = em_bound;
	}
	public void setEmail(String email) {
		this.email = email;
	}
	public void setHobby(String hobby) {
		this.hobby = hobby;
	}
	public void setIncome(String income) {
		this.income = income;
	}
	public void setInsert_time(String insert_time) {
		this.insert_time = insert_time;
	}
	public void setIntegral(String integral) {
		this.integral = integral;
	}
	public void setJob(String job) {
		this.job = job;
	}
	public void setLiveplace(String liveplace) {
		this.liveplace = liveplace;
	}
	public void setLivestate(String livestate) {
		this.livestate = livestate;
	}
	public void setMarriage(String marriage) {
		this.marriage = marriage;
	}
	public void setMobilephone(String mobilephone) {
		this.mobilephone = mobilephone;
	}
	public void setMp_bound(String mp_bound) {
		this.mp_bound = mp_bound;
	}
	public void setNickname(String nickname) {
		this.nickname = nickname;
	}
	public void setPassword(String password) {
		this.password = password;
	}
	public void setRealname(String realname) {
		this.realname = realname;
	}
	public void setSex(String sex) {
		this.sex = sex;
	}
	public void setUpdate_time(String update_time) {
		this.update_time = update_time;
	}
	public void setUserhead(String userhead) {
		this.userhead = userhead;
	}
	public void setUserid(String userid) {
		this.userid = userid;
	}
	
}
