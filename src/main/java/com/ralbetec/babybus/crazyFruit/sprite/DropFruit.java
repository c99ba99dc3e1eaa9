/*
 * A falling fruit sprite that drops to the panda's height while spinning and, on every frame of
 * that fall, tests whether it has reached the top fruit in the panda's container. dropDown starts
 * a combined move-and-rotate action with this object as its callback, so onUpdate runs the
 * collision test each tick and onStop handles a fall that runs its full time. The rule applied is
 * chosen by CommonData.LEVEL. Easy scores or costs a life on a single hit, normal either stacks a
 * piece or clears the container depending on the top fruit's place, and hard stacks every hit,
 * raising an alarm or ending the game as the stack grows. All shared state lives in gameLayer.bo,
 * whose container, factories, lives and alarm objects these methods update.
 */
package com.ralbetec.babybus.crazyFruit.sprite;

import com.ralbetec.babybus.base.SYSprite;
import com.ralbetec.babybus.crazyFruit.CommonData;
import com.ralbetec.babybus.crazyFruit.Const;
import com.ralbetec.babybus.crazyFruit.R;
import com.ralbetec.babybus.crazyFruit.Textures;
import com.ralbetec.babybus.crazyFruit.layer.GameLayer;
import com.wiyun.engine.actions.Action;
import com.wiyun.engine.actions.MoveTo;
import com.wiyun.engine.actions.RotateBy;
import com.wiyun.engine.actions.Spawn;
import com.wiyun.engine.opengl.Texture2D;
import com.wiyun.engine.sound.AudioManager;
import com.wiyun.engine.types.WYRect;

import java.util.Random;

/**
 * Implements Const so EASY, NORMAL and HARD can be used unqualified in the level switches, and
 * Action.Callback so it receives the events of its own fall.
 */
public class DropFruit extends SYSprite implements Action.Callback, Const {
	GameLayer gameLayer;
	int fruitId;
	int fruitType;
	/**
	 * Compared against 1 or 2 in the easy and normal rules, and selects the texture table in the
	 * hard rule.
	 */
	int fruitPlace;
	/**
	 * Null until dropDown(float) runs, so onUpdate and onStop ignore every callback before then.
	 */
	Spawn dropDown;
	/**
	 * Passed to the factory's removeOneFruitPlace whenever this fruit's fall ends in the normal
	 * and hard levels; the class offers only a getter for it.
	 */
	int idInList;
	
	public DropFruit(int ifruitId, int iFruitType, int iFruitPlace, Texture2D tex, WYRect rect, GameLayer gl) {
		super(tex, rect);
		fruitId = ifruitId;
		fruitType = iFruitType;
		fruitPlace = iFruitPlace;
		gameLayer = gl;
	}
	
