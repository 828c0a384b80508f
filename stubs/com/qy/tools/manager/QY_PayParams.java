/*
 * Stand-in for the QY channel SDK (a sign-in and billing service that is not part of this
 * project): what the game asks the channel to charge.
 */
package com.qy.tools.manager;

public class QY_PayParams {

    private int amount;
    private String productId;
    private String productName;
    private String body;
    private String callBackUrl;
    private String appOrderId;
    private String appExtInfo;

    public void setAmount(int amount) {
        this.amount = amount;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public void setBody(String body) {
        this.body = body;
    }

    public void setCallBackUrl(String callBackUrl) {
        this.callBackUrl = callBackUrl;
    }

    public void setAppOrderId(String appOrderId) {
        this.appOrderId = appOrderId;
    }

    public void setAppExtInfo(String appExtInfo) {
        this.appExtInfo = appExtInfo;
    }

    @Override
    public String toString() {
        return "amount=" + amount + " productId=" + productId + " productName=" + productName
                + " body=" + body + " appOrderId=" + appOrderId + " appExtInfo=" + appExtInfo
                + " callBackUrl=" + callBackUrl;
    }
}
