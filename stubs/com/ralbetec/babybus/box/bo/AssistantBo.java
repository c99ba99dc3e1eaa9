package com.ralbetec.babybus.box.bo;

/*
 * Stand-in for the box SDK's assistant (not the real SDK): it only records that it was started.
 */
public class AssistantBo {
	public static boolean started;

	public static void init() {
		started = true;
	}
}
