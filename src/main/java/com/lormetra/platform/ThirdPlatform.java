/*
 * Bridges the host SDK (TFSDK) to a channel SDK reached through QY_GameProxy, using one lazily
 * created shared instance. Activity lifecycle events go to the proxy with the activity from
 * TFSDK.getInstance().getContext(), not the one stored by init. Login and payment each run in two
 * stages: the channel SDK acts, then its result is sent to the host server through
 * SdkToServerService or TFSDK. Final results reach the game only through the static tfsdkCallBack.
 * State is shared through static fields of TFAppInfo and TFPayInfo, so setCallBack and the
 * pay-info setters must run before login, pay or any listener event.
 */
package com.lormetra.platform;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.Log;

import com.solvaria.sdk.TFAnalysis;
import com.solvaria.sdk.TFSDK;
import com.solvaria.sdk.callback.TFHttpCallBack;
import com.solvaria.sdk.model.TFAppInfo;
import com.solvaria.sdk.model.TFPayInfo;
import com.solvaria.sdk.service.SdkToServerService;
import com.solvaria.sdk.utils.AndroidTools;
import com.qy.tools.manager.QY_ExitCallback;
import com.qy.tools.manager.QY_GameProxy;
import com.qy.tools.manager.QY_InitCallback;
import com.qy.tools.manager.QY_LoginCallBack;
import com.qy.tools.manager.QY_PayCallBack;
import com.qy.tools.manager.QY_PayParams;
import com.qy.tools.manager.QY_User;
import com.qy.tools.manager.QY_UserListener;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

import org.json.JSONException;
import org.json.JSONObject;

public class ThirdPlatform {
    /**
     * SDK结果回调
     */
    static TFHttpCallBack tfsdkCallBack;

    public void appOnCreate(Application ctx) {
        Log.d("TFSDK", "渠道类APPonCreate");
        // This reference is only stored here; no method reads mApplication.
        mApplication = ctx;

    }

    /**
     * 初始化方法
     *
     * @param context
     */
    public void init(Activity context) {
        Log.d("TFSDK", "渠道类init");
        // Only getContext returns this value; the proxy calls below take TFSDK's activity instead.
        this.context = context;

    }

    public Activity getContext() {
        return context;
    }

    private static ThirdPlatform instance;

    public static ThirdPlatform getInstance() {
        if (instance == null) {
            // Created on the first call only; every later call returns this same object.
            instance = new ThirdPlatform();
        }
        return instance;
    }

    public static void setCallBack(TFHttpCallBack mTfsdkCallBack) {
        // Static, so all instances share one callback. Every result this class produces (login,
        // switch user, logout, exit) goes through it, so it must be set before any of those events
        // fire.
        tfsdkCallBack = mTfsdkCallBack;
    }

    private Activity context;

    private String oldUserId = "";

    Application mApplication;

