/* Part of the WiEngine stand-in: stands in for WiEngine's Animation, a list of frames (texture rects or whole textures) each shown for a duration (not the real engine). */
package com.wiyun.engine.nodes;

import com.wiyun.engine.BaseWYObject;
import com.wiyun.engine.opengl.Texture2D;
import com.wiyun.engine.types.WYRect;

import java.util.ArrayList;
import java.util.List;

public class Animation extends BaseWYObject {
	private final List<Object> frames = new ArrayList<>(); // WYRect or Texture2D
	private final List<Float> durations = new ArrayList<>();

	/** id and delay are not used: every frame has its own duration. */
	public Animation(int id, float delay) {
	}

	/** One frame per rect, each shown for duration seconds. */
	public void addFrame(float duration, WYRect... rects) {
		for (WYRect r : rects) {
			frames.add(r);
			durations.add(duration);
		}
	}

	/** One frame per texture (the whole texture), each shown for duration seconds. */
	public void addFrame(float duration, Texture2D... textures) {
		for (Texture2D t : textures) {
			frames.add(t);
			durations.add(duration);
		}
	}

	/** Used by Animate: the sum of the frame durations. */
	public float getDuration() {
		float sum = 0;
		for (float d : durations)
			sum += d;
		return sum;
	}

	/** Used by Animate: the frame showing at the given time (the last one from its start on), or -1 if none. */
	public int frameIndexAt(float time) {
		float end = 0;
		for (int i = 0; i < durations.size(); i++) {
			end += durations.get(i);
			if (time < end)
				return i;
		}
		return frames.size() - 1;
	}

	/** Used by Animate: puts the frame on the sprite. */
	public void showFrame(Sprite sprite, int index) {
		Object f = frames.get(index);
		if (f instanceof Texture2D)
			sprite.setTexture((Texture2D) f);
		else
			sprite.setTextureRect((WYRect) f);
	}
}
