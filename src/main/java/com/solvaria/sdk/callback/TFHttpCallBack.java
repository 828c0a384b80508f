/*
 * Receives the JSON outcome of an SDK request, success or failure.
 */
package com.solvaria.sdk.callback;

import org.json.JSONObject;

/**
 * SDK与服务器请求结果回调
 */
public interface TFHttpCallBack {

	void onSuccess(JSONObject result);

	void onFailure(JSONObject result);
}
