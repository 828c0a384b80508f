/*
 * Stand-in for the QY channel SDK (a sign-in and billing service that is not part of this
 * project): account events reported outside a login call.
 */
package com.qy.tools.manager;

public interface QY_UserListener {

    void onSwitchUser(QY_User user, int resultCode);

    void onLogout(int resultCode, Object paramObject);
}
