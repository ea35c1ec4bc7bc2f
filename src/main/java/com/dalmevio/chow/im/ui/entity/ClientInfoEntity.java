/*
 * A plain holder for client details: system, type, app name and app version string. Every field
 * starts null and is filled only through its setter.
 */
package com.dalmevio.chow.im.ui.entity;

public class ClientInfoEntity {
	private String system;
	private String m_type;
	private String app;
	private String app_v;
	public String getSystem() {
		return system;
	}
	public void setSystem(String system) {
		this.system = system;
	}
	public String getM_type() {
		return m_type;
	}
	public void setM_type(String m_type) {
		this.m_type = m_type;
	}
	public String getApp() {
		return app;
	}
	public void setApp(String app) {
		this.app = app;
	}
	public String getApp_v() {
		return app_v;
	}
	public void setApp_v(String app_v) {
		this.app_v = app_v;
	}
	
	
	
}
