/*
 * Plays a one-shot puff of smoke, which FruitTool places where a bomb tool hits, then takes itself
 * off the game layer once the puff has played.
 */
package com.ralbetec.babybus.crazyFruit.sprite;

import com.ralbetec.babybus.base.SYSprite;
import com.ralbetec.babybus.crazyFruit.Textures;
import com.ralbetec.babybus.crazyFruit.layer.GameLayer;
import com.wiyun.engine.actions.Animate;
import com.wiyun.engine.actions.CallFunc;
import com.wiyun.engine.actions.Sequence;
import com.wiyun.engine.nodes.Animation;
import com.wiyun.engine.types.WYRect;
import com.wiyun.engine.utils.TargetSelector;

/**
 * 水果烟雾
 * @ClassName: FruitSmoke 
 *
 */
public class FruitSmoke extends SYSprite {
	
	GameLayer layer;
	
	public FruitSmoke(GameLayer layer){
		super(Textures.texSmoke,WYRect.make(0.0f, 0.0f, 41.0f, 26.0f));
		this.setScale(3.5f, 3.5f);
		this.layer = layer;
	}
	
	public void disappear() {
		Animation anim = (Animation) new Animation(0, 0.0f).autoRelease();
		// Seven frames at 0.09 s each run for about 0.63 s, starting from the same region the
		// constructor shows.
		anim.addFrame(0.09f, WYRect.make(0.0f, 0.0f, 41.0f, 26.0f), WYRect.make(44.0f, 0.0f, 89.0f, 70.0f), WYRect.make(136.0f, 0.0f, 113.0f, 84.0f), WYRect.make(252.0f, 0.0f, 161.0f, 108.0f), WYRect.make(0.0f, 111.0f, 161.0f, 126.0f), WYRect.make(164.0f, 111.0f, 161.0f, 132.0f), WYRect.make(328.0f, 111.0f, 161.0f, 140.0f));
		Animate action = (Animate) Animate.make(anim).autoRelease();
		
		// The method is looked up by the string "removeSelector(float)", so renaming it or
		// changing its parameter breaks the removal; the 0.0f argument is not used by
		// removeSelector.
		CallFunc remove = (CallFunc) CallFunc.make(new TargetSelector(this, "removeSelector(float)", new Object[]{0.0f})).autoRelease();
		
		Sequence s = (Sequence) Sequence.make(action, remove).autoRelease();
		
		this.runAction(s);
	};
	
	public void removeSelector(float f){
		layer.removeChild(this, true);
	}
	
}
