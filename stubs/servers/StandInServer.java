/*
 * Stand-in for the host SDK's server and the game's server (neither is part of this project):
 * one small HTTP server on a free port of this machine. start() points the JVM's HTTP proxy
 * setting at it, so the app's fixed URLs reach it, and it answers by path:
 *   /api/thirdLogin       SDK: checks a channel login and issues a session token
 *   /api/analysis/login   SDK: records a login report
 *   /api/order            SDK: places an order and answers its bill number
 *   /api                  game: the J8Util-encoded token in "data" -> the encoded sdkUserId
 * SDK requests carry their JSON as the URL-encoded query; every request is logged under "Server".
 */
package servers;

import android.util.Log;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONException;
import org.json.JSONObject;

public class StandInServer {

    private static final String TAG = "Server";

    /** Orders placed, each with the bill number it was given under "bill". */
    public final List<JSONObject> orders = Collections.synchronizedList(new ArrayList<>());

    private final Map<String, String> accountsByToken = new ConcurrentHashMap<>();
    private final AtomicInteger bills = new AtomicInteger();
    private final HttpServer server;

    private StandInServer() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", this::handle);
    }

    public static StandInServer start() throws IOException {
        StandInServer standIn = new StandInServer();
        standIn.server.start();
        System.setProperty("http.proxyHost", "localhost");
        System.setProperty("http.proxyPort", String.valueOf(standIn.server.getAddress().getPort()));
        return standIn;
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String answer;
        try {
            if (path.equals("/api")) {
                answer = gameLogin(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
            } else {
                String query = exchange.getRequestURI().getRawQuery();
                JSONObject request = new JSONObject(query == null ? "{}" : URLDecoder.decode(query, "UTF-8"));
                Log.i(TAG, path + " " + request);
                if (path.equals("/api/thirdLogin")) {
                    answer = thirdLogin(request);
                } else if (path.equals("/api/analysis/login")) {
                    answer = reply(0, "recorded login of " + accountsByToken.get(request.optString("token")));
                } else if (path.equals("/api/order")) {
                    answer = order(request.optJSONObject("order"));
                } else {
                    exchange.sendResponseHeaders(404, -1);
                    return;
                }
            }
        } catch (JSONException e) {
            answer = reply(1, "bad request: " + e.getMessage());
        }
        Log.i(TAG, path + " -> " + answer);
        byte[] body = answer.getBytes(StandardCharsets.UTF_8);
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private String thirdLogin(JSONObject request) throws JSONException {
        String userId = request.optString("UserId");
        if (userId.isEmpty() || request.optString("Token").isEmpty()) {
            return reply(1, "UserId and Token are required");
        }
        String token = UUID.randomUUID().toString();
        accountsByToken.put(token, userId);
        JSONObject msg = new JSONObject();
        msg.put("token", token);
        msg.put("nick_name", userId);
        msg.put("time", String.valueOf(System.currentTimeMillis() / 1000));
        return new JSONObject().put("ret", 0).put("msg", msg).toString();
    }

    private String order(JSONObject order) throws JSONException {
        String fee = order == null ? "" : order.optString("total_fee");
        if (!fee.matches("[0-9]+") || Long.parseLong(fee) <= 0 || order.optString("cp_trade_id").isEmpty()) {
            return reply(2, "order refused: total_fee must be above 0 and cp_trade_id given");
        }
        String bill = "B" + System.currentTimeMillis() + "-" + bills.incrementAndGet();
        order.put("bill", bill);
        orders.add(order);
        Log.i(TAG, "order placed " + order);
        return reply(0, bill);
    }

    private String gameLogin(String form) throws JSONException {
        String data = "";
        for (String pair : form.split("&")) {
            if (pair.startsWith("data=")) {
                data = URLDecoder.decode(pair.substring(5), StandardCharsets.UTF_8);
            }
        }
        JSONObject request = new JSONObject(new String(Base64.getMimeDecoder().decode(data), StandardCharsets.UTF_8));
        Log.i(TAG, "/api " + request);
        String account = accountsByToken.get(request.optString("token"));
        JSONObject answer = new JSONObject();
        if (account == null) {
            answer.put("code", 1).put("msg", "unknown token");
        } else {
            answer.put("code", 0).put("sdkUserId", account).put("package", request.optString("package"));
        }
        Log.i(TAG, "/api answers " + answer);
        return Base64.getEncoder().encodeToString(answer.toString().getBytes(StandardCharsets.UTF_8));
    }

    private static String reply(int ret, String msg) {
        try {
            return new JSONObject().put("ret", ret).put("msg", msg).toString();
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }
}
