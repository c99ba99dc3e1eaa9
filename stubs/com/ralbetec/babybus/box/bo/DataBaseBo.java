/*
 * Stand-in for the box SDK's settings store (not the real SDK): only the language the box's
 * offers are asked in, "zh", "ja" or "en" for any other.
 */
package com.ralbetec.babybus.box.bo;

import java.util.Locale;

public class DataBaseBo {

	public static String getLanguage() {
		String language = Locale.getDefault().getLanguage();
		if (language.equals("zh") || language.equals("ja")) {
			return language;
		}
		return "en";
	}
}
