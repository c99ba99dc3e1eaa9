/*
 * Stand-in for the TalkingData analytics SDK (not the real SDK): it sends nothing and only counts
 * the calls it gets, so they can be read.
 */
package com.tendcloud.tenddata;

import android.content.Context;

public class TCAgent {
	public static int pauses;
	public static int resumes;

	public static void onPause(Context context) {
		pauses++;
	}

	public static void onResume(Context context) {
		resumes++;
	}
}
