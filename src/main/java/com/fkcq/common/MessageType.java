/*
 * Constants whose names U3DInterface.SendMessage passes to Unity as the method to call.
 */
package com.fkcq.common;

/**
 * 发给Unity的消息, 名字即Unity端的方法名
 */
public enum MessageType {
	ON_LOGIN,
	ON_LOGOUT
}
