/*
 * Reads and writes the per-difficulty high scores and a sound flag in the app's default
 * SharedPreferences, cached in the static sPref. The getters fill that cache from a Context. The
 * setters use sPref directly, so a getter or getEditor must have run first, or they throw
 * NullPointerException.
 */
package com.ralbetec.babybus.crazyFruit.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.ralbetec.babybus.crazyFruit.CommonData;
import com.ralbetec.babybus.crazyFruit.Const;

public class PreferenceUtils implements Const{

	public static SharedPreferences sPref = null;

	public static SharedPreferences getSharedPreferences(Context context) {
		if (sPref == null)
			sPref = PreferenceManager.getDefaultSharedPreferences(context);
		return sPref;
	}

	public static SharedPreferences.Editor getEditor(Context context) {
		if (sPref == null)
			sPref = getSharedPreferences(context);
		return sPref.edit();
	}
	
	public static int getHightestScore(Context context){
		SharedPreferences sPref = PreferenceUtils.getSharedPreferences(context);
		int hightestScore = 0;
		// The key is picked from CommonData.LEVEL, and any level other than EASY, NORMAL or HARD
		// returns 0.
		switch (CommonData.LEVEL) {
		case EASY:
			hightestScore = sPref.getInt("easyHightestScore", 0);
			break;
		case NORMAL:
			hightestScore = sPref.getInt("normalHightestScore", 0);
			break;
		case HARD:
			hightestScore = sPref.getInt("hardHightestScore", 0);
			break;
		default:
			break;
		}
		return hightestScore;
	}
	
	public static boolean getSoundTag(Context context){
		SharedPreferences sPref = PreferenceUtils.getSharedPreferences(context);
		// Sound counts as on until a value has been saved.
		return sPref.getBoolean("soundTag", true);
	}
	
	/**
	 * Overwrites the stored value without comparing, so the caller must check that the score beats
	 * the current best; an unknown level commits an empty edit.
	 */
	public static void setHightestScore(int score){
		SharedPreferences.Editor editor = sPref.edit();
		switch (CommonData.LEVEL) {
		case EASY:
			editor.putInt("easyHightestScore", score);
			break;
		case NORMAL:
			editor.putInt("normalHightestScore", score);
			break;
		case HARD:
			editor.putInt("hardHightestScore", score);
			break;
		default:
			break;
		}
		// commit() writes synchronously on the calling thread.
		editor.commit();

	}

	public static void setSoundTag(boolean arg){
		SharedPreferences.Editor editor = sPref.edit();
		editor.putBoolean("soundTag", arg);
		editor.commit();
	}

}
