/*
 * Base Unity activity whose public methods the game calls; each logs under the "Common" tag, and
 * the role's zone, id, name, level and VIP are kept in protected fields that subclasses can read.
 * CreateRole and UpdatePlayerInfo merge a JSON object into those fields. UpdateLevel overwrites
 * only the level. Login, LoginOut, Pay and Exit only log here, leaving the real work to a
 * subclass.
 */
package com.fkcq.common;

import android.util.Log;

import com.unity3d.player.UnityPlayerActivity;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 游戏调用的接口与当前角色数据; 渠道相关实现由子类提供
 */
public class CommonActivityWithJPush extends UnityPlayerActivity {

	protected String httpUrl = "";

	protected String zoneId = "";
	protected String zoneName = "";
	protected String roleId = "";
	protected String roleName = "";
	protected String roleLevel = "";
	protected String vip = "";
	protected String roleCTime = "";

	public void Print(String msg) {
		Log.i("Common", msg);
	}

	public void Login() {
		Print("Login");
	}

	public void LoginOut() {
		Print("LoginOut");
	}

	public void CreateRole(String roleData) {
		Print("CreateRole " + roleData);
		readRole(roleData);
	}

	public void UpdatePlayerInfo(String playerInfo) {
		Print("UpdatePlayerInfo " + playerInfo);
		readRole(playerInfo);
	}

	public void UpdateLevel(int level) {
		Print("UpdateLevel " + level);
		roleLevel = String.valueOf(level);
	}

	public void Pay(String payInfo) {
		Print("Pay " + payInfo);
	}

	public void Exit() {
		Print("Exit");
	}

	/**
	 * 角色数据: {"zoneId","zoneName","roleId","roleName","roleLevel","vip"}, 缺少的键保持原值
	 */
	private void readRole(String roleData) {
		try {
			JSONObject role = new JSONObject(roleData);
			zoneId = role.optString("zoneId", zoneId);
			zoneName = role.optString("zoneName", zoneName);
			roleId = role.optString("roleId", roleId);
			roleName = role.optString("roleName", roleName);
			// optString turns a JSON number into text, so a level sent as 1 is stored as "1".
			roleLevel = role.optString("roleLevel", roleLevel);
			vip = role.optString("vip", vip);
		} catch (JSONException e) {
			Log.e("Common", "role data is not JSON: " + roleData);
		}
	}
}
