/*
 * Tests the pay path. A Pay call must place an order with the test server and only then start the
 * channel payment. An order the server refuses must never reach QY_GameProxy.startPay.
 */
package com.norvivel.xjbx.xxld;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import com.solvaria.sdk.model.TFAppInfo;

import org.json.JSONObject;
import org.junit.Test;

public class PayTest extends AppTestBase {

    @Test
    public void payPlacesTheOrderThenAsksTheChannelToCharge() throws Exception {
        System.setProperty("qy.user", "alice");
        call(() -> activity.Login());
        call(() -> activity.Pay("6 1 ORD1 Gems gem6"));
        call(() -> activity.Pay("30 1 ORD2 Pack pack30"));

        JSONObject first = server.orders.get(0);
        // Pay's first field, 6, is expected as 600 in total_fee, a factor of 100.
        assertEquals("600", first.getString("total_fee"));
        assertEquals("ORD1", first.getString("cp_trade_id"));
        assertEquals("2306001|alice", first.getString("extra"));
        String bill = first.getString("bill");
        assertTrue(logs("QY").contains("startPay amount=600 productId=gem6 productName=3000Gems body=3000Gems appOrderId="
                + bill + " appExtInfo=" + TFAppInfo.CP_APPID + "_" + bill + "_2_1"
                + " callBackUrl=http://pay.example/ChannelCallback"));
        // Each order must get its own bill value from the server.
        assertNotEquals(bill, server.orders.get(1).getString("bill"));
    }

    @Test
    public void refusedOrderNeverReachesTheChannel() throws Exception {
        // A zero amount is the refused case: no order is recorded and startPay is never logged.
        call(() -> activity.Pay("0 1 ORD3 Gems gem0"));
        assertEquals(0, server.orders.size());
        assertTrue(logs("QY").stream().noneMatch(line -> line.startsWith("startPay")));
    }
}
