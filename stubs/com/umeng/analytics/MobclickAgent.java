/*
 * Stand-in for the Umeng analytics SDK (not the real SDK): it sends nothing and only counts the
 * calls it gets, so they can be read.
 */
package com.umeng.analytics;

import android.content.Context;

public class MobclickAgent {
	public static int errorReports;
	public static int pauses;
	public static int resumes;

	public static void onError(Context context) {
		errorReports++;
	}

	public static void onPause(Context context) {
		pauses++;
	}

	public static void onResume(Context context) {
		resumes++;
	}
}
