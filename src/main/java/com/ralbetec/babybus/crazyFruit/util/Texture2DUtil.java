/*
 * Makes a Texture2D from an image path and loads it immediately; the three methods are identical,
 * so the format in each name only marks the caller's intent.
 */
package com.ralbetec.babybus.crazyFruit.util;

import com.wiyun.engine.opengl.Texture2D;

public class Texture2DUtil {

	public static Texture2D makeJPG(String img) {
		Texture2D tex = Texture2D.make(img);
		tex.loadTexture();
		return tex;
	}

	public static Texture2D makePNG(String img) {
		Texture2D tex = Texture2D.make(img);
		tex.loadTexture();
		return tex;
	}
	
	public static Texture2D makePVR(String img) {
		Texture2D tex = Texture2D.make(img);
		tex.loadTexture();
		return tex;
	}
}
