/*
 * Stand-in for the QY channel SDK (a sign-in and billing service that is not part of this
 * project): who handles an exit.
 */
package com.qy.tools.manager;

public interface QY_ExitCallback {

    void onGameExit();

    void onChannelExit();
}
