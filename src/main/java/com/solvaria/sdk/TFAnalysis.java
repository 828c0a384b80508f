/*
 * Reports a login to the SDK's analysis endpoint. analysisLogin builds a JSON body from the shared
 * TFAppInfo ids and token, the device's Android ID and the current time in seconds. It then posts
 * the body through HttpUtils and only logs the outcome.
 */
package com.solvaria.sdk;

import android.app.Activity;

import com.solvaria.sdk.callback.TFHttpCallBack;
import com.solvaria.sdk.model.TFAppInfo;
import com.solvaria.sdk.utils.AndroidTools;
import com.solvaria.sdk.utils.HttpUtils;
import com.solvaria.sdk.utils.LogUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 数据统计
 */
public class TFAnalysis {

	/**
	 * 上报登录
	 */
	public static void analysisLogin(Activity activity) {
		JSONObject info = new JSONObject();
		try {
			info.put("app_id", TFAppInfo.CP_APPID);
			info.put("channelId", TFAppInfo.CHANNEL_ID);
			info.put("token", TFAppInfo.token);
			info.put("device_id", AndroidTools.getAndroidID(activity));
			// Dividing milliseconds by 1000 gives whole seconds; the fraction is dropped.
			info.put("time", System.currentTimeMillis() / 1000);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		new HttpUtils().connect(info, TFAppInfo.ANALYSIS_LOGIN_URL, activity, new TFHttpCallBack() {

			@Override
			public void onSuccess(JSONObject result) {
				LogUtil.d("登录统计成功" + result);
			}

			@Override
			public void onFailure(JSONObject result) {
				LogUtil.w("登录统计失败" + result);
			}
		});
	}
}
