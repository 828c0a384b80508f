/*
 * Forwards msg to the SDKManager object in Unity, naming the method after the MessageType
 * constant.
 */
package com.fkcq.common;

import com.unity3d.player.UnityPlayer;

/**
 * 向Unity发送消息
 */
public class U3DInterface {

	/** 接收消息的Unity对象 */
	public static final String GAME_OBJECT = "SDKManager";

	public static void SendMessage(MessageType type, String msg) {
		UnityPlayer.UnitySendMessage(GAME_OBJECT, type.name(), msg);
	}
}
