/*
 * Classifies the current locale from Const.LANGUAGE and Const.country.
 */
package com.ralbetec.babybus.crazyFruit.util;

import com.ralbetec.babybus.crazyFruit.Const;

public class LanguageUtil {
	
	public static boolean isEnglish(){
		// Any language other than Japanese or Chinese counts as English, including a null
		// language.
		return !isJanpnese()&& !isChinese();
	}
	
	public static boolean isJanpnese(){
		return "ja".equals(Const.LANGUAGE);
	}
	
	public static boolean isChinese(){
		return "zh".equals(Const.LANGUAGE);
	}
	
	public static boolean isChinese_FAN(){
		// Traditional Chinese means language zh with country TW or HK.
		return "zh".equals(Const.LANGUAGE)&&("TW".equals(Const.country)||"HK".equals(Const.country));
	}

}
