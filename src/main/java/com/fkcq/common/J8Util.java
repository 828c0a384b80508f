/*
 * Helpers for talking to the game server: encodeString and decodeString convert between text and
 * the Base64 of its UTF-8 bytes, and submitPostData sends a form-encoded POST and returns the
 * reply as text. The POST helper handles every I/O failure by logging under "J8Util" and returning
 * an empty string, so a caller cannot tell a failed request from an empty reply.
 */
package com.fkcq.common;

import android.util.Base64;
import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Map;

/**
 * 与游戏服务器通信: 报文为UTF-8文本的Base64
 */
public class J8Util {

	public static String encodeString(String text) {
		return Base64.encodeToString(text.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
	}

	public static String decodeString(String text) {
		return new String(Base64.decode(text, Base64.DEFAULT), StandardCharsets.UTF_8);
	}

	/**
	 * 以表单POST提交参数, 返回服务器应答; 失败时返回空串
	 */
	public static String submitPostData(String url, Map<String, String> params, String encode) {
		HttpURLConnection connection = null;
		try {
			StringBuilder body = new StringBuilder();
			for (Map.Entry<String, String> entry : params.entrySet()) {
				if (body.length() > 0) {
					body.append('&');
				}
				// Only values are URL-encoded; keys go in as given, and the map's iteration order
				// sets the field order.
				body.append(entry.getKey()).append('=').append(URLEncoder.encode(entry.getValue(), encode));
			}
			byte[] data = body.toString().getBytes(encode);
			connection = (HttpURLConnection) new URL(url).openConnection();
			// Connecting and reading each give up after 15 seconds with an IOException, which the
			// catch turns into an empty result.
			connection.setConnectTimeout(15000);
			connection.setReadTimeout(15000);
			connection.setRequestMethod("POST");
			connection.setDoOutput(true);
			connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
			try (OutputStream out = connection.getOutputStream()) {
				out.write(data);
			}
			try (InputStream in = connection.getInputStream()) {
				ByteArrayOutputStream result = new ByteArrayOutputStream();
				byte[] buffer = new byte[1024];
				for (int n; (n = in.read(buffer)) != -1;) {
					result.write(buffer, 0, n);
				}
				return result.toString(encode);
			}
		} catch (IOException e) {
			Log.e("J8Util", "submitPostData: " + e);
			return "";
		} finally {
			if (connection != null) {
				connection.disconnect();
			}
		}
	}
}
