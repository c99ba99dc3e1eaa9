/* Part of the WiEngine stand-in: stands in for WiEngine's CharMap, the texture rect of each character of an AtlasLabel (not the real engine). */
package com.wiyun.engine.nodes;

import com.wiyun.engine.BaseWYObject;
import com.wiyun.engine.types.WYRect;

import java.util.HashMap;
import java.util.Map;

public class CharMap extends BaseWYObject {
	private final Map<Integer, WYRect> rects = new HashMap<>();

	public static CharMap make() {
		return new CharMap();
	}

	public void mapChar(WYRect rect, int charCode) {
		rects.put(charCode, rect);
	}

	/** The rect of the character, or null if it is not mapped. */
	WYRect getRect(int charCode) {
		return rects.get(charCode);
	}
}
