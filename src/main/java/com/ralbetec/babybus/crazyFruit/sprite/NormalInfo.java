/*
 * A plain sprite showing the normalInfo texture, with no behaviour of its own.
 */
package com.ralbetec.babybus.crazyFruit.sprite;

import com.ralbetec.babybus.base.SYSprite;
import com.ralbetec.babybus.crazyFruit.Textures;

public class NormalInfo extends SYSprite {
	public NormalInfo() {
		super(Textures.normalInfo);
	}
}
