/*
 * Static SDK settings and shared state: ids sent with requests, endpoint URLs, the exit switch and
 * the timeout, plus token and BILL_NO, which start empty and can be set at runtime.
 */
package com.solvaria.sdk.model;

/**
 * SDK配置与运行时共享数据
 */
public class TFAppInfo {

	public static String CP_APPID = "1001";
	public static String CHANNEL_ID = "qy";
	/** 退出由游戏处理 */
	public static boolean USE_GAME_EXIT = true;
	/** 网络超时(毫秒) */
	public static int TIME_OUT = 15000;

	public static String token = "";
	public static String BILL_NO = "";

	public static String THIRD_LOGIN_URL = "http://sdk-center.example/api/thirdLogin";
	public static String ORDER_URL = "http://sdk-center.example/api/order";
	public static String ANALYSIS_LOGIN_URL = "http://sdk-center.example/api/analysis/login";
}
