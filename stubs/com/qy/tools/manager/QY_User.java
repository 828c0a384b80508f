/*
 * Stand-in for the QY channel SDK (a sign-in and billing service that is not part of this
 * project): the signed-in channel account.
 */
package com.qy.tools.manager;

public class QY_User {

    private final String userId;
    private final String token;
    private final String checkTokenUrl;

    QY_User(String userId, String token, String checkTokenUrl) {
        this.userId = userId;
        this.token = token;
        this.checkTokenUrl = checkTokenUrl;
    }

    public String getUserId() {
        return userId;
    }

    public String getToken() {
        return token;
    }

    public String getCheckTokenUrl() {
        return checkTokenUrl;
    }
}
