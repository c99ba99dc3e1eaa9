/*
 * A panda sprite that slides down to a fixed height, plays a four-frame animation and then
 * replaces itself through gameLayer.bo.addPanda. dropDown chains the move and the animation in one
 * Sequence, and onStop runs the hand-over once that Sequence is done.
 */
package com.ralbetec.babybus.crazyFruit.sprite;

import com.ralbetec.babybus.base.SYSprite;
import com.ralbetec.babybus.crazyFruit.R;
import com.ralbetec.babybus.crazyFruit.Textures;
import com.ralbetec.babybus.crazyFruit.layer.GameLayer;
import com.wiyun.engine.actions.Action;
import com.wiyun.engine.actions.Animate;
import com.wiyun.engine.actions.MoveTo;
import com.wiyun.engine.actions.Sequence;
import com.wiyun.engine.nodes.Animation;
import com.wiyun.engine.sound.AudioManager;
import com.wiyun.engine.types.WYRect;

public class DropPanda extends SYSprite implements Action.Callback{
	private WYRect[] rects;
	private GameLayer gameLayer;
	private Sequence sequence;

	public DropPanda(GameLayer gl) {
		super(Textures.texWelPanda, WYRect.make(0, 0, 139, 167));
		gameLayer = gl;
		initRect();
	}
	
	/**
	 * Frames of texWelPanda; the second begins at x 142 with width 157 and height 185, and the
	 * fourth lies below the first three.
	 */
	private void initRect() {
		rects = new WYRect[] {
			WYRect.make(0, 0, 139, 167),
			WYRect.make(0+139+3, 0, 143+14, 167+18),	
			WYRect.make(139+146+17, 0, 139+17+15, 167+21+15),
			WYRect.make(0,185+21,195,206+5)
		};
	}
	
	/**
	 * Moves to Y 85 in one second, then shows each frame for 0.1 seconds; onStop relies on
	 * sequence being set here.
	 */
	public void dropDown(){
		MoveTo moveTo = (MoveTo)MoveTo.make(1.0f, this.getPositionX(), this.getPositionY(), this.getPositionX(), 85).autoRelease();
		Animation animation = (Animation)new Animation(0,0f).autoRelease();
		animation.addFrame(0.1f, rects);
		Animate ac = (Animate)Animate.make(animation).autoRelease();
		sequence = (Sequence)Sequence.make(moveTo,ac).autoRelease();
		sequence.setCallback(this);
		runAction(sequence);
	}

	public void onStart(int arg0) {
		
	}

	/**
	 * Plays the landing sound, removes this sprite and asks the layer's bo to add the panda.
	 */
	public void onStop(int arg0) {
		if(sequence != null) {
			if(sequence.getPointer() == arg0) {
				if(sequence.isDone()){
					AudioManager.playEffect(R.raw.sound_5);
					gameLayer.removeChild(this,false);
					gameLayer.bo.addPanda();
				}
			}
		}
	}

	public void onUpdate(int arg0, float arg1) {
		
	}

}
