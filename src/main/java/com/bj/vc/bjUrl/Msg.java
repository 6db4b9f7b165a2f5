package com.bj.vc.bjUrl;

/**
 * 推送消息的状态
 */
public class Msg {

	/** 已打开消息 */
	public static boolean ilp_msg = false;
	/** 地图界面正在显示 */
	public static boolean is_map = false;
}
