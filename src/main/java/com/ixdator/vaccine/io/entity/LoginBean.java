/*
 * Bundles a success flag, two tokens, a message text and an id, plus three user sections that are
 * typed only as Object.
 */
package com.ixdator.vaccine.io.entity;

/**
 * 用户登录请求的返回
 */
public class LoginBean {
	/**
	 * Primitive, so it reads false whenever the source omitted it, the same as an explicit false.
	 */
	private boolean complete;
	private String accessToken;
	private String refreshToken;
	private String msg;
	private String zid;
	/**
	 * Typed as Object, so the contents are whatever the deserializer built; callers must check the
	 * type and cast before reading anything inside.
	 */
	private Object userInfo;
	private Object userAuth;
	private Object userOrg;

	public boolean isComplete() {
		return complete;
	}

	public void setComplete(boolean complete) {
		this.complete = complete;
	}

	public String getAccessToken() {
		return accessToken;
	}

	public void setAccessToken(String accessToken) {
		this.accessToken = accessToken;
	}

	public String getRefreshToken() {
		return refreshToken;
	}

	public void setRefreshToken(String refreshToken) {
		this.refreshToken = refreshToken;
	}

	public String getMsg() {
		return msg;
	}

	public void setMsg(String msg) {
		this.msg = msg;
	}

	public String getZid() {
		return zid;
	}

	public void setZid(String zid) {
		this.zid = zid;
	}

	public Object getUserInfo() {
		return userInfo;
	}

	public void setUserInfo(Object userInfo) {
		this.userInfo = userInfo;
	}

	public Object getUserAuth() {
		return userAuth;
	}

	public void setUserAuth(Object userAuth) {
		this.userAuth = userAuth;
	}

	public Object getUserOrg() {
		return userOrg;
	}

	public void setUserOrg(Object userOrg) {
		this.userOrg = userOrg;
	}
}
