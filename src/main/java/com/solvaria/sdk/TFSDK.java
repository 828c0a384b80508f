/*
 * Singleton entry point between the game and the channel class ThirdPlatform. init stores the
 * activity and starts the channel. orderinfo copies the game's order JSON into the shared
 * TFPayInfo singleton, then asks ThirdPlatform to pay. getPayOrder posts an order to the SDK
 * server through HttpUtils. The lifecycle methods only write debug logs, which LogUtil shows after
 * setTestMode(true).
 */
package com.solvaria.sdk;

import android.app.Activity;
import android.content.Intent;

import com.lormetra.platform.ThirdPlatform;
import com.solvaria.sdk.callback.TFHttpCallBack;
import com.solvaria.sdk.model.TFAppInfo;
import com.solvaria.sdk.model.TFPayInfo;
import com.solvaria.sdk.utils.HttpUtils;
import com.solvaria.sdk.utils.LogUtil;

import org.json.JSONObject;

/**
 * SDK入口: 初始化, 生命周期, 下单
 */
public class TFSDK {

	private static TFSDK instance;
	private Activity context;

	public static TFSDK getInstance() {
		if (instance == null) {
			instance = new TFSDK();
		}
		return instance;
	}

	/**
	 * 结果回调交给渠道类
	 */
	public static void setCallBack(TFHttpCallBack mCallBack) {
		ThirdPlatform.setCallBack(mCallBack);
	}

	/**
	 * 测试模式下输出调试日志
	 */
	public void setTestMode(boolean testMode) {
		LogUtil.setDebug(testMode);
	}

	/**
	 * getContext returns null until this has run.
	 */
	public void init(Activity activity, TFHttpCallBack mCallBack) {
		context = activity;
		ThirdPlatform.getInstance().init(activity);
	}

	public Activity getContext() {
		return context;
	}

	public void onCreate() {
		LogUtil.d("SDK onCreate");
	}

	public void onPause() {
		LogUtil.d("SDK onPause");
	}

	public void onResume() {
		LogUtil.d("SDK onResume");
	}

	public void onStart() {
		LogUtil.d("SDK onStart");
	}

	public void onStop() {
		LogUtil.d("SDK onStop");
	}

	public void onRestart() {
		LogUtil.d("SDK onRestart");
	}

	public void onDestroy() {
		LogUtil.d("SDK onDestroy");
	}

	public void onNewIntent(Intent intent) {
		LogUtil.d("SDK onNewIntent");
	}

	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		LogUtil.d("SDK onActivityResult");
	}

	public void onBackPressed() {
		LogUtil.d("SDK onBackPressed");
	}

	/**
	 * 游戏订单存入TFPayInfo, 由渠道类下单并拉起支付
	 */
	public void orderinfo(Activity activity, JSONObject payInfo, TFHttpCallBack mCallBack) {
		// payInfo must hold an "order" object; without one optJSONObject gives null and the next
		// line throws.
		JSONObject order = payInfo.optJSONObject("order");
		TFPayInfo info = TFPayInfo.getInstance();
		// optString gives an empty string for a missing key, so any field absent from this order
		// overwrites the previous order's value with "".
		info.setExtra(order.optString("extra"));
		info.setNotify_url(order.optString("notify_url"));
		info.setTotal_fee(order.optString("total_fee"));
		info.setServer_id(order.optString("server_id"));
		info.setServerName(order.optString("serverName"));
		info.setRole_name(order.optString("role_name"));
		info.setRole_id(order.optString("role_id"));
		info.setCp_trade_id(order.optString("cp_trade_id"));
		info.setMoney_type(order.optString("money_type"));
		info.setProductId(order.optString("ProductId"));
		info.setProductName(order.optString("ProductName"));
		// pay() takes no arguments, so the order reaches the channel only through the TFPayInfo
		// singleton filled above.
		ThirdPlatform.getInstance().pay();
	}

	/**
	 * 向SDK服务器下单
	 */
	public void getPayOrder(Activity activity, JSONObject orderInfo, TFHttpCallBack mCallBack) {
		new HttpUtils().connect(orderInfo, TFAppInfo.ORDER_URL, activity, mCallBack);
	}
}
