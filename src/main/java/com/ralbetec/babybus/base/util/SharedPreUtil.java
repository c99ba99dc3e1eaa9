package com.ralbetec.babybus.base.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.wiyun.engine.nodes.Director;

/**
 * Values kept in the app's default preferences. The forms without a context use the engine's.
 */
public class SharedPreUtil {

	private static SharedPreferences prefs(Context context) {
		return PreferenceManager.getDefaultSharedPreferences(context);
	}

	public static long getValueLong(Context context, String key) {
		return prefs(context).getLong(key, 0);
	}

	public static void setValue(Context context, String key, long value) {
		prefs(context).edit().putLong(key, value).commit();
	}

	/**
	 * Null when nothing is stored under the key.
	 */
	public static String getValue(String key) {
		return getValue(key, null);
	}

	public static String getValue(String key, String defValue) {
		return prefs(Director.getInstance().getContext()).getString(key, defValue);
	}

	public static void setValue(String key, String value) {
		prefs(Director.getInstance().getContext()).edit().putString(key, value).commit();
	}
}
