/*
 * A life icon that marks a lost life by adding a half-scale Fork child centred on itself, and
 * removes that fork when the life is regained. live records which of the two states is shown.
 */
package com.ralbetec.babybus.crazyFruit.sprite;

import com.ralbetec.babybus.base.SYSprite;
import com.ralbetec.babybus.crazyFruit.Textures;
import com.ralbetec.babybus.crazyFruit.layer.GameLayer;
import com.wiyun.engine.types.WYRect;

public class PandaLife extends SYSprite {
	private GameLayer gameLayer;
	private boolean live=true;
	private Fork fork;
	public PandaLife(GameLayer gameLayer){
		super(Textures.texGamePanda, WYRect.make(369, 201, 32, 28));
		this.gameLayer=gameLayer;
	}
	public void getLife() {
		// Only acts after lostLife, when fork has been set.
		if(live==false){
			removeChild(fork, true);
			live=true;
		}
	}
	public void lostLife(){
		fork=new Fork(gameLayer);
		fork.setScale(0.5f, 0.5f);
		fork.setPosition(getWidth()/2f, getHeight()/2f);
		addChild(fork);
		live=false;
	}
	public boolean isLive() {
		return live;
	}
}
