/* Part of the WiEngine stand-in: stands in for WiEngine's AtlasLabel, text drawn from texture rects given by a CharMap (not the real engine; draws nothing). */
package com.wiyun.engine.nodes;

import com.wiyun.engine.opengl.Texture2D;
import com.wiyun.engine.types.WYRect;

public class AtlasLabel extends Node {
	private final Texture2D texture;
	private final CharMap map;
	private String text;

	private AtlasLabel(String text, Texture2D texture, CharMap map) {
		this.texture = texture;
		this.map = map;
		setText(text);
	}

	public static AtlasLabel make(String text, Texture2D texture, CharMap map) {
		return new AtlasLabel(text, texture, map);
	}

	/** The size becomes the sum of the mapped characters' widths by the tallest of them. */
	public void setText(String text) {
		this.text = text;
		float w = 0, h = 0;
		for (int i = 0; i < text.length(); i++) {
			WYRect r = map.getRect(text.charAt(i));
			if (r != null) {
				w += r.width;
				h = Math.max(h, r.height);
			}
		}
		setContentSize(w, h);
	}

	public String getText() {
		return text;
	}
}
