/*
 * Stand-in for the QY channel SDK (a sign-in and billing service that is not part of this
 * project): the result of login.
 */
package com.qy.tools.manager;

public interface QY_LoginCallBack {

    void onLoginFailed(int stateCode, String failureMessage);

    void onLoginSuccess(QY_User user);
}
