/*
 * Logs under the "TFSDK" tag. w and e always print, while d prints only after setDebug(true); the
 * flag is static, so it applies to the whole process.
 */
package com.solvaria.sdk.utils;

import android.util.Log;

/**
 * SDK日志: 调试日志只在测试模式下输出
 */
public class LogUtil {

	private static final String TAG = "TFSDK";
	static boolean debug = false;

	public static void setDebug(boolean debug) {
		LogUtil.debug = debug;
	}

	public static void d(String msg) {
		if (debug) {
			Log.d(TAG, msg);
		}
	}

	public static void w(String msg) {
		Log.w(TAG, msg);
	}

	public static void e(String msg) {
		Log.e(TAG, msg);
	}
}
