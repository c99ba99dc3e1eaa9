/*
 * A fruit sprite that keeps its id, type, place, texture and rect, and animates in three ways:
 * sliding horizontally, flying off while spinning, or hopping down to the ground. putIntoContainer
 * places it and adds it to the game layer. exploreFly and dropDown register this object as the
 * callback, so onStop removes the fruit from the layer once either action finishes. move sets no
 * callback, so the fruit stays after sliding.
 */
package com.ralbetec.babybus.crazyFruit.sprite;

import com.ralbetec.babybus.base.SYSprite;
import com.ralbetec.babybus.crazyFruit.Const;
import com.ralbetec.babybus.crazyFruit.layer.GameLayer;
import com.wiyun.engine.actions.Action;
import com.wiyun.engine.actions.JumpBy;
import com.wiyun.engine.actions.MoveBy;
import com.wiyun.engine.actions.MoveTo;
import com.wiyun.engine.actions.RotateBy;
import com.wiyun.engine.actions.Spawn;
import com.wiyun.engine.opengl.Texture2D;
import com.wiyun.engine.types.WYRect;

import java.util.Random;

public class PandaFruit extends SYSprite implements Const,Action.Callback{
	private GameLayer gameLayer;
	private int fruitId,fruitType,fruitPlace;
	private Texture2D tex;
	private WYRect rect;
	private Spawn explore;
	private JumpBy jumpBy;
	public PandaFruit(int fruitId,int fruitType,int fruitPlace,Texture2D tex, WYRect rect,GameLayer gameLayer) {
		super(tex, rect);
		setAnchor(0.5f, 0f);
		this.gameLayer=gameLayer;
		this.fruitId=fruitId;
		this.fruitType=fruitType;
		this.fruitPlace=fruitPlace;
		this.tex=tex;
		this.rect=rect;
	}
	public void putIntoContainer(float positionX,float positionY) {
		setPosition(positionX, positionY);
		gameLayer.addChild(this);
	}
	public void move(float endX) {
		float startX = getPositionX();
		// Takes 2 s per 480 px of horizontal travel, so 240 px takes 1 s. Zero distance gives a
		// zero-length move.
		float duration = (Math.abs(endX-startX)/480f)*2;
		MoveTo move = (MoveTo) MoveTo.make(duration, startX, getPositionY(), endX, getPositionY()).autoRelease();
	    runAction(move);
	}
	public void exploreFly(){
		float x = 1f;
		float y = 1f;
		Random random=new Random();
		// A random 0 or 1 picks a left or right sign for the flight.
		int xType=random.nextInt(2);
		if (xType==0) {
			x=-1f;
		}else{
			x=1f;
		}
		// Horizontal offset is 500–750 px with the random sign, and vertical is 800–1200 px
		// upward, both covered in 0.7 s while the fruit rotates by up to 360 degrees.
		x=250*x*(new Random().nextFloat()+2);
		y=400*y*(new Random().nextFloat()+2);
		MoveBy moveBy=(MoveBy)MoveBy.make(0.7f, x, y).autoRelease();
		RotateBy rotateBy = (RotateBy) RotateBy.make(0.7f, 360*(new Random().nextFloat())).autoRelease();
		explore = (Spawn) Spawn.make(moveBy, rotateBy).autoRelease();
		explore.setCallback(this);
		runAction(explore);
	}
	public void dropDown() {
		int x=1;
		Random random=new Random();
		int xType=random.nextInt(2);
		if (xType==0) {
			x=-1;
		}else{
			x=1;
		}
		// tempY brings the fruit down to y = 20. The duration is (y − 20)/500, so y = 520 takes 1
		// s. The sideways offset is up to ±300 px, with one jump of height 80.
		float tempY=20-getPositionY();
		float tempX=x*300*(new Random().nextFloat());
		jumpBy = (JumpBy) JumpBy.make((getPositionY()-20)/500,tempX, tempY, 80, 1).autoRelease();
		runAction(jumpBy);
		jumpBy.setCallback(this);
	}
	public int getFruitId() {
		return fruitId;
	}
	public void setFruitId(int friutId) {
		this.fruitId = friutId;
	}
	public int getFruitType() {
		return fruitType;
	}
	public void setFruitType(int fruitType) {
		this.fruitType = fruitType;
	}
	public int getFruitPlace() {
		return fruitPlace;
	}
	public void setFruitPlace(int fruitPlace) {
		this.fruitPlace = fruitPlace;
	}
	public Texture2D getTex() {
		return tex;
	}
	public WYRect getRect() {
		return rect;
	}
	@Override
	public void onStart(int pointer) {
	}
	@Override
	public void onStop(int pointer) {
		// The two branches check their own action's pointer and isDone, so only the finished
		// flight or drop removes the fruit from the layer.
		if(null!=explore&&explore.getPointer()==pointer&&explore.isDone()){
			gameLayer.removeChild(this, true);
		}
		if(null!=jumpBy&&jumpBy.getPointer()==pointer&&jumpBy.isDone()){
			gameLayer.removeChild(this, true);
		}
	}
	@Override
	public void onUpdate(int pointer, float dt) {
	}
}
