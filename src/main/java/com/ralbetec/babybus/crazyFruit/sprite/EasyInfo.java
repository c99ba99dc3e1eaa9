package com.ralbetec.babybus.crazyFruit.sprite;

import com.ralbetec.babybus.base.SYSprite;
import com.ralbetec.babybus.crazyFruit.Textures;

/**
 * Shows the whole Textures.easyInfo texture, with no behaviour of its own.
 */
public class EasyInfo extends SYSprite{

	public EasyInfo() {
		super(Textures.easyInfo);
		
	}
	

}
