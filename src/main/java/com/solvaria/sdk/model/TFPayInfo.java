/*
 * Holds the current order as one process-wide singleton. TFSDK.orderinfo writes eleven of its
 * fields from the game's order JSON, and other code reads them back through the getters. Each new
 * order overwrites the previous values in place, so only one order is held at a time. orderinfo
 * never sets pay_type, so it keeps its last stored value or stays null.
 */
package com.solvaria.sdk.model;

/**
 * 当前订单信息, 由TFSDK.orderinfo填写
 */
public class TFPayInfo {

	/**
	 * Created on the first getInstance call and never replaced, so every caller shares the same
	 * fields.
	 */
	private static TFPayInfo instance;

	private String extra;
	private String notify_url;
	/**
	 * Stored exactly as the game sent it; no unit conversion happens here.
	 */
	private String total_fee;
	private String server_id;
	private String money_type;
	private String serverName;
	private String role_name;
	private String cp_trade_id;
	private String role_id;
	private String pay_type;
	private String productId;
	private String productName;

	public static TFPayInfo getInstance() {
		if (instance == null) {
			instance = new TFPayInfo();
		}
		return instance;
	}

	public String getExtra() {
		return extra;
	}

	public void setExtra(String extra) {
		this.extra = extra;
	}

	public String getNotify_url() {
		return notify_url;
	}

	public void setNotify_url(String notify_url) {
		this.notify_url = notify_url;
	}

	public String getTotal_fee() {
		return total_fee;
	}

	public void setTotal_fee(String total_fee) {
		this.total_fee = total_fee;
	}

	public String getServer_id() {
		return server_id;
	}

	public void setServer_id(String server_id) {
		this.server_id = server_id;
	}

	public String getMoney_type() {
		return money_type;
	}

	public void setMoney_type(String money_type) {
		this.money_type = money_type;
	}

	public String getServerName() {
		return serverName;
	}

	public void setServerName(String serverName) {
		this.serverName = serverName;
	}

	public String getRole_name() {
		return role_name;
	}

	public void setRole_name(String role_name) {
		this.role_name = role_name;
	}

	public String getCp_trade_id() {
		return cp_trade_id;
	}

	public void setCp_trade_id(String cp_trade_id) {
		this.cp_trade_id = cp_trade_id;
	}

	public String getRole_id() {
		return role_id;
	}

	public void setRole_id(String role_id) {
		this.role_id = role_id;
	}

	public String getPay_type() {
		return pay_type;
	}

	public void setPay_type(String pay_type) {
		this.pay_type = pay_type;
	}

	public String getProductId() {
		return productId;
	}

	public void setProductId(String productId) {
		this.productId = productId;
	}

	public String getProductName() {
		return productName;
	}

	public void setProductName(String productName) {
		this.productName = productName;
	}
}
