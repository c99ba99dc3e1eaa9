/*
 * A cross-shaped marker that rises, fades and then removes itself from the game layer; callers
 * only add it and call disappear.
 */
package com.ralbetec.babybus.crazyFruit.sprite;

import com.ralbetec.babybus.base.SYSprite;
import com.ralbetec.babybus.crazyFruit.Textures;
import com.ralbetec.babybus.crazyFruit.layer.GameLayer;
import com.wiyun.engine.actions.Action;
import com.wiyun.engine.actions.FadeTo;
import com.wiyun.engine.actions.MoveBy;
import com.wiyun.engine.actions.Sequence;
import com.wiyun.engine.types.WYRect;

public class Fork extends SYSprite implements Action.Callback{
	private Sequence disappear;
	private GameLayer gameLayer;
	
	public Fork(GameLayer gl) {
		super(Textures.texTenAndFork,WYRect.make(0,0,58,49));
		gameLayer = gl;
	}
	
	/**
	 * Rises 200 units over 0.7 seconds, then fades from full to zero opacity over 0.5 seconds, 1.2
	 * seconds in all.
	 */
	public void disappear() {
		MoveBy moveBy = (MoveBy) MoveBy.make(0.7f, 0, 200).autoRelease();
		FadeTo fadeTo = (FadeTo) FadeTo.make(0.5f, 255, 0).autoRelease();
		disappear = (Sequence) Sequence.make(moveBy,fadeTo).autoRelease();
		disappear.setCallback(this);
		runAction(disappear);
		
	}

	
	public void onStart(int arg0) {
		
	}

	/**
	 * Removes the fork only when its own disappear Sequence reports done.
	 */
	public void onStop(int arg0) {
		if(disappear != null) {
			if(disappear.getPointer() == arg0) {
				if(disappear.isDone()){
					gameLayer.removeChild(this,false);
				}
			}
		}
	}

	public void onUpdate(int arg0, float arg1) {
		
	}

}
