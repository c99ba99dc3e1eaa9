/*
 * Pause overlay shown over the game layer: the business object builds the board and handles its
 * touches, show() pops it in, and disappead(...) shrinks it away. The layer is its own action
 * callback, so cleanup runs in onStop only after its own shrink action is done. Cleanup detaches
 * the overlay, re-enables the pause button, reschedules the current level's fruit timer and
 * resumes the game layer's actions.
 */
package com.ralbetec.babybus.crazyFruit.layer;

import android.view.MotionEvent;

import com.ralbetec.babybus.crazyFruit.CommonData;
import com.ralbetec.babybus.crazyFruit.Const;
import com.ralbetec.babybus.crazyFruit.R;
import com.ralbetec.babybus.crazyFruit.business.GameSetLayerBo;
import com.wiyun.engine.actions.Action;
import com.wiyun.engine.actions.ScaleTo;
import com.wiyun.engine.actions.Sequence;
import com.wiyun.engine.nodes.ActionManager;
import com.wiyun.engine.nodes.ColorLayer;
import com.wiyun.engine.nodes.Scheduler;
import com.wiyun.engine.sound.AudioManager;

public class GameSetLayer extends ColorLayer implements Action.Callback, Const{
 
	private GameSetLayerBo bo;
	private GameLayer gameLayer;
	private ScaleTo disappead;
public GameSetLayer(GameLayer gameLayer) {
	this.gameLayer = gameLayer;
	this.setTouchEnabled(false);
	bo = new GameSetLayerBo(gameLayer,this);
	bo.addSetBoard();
}
public void show() { 
	// Scale goes from 0 to 1.6 in 0.22 s, down to 1.4, then settles at 1.5 after 0.42 s in all,
	// which is the scale the shrink in disappead starts from.
	ScaleTo scaleTo1 = (ScaleTo) ScaleTo.make(0.22f,0,0,1.6f,1.6f).autoRelease();
	ScaleTo scaleTo2 = (ScaleTo) ScaleTo.make(0.1f,1.6f,1.6f,1.4f,1.4f).autoRelease();
	ScaleTo scaleTo3 = (ScaleTo) ScaleTo.make(0.1f,1.4f,1.4f,1.5f,1.5f).autoRelease();
	Sequence showAnim = (Sequence) Sequence.make(scaleTo1,scaleTo2,scaleTo3).autoRelease();
	this.runAction(showAnim);
}
/**
 * Clears the stop flag at once and turns tilt back on only under gravity control; removal waits
 * for the 0.15 s shrink.
 */
public void disappead(float index) {
	gameLayer.bo.stop = false;
	if(CommonData.CONTROLSTATE==GRAVITYCONTROL)//陀螺仪操作
		CommonData.canGrivaty =true;
	AudioManager.playEffect(R.raw.touchbtn);
	disappead = (ScaleTo) ScaleTo.make(0.15f,1.5f,1.5f,0,0).autoRelease();
	disappead.setCallback(this);
	this.runAction(disappead); 
}
@Override
public void onStart(int pointer) {
	
}
@Override
public void onStop(int pointer) {
	// The field stays null until the first dismissal, and matching the pointer ensures only the
	// shrink action, not the show sequence, triggers removal.
	if(disappead!=null)
	{
		if(disappead.getPointer()==pointer)
		{
			// The done check keeps cleanup from running while the shrink is still in progress.
			if(this.disappead.isDone())
			{
				gameLayer.removeChild(this, true);
				gameLayer.bo.pauseButton.setEnabled(true);
				//重新调度
				switch (CommonData.LEVEL) {
				case EASY:
					Scheduler.getInstance().schedule(gameLayer.bo.easyFruitFactory.timer);
					break;
				case NORMAL:
					Scheduler.getInstance().schedule(gameLayer.bo.normalFruitFactory.timer);
					break;
				case HARD:
					Scheduler.getInstance().schedule(gameLayer.bo.hardFruitFactory.timer);
					break;
				}
				//恢复所有动作
				   ActionManager.getInstance().resumeAllActions(gameLayer, true);
			}
		}
	}
}
@Override
public void onUpdate(int pointer, float time) {
	
}
@Override
public boolean wyTouchesBegan(MotionEvent event) {
	bo.touchBegined(event);
	return super.wyTouchesBegan(event);
}
}
