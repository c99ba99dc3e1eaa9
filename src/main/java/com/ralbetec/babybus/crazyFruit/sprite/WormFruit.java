/*
 * Worm sprite that is thrown into the game layer. In one move it hops from a start point to an end
 * point, spins by a random amount and wiggles through its frames, and it removes itself from the
 * layer when that combined action finishes. The layer passed in must be the worm's parent, because
 * onStop removes the worm from it.
 */
package com.ralbetec.babybus.crazyFruit.sprite;

import com.ralbetec.babybus.base.SYSprite;
import com.ralbetec.babybus.crazyFruit.Textures;
import com.ralbetec.babybus.crazyFruit.layer.GameLayer;
import com.wiyun.engine.actions.Action;
import com.wiyun.engine.actions.Animate;
import com.wiyun.engine.actions.JumpTo;
import com.wiyun.engine.actions.RotateBy;
import com.wiyun.engine.actions.Spawn;
import com.wiyun.engine.nodes.Animation;
import com.wiyun.engine.types.WYPoint;
import com.wiyun.engine.types.WYRect;

import java.util.Random;

public class WormFruit extends SYSprite implements Action.Callback{
	/**
	 * 虫子出场动作
	 */
	private Spawn flyIntoScene;
	/**
	 * 虫子动画
	 */
	private WYRect[] rects;
	/**
	 * 游戏场景layer
	 */
	private GameLayer gameLayer;

	public WormFruit(GameLayer gameLayer) {
		// The first frame region of the shared fruit-tools texture; the frame list below
		// alternates it with the region 80 units to the right.
		super(Textures.texFruitTools, WYRect.make(0, 168,75,59));
		this.gameLayer = gameLayer;
		// Twenty frames that alternate between two regions; at 0.1 seconds each, one pass of the
		// wiggle lasts about 2 seconds.
		rects = new WYRect[] {
				WYRect.make(0, 168,75,59),
				WYRect.make(80,168,75,59),
				WYRect.make(0, 168,75,59),
				WYRect.make(80,168,75,59),
				WYRect.make(0, 168,75,59),
				WYRect.make(80,168,75,59),
				WYRect.make(0, 168,75,59),
				WYRect.make(80,168,75,59),
				WYRect.make(0, 168,75,59),
				WYRect.make(80,168,75,59),
				WYRect.make(0, 168,75,59),
				WYRect.make(80,168,75,59),
				WYRect.make(0, 168,75,59),
				WYRect.make(80,168,75,59),
				WYRect.make(0, 168,75,59),
				WYRect.make(80,168,75,59),
				WYRect.make(0, 168,75,59),
				WYRect.make(80,168,75,59),
				WYRect.make(0, 168,75,59),
				WYRect.make(80,168,75,59)
				};
	}

	/**
	 * 虫子出场动作
	 * @param time 出场动作时间
	 * @param startPosition 出场起始点
	 * @param endPosition 出场落点
	 */
	public void flyIntoScene(float time,WYPoint startPosition,WYPoint endPosition){
		//动画
		Animation animation = (Animation) new Animation(0, 0).autoRelease();
		// Every frame in rects gets the same 0.1-second duration.
		animation.addFrame(0.1f, rects);
		Animate animate = (Animate) Animate.make(animation).autoRelease();
		//抛物线运动
		JumpTo jump = (JumpTo) JumpTo.make(time, startPosition.x, startPosition.y, endPosition.x, endPosition.y, 0, 1).autoRelease();
		//选择顺时针旋转还是逆时针旋转
		RotateBy rotate = null;
		// A coin flip picks the direction, and a separate random draw sets the size from 0 up to
		// 360 degrees. For example, 0.25 gives a turn of 90 or -90 degrees.
		if(new Random().nextInt(2)==0){
			rotate = (RotateBy) RotateBy.make(time, 360*new Random().nextFloat()).autoRelease();
		}else{
			rotate = (RotateBy) RotateBy.make(time, -360*new Random().nextFloat()).autoRelease();
		}
		// Spawn runs the jump, the spin and the wiggle together, and its completion is what onStop
		// waits for.
		flyIntoScene = (Spawn) Spawn.make(jump,rotate,animate).autoRelease();
		flyIntoScene.setCallback(this);
		this.runAction(flyIntoScene);
	}
	
	public void onStop(int id) {
		//出场动作完成后，移除虫子
		if(flyIntoScene!=null&&flyIntoScene.getPointer()==id&&flyIntoScene.isDone()){
			gameLayer.removeChild(this, true);
		}
		
	}

	
	public void onStart(int arg0) {
		
	}
	
	public void onUpdate(int arg0, float arg1) {
		
	}

}
