/*
 * Stand-in for the QY channel SDK (a sign-in and billing service that is not part of this
 * project): the result of startPay.
 */
package com.qy.tools.manager;

public interface QY_PayCallBack {

    void onPayCallback(int code, String msg);
}
