/*
 * Stand-in for the QY channel SDK (a sign-in and billing service that is not part of this
 * project): the result of appInit.
 */
package com.qy.tools.manager;

public interface QY_InitCallback {

    void onSuccess(String msg);

    void onFailed(int code, String msg);
}
