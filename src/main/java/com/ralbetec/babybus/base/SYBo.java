package com.ralbetec.babybus.base;

import com.ralbetec.babybus.crazyFruit.Const;
import com.wiyun.engine.nodes.Layer;
import com.wiyun.engine.opengl.Texture2D;

/**
 * Base of the business objects; gives them the constants, LANGUAGE among them.
 */
public class SYBo implements Const {

	/**
	 * Puts the texture in the middle of the 480x800 screen, behind what is added later.
	 */
	public void addBackground(Texture2D tex, Layer layer) {
		SYSprite background = new SYSprite(tex);
		background.setPosition(240, 400);
		layer.addChild(background);
	}
}
