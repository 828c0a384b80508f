/*
 * Tests login, logout and account switching through MainActivity. QY_GameProxy signs in whatever
 * account the qy.user property names at that moment. Results are read from log tags: "Unity" for
 * messages to the game, "Server" for requests the test server answered, and "TFSDK" for failure
 * callbacks.
 */
package com.norvivel.xjbx.xxld;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.solvaria.sdk.callback.TFHttpCallBack;
import com.solvaria.sdk.service.SdkToServerService;
import com.solvaria.sdk.utils.HttpUtils;
import com.sun.net.httpserver.HttpServer;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.junit.Test;

public class LoginTest extends AppTestBase {

    @Test
    public void switchingAccountsLogsOutThenLogsInTheNewAccount() throws Exception {
        System.setProperty("qy.user", "alice");
        call(() -> activity.Login());
        // Since a user is already signed in, a different qy.user makes QY_GameProxy treat this
        // login as a switch and call onSwitchUser before the login callback.
        System.setProperty("qy.user", "bob");
        call(() -> activity.Login());

        List<String> unity = logs("Unity");
        String aliceLogin = "SDKManager.ON_LOGIN({\"code\":0,\"sdkUserId\":\"alice\",\"package\":\"2306001\"})";
        int alice = unity.indexOf(aliceLogin);
        // Equal first and last indexes mean alice's login message appears at most once; the later
        // alice >= 0 check requires it to be present.
        assertEquals("one login message a login", alice, unity.lastIndexOf(aliceLogin));
        int logout = unity.indexOf("SDKManager.ON_LOGOUT()");
        int bob = unity.indexOf("SDKManager.ON_LOGIN({\"code\":0,\"sdkUserId\":\"bob\",\"package\":\"2306001\"})");
        assertTrue(unity.toString(), alice >= 0 && alice < logout && logout < bob);
        assertTrue(logs("Server").contains("/api/analysis/login -> {\"ret\":0,\"msg\":\"recorded login of bob\"}"));
    }

    @Test
    public void failedLoginsReachTheFailureCallBack() throws Exception {
        String failure = "=================主activity获取SDK失败回调";
        // qy.user is unset here because stopServer clears it after each test, so QY_GameProxy
        // fails the login and nothing reaches Unity.
        call(() -> activity.Login());
        assertEquals(List.of(), logs("Unity"));
        assertTrue(logs("TFSDK").contains(failure + "{\"msg\":\"no account\"}"));

        System.setProperty("qy.user", "alice");
        // Here the channel login succeeds but the server cannot be reached; the test expects this
        // to raise a second failure callback.
        server.stop();
        call(() -> activity.Login());
        assertEquals(2, logs("TFSDK").stream().filter(message -> message.startsWith(failure)).count());
    }

    @Test
    public void loginOutSendsLogoutToUnity() throws Exception {
        System.setProperty("qy.user", "alice");
        call(() -> activity.Login());
        call(() -> activity.LoginOut());
        assertEquals("SDKManager.ON_LOGOUT()", logs("Unity").get(logs("Unity").size() - 1));
    }

    @Test
    public void httpFailuresReachOnFailure() throws Exception {
        List<JSONObject> failures = new ArrayList<>();
        TFHttpCallBack callBack = new TFHttpCallBack() {
            @Override
            public void onSuccess(JSONObject result) {
                throw new AssertionError(result);
            }

            @Override
            public void onFailure(JSONObject result) {
                failures.add(result);
            }
        };
        // An empty login object must end in onFailure with that msg text.
        call(() -> SdkToServerService.ThirdLogin(activity, new JSONObject(), callBack));
        assertEquals("UserId and Token are required", failures.get(0).optString("msg"));

        HttpServer plain = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        plain.createContext("/", exchange -> {
            // Returns status 200 with the 4-byte non-JSON body "busy"; HttpUtils is expected to
            // report it through onFailure, with the raw text under catchMsg.
            exchange.sendResponseHeaders(200, 4);
            exchange.getResponseBody().write("busy".getBytes());
            exchange.close();
        });
        plain.start();
        try {
            String url = "http://localhost:" + plain.getAddress().getPort() + "/";
            call(() -> new HttpUtils().connect(new JSONObject(), url, activity, callBack));
        } finally {
            plain.stop(0);
        }
        assertEquals("busy", failures.get(1).optString("catchMsg"));
    }
}
