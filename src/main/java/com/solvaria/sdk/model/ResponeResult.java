/*
 * Holds a network request's status code and its raw reply text; the text stays null until
 * setResult is called.
 */
package com.solvaria.sdk.model;

/**
 * 网络请求结果: status 0 表示收到服务器数据
 */
public class ResponeResult {

	private int status;
	private String result;

	public ResponeResult(int status) {
		this.status = status;
	}

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public String getResult() {
		return result;
	}

	public void setResult(String result) {
		this.result = result;
	}
}
