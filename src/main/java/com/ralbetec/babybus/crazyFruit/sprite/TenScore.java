/*
 * A floating score sprite. When disappear is called, it rises 200 px over 0.7 s and then fades
 * from opaque to transparent over 0.5 s. When that sequence ends, onStop removes the sprite from
 * the game layer.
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

public class TenScore extends SYSprite implements Action.Callback{
	private Sequence disappear;
	private GameLayer gameLayer;
	public TenScore(GameLayer gameLayer) {
		super(Textures.texTenAndFork, WYRect.make(0, 52, 95, 51));
		this.gameLayer=gameLayer;
	}
	public void disappear(){
		MoveBy moveBy=(MoveBy)MoveBy.make(0.7f, 0, 200).autoRelease();
        FadeTo fadeTo = (FadeTo)FadeTo.make(0.5f,255,0).autoRelease();
        disappear = (Sequence) Sequence.make(moveBy,fadeTo).autoRelease();
        disappear.setCallback(this);
	    runAction(disappear);
	}
	@Override
	public void onStart(int pointer) {
	}
	@Override
	public void onStop(int pointer) {
		// Matching the pointer and checking isDone means only the finished rise-and-fade sequence
		// removes the sprite.
		if(null!=disappear&&disappear.getPointer()==pointer&&disappear.isDone()){
			gameLayer.removeChild(this, false);
		}
	}
	@Override
	public void onUpdate(int pointer, float dt) {
	}
}
