/*
 * Reads device facts: the running Android API level, and the ANDROID_ID string from secure
 * settings.
 */
package com.solvaria.sdk.utils;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;

/**
 * 设备信息
 */
public class AndroidTools {

	public static int getAndroidSDKVersion() {
		return Build.VERSION.SDK_INT;
	}

	public static String getAndroidID(Context context) {
		return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
	}
}
