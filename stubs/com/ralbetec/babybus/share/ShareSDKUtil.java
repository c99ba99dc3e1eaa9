/*
 * Stand-in for the share SDK's start and stop (not the real SDK): it only records whether the SDK
 * is started.
 */
package com.ralbetec.babybus.share;

import android.content.Context;

public class ShareSDKUtil {
	public static boolean started;

	public static void init(Context context) {
		started = true;
	}

	public static void destroy(Context context) {
		started = false;
	}
}
