/*
 * A sprite drawn from a texture region given by the caller. It keeps an id, which starts at -1
 * before the constructor sets it, and a reference to the game layer.
 */
package com.ralbetec.babybus.crazyFruit.sprite;

import com.ralbetec.babybus.base.SYSprite;
import com.ralbetec.babybus.crazyFruit.layer.GameLayer;
import com.wiyun.engine.opengl.Texture2D;
import com.wiyun.engine.types.WYRect;

public class Start321 extends SYSprite {
	private int id=-1;
	private GameLayer gameLayer;  
	public Start321(int id,GameLayer gameLayer, Texture2D tex,WYRect rect) {
		super(tex, rect);
		this.gameLayer=gameLayer;
		this.id=id;
	}
}
