/*
 * Sprite that only shows the Textures.hardInfo image.
 */
package com.ralbetec.babybus.crazyFruit.sprite;

import com.ralbetec.babybus.base.SYSprite;
import com.ralbetec.babybus.crazyFruit.Textures;

public class HardInfo extends SYSprite {
	public HardInfo() {
		super(Textures.hardInfo);
	}
}