	/**
	 * Spawn runs the move and the spin together over the same time, and registering this as
	 * callback lets onUpdate test for collisions each frame. The spin is a random fraction of a
	 * full turn with a coin-flip sign; for example, a flip of 1 and nextFloat 0.25 give -90
	 * degrees.
	 */
	public void dropDown(float time) {
		float fromX = this.getPositionX();
		float fromY = this.getPositionY();
		float toX = this.getPositionX();
		// The panda's Y is read once here, so the fall ends where the panda stood when it began.
		float toY = gameLayer.bo.panda.getPositionY();
		MoveTo moveTo = (MoveTo) MoveTo.make(time, fromX, fromY, toX, toY).autoRelease();
		RotateBy rotateBy = null;
		if(new Random().nextInt(2) == 0) {
			rotateBy = (RotateBy) RotateBy.make(time, 360*new Random().nextFloat()).autoRelease();
		} else {
			rotateBy = (RotateBy) RotateBy.make(time, -360*new Random().nextFloat()).autoRelease();
		}
		dropDown = (Spawn) Spawn.make(rotateBy,moveTo).autoRelease();
		dropDown.setCallback(this);
		runAction(dropDown);
		
	}
	
	
	/**
	 * Any LEVEL value other than the three listed does nothing.
	 */
	private void collision() {
		switch(CommonData.LEVEL) {
			case EASY: easyCollision();break;
			case NORMAL: normalCollision();break;
			case HARD: hardCollision();break;
		}
		
	}
	
	
	/**
	 * A hit means this fruit lies within 50 units of the top fruit's position; offsets of 30 and
	 * 39 give about 49.4, a hit, while 30 and 40 give exactly 50, a miss. Nothing happens while
	 * the container has no top fruit.
	 */
	private void easyCollision() {
		if(gameLayer.bo.pandaFruitsBo.getTopFruit() != null) {
			float fromX1 = this.getPositionX();
			float fromY1 = this.getPositionY();
			float toX1 = gameLayer.bo.pandaFruitsBo.getTopFruit().getPositionX();
			float toY1 = gameLayer.bo.pandaFruitsBo.getTopFruit().getPositionY();
			float cX = fromX1 - toX1;
			float cY = fromY1 - toY1;
			double d = Math.sqrt(cX * cX + cY * cY);
			// A hit scores only when the ids match and this fruit has place 1; any other hit costs
			// a life. Both branches remove the top fruit and this sprite.
			if(gameLayer.bo.pandaFruitsBo.getTopFruit().getFruitId() == this.fruitId && this.fruitPlace == 1) {
				if(d < 50) {
					AudioManager.playEffect(R.raw.sound_3);
					this.stopAction(dropDown);
					gameLayer.bo.pandaFruitsBo.removeTopFruit();
		        	PointFruit pointFruit = new PointFruit(this.fruitId,gameLayer);
		        	pointFruit.setPosition(toX1, toY1+40);
		        	gameLayer.addChild(pointFruit);
		        	pointFruit.fly2Pointer();
		        	// Refills the container base once taking the top fruit has left it empty.
		        	if(gameLayer.bo.pandaFruitsBo.containerIsEmpty()) {
		        		gameLayer.bo.pandaFruitsBo.initBottomFruit();
		        	}
		        	TenScore tenScore = new TenScore(gameLayer);
		        	tenScore.setScale(1.2f,1.2f);
		        	tenScore.setPosition(toX1, toY1+40);
		        	gameLayer.addChild(tenScore);
		        	tenScore.disappear();
		        	gameLayer.removeChild(this,false);
				}
			} else {
				if(d < 50) {
					AudioManager.playEffect(R.raw.sound_3);
					this.stopAction(dropDown);
					gameLayer.bo.pandaFruitsBo.removeTopFruit();
					if(gameLayer.bo.pandaFruitsBo.containerIsEmpty()) {
		        		gameLayer.bo.pandaFruitsBo.initBottomFruit();
		        	}
					// Plays after the hit sound, so a miss sounds both.
					AudioManager.playEffect(R.raw.wrong);
					Fork fork = new Fork(gameLayer);
					fork.setScale(1.2f,1.2f);
					fork.setPosition(toX1, toY1+40);
					gameLayer.addChild(fork);
					fork.disappear();
					gameLayer.bo.pandaLifesBo.lostPandaLife();
					gameLayer.removeChild(this,false);
				}
			}
		}
	
	}
	
	
	
