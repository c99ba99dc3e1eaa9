/*
 * Stand-in for the box SDK's assistant (not the real SDK): it only records that it was started.
 */
package com.ralbetec.babybus.box.bo;

public class AssistantBo {
	public static boolean started;

	public static void init() {
		started = true;
	}
}
