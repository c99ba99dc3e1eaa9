/*
 * A sprite cut from a texture region, anchored at the middle of its bottom edge, so its position
 * marks that point.
 */
package com.ralbetec.babybus.crazyFruit.sprite;

import com.ralbetec.babybus.base.SYSprite;
import com.wiyun.engine.opengl.Texture2D;
import com.wiyun.engine.types.WYRect;

public class Barrel extends SYSprite {

	
	public Barrel(Texture2D tex, WYRect rect) {
		super(tex, rect);
		setAnchor(0.5f, 0);
	}


}