    /**
     * 初始化渠道SDK并注册用户监听
     */
    public void onCreate(Bundle saveInstanceState) {
        Log.d("TFSDK", "渠道类onCreate");
        // Starts the channel SDK with the flag true. Both init outcomes are ignored, so nothing
        // here waits for or reacts to init success.
        QY_GameProxy.getInstance().appInit(TFSDK.getInstance().getContext(), true, new QY_InitCallback() {

            @Override
            public void onSuccess(String msg) {

            }

            @Override
            public void onFailed(int code, String msg) {

            }
        });

        // Registered once here; its events arrive later, independent of any call to login.
        QY_GameProxy.getInstance().setUserListener(TFSDK.getInstance().getContext(), new QY_UserListener() {

            @Override
            public void onSwitchUser(QY_User user, int resultCode) {
                // Only resultCode 0 counts as a switch; any other code sends nothing upward.
                switch (resultCode) {
                    case 0:
                        JSONObject result = new JSONObject();
                        try {
                            // Switch and logout send the same {type: 5, result: "true"} message,
                            // so the host cannot tell them apart. Here type is an int, while the
                            // other messages use string codes.
                            result.put("type", 5);
                            result.put("result", "true");
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        tfsdkCallBack.onSuccess(result);
                        break;
                }
            }

            @Override
            public void onLogout(int resultCode, Object paramObject) {
                // As with switching, only code 0 produces the type 5 message.
                switch (resultCode) {
                    case 0:
                        JSONObject result = new JSONObject();
                        try {
                            result.put("type", 5);
                            result.put("result", "true");
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        tfsdkCallBack.onSuccess(result);
                        break;
                }
            }
        });
    }

    public void onPause() {
        Log.d("TFSDK", "渠道类onPause");
        // Each lifecycle hook passes the call to the proxy with TFSDK's activity; only
        // onConfigurationChanged does not forward.
        QY_GameProxy.getInstance().onPause(TFSDK.getInstance().getContext());

    }

    public void onResume() {
        Log.d("TFSDK", "渠道类onResume");
        QY_GameProxy.getInstance().onResume(TFSDK.getInstance().getContext());
    }

    public void onStart() {
        Log.d("TFSDK", "渠道类onStart");
        QY_GameProxy.getInstance().onStart(TFSDK.getInstance().getContext());

    }

    public void onNewIntent(Intent intent) {
        Log.d("TFSDK", "渠道类onNewIntent");
        // The intent goes to the proxy without an activity argument.
        QY_GameProxy.getInstance().onNewIntent(intent);
    }

    public void onRestart() {

        Log.d("TFSDK", "渠道类onRestart");
        QY_GameProxy.getInstance().onRestart(TFSDK.getInstance().getContext());
    }

    public void onStop() {
        Log.d("TFSDK", "渠道类onStop");
        QY_GameProxy.getInstance().onStop(TFSDK.getInstance().getContext());
    }

    public void onDestroy() {
        Log.d("TFSDK", "渠道类onDestroy");
        QY_GameProxy.getInstance().onDestroy(TFSDK.getInstance().getContext());
    }

    /**
     * 使用游戏退出时通知游戏退出
     */
    public void onBackPressed() {
        Log.d("TFSDK", "渠道类onBackPressed");

        // With USE_GAME_EXIT set, a back press becomes a type "19" message so the game runs its
        // own exit; otherwise the press is not forwarded at all.
        if (TFAppInfo.USE_GAME_EXIT) {
            JSONObject exit = new JSONObject();
            try {
                exit.put("type", "19");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            tfsdkCallBack.onSuccess(exit);
        }
    }

    /**
     * @param requestCode
     * @param resultCode
     * @param data
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.d("TFSDK", "渠道类onActivityResult");
        // The request and result codes are passed on unchanged so the channel SDK can match them
        // to its own requests.
        QY_GameProxy.getInstance().onActivityResult(TFSDK.getInstance().getContext(), requestCode, resultCode, data);
    }

    /**
     * @param requestCode
     * @param permissions
     * @param grantResults
     */
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        Log.d("TFSDK", "渠道类onRequestPermissionsResult");
        QY_GameProxy.getInstance().onRequestPermissionsResult(TFSDK.getInstance().getContext(), requestCode, permissions, grantResults);
    }

    /**
     * @param outState
     */
    public void onSaveInstanceState(Bundle outState) {
        // Forwards the state to the channel SDK without a log line, unlike the other hooks.
        QY_GameProxy.getInstance().onSaveInstanceState(TFSDK.getInstance().getContext(), outState);
    }

    /**
     * @param newConfig
     */
    public void onConfigurationChanged(Configuration newConfig) {
        // Only logged; the new configuration is not passed to the proxy.
        Log.d("TFSDK", "渠道类onConfigurationChanged");
    }

    /**
     * 渠道登录，成功后到服务器校验
     *
     * @param loginCallBack
     */
    public void login(final JSONObject logininfo, TFHttpCallBack loginCallBack) {

        // The logininfo and loginCallBack arguments are not read. The request body is rebuilt from
        // the channel user, and the outcome goes to tfsdkCallBack.
        QY_GameProxy.getInstance().login(TFSDK.getInstance().getContext(), new QY_LoginCallBack() {

            @Override
            public void onLoginFailed(int stateCode, String failureMessage) {
                // Every failure code takes the default branch, which hands the channel's message
                // to tfsdkCallBack.onFailure.
                switch (stateCode) {
                    default:
                        JSONObject failure = new JSONObject();
                        try {
                            failure.put("msg", failureMessage);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        tfsdkCallBack.onFailure(failure);
                        return;
                }

            }

            @Override
            public void onLoginSuccess(final QY_User qy_User) {
                JSONObject logininfo = new JSONObject();
                try {
                    // os is a fixed "2". The channel's token-check URL, user id and token are sent
                    // so the server can verify the login with the channel.
                    logininfo.put("app_id", TFAppInfo.CP_APPID);
                    logininfo.put("channelId", TFAppInfo.CHANNEL_ID);// 渠道号
                    logininfo.put("os", "2");
                    logininfo.put("url",qy_User.getCheckTokenUrl());
                    logininfo.put("UserId",qy_User.getUserId());
                    logininfo.put("Token",qy_User.getToken());
                    logininfo.put("num", getChildChannel());//子渠道号
                    // Second stage: a login is reported to the game only after the host server
                    // accepts the channel credentials.
                    SdkToServerService.ThirdLogin(TFSDK.getInstance().getContext(), logininfo,
                            new TFHttpCallBack() {
                                @Override
                                public void onSuccess(JSONObject result) {
                                    JSONObject user = new JSONObject();
                                    JSONObject data = new JSONObject();
                                    // The reply carries its payload under "msg". optString yields
                                    // "" for a missing key, so an absent nick_name or time arrives
                                    // as an empty string.
                                    JSONObject msg = result.optJSONObject("msg");
                                    // Stored globally before the callback, so later host calls
                                    // already see the session token.
                                    TFAppInfo.token = msg.optString("token");
                                    try {
                                        user.put("type", "2");
                                        user.put("nick_name", msg.optString("nick_name"));
                                        user.put("time", msg.optString("time"));
                                        user.put("token", TFAppInfo.token);
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                    // The analytics login is recorded before the game is told.
                                    TFAnalysis.analysisLogin(TFSDK.getInstance().getContext());
                                    tfsdkCallBack.onSuccess(user);

                                }

                                @Override
                                public void onFailure(JSONObject result) {
                                    tfsdkCallBack.onFailure(result);
                                }
                            });
                } catch (JSONException e1) {
                    e1.printStackTrace();
                }

            }

        });

    }

    /**
     * 下单后拉起渠道支付
     */
    public void pay() {

        // Set first so that getPay_type, read further down, returns the channel id.
        TFPayInfo.getInstance().setPay_type(TFAppInfo.CHANNEL_ID);
        JSONObject jsonObject = new JSONObject();
        JSONObject order = new JSONObject();
        JSONObject extra_data = new JSONObject();
        try {
            jsonObject.put("app_id", TFAppInfo.CP_APPID);
            jsonObject.put("platform", TFAppInfo.CHANNEL_ID);
            // The time is in seconds: e.g. 5999 ms divided by 1000 gives 5, because integer
            // division drops the remainder.
            jsonObject.put("time", System.currentTimeMillis() / 1000);
            // 订单类
            order.put("extra", TFPayInfo.getInstance().getExtra());// 透传参数
            order.put("notify_url", TFPayInfo.getInstance().getNotify_url());// 支付结果回调
            order.put("total_fee", TFPayInfo.getInstance().getTotal_fee());// 支付金额
            order.put("server_id", TFPayInfo.getInstance().getServer_id());// 区服ID
            // 货币单位
            order.put("money_type", TFPayInfo.getInstance().getMoney_type());
            // Server name and role name are added only on API level 21 and above; on lower levels
            // the order is sent without them.
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
                Log.i("TFSDK", "系统版本21或以上:" + android.os.Build.VERSION.SDK_INT);
                order.put("serverName", TFPayInfo.getInstance().getServerName());// 区服名称
                order.put("role_name", TFPayInfo.getInstance().getRole_name());// 玩家角色名称
            } else {
                Log.i("TFSDK", "系统版本20或以下:" + android.os.Build.VERSION.SDK_INT);
            }
            // 商城内部订单号
            order.put("cp_trade_id", TFPayInfo.getInstance().getCp_trade_id());
            order.put("role_id", TFPayInfo.getInstance().getRole_id());// 游戏内部角色id

            /**支付渠道*/
            jsonObject.put("pay_type", TFPayInfo.getInstance().getPay_type());
            /**Extra实体类*/
            extra_data.put("system", AndroidTools.getAndroidSDKVersion());// 系统版本号
            extra_data.put("os", "2");
            extra_data.put("device_id", AndroidTools.getAndroidID(TFSDK.getInstance().getContext()));
            extra_data.put("version", "1");// 商城版本号

            jsonObject.put("extra", extra_data);// 设置公共参数
            jsonObject.put("order", order);// 设置订单参数

            // Stage one places the order with the host server. The channel payment starts only in
            // the success callback, and a failed order ends the flow without any message.
            TFSDK.getInstance().getPayOrder(TFSDK.getInstance().getContext(), jsonObject,
                    new TFHttpCallBack() {

                        @Override
                        public void onSuccess(JSONObject result) {
                            Log.i("TFSDK", "下单成功" + result.toString());
                            // The server returns the new bill number as the "msg" string. It is
                            // kept in TFAppInfo.BILL_NO and used below as the app order id.
                            TFAppInfo.BILL_NO = result.optString("msg");
                            Log.i("TFSDK", "订单号：" + TFAppInfo.BILL_NO);
                            // Pass-through string joined with underscores: app id, bill number, a
                            // fixed "2", then the child channel. For example, app id 100, bill B7
                            // and child channel 3 give 100_B7_2_3.
                            String thirdorder = TFAppInfo.CP_APPID + "_"
                                    + TFAppInfo.BILL_NO + "_" + "2" + "_"
                                    + getChildChannel();
                            QY_PayParams params = new QY_PayParams();
                            // The total fee must be an integer string, e.g. "600" becomes 600; any
                            // other value makes Integer.parseInt throw NumberFormatException.
                            params.setAmount(Integer.parseInt(TFPayInfo.getInstance().getTotal_fee()));
                            params.setProductId(TFPayInfo.getInstance().getProductId());
                            params.setProductName(TFPayInfo.getInstance().getProductName());
                            params.setBody(TFPayInfo.getInstance().getProductName());
                            params.setCallBackUrl("http://pay.example/ChannelCallback");
                            params.setAppOrderId(TFAppInfo.BILL_NO);
                            params.setAppExtInfo(thirdorder);
                            QY_GameProxy.getInstance().startPay(TFSDK.getInstance().getContext(), params, new QY_PayCallBack() {
                                @Override
                                public void onPayCallback(int code, String msg) {
                                    // Every payment result code takes the default branch, so the
                                    // game gets no payment result from this class.
                                    switch (code) {
                                        default:
                                            return;
                                    }
                                }
                            });
                        }

                        @Override
                        public void onFailure(JSONObject result) {
                        }
                    });

        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * 注销
     *
     * @param loginCallBack
     */
    public void logout(TFHttpCallBack loginCallBack) {

        // Logs out of the channel first. When USE_GAME_EXIT is set, the same type "19" message as
        // a back press follows.
        QY_GameProxy.getInstance().logout(TFSDK.getInstance().getContext(),"注销");
        if (TFAppInfo.USE_GAME_EXIT) {
            JSONObject exit = new JSONObject();
            try {
                exit.put("type", "19");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            tfsdkCallBack.onSuccess(exit);
        }
    }

    /**
     * 用户中心
     */
    public void userCenter(JSONObject msg) {

    }

    /**
     * 上报角色数据
     */

    public void subData(JSONObject userinfo) {
        Log.i("TFSDK", "渠道上传数据" + userinfo);
        // optInt gives 0 when dataType is missing, and 0 matches no case below, so nothing is
        // reported.
        int dataType = userinfo.optInt("dataType");
        // Overwrites the cached role fields on every call, even for data types that report
        // nothing.
        CP_ServerID= userinfo.optString("CP_ServerID");
        CP_ServerName=userinfo.optString("CP_ServerName");
        RoleID = userinfo.optString("roleID");
        RoleName = userinfo.optString("roleName");
        Level = userinfo.optString("roleLevel");
        serverID = userinfo.optString("serverID");
        areaId = userinfo.optString("areaId");
        roleCreateTime=userinfo.optString("roleCreateTime");
        roleLevelUpTime=userinfo.optString("roleLevelUpTime");
        Map<String, String> roleMap = new HashMap<String, String>();
        roleMap.put("RoleId", RoleID);
        roleMap.put("RoleName", RoleName);
        roleMap.put("RoleLevel", Level);
        roleMap.put("ZoneId", CP_ServerID);
        roleMap.put("ZoneName", CP_ServerName);
        // Balance, Vip, PartyId and PartyName are always sent as "0"; the role's vip is not placed
        // in the map.
        roleMap.put("Balance", "0");
        roleMap.put("Vip", "0");
        roleMap.put("PartyId", "0");
        roleMap.put("PartyName", "0");
        roleMap.put("Vip", "0");
        roleMap.put("CreateTime", roleCreateTime);
        // dataType maps to the channel's TypeId: 2 (role created) sends "1", 3 (enter game) sends
        // "0", 4 (level up) sends "2". Type 5 only logs.
        switch (dataType) {
            case 2: //创建角色
                Log.i("TFSDK","渠道上传数据-创建角色"+userinfo);
                roleMap.put("TypeId", "1");
                QY_GameProxy.getInstance().setRoleData(TFSDK.getInstance().getContext(), roleMap);
                break;
            case 3://进入游戏
                Log.i("TFSDK","渠道上传数据-进入游戏"+userinfo);
                roleMap.put("TypeId", "0");
                QY_GameProxy.getInstance().setRoleData(TFSDK.getInstance().getContext(), roleMap);
                break;
            case 4://升级
                Log.i("TFSDK","渠道上传数据-升级"+userinfo);
                roleMap.put("TypeId", "2");
                QY_GameProxy.getInstance().setRoleData(TFSDK.getInstance().getContext(), roleMap);
                break;
            case 5://退出
                Log.i("TFSDK","渠道上传数据-退出"+userinfo);
                break;
        }
    }

    /**
     * 退出
     */
    public void exit(JSONObject userinfo, TFHttpCallBack roleCallBack) {
        Log.d("TFSDK","退出出");
        // The channel decides who handles exit: onGameExit hands it to the game, while
        // onChannelExit closes the activity directly.
        QY_GameProxy.getInstance().exit(TFSDK.getInstance().getContext(), new QY_ExitCallback() {

            @Override
            public void onGameExit() {
                // Without USE_GAME_EXIT this branch does nothing, so the game gets no exit
                // message.
                if (TFAppInfo.USE_GAME_EXIT) {
                    JSONObject exit = new JSONObject();
                    try {
                        exit.put("type", "19");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    tfsdkCallBack.onSuccess(exit);
                }
            }

            @Override
            public void onChannelExit() {
                // Finishes TFSDK's activity without telling the game first.
                TFSDK.getInstance().getContext().finish();
            }
        });
    }

    /**
     * 特殊接口
     *
     * @param msg
     * @param tfHttpCallBack
     */
    public void doSpecial(JSONObject msg, TFHttpCallBack tfHttpCallBack) {
        // optInt returns 0 for a missing type. Every value takes the default branch, so the call
        // has no effect.
        int type = msg.optInt("type");
        switch (type) {

            default:
                // 其它类型
                break;
        }

    }

    /**
     * 微信支付接口
     */
    public void wPay(JSONObject wpayinfo) {

    }

    /**
     * 分享接口
     */
    public void TFShare(JSONObject msg, TFHttpCallBack tfHttpCallBack) {

    }

    /**
     * Role data cached by subData and overwritten on each call. These fields are package-visible,
     * not private.
     */
    String CP_ServerID;
    String CP_ServerName;
    String RoleName;
    String RoleID;
    String Level;
    String serverID;
    String areaId;
    String evenType;
    String roleCreateTime;
    String roleLevelUpTime;
    String ServerNo;
    String OutPayNo;

    /**
     * 渠道扩展属性
     */
    String childChannel;

    /**
     * 获取渠道扩展属性
     *
     * @return
     */
    private String getChildChannel() {
        // Reads the properties asset again on every call; only the resulting value is kept in the
        // field.
        Properties prop = new Properties();
        try (InputStream in = TFSDK.getInstance().getContext().getAssets().open("tfchildchannel.properties")) {
            prop.load(in);
            // If the key is absent, getProperty returns null and that null is returned.
            childChannel = prop.getProperty("childchannel");
        } catch (IOException e) {
            // On an IOException, e.g. a missing asset, the field keeps its earlier value, which is
            // null if nothing was ever loaded.
            e.printStackTrace();
        }
        return childChannel;
    }


}
