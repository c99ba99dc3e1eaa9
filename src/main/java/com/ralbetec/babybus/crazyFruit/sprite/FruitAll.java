/*
 * A plain sprite drawn from a given region of a texture, with no behaviour beyond SYSprite.
 */
package com.ralbetec.babybus.crazyFruit.sprite;

import com.ralbetec.babybus.base.SYSprite;
import com.wiyun.engine.opengl.Texture2D;
import com.wiyun.engine.types.WYRect;

public class FruitAll extends SYSprite{
	private int friutId;
	
	public FruitAll(Texture2D tex, WYRect rect) {
		super(tex, rect);	
	}
	
}
