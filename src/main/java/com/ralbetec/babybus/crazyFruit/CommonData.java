/*
 * Global game state that any class can read or change; starts at LEVEL -1, N 3, three lives, score
 * 0, sound on, touch control.
 */
package com.ralbetec.babybus.crazyFruit;

public class CommonData {
	public static int LEVEL =-1;
	public static int N = Const.NUM3;
	public static int LIFENUM =3;
	public static int CUR_SCORE =0;
	public static int ICE_SHOW = 0;
	public static int SOUNDSTATE=Const.SOUND_ON;
	public static int CONTROLSTATE=Const.TOUCHCONTROL;
	public static boolean canGrivaty=false;
}
