/*
 * Stand-in for the QY channel SDK (a sign-in and billing service that is not part of this
 * project): the entry point. It signs in the account named by the system property qy.user (read at
 * each login), reports a login as another account as a switch, logs role data and what it is asked
 * to charge, answers every payment as unpaid, and hands exit to the game. It logs under "QY".
 */
package com.qy.tools.manager;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import java.util.Map;
import java.util.TreeMap;
import java.util.UUID;

public class QY_GameProxy {

    /** Code of a payment that was not completed. */
    private static final int PAY_UNPAID = 1;

    private static final String TAG = "QY";
    private static final String CHECK_TOKEN_URL = "http://qy-channel.example/checkToken";

    private static QY_GameProxy instance;

    private QY_UserListener userListener;
    private QY_User user;

    public static QY_GameProxy getInstance() {
        if (instance == null) {
            instance = new QY_GameProxy();
        }
        return instance;
    }

    public void appInit(Activity activity, boolean landscape, QY_InitCallback callback) {
        Log.i(TAG, "appInit");
        callback.onSuccess("init");
    }

    public void setUserListener(Activity activity, QY_UserListener listener) {
        userListener = listener;
    }

    public void login(Activity activity, QY_LoginCallBack callback) {
        String account = System.getProperty("qy.user");
        if (account == null || account.isEmpty()) {
            Log.i(TAG, "login failed: no account");
            callback.onLoginFailed(-1, "no account");
            return;
        }
        boolean switched = user != null && !user.getUserId().equals(account);
        if (user == null || switched) {
            user = new QY_User(account, UUID.randomUUID().toString(), CHECK_TOKEN_URL);
        }
        Log.i(TAG, "login " + account);
        if (switched && userListener != null) {
            userListener.onSwitchUser(user, 0);
        }
        callback.onLoginSuccess(user);
    }

    public void logout(Activity activity, String reason) {
        Log.i(TAG, "logout " + reason);
        user = null;
        if (userListener != null) {
            userListener.onLogout(0, reason);
        }
    }

    public void setRoleData(Activity activity, Map<String, String> roleData) {
        Log.i(TAG, "setRoleData " + new TreeMap<>(roleData));
    }

    public void startPay(Activity activity, QY_PayParams params, QY_PayCallBack callback) {
        Log.i(TAG, "startPay " + params);
        callback.onPayCallback(PAY_UNPAID, "unpaid");
    }

    public void exit(Activity activity, QY_ExitCallback callback) {
        Log.i(TAG, "exit");
        callback.onGameExit();
    }

    public void onPause(Activity activity) {
        Log.i(TAG, "onPause");
    }

    public void onResume(Activity activity) {
        Log.i(TAG, "onResume");
    }

    public void onStart(Activity activity) {
        Log.i(TAG, "onStart");
    }

    public void onRestart(Activity activity) {
        Log.i(TAG, "onRestart");
    }

    public void onStop(Activity activity) {
        Log.i(TAG, "onStop");
    }

    public void onDestroy(Activity activity) {
        Log.i(TAG, "onDestroy");
    }

    public void onNewIntent(Intent intent) {
        Log.i(TAG, "onNewIntent");
    }

    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        Log.i(TAG, "onActivityResult " + requestCode + " " + resultCode);
    }

    public void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions,
            int[] grantResults) {
        Log.i(TAG, "onRequestPermissionsResult " + requestCode);
    }

    public void onSaveInstanceState(Activity activity, Bundle outState) {
        Log.i(TAG, "onSaveInstanceState");
    }
}
