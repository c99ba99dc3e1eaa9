/*
 * Shared constants, declared as an interface so classes that implement it, such as Textures, can
 * read them without a prefix. Most are fixed int codes for fruits and their height variants,
 * difficulty, direction, control mode and sound state. Four values are computed once, when the
 * interface is first initialized: language, country, screen width and screen height.
 */
package com.ralbetec.babybus.crazyFruit;

import android.app.Activity;

import com.wiyun.engine.nodes.Director;

import java.util.Locale;

public interface Const {

	
	//****************广告SDK ID**********************
	String ADMOB_ID="YOUR_ADMOB_ID";// Admobsdk发布识别码 
	String ADVIEW_ID="YOUR_ADVIEW_ID";// AdViewsdk发布识别码 
	String DOMOB_ID="YOUR_DOMOB_ID";// Domobsdk发布识别码 
	String GREE_ID="YOUR_GREE_ID";// Greesdk发布识别码 
	String WIAD_ID="YOUR_WIAD_ID";// Wiadsdk发布识别码 
	
	
	//语言和地区
	String LANGUAGE=Locale.getDefault().getLanguage();
	/**
	 * The locale values are read only once, so a locale change later in the same process is not
	 * seen; Textures compares LANGUAGE with "zh" and "ja", and country with "TW" and "HK".
	 */
	String country = Locale.getDefault().getCountry();
	//屏幕宽高
	float WIDTH = ((Activity)Director.getInstance().getContext()).getWindow().getWindowManager().getDefaultDisplay().getWidth();
	/**
	 * WIDTH and HEIGHT need the Director's context to already be an Activity when Const is first
	 * initialized; if it is not, the cast fails and initialization throws.
	 */
	float HEIGHT = ((Activity)Director.getInstance().getContext()).getWindow().getWindowManager().getDefaultDisplay().getHeight();
	
	//水果高度等级 Fruit's height level
	int MIDDLE=2;
	int UP=1;
	int DOWN=3;
	
	/**
	 * For each fruit, _2_UP and _3_MIDDLE equal its base code (PINEAPPLE 1 through COCONUT 8),
	 * _2_DOWN and _3_UP add 8, and _3_DOWN adds 16; for example ORANGE gives 3, 11 and 19.
	 */
	int PINEAPPLE_2_UP =1;
	int PINEAPPLE_3_MIDDLE=1;
	int PINEAPPLE_2_DOWN=9;
	int PINEAPPLE_3_UP=9;
	int PINEAPPLE_3_DOWN=17;
	
	int PITAYA_2_UP=2;
	int PITAYA_3_MIDDLE=2;
	int PITAYA_2_DOWN=10;
	int PITAYA_3_UP=10;
	int PITAYA_3_DOWN=18;
	
	int ORANGE_2_UP=3;
	int ORANGE_3_MIDDLE=3;
	int ORANGE_2_DOWN=11;
	int ORANGE_3_UP=11;
	int ORANGE_3_DOWN=19;
	
	int PEAR_2_UP=4;
	int PEAR_3_MIDDLE=4;
	int PEAR_2_DOWN=12;
	int PEAR_3_UP=12;
	int PEAR_3_DOWN=20;
	
	int APPLE_2_UP=5;
	int  APPLE_3_MIDDLE=5;
	int  APPLE_2_DOWN=13;
	int APPLE_3_UP=13;
	int APPLE_3_DOWN=21;
	
	int PEACH_2_UP=6;
	int PEACH_3_MIDDLE=6;
	int PEACH_2_DOWN=14;
	int PEACH_3_UP=14;
	int PEACH_3_DOWN=22;
	
	int WATERMELON_2_UP=7;
	int WATERMELON_3_MIDDLE=7;
	int WATERMELON_2_DOWN=15;
	int WATERMELON_3_UP=15;
	int WATERMELON_3_DOWN=23;
	
	int COCONUT_2_UP=8;
	int COCONUT_3_MIDDLE=8;
	int COCONUT_2_DOWN=16;
	int COCONUT_3_UP=16;
	int COCONUT_3_DOWN=24;
	
	int A_HALF=2;
	int ONE_THIRD=3;
	
	
	
	//******难度********
	int NORMAL = 2;
	int EASY=1;
	int HARD=3;
	
	
	int NUM1 =1;
	int NUM2 =2;
	int NUM3 =3;
	
	int START = 0;
	
	
	int LEFT = 0;
	int RIGHT = 1;
	
	
	int FRUIT_3_BOMB=3;
	int FRUIT_3_ICE=0;
	int FRUIT_3_ADDPOINT=1;
	int FRUIT_3_GOLD=2;
	
	int FRUIT_3_WORM=4;
	
	//重力感应效果
	int GRAVITYCONTROL = 0;
	int TOUCHCONTROL=1;
	
	int SOUND_ON=1;
	int SOUND_OFF=0;
	
	
	
	int PINEAPPLE=1;
	int PITAYA=2;
	int ORANGE=3;
	int PEAR=4;
	int APPLE=5;
	int PEACH=6;
	int WATERMELON=7;
	int COCONUT=8;
	
	
}
