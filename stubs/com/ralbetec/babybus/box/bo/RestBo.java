/*
 * Stand-in for the box SDK's rest reminder (not the real SDK): it only notes when the play time
 * began.
 */
package com.ralbetec.babybus.box.bo;

import android.os.SystemClock;

public class RestBo {
	public static long startTime;

	public void startCountTime() {
		startTime = SystemClock.uptimeMillis();
	}
}