	/**
	 * Uses the same 50-unit hit test as the easy rule, then acts only when the top fruit's place
	 * is 3 or 2; with any other place the fruit keeps falling.
	 */
	private void normalCollision() {
		if(gameLayer.bo.pandaFruitsBo.getTopFruit() != null) {
			float fromX1 = this.getPositionX();
			float fromY1 = this.getPositionY();
			float toX1 = gameLayer.bo.pandaFruitsBo.getTopFruit().getPositionX();
			float toY1 = gameLayer.bo.pandaFruitsBo.getTopFruit().getPositionY();
			float cX = fromX1 - toX1;
			float cY = fromY1 - toY1;
			double d = Math.sqrt(cX * cX + cY * cY);
			if(d < 50) {
				switch(gameLayer.bo.pandaFruitsBo.getTopFruit().getFruitPlace()) {
					case 3:
						AudioManager.playEffect(R.raw.sound_3);
						// With place 3 on top, only a same-id fruit of place 2 is accepted; it
						// becomes a PandaFruit stacked on the container and the factory pace is
						// set to 1.
						if(this.fruitId == gameLayer.bo.pandaFruitsBo.getTopFruit().getFruitId() && this.fruitPlace == 2) {
							WYRect fallRect = null;
							// Region of texFruitOneThird chosen by fruit id; ids outside 1 to 8
							// leave fallRect null.
							switch(this.fruitId) {
								case 1:fallRect = WYRect.make(269,101,57,33);break;
								case 2:fallRect = WYRect.make(342,47,81,31);break;
								case 3:fallRect = WYRect.make(136,47,68,33);break;
								case 4:fallRect = WYRect.make(259,0,56,33);break;
								case 5:fallRect = WYRect.make(73,101,70,39);break;
								case 6:fallRect = WYRect.make(58,0,63,28);break;
								case 7:fallRect = WYRect.make(0,153,66,42);break;
								case 8:fallRect = WYRect.make(440,0,68,39);break;
							}
							this.stopAction(dropDown);
							gameLayer.bo.normalFruitFactory.removeOneFruitPlace(idInList);
							PandaFruit pandaFruit = new PandaFruit(this.fruitId, this.fruitType, this.fruitPlace,Textures.texFruitOneThird,fallRect,gameLayer);
							// Fruit id 5 sits 8 units above the top fruit, every other id 18.
							if(this.fruitId == 5) {
								pandaFruit.putIntoContainer(toX1, toY1+8);
							} else {
								pandaFruit.putIntoContainer(toX1, toY1+18);
							}
							gameLayer.bo.pandaFruitsBo.addFruit(pandaFruit);
							gameLayer.bo.normalFruitFactory.setFruitPaceInMaking(1);
							
						} else {
							this.stopAction(dropDown);
							gameLayer.bo.normalFruitFactory.removeOneFruitPlace(idInList);
							gameLayer.bo.pandaFruitsBo.removeAllFruits();
							if(gameLayer.bo.pandaFruitsBo.containerIsEmpty()) {
				        		gameLayer.bo.pandaFruitsBo.initBottomFruit();
				        	}
							AudioManager.playEffect(R.raw.wrong);
							Fork fork = new Fork(gameLayer);
							fork.setScale(1.2f,1.2f);
							fork.setPosition(toX1, toY1+40);
							gameLayer.addChild(fork);
							fork.disappear();
							gameLayer.bo.pandaLifesBo.lostPandaLife();
							gameLayer.bo.normalFruitFactory.setFruitPaceInMaking(2);
						}
						break;
						
					case 2:
						AudioManager.playEffect(R.raw.sound_3);
						// With place 2 on top, a same-id fruit of place 1 empties the container
						// and shows the point and score effects; the pace becomes 2 on either
						// outcome.
						if(this.fruitId == gameLayer.bo.pandaFruitsBo.getTopFruit().getFruitId()&& this.fruitPlace == 1) {
				        	this.gameLayer.bo.normalFruitFactory.removeOneFruitPlace(idInList);
				        	gameLayer.bo.pandaFruitsBo.removeAllFruits();
		        			PointFruit pointFruit = new PointFruit(this.fruitId,gameLayer);
		        			pointFruit.setPosition(toX1, toY1+40);
		        			gameLayer.addChild(pointFruit);
		        			pointFruit.fly2Pointer();
			        	if(gameLayer.bo.pandaFruitsBo.containerIsEmpty()) {
			        		gameLayer.bo.pandaFruitsBo.initBottomFruit();
			        	}
			        	TenScore tenScore = new TenScore(gameLayer);
			        	tenScore.setScale(1.2f,1.2f);
			        	tenScore.setPosition(toX1, toY1+40);
			        	gameLayer.addChild(tenScore);
			        	tenScore.disappear();
			        	gameLayer.bo.normalFruitFactory.setFruitPaceInMaking(2);
						} else {
							this.stopAction(dropDown);
							gameLayer.bo.normalFruitFactory.removeOneFruitPlace(idInList);
							gameLayer.bo.pandaFruitsBo.removeAllFruits();
							if(gameLayer.bo.pandaFruitsBo.containerIsEmpty()) {
				        		gameLayer.bo.pandaFruitsBo.initBottomFruit();
				        	}
							AudioManager.playEffect(R.raw.wrong);
							Fork fork = new Fork(gameLayer);
							fork.setScale(1.2f,1.2f);
							fork.setPosition(toX1, toY1+40);
							gameLayer.addChild(fork);
							fork.disappear();
							gameLayer.bo.pandaLifesBo.lostPandaLife();
							gameLayer.bo.normalFruitFactory.setFruitPaceInMaking(2);
						}
						break;
				}
			}
		}
	}
	
