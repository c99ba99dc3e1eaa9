/*
 * A plate sprite cut from the panda texture, anchored at its bottom-centre so it rests on the
 * point where it is placed.
 */
package com.ralbetec.babybus.crazyFruit.sprite;

import com.ralbetec.babybus.base.SYSprite;
import com.ralbetec.babybus.crazyFruit.Textures;
import com.wiyun.engine.types.WYRect;

public class Plate extends SYSprite {
	public Plate(){
		super(Textures.texGamePanda, WYRect.make(406, 201, 88, 25));
		setAnchor(0.5f,0f);
	}
}
