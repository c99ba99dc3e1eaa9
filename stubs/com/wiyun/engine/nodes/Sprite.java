/* Part of the WiEngine stand-in: stands in for WiEngine's Sprite, a node showing a rectangle of a texture (not the real engine; draws nothing). */
package com.wiyun.engine.nodes;

import com.wiyun.engine.opengl.Texture2D;
import com.wiyun.engine.types.WYRect;

public class Sprite extends Node {
	private Texture2D texture;
	private WYRect textureRect;

	/** Shows the whole texture. */
	public Sprite(Texture2D texture) {
		setTexture(texture);
	}

	public Sprite(Texture2D texture, WYRect rect) {
		this.texture = texture;
		setTextureRect(rect);
	}

	/** Shows the whole new texture. */
	public void setTexture(Texture2D texture) {
		this.texture = texture;
		setTextureRect(WYRect.make(0, 0, texture.getWidth(), texture.getHeight()));
	}

	public Texture2D getTexture() {
		return texture;
	}

	/** The sprite's size follows the rect. */
	public void setTextureRect(WYRect rect) {
		textureRect = rect;
		setContentSize(rect.width, rect.height);
	}

	public WYRect getTextureRect() {
		return textureRect;
	}
}
