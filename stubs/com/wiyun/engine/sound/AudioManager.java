/* Part of the WiEngine stand-in: stands in for WiEngine's AudioManager (sound); it plays nothing but keeps the background music, its volume and the effects played, so they can be read (not the real engine). */
package com.wiyun.engine.sound;

import com.wiyun.engine.nodes.Director;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class AudioManager {
	/** The background music id while none plays. */
	public static final int NO_MUSIC = 0;

	/** The ids of the effects played, oldest first (a synchronized list; tests may clear it). */
	public static final List<Integer> effectsPlayed = Collections.synchronizedList(new ArrayList<Integer>());
	private static volatile int backgroundMusic = NO_MUSIC;
	private static volatile float backgroundVolume = 1f;

	private AudioManager() {
	}

	/** Checks that the raw resource exists (Resources.NotFoundException if not). */
	public static void preloadEffect(int resId) {
		checkRaw(resId);
	}

	/** Checks that the raw resource exists (Resources.NotFoundException if not). */
	public static void preloadBackgroundMusic(int resId) {
		checkRaw(resId);
	}

	public static void playEffect(int resId) {
		effectsPlayed.add(resId);
	}

	public static void playBackgroundMusic(int resId) {
		backgroundMusic = resId;
	}

	/** Leaves the background music id at NO_MUSIC (0). */
	public static void stopBackgroundMusic() {
		backgroundMusic = NO_MUSIC;
	}

	/** The raw id of the background music playing, or NO_MUSIC. */
	public static int getBackgroundMusic() {
		return backgroundMusic;
	}

	public static void setBackgroundVolume(float volume) {
		backgroundVolume = volume;
	}

	public static float getBackgroundVolume() {
		return backgroundVolume;
	}

	private static void checkRaw(int resId) {
		try {
			InputStream in = Director.getInstance().getContext().getResources().openRawResource(resId);
			in.close();
		} catch (IOException e) {
			throw new RuntimeException("cannot close raw resource " + resId, e);
		}
	}
}
