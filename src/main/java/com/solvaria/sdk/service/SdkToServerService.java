/*
 * Posts a channel login result to the SDK server's third-login endpoint through HttpUtils; the
 * caller's callback receives the outcome.
 */
package com.solvaria.sdk.service;

import android.app.Activity;

import com.solvaria.sdk.callback.TFHttpCallBack;
import com.solvaria.sdk.model.TFAppInfo;
import com.solvaria.sdk.utils.HttpUtils;

import org.json.JSONObject;

/**
 * SDK服务器接口
 */
public class SdkToServerService {

	/**
	 * 渠道登录结果交服务器校验
	 */
	public static void ThirdLogin(Activity activity, JSONObject logininfo, TFHttpCallBack callBack) {
		new HttpUtils().connect(logininfo, TFAppInfo.THIRD_LOGIN_URL, activity, callBack);
	}
}