	/**
	 * The pace is set from the top fruit's place before the distance test, so it is reapplied on
	 * every frame of the fall: place 3 gives 2, place 2 gives 1, place 1 gives 3.
	 */
	private void hardCollision() {
		if(gameLayer.bo.pandaFruitsBo.getTopFruit() != null) {
			if(gameLayer.bo.pandaFruitsBo.getTopFruit().getFruitPlace() == 3) {
				gameLayer.bo.hardFruitFactory.setFruitPaceInMaking(2);
			} else if(gameLayer.bo.pandaFruitsBo.getTopFruit().getFruitPlace() == 2) {	
				gameLayer.bo.hardFruitFactory.setFruitPaceInMaking(1);
			} else if(gameLayer.bo.pandaFruitsBo.getTopFruit().getFruitPlace() == 1 ) {
				gameLayer.bo.hardFruitFactory.setFruitPaceInMaking(3);
			}
			float fromX1 = this.getPositionX();
			float fromY1 = this.getPositionY();
			float toX1 = gameLayer.bo.pandaFruitsBo.getTopFruit().getPositionX();
			float toY1;
			// A top fruit with id 100 moves the hit point 15 units higher.
			if(gameLayer.bo.pandaFruitsBo.getTopFruit().getFruitId() == 100) {
				toY1 = gameLayer.bo.pandaFruitsBo.getTopFruit().getPositionY() + 15;
			} else {
				toY1 = gameLayer.bo.pandaFruitsBo.getTopFruit().getPositionY();
			}
			float cX = fromX1 - toX1;
			float cY = fromY1 - toY1;
			double d = Math.sqrt(cX * cX + cY * cY);
			if(d < 50) {
				AudioManager.playEffect(R.raw.sound_3);
				WYRect fallRect = null;
				// Region chosen by this fruit's place (1, 2, or anything else) and then by id; the
				// place 2 table matches the one in the normal rule.
				switch(this.fruitPlace) {
					case 1:
						switch(this.fruitId) {
							case 1:fallRect = WYRect.make(209,101,57,49);break;
							case 2:fallRect = WYRect.make(276,47,63,51);break;
							case 3:fallRect = WYRect.make(69,47,64,40);break;
							case 4:fallRect = WYRect.make(208,0,48,44);break;
							case 5:fallRect = WYRect.make(0,101,70,47);break;
							case 6:fallRect = WYRect.make(0,0,55,32);break;
							case 7:fallRect = WYRect.make(389,101,62,46);break;
							case 8:fallRect = WYRect.make(377,0,60,37);break;
						}
						break;
					case 2:
						switch(this.fruitId) {
							case 1:fallRect = WYRect.make(269,101,57,33);break;
							case 2:fallRect = WYRect.make(342,47,81,31);break;
							case 3:fallRect = WYRect.make(136,47,68,33);break;
							case 4:fallRect = WYRect.make(259,0,56,33);break;
							case 5:fallRect = WYRect.make(73,101,70,39);break;
							case 6:fallRect = WYRect.make(58,0,63,28);break;
							case 7:fallRect = WYRect.make(0,153,66,42);break;
							case 8:fallRect = WYRect.make(440,0,68,39);break;
						}
						break;
					default:
						switch(this.fruitId) {
							case 1:fallRect = WYRect.make(329,101,57,33);break;
							case 2:fallRect = WYRect.make(426,47,61,39);break;
							case 3:fallRect = WYRect.make(207,47,66,30);break;
							case 4:fallRect = WYRect.make(318,0,56,28);break;
							case 5:fallRect = WYRect.make(146,101,60,26);break;
							case 6:fallRect = WYRect.make(124,0,81,33);break;
							case 7:fallRect = WYRect.make(69,153,64,33);break;
							case 8:fallRect = WYRect.make(0,47,66,30);break;
						}
						break;
				}
				gameLayer.bo.hardFruitFactory.removeOneFruitPlace(idInList);
				PandaFruit pandaFruit = new PandaFruit(this.fruitId, this.fruitType, this.fruitPlace,Textures.texFruitOneThird,fallRect,gameLayer);
				// Only id 5 at place 2 uses the lower offset of 8.
				if(this.fruitId == 5 && this.fruitPlace == 2) {
					pandaFruit.putIntoContainer(toX1, toY1+8);
				} else {
					pandaFruit.putIntoContainer(toX1, toY1+18);
				}
				gameLayer.bo.pandaFruitsBo.addFruit(pandaFruit);
				// The stack top is taken as the new piece's Y plus its scaled height, and above
				// 800 the game ends; for example, Y 780, height 30 and scale 1 give 810.
				if( pandaFruit.getPositionY() + pandaFruit.getHeight() * pandaFruit.getScaleY() > 800) {
					gameLayer.bo.hardFruitFactory.stop();
					gameLayer.bo.alarmBo.alarmOff();
					AudioManager.playEffect(R.raw.die);
					gameLayer.bo.panda.removeContainer();
					if(CommonData.LEVEL != HARD) {
						gameLayer.bo.pandaFruitsBo.removeAllFruits();
					} else {
						gameLayer.bo.pandaFruitsBo.allFruitsDropDown();
					}
					gameLayer.bo.panda.cry();
					// Returns at once so no alarm change or scoring follows game over.
					gameLayer.bo.goToRankScene(2);
					return;
				} else {
					// A top above 650 but not above 800 sounds the alarm, and anything at or below
					// 650 turns it off; for example, Y 700, height 40 and scale 1 give 740, so the
					// alarm sounds.
					if( pandaFruit.getPositionY() + pandaFruit.getHeight() * pandaFruit.getScaleY() > 650) {
						gameLayer.bo.alarmBo.alarmOn();
					} else {
						gameLayer.bo.alarmBo.alarmOff();
					}
					
					// Scoring needs objectsMoreThen2 and topIsOneFruit both true; the three top
					// places are then removed and the base is refilled if that empties the
					// container.
					if(gameLayer.bo.pandaFruitsBo.objectsMoreThen2() && gameLayer.bo.pandaFruitsBo.topIsOneFruit()) {
			        	gameLayer.bo.pandaFruitsBo.remove3TopFruitPlaces();
			        	PointFruit pointFruit = new PointFruit(this.fruitId,gameLayer);
			        	pointFruit.setPosition(toX1, toY1+40);
			        	gameLayer.addChild(pointFruit);
			        	pointFruit.fly2Pointer();
			        	if(gameLayer.bo.pandaFruitsBo.containerIsEmpty()) {
			        		gameLayer.bo.pandaFruitsBo.initBottomFruit();
			        	}
			        	TenScore tenScore = new TenScore(gameLayer);
			        	tenScore.setScale(1.2f,1.2f);
			        	tenScore.setPosition(toX1, toY1+40);
			        	gameLayer.addChild(tenScore);
			        	tenScore.disappear();
					}
				}
			}
		}
	}
	
	
	public void onStart(int arg0) {

	}

	/**
	 * Acts only when this fall's own action ends and reports done. Easy removes the sprite from
	 * the layer, while normal and hard release idInList from the level's factory if that factory
	 * exists.
	 */
	public void onStop(int arg0) {
		if(dropDown != null) {
			if(dropDown.getPointer() == arg0 && dropDown.isDone()) {
				switch(CommonData.LEVEL) {
					case EASY:
						this.gameLayer.removeChild(this,false);
						break;
					case NORMAL:
						if(gameLayer.bo.normalFruitFactory != null) {
							this.gameLayer.bo.normalFruitFactory.removeOneFruitPlace(this.idInList);
						}
						break;
					case HARD:
						if(gameLayer.bo.hardFruitFactory != null) {
							this.gameLayer.bo.hardFruitFactory.removeOneFruitPlace(this.idInList);
						}
						break;  
				}
			}
		}
	}

	/**
	 * The pointer check keeps collision tests to callbacks from the fall action.
	 */
	public void onUpdate(int arg0, float arg1) {
		if(dropDown != null) {
			if(dropDown.getPointer() == arg0) {
				collision();
			}
		}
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

	public int getIdInList() {
		return idInList;
	}

}
