package com.ralbetec.babybus.base;

import com.wiyun.engine.nodes.Node;
import com.wiyun.engine.types.WYColor3B;

/**
 * A line of text in the given font size.
 */
public class SYLabel extends Node {
	private String text;
	private boolean blend;
	private WYColor3B color = WYColor3B.make(255, 255, 255);

	public SYLabel(String text, float fontSize) {
		this.text = text;
		// Roughly the width of the text in a plain font of that size.
		setContentSize(text.length() * fontSize * 0.6f, fontSize);
	}

	public void setBlend(boolean blend) {
		this.blend = blend;
	}

	public void setColor(WYColor3B color) {
		this.color = color;
	}
}
