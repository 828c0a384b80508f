/*
 * Bridges game calls from Unity (login, logout, role events, payment, exit) to two SDK objects,
 * TFSDK and ThirdPlatform, and one shared callBack receives their results. On a type 2 result the
 * callback posts the token to the game server on a background thread and hands the decoded reply
 * to Unity. The sdkUserId in that reply becomes guid, which Pay later puts into every order. Role
 * data is read from inherited fields. Each lifecycle override after onCreate forwards to
 * ThirdPlatform, most also to TFSDK, before calling the superclass.
 */
package com.norvivel.xjbx.xxld;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.Log;

import com.fkcq.common.CommonActivityWithJPush;
import com.fkcq.common.J8Util;
import com.fkcq.common.MessageType;
import com.fkcq.common.U3DInterface;
import com.solvaria.sdk.TFSDK;
import com.solvaria.sdk.callback.TFHttpCallBack;
import com.solvaria.sdk.model.TFAppInfo;
import com.lormetra.platform.ThirdPlatform;
import com.unity3d.player.UnityPlayer;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class MainActivity extends CommonActivityWithJPush {

	/**
	 * Fallback role creation time in seconds. It stays 0 until submitExtraData first needs it,
	 * then keeps that first value for the life of the activity.
	 */
	long createTime;
	/**
	 * Sent as "package" in the login request and used as the first half of each order's extra
	 * field.
	 */
	private String zPackage = "2306001";
	private String protocol = "30601";
	/**
	 * Empty until a login reply supplies sdkUserId, so a payment made before that sends the extra
	 * field "2306001|".
	 */
	private String guid = "";
	/**
	 * Multiplier from price to total_fee: a price of 6 gives "600".
	 */
	private int sdkfee = 100;
	/**
	 * Multiplier for the number placed in front of the product name: price 6 with name "Gems"
	 * gives ProductName "3000Gems".
	 */
	private int retio = 500;
	private String gameUrl = "http://game-center.example/api";
	private String PayUrl = "http://game-center.example/apip/notify";

	/**
	 * The same instance is passed to init, login, logout, exit and orderinfo, so every SDK result
	 * comes back here and is told apart only by its integer "type". A result with no "type" throws
	 * JSONException, which is printed and otherwise ignored. Unlisted types do nothing.
	 */
	TFHttpCallBack callBack = new TFHttpCallBack() {

		@Override
		public void onSuccess(JSONObject result) {
			try {
				int type = result.getInt("type");
				switch (type) {
				case 2:
					final String token = result.optString("token");
					Log.i("TFSDK", "=================主activity获取SDK成功回调" + result.toString()
							+ "--------------" + token);
					// The POST to the game server blocks, so it runs on its own thread rather than
					// on the thread that delivered the callback.
					new Thread(new Runnable() {
						public void run() {
							JSONObject jObject = null;
							try {
								jObject = new JSONObject();
								jObject.put("protocol", protocol);
								jObject.put("token", token);
								jObject.put("package", zPackage);
							} catch (JSONException e1) {
								e1.printStackTrace();
							}
							String userInfo = jObject.toString();
							// The login JSON is encoded by J8Util and sent as the single form
							// field "data"; the reply is decoded the same way before use.
							String userInfoEncode = J8Util.encodeString(userInfo);
							// Assigns the inherited httpUrl field, so this value stays there after
							// the request.
							httpUrl = gameUrl;
							// 输出请求链接，明文和密文
							Print("请求链接:" + httpUrl);
							Print("请求明文:" + userInfo);
							Print("请求密文:" + userInfoEncode);

							// 新建一个Map
							Map<String, String> params = new HashMap<String, String>();
							params.put("data", userInfoEncode);
							// 返回http结果
							String result = J8Util.submitPostData(httpUrl,params, "utf-8");
							Print("PHP返回密文===" + result);
							Print("PHP返回明文===" + J8Util.decodeString(result));
							
							JSONObject jObject2 = null;
							try {
								// On success guid is updated for later payments, and the return at
								// the next lines stops a second ON_LOGIN from being sent.
								jObject2 = new JSONObject(J8Util.decodeString(result));
								guid = (String) jObject2.get("sdkUserId");
								U3DInterface.SendMessage(MessageType.ON_LOGIN,J8Util.decodeString(result));
								return;
								
							} catch (JSONException e1) {
								e1.printStackTrace();
							}	
							
							// Reached only when parsing the reply or reading sdkUserId threw
							// JSONException. Unity still gets the decoded reply, but guid keeps
							// its old value.
							U3DInterface.SendMessage(MessageType.ON_LOGIN,J8Util.decodeString(result));
						}
					}).start();

					break;
				case 5:
					// Type 5 tells Unity the user is logged out, with an empty payload.
					U3DInterface.SendMessage(MessageType.ON_LOGOUT, "");
					break;
				// Type 19 opens the exit confirmation dialog.
				case 19:// 退出回调
					NewExit();
					break;
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}

		@Override
		public void onFailure(JSONObject result) {
			// Failures are only logged, so Unity gets no ON_LOGIN or other message for them.
			Log.i("TFSDK", "=================主activity获取SDK失败回调" + result.toString());
		}
	};
	/**
	 * True while the exit dialog is showing, so repeated exit requests do not stack dialogs.
	 */
	protected boolean isOpenExit = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The callback is registered both statically and through init. Test mode is switched off
		// before init runs.
		TFSDK.setCallBack(callBack);
		TFSDK.getInstance().setTestMode(false);
		TFSDK.getInstance().init(this, callBack);
		TFSDK.getInstance().onCreate();
		ThirdPlatform.getInstance().onCreate(savedInstanceState);
	}

	@Override
	public void Login() {
		super.Login();
		Log.e("mine", "SDK  Login");
		// Carries the app id and loginType "0". The login result arrives later through callBack,
		// not as a return value.
		JSONObject logininfo = new JSONObject();
		try {
			logininfo.put("app_id", TFAppInfo.CP_APPID);
			logininfo.put("loginType", "0");
		} catch (JSONException e1) {
			e1.printStackTrace();
		}
		ThirdPlatform.getInstance().login(logininfo, callBack);
		
		
	}

	@Override
	public void LoginOut() {
		super.LoginOut();
		// The logout call is posted to the UI thread of the current Unity activity.
		UnityPlayer.currentActivity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				ThirdPlatform.getInstance().logout(callBack);
			}
		});

	}

	@Override
	public void CreateRole(String roleData) {
		super.CreateRole(roleData);
		UnityPlayer.currentActivity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				submitExtraData(2);
			}
		});
	}

	@Override
	public void UpdateLevel(int level) {
		super.UpdateLevel(level);
		UnityPlayer.currentActivity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				// dataType 4 marks a level change; the level argument itself is not sent.
				submitExtraData(4);
			}
		});
	}

	@Override
	public void UpdatePlayerInfo(String playerInfo) {
		super.UpdatePlayerInfo(playerInfo);
		UnityPlayer.currentActivity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				// dataType 3 marks a player info update.
				submitExtraData(3);
				
			}
		});
	}

	@Override
	public void Exit() {

		UnityPlayer.currentActivity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				submitExtraData(5);
				JSONObject msg = new JSONObject();
				try {
					msg.put("type", "18");
				} catch (JSONException e) {
					e.printStackTrace();
				}
				ThirdPlatform.getInstance().exit(msg, callBack);
			}
		});

	}

	/**
	 * Builds a type "17" report of the current role state and hands it to ThirdPlatform.subData.
	 * dataType is sent as a string.
	 */
	private void submitExtraData(int dataType) {
		Log.e("mine", String.valueOf(dataType));

		// A missing or empty roleCTime is replaced by the fallback time. For example, 12345678 ms
		// gives createTime 12345 and roleCTime "12345".
		if ("".equals(roleCTime) || roleCTime == null) {
			if (createTime == 0) {
				createTime = System.currentTimeMillis() / 1000;
			}
			roleCTime = String.valueOf(createTime);
		}

		JSONObject msg = new JSONObject();
		try {
			msg.put("type", "17");
			msg.put("dataType", String.valueOf(dataType));
			msg.put("CP_ServerID", zoneId);
			msg.put("CP_ServerName", zoneName);
			msg.put("roleID", roleId);
			msg.put("roleName", roleName);
			msg.put("roleLevel", roleLevel);
			msg.put("vip", vip);
			msg.put("moneyNum", "0");

			// Expects roleCTime to hold decimal seconds, since it is parsed as a long here.
			msg.put("roleCreateTime", Long.parseLong(roleCTime));
			// Set to the current time in seconds for every dataType, not only for level changes.
			msg.put("roleLevelUpTime", System.currentTimeMillis() / 1000);
		} catch (JSONException e1) {
			e1.printStackTrace();
		}
		ThirdPlatform.getInstance().subData(msg);
	}

	/**
	 * 退出确认窗口
	 */

	public void NewExit() {

		// The flag is set after the dialog is shown and cleared only by the cancel button.
		if (!isOpenExit) {
			Print("CommanBaseActivity.Exit");
			UnityPlayer.currentActivity.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					AlertDialog alert = new AlertDialog.Builder(
							MainActivity.this)
							.setTitle("退出")
							// 设置对话框标题
							.setMessage("确定要退出游戏吗?").setCancelable(false)
							// 点击对话框以外时对话框不消失
							.setPositiveButton("确定",
									new DialogInterface.OnClickListener() {

										@Override
										public void onClick(
												DialogInterface dialog,
												int which) {
											dialog.dismiss();
											// Confirming ends the process at once, so isOpenExit
											// is never reset on this path.
											System.exit(0);
										}
									})
							.setNegativeButton("取消",
									new DialogInterface.OnClickListener() {
										@Override
										public void onClick(
												DialogInterface dialog,
												int which) {
											dialog.dismiss();
											// Clearing the flag lets the next exit request open
											// the dialog again.
											isOpenExit = false;
										}
									}).create(); // 创建对话框
					alert.show(); // 显示对话框
					isOpenExit = true;
				}
			});
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		Log.d("TFSDK", "主activity==>onActivityResult");
		TFSDK.getInstance().onActivityResult(requestCode, resultCode, data);
		ThirdPlatform.getInstance().onActivityResult(requestCode, resultCode, data);
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	protected void onDestroy() {
		Log.d("TFSDK", "主activity==>onDestroy");
		TFSDK.getInstance().onDestroy();
		ThirdPlatform.getInstance().onDestroy();
		super.onDestroy();
	}

	@Override
	protected void onNewIntent(Intent intent) {
		Log.d("TFSDK", "主activity==>onNewIntent");
		TFSDK.getInstance().onNewIntent(intent);
		ThirdPlatform.getInstance().onNewIntent(intent);
		super.onNewIntent(intent);
	}

	@Override
	protected void onPause() {
		Log.d("TFSDK", "主activity==>onPause");
		TFSDK.getInstance().onPause();
		ThirdPlatform.getInstance().onPause();
		super.onPause();
	}

	@Override
	protected void onRestart() {
		Log.d("TFSDK", "主activity==>onRestart");
		TFSDK.getInstance().onRestart();
		ThirdPlatform.getInstance().onRestart();
		super.onRestart();
	}

	@Override
	protected void onResume() {
		Log.d("TFSDK", "主activity==>onResume");
		TFSDK.getInstance().onResume();
		ThirdPlatform.getInstance().onResume();
		super.onResume();
	}

	@Override
	protected void onStart() {
		Log.d("TFSDK", "主activity==>onStart");
		TFSDK.getInstance().onStart();
		ThirdPlatform.getInstance().onStart();
		super.onStart();
	}

	@Override
	protected void onStop() {
		Log.d("TFSDK", "主activity==>onStop");
		TFSDK.getInstance().onStop();
		ThirdPlatform.getInstance().onStop();
		super.onStop();
	}

	@Override
	public void onBackPressed() {
		Log.d("TFSDK", "主activity==>onBackPressed");
		TFSDK.getInstance().onBackPressed();
		ThirdPlatform.getInstance().onBackPressed();
		super.onBackPressed();
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		Log.d("TFSDK", "主activity==>onSaveInstanceState");
		// This and the next two callbacks reach only ThirdPlatform; TFSDK is not told about them.
		ThirdPlatform.getInstance().onSaveInstanceState(outState);
		super.onSaveInstanceState(outState);
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		Log.d("TFSDK", "主activity==>onRequestPermissionsResult");
		ThirdPlatform.getInstance().onRequestPermissionsResult(requestCode, permissions, grantResults);
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		Log.d("TFSDK", "主activity==>onConfigurationChanged");
		ThirdPlatform.getInstance().onConfigurationChanged(newConfig);
		super.onConfigurationChanged(newConfig);
	}



	@Override
	public void Pay(String payInfo) {
		super.Pay(payInfo);
		// payInfo must hold at least five space-separated tokens: integer price, an unused token,
		// order id, product name and product id. For "6 x A123 Gems P01" the order gets
		// cp_trade_id "A123", total_fee "600", ProductName "3000Gems" and ProductId "P01". A name
		// with spaces would shift the later tokens.
		String[] strArray = payInfo.split(" ");
		String strPriceInYuan = strArray[0];// 价格
		String orderID = strArray[2]; // 订单号
		String productId = strArray[4];// 商品id
		String productName = strArray[3];
		String extendInfo = zPackage + "|" + guid;
		JSONObject jsonObject = new JSONObject();
		JSONObject order = new JSONObject();
		JSONObject extra_data = new JSONObject();
		try {
			order.put("extra", extendInfo);
			order.put("notify_url", PayUrl);
			// The price token must be a whole number, since Integer.parseInt rejects values such
			// as "6.0".
			order.put("total_fee", "" + Integer.parseInt(strPriceInYuan) * sdkfee);
			order.put("serverName", zoneName);
			order.put("server_id", zoneId);
			order.put("role_name", roleName);
			order.put("cp_trade_id", orderID);
			order.put("role_id", roleId);
			order.put("ProductName", String.valueOf(Integer.parseInt(strPriceInYuan) * retio)+ productName);
			order.put("ProductId", productId);
			order.put("money_type", "1");
			order.put("roleLevel", roleLevel);
			order.put("vip", vip);

			extra_data.put("version", "1");

			// The request nests two objects: "extra" holding version "1", and "order" holding the
			// order fields.
			jsonObject.put("extra", extra_data);
			jsonObject.put("order", order);
		} catch (JSONException e) {
			e.printStackTrace();
		}

		// Orders go through TFSDK, while login, logout and exit go through ThirdPlatform; the
		// result still returns to callBack.
		TFSDK.getInstance().orderinfo(this, jsonObject, callBack);

	}
}
