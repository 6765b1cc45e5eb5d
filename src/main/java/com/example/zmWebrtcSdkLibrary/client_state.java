package com.example.zmWebrtcSdkLibrary;

/**
 * 端层信令状态机
 */
public enum client_state
{
	//正在加入 已加入 正在离开 已离开
	client_joining,
	/**
	 * Values are in lifecycle order, from joining to left.
	 */
	client_joined,
	client_leaving,
	client_leaved
}
