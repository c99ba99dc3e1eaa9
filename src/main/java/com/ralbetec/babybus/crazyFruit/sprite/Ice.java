/*
 * Shows a temporary ice block over the game and undoes the slowdown that FruitTool applied on an
 * ice hit once the block goes. show() sets CommonData.ICE_SHOW, plays a sound, then runs a 0.5 s
 * shrink from scale 1.5 to 1.0 followed by a 5 s pause. onStop sees that sequence finish and
 * starts disappear(), a 0.5 s grow back to 1.5. When the grow finishes, onStop clears ICE_SHOW,
 * restores the current level's drop duration to 3.0 s and removes the block, about 6 s after
 * show().
 */
package com.ralbetec.babybus.crazyFruit.sprite;

import android.view.MotionEvent;

import com.ralbetec.babybus.base.SYSprite;
import com.ralbetec.babybus.crazyFruit.CommonData;
import com.ralbetec.babybus.crazyFruit.Const;
import com.ralbetec.babybus.crazyFruit.R;
import com.ralbetec.babybus.crazyFruit.Textures;
import com.ralbetec.babybus.crazyFruit.layer.GameLayer;
import com.wiyun.engine.actions.Action;
import com.wiyun.engine.actions.DelayTime;
import com.wiyun.engine.actions.ScaleTo;
import com.wiyun.engine.actions.Sequence;
import com.wiyun.engine.sound.AudioManager;

/**
 * 冰块类
 * @ClassName: Ice 
 *
 */
public class Ice extends SYSprite implements Const,Action.Callback{

	private GameLayer gameLayer;
	
	private Sequence show;
	
	private ScaleTo disappear; 
	
	public Ice(GameLayer gamelayer){
		super(Textures.ice);
		// Starts at scale 1.5 to match the first value of the ScaleTo in show, so the block does
		// not jump in size.
		this.setScale(1.5f, 1.5f);
		setTouchEnabled(true);
		this.gameLayer = gamelayer;
	}
	
	/**
	 * 显示冰块
	 */
	public void show(){
		AudioManager.playEffect(R.raw.icefruit);
		// Blocks further ice until onStop, or the next round's GameLayerBo, resets this flag.
		CommonData.ICE_SHOW = 1;//冰块显示
		ScaleTo s = (ScaleTo) ScaleTo.make(0.5f,1.5f,1.5f, 1.0f, 1.0f).autoRelease();
		
		DelayTime delay = (DelayTime) DelayTime.make(5.0f).autoRelease();
		
		show = (Sequence) Sequence.make(s,delay).autoRelease();
		
		show.setCallback(this);
		
		this.runAction(show);
	}
	
	/**
	 * 消失
	 */
	private void disappear(){
		disappear = (ScaleTo) ScaleTo.make(0.5f,1.0f,1.0f, 1.5f, 1.5f).autoRelease();
		disappear.setCallback(this);
		this.runAction(disappear);
	}
	
	@Override
	public boolean wyTouchesBegan(MotionEvent event) {
		return super.wyTouchesBegan(event);
	}

	/* (non-Javadoc)
	 * @see com.wiyun.engine.actions.Action.Callback#onStart(int)
	 */
	@Override
	public void onStart(int arg0) {
	}

	/* (non-Javadoc)
	 * @see com.wiyun.engine.actions.Action.Callback#onStop(int)
	 */
	@Override
	public void onStop(int arg0) {
		// Both checks compare the stored action's native pointer with the argument to tell the
		// shrink-and-wait phase from the grow phase.
		if (show != null && show.getPointer() == arg0) {
			if (show.isDone()) {
				disappear();
			}
		}
		
		if (disappear != null && disappear.getPointer() == arg0) {
			if (disappear.isDone()) {
				CommonData.ICE_SHOW = 0;
				// 恢复原始的速度
				switch (CommonData.LEVEL) {
				case NORMAL:
					gameLayer.bo.normalFruitFactory.setDropDuration(3.0f);
					break;
				case HARD:
					gameLayer.bo.hardFruitFactory.setDropDuration(3.0f);
					break;
				default:
					break;
				}
				gameLayer.removeChild(this, false);
			}
		}
	}

	/* (non-Javadoc)
	 * @see com.wiyun.engine.actions.Action.Callback#onUpdate(int, float)
	 */
	@Override
	public void onUpdate(int arg0, float arg1) {
		
	}
}
