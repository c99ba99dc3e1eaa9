/*
 * Drives a falling power-up sprite: the constructor picks a starting frame and a 20-frame flicker
 * from the tool id, and flyIntoScene moves the sprite along a line while it spins and flickers.
 * The engine's action callbacks tie that flight to the game. On each flight update, onUpdate runs
 * a distance check against the top fruit of the panda container. On a hit, an effect chosen by
 * CommonData.LEVEL and the tool id is applied to the shared gameLayer.bo state. When the flight
 * finishes, onStop removes the sprite.
 */
package com.ralbetec.babybus.crazyFruit.sprite;

import com.ralbetec.babybus.base.SYSprite;
import com.ralbetec.babybus.crazyFruit.CommonData;
import com.ralbetec.babybus.crazyFruit.Const;
import com.ralbetec.babybus.crazyFruit.R;
import com.ralbetec.babybus.crazyFruit.Textures;
import com.ralbetec.babybus.crazyFruit.layer.GameLayer;
import com.wiyun.engine.actions.Action;
import com.wiyun.engine.actions.Animate;
import com.wiyun.engine.actions.JumpTo;
import com.wiyun.engine.actions.RotateBy;
import com.wiyun.engine.actions.Spawn;
import com.wiyun.engine.nodes.Animation;
import com.wiyun.engine.sound.AudioManager;
import com.wiyun.engine.types.WYPoint;
import com.wiyun.engine.types.WYRect;

import java.util.Random;

/**
 * 水果道具
 */
public class FruitTool extends SYSprite implements Const,Action.Callback{

	/**
	 * One of the FRUIT_3_* tool ids from Const; it selects both the frames built in the
	 * constructor and the effect applied in normalCollision or hardCollision.
	 */
	private int fruitId;
	/**
	 * Frames for the flight animation: 20 entries alternating between two texture regions, so at
	 * 0.1 s per frame the flicker lasts 2 s; only the five handled ids fill it.
	 */
	private WYRect[] rects; 
	private GameLayer gameLayer;
	/**
	 * Kept so the callbacks can tell this Spawn apart from other actions, by comparing its native
	 * pointer with the callback argument.
	 */
	private Spawn flyIntoScene;
	
	/**
	 * The super call shows a default region; setTextureRect at the end replaces it with the tool's
	 * region, which is also the first entry of rects, so the animation starts on the same frame.
	 */
	public FruitTool(int fruitId,GameLayer gameLayer) {
		super(Textures.texFruitTools,
				WYRect.make(0.0f, 0.0f, 77.0f, 81.0f));
		this.fruitId = fruitId;
		this.gameLayer = gameLayer;
		WYRect rect = null ;
		switch (this.fruitId) {
		case FRUIT_3_ICE:
			rect = WYRect.make(0.0F, 0.0F, 77.0F, 81.0F);
			rects = new WYRect[]{WYRect.make(0.0F, 0.0F, 77.0F, 81.0F),WYRect.make(82.0F, 0.0F, 77.0F, 81.0F),WYRect.make(0.0F, 0.0F, 77.0F, 81.0F),WYRect.make(82.0F, 0.0F, 77.0F, 81.0F),
					 WYRect.make(0.0F, 0.0F, 77.0F, 81.0F),WYRect.make(82.0F, 0.0F, 77.0F, 81.0F),WYRect.make(0.0F, 0.0F, 77.0F, 81.0F),WYRect.make(82.0F, 0.0F, 77.0F, 81.0F),
					 WYRect.make(0.0F, 0.0F, 77.0F, 81.0F),WYRect.make(82.0F, 0.0F, 77.0F, 81.0F),WYRect.make(0.0F, 0.0F, 77.0F, 81.0F),WYRect.make(82.0F, 0.0F, 77.0F, 81.0F),
					 WYRect.make(0.0F, 0.0F, 77.0F, 81.0F),WYRect.make(82.0F, 0.0F, 77.0F, 81.0F),WYRect.make(0.0F, 0.0F, 77.0F, 81.0F),WYRect.make(82.0F, 0.0F, 77.0F, 81.0F),
					 WYRect.make(0.0F, 0.0F, 77.0F, 81.0F),WYRect.make(82.0F, 0.0F, 77.0F, 81.0F),WYRect.make(0.0F, 0.0F, 77.0F, 81.0F),WYRect.make(82.0F, 0.0F, 77.0F, 81.0F)
					};
			break;
		case FRUIT_3_ADDPOINT:
			rect = WYRect.make(164.0F, 0.0F, 71.0F, 77.0F);
			rects = new WYRect[]{WYRect.make(164.0F, 0.0F, 71.0F, 77.0F),WYRect.make(0.0F, 86.0F, 71.0F, 77.0F),WYRect.make(164.0F, 0.0F, 71.0F, 77.0F),WYRect.make(0.0F, 86.0F, 71.0F, 77.0F),
					 WYRect.make(164.0F, 0.0F, 71.0F, 77.0F),WYRect.make(0.0F, 86.0F, 71.0F, 77.0F),WYRect.make(164.0F, 0.0F, 71.0F, 77.0F),WYRect.make(0.0F, 86.0F, 71.0F, 77.0F),
					 WYRect.make(164.0F, 0.0F, 71.0F, 77.0F),WYRect.make(0.0F, 86.0F, 71.0F, 77.0F),WYRect.make(164.0F, 0.0F, 71.0F, 77.0F),WYRect.make(0.0F, 86.0F, 71.0F, 77.0F),
					 WYRect.make(164.0F, 0.0F, 71.0F, 77.0F),WYRect.make(0.0F, 86.0F, 71.0F, 77.0F),WYRect.make(164.0F, 0.0F, 71.0F, 77.0F),WYRect.make(0.0F, 86.0F, 71.0F, 77.0F),
					 WYRect.make(164.0F, 0.0F, 71.0F, 77.0F),WYRect.make(0.0F, 86.0F, 71.0F, 77.0F),WYRect.make(164.0F, 0.0F, 71.0F, 77.0F),WYRect.make(0.0F, 86.0F, 71.0F, 77.0F)};
			break;
		case FRUIT_3_GOLD:
			rect = WYRect.make(160.0F, 168.0F, 69.0F, 73.0F);
			rects = new WYRect[]{WYRect.make(160.0F, 168.0F, 69.0F, 73.0F),WYRect.make(0.0F, 246.0F, 69.0F, 73.0F),WYRect.make(160.0F, 168.0F, 69.0F, 73.0F),WYRect.make(0.0F, 246.0F, 69.0F, 73.0F),
					 WYRect.make(160.0F, 168.0F, 69.0F, 73.0F),WYRect.make(0.0F, 246.0F, 69.0F, 73.0F),WYRect.make(160.0F, 168.0F, 69.0F, 73.0F),WYRect.make(0.0F, 246.0F, 69.0F, 73.0F),
					 WYRect.make(160.0F, 168.0F, 69.0F, 73.0F),WYRect.make(0.0F, 246.0F, 69.0F, 73.0F),WYRect.make(160.0F, 168.0F, 69.0F, 73.0F),WYRect.make(0.0F, 246.0F, 69.0F, 73.0F),
					 WYRect.make(160.0F, 168.0F, 69.0F, 73.0F),WYRect.make(0.0F, 246.0F, 69.0F, 73.0F),WYRect.make(160.0F, 168.0F, 69.0F, 73.0F),WYRect.make(0.0F, 246.0F, 69.0F, 73.0F),
					 WYRect.make(160.0F, 168.0F, 69.0F, 73.0F),WYRect.make(0.0F, 246.0F, 69.0F, 73.0F),WYRect.make(160.0F, 168.0F, 69.0F, 73.0F),WYRect.make(0.0F, 246.0F, 69.0F, 73.0F)};
			break;
		case FRUIT_3_BOMB:
			rect = WYRect.make(76.0F, 86.0F, 79.0F, 75.0F);
			rects = new WYRect[]{WYRect.make(76.0F, 86.0F, 79.0F, 75.0F),WYRect.make(160.0F, 86.0F, 83.0F, 75.0F),WYRect.make(76.0F, 86.0F, 79.0F, 75.0F),WYRect.make(160.0F, 86.0F, 83.0F, 75.0F),
					 WYRect.make(76.0F, 86.0F, 79.0F, 75.0F),WYRect.make(160.0F, 86.0F, 83.0F, 75.0F),WYRect.make(76.0F, 86.0F, 79.0F, 75.0F),WYRect.make(160.0F, 86.0F, 83.0F, 75.0F),
					 WYRect.make(76.0F, 86.0F, 79.0F, 75.0F),WYRect.make(160.0F, 86.0F, 83.0F, 75.0F),WYRect.make(76.0F, 86.0F, 79.0F, 75.0F),WYRect.make(160.0F, 86.0F, 83.0F, 75.0F),
					 WYRect.make(76.0F, 86.0F, 79.0F, 75.0F),WYRect.make(160.0F, 86.0F, 83.0F, 75.0F),WYRect.make(76.0F, 86.0F, 79.0F, 75.0F),WYRect.make(160.0F, 86.0F, 83.0F, 75.0F),
					 WYRect.make(76.0F, 86.0F, 79.0F, 75.0F),WYRect.make(160.0F, 86.0F, 83.0F, 75.0F),WYRect.make(76.0F, 86.0F, 79.0F, 75.0F),WYRect.make(160.0F, 86.0F, 83.0F, 75.0F)};
			break;
		case FRUIT_3_WORM:
			rect = WYRect.make(0.0F, 168.0F, 75.0F, 59.0F);
			rects = new WYRect[]{WYRect.make(0.0F, 168.0F, 75.0F, 59.0F),WYRect.make(80.0F, 168.0F, 75.0F, 59.0F),WYRect.make(0.0F, 168.0F, 75.0F, 59.0F),WYRect.make(80.0F, 168.0F, 75.0F, 59.0F),
					 WYRect.make(0.0F, 168.0F, 75.0F, 59.0F),WYRect.make(80.0F, 168.0F, 75.0F, 59.0F),WYRect.make(0.0F, 168.0F, 75.0F, 59.0F),WYRect.make(80.0F, 168.0F, 75.0F, 59.0F),
					 WYRect.make(0.0F, 168.0F, 75.0F, 59.0F),WYRect.make(80.0F, 168.0F, 75.0F, 59.0F),WYRect.make(0.0F, 168.0F, 75.0F, 59.0F),WYRect.make(80.0F, 168.0F, 75.0F, 59.0F),
					 WYRect.make(0.0F, 168.0F, 75.0F, 59.0F),WYRect.make(80.0F, 168.0F, 75.0F, 59.0F),WYRect.make(0.0F, 168.0F, 75.0F, 59.0F),WYRect.make(80.0F, 168.0F, 75.0F, 59.0F),
					 WYRect.make(0.0F, 168.0F, 75.0F, 59.0F),WYRect.make(80.0F, 168.0F, 75.0F, 59.0F),WYRect.make(0.0F, 168.0F, 75.0F, 59.0F),WYRect.make(80.0F, 168.0F, 75.0F, 59.0F)
					};
			break;
		default:
			break;
		}
		this.setTextureRect(rect);
	}
	
	/**
	 * 飞入到场景
	 * @param dur 飞行时长
	 * @param fromP 起点
	 * @param toP 终点
	 */
	
	public void flyIntoScene(float dur, WYPoint fromP, WYPoint toP){
		// Builds the flicker from rects, so flyIntoScene must only be called on a tool whose id
		// filled rects in the constructor.
		Animation anim = (Animation) new Animation(0, 0.0F).autoRelease();
		anim.addFrame(0.1F, rects);
		Animate action = (Animate) Animate.make(anim).autoRelease();
		
		// A jump height of zero with a single jump gives a straight path from fromP to toP over
		// dur seconds.
		JumpTo moveTo = (JumpTo) JumpTo.make(dur, fromP.x, fromP.y, toP.x, toP.y, 0.0f, 1).autoRelease();
		
		RotateBy rotate;
		// A coin flip picks the spin direction and nextFloat picks an angle below a full turn,
		// spread over the whole flight; for example, 0.25 gives 90 degrees one way or the other.
		if (new Random().nextInt(2) == 0) {
			rotate = (RotateBy) RotateBy.make(dur, 360.0f * new Random().nextFloat()).autoRelease();
		}else{
			rotate = (RotateBy) RotateBy.make(dur, -360.0f * new Random().nextFloat()).autoRelease();
		}
		// Runs the move, spin and flicker together; the field keeps the Spawn for the pointer
		// checks in onUpdate and onStop.
		flyIntoScene = (Spawn) Spawn.make(moveTo,rotate, action).autoRelease();
		
		// Registering this sprite as the callback is what makes collision run during the flight.
		flyIntoScene.setCallback(this);
		this.runAction(flyIntoScene);
	}
	
	/**
	 * Dispatches on the current difficulty; any level other than NORMAL or HARD gives the tool no
	 * collision effect.
	 */
	private void collision(){
		switch (CommonData.LEVEL) {
		case NORMAL:
			normalCollision();
			break;
		case HARD:
			hardCollision();
			break;
		default:
			break;
		}
	}
	
	/**
	 * 简单模式与水果碰撞
	 */
	private void normalCollision(){
		// No top fruit means there is nothing to hit, and this check also guards the repeated
		// getTopFruit calls below.
		if (gameLayer.bo.pandaFruitsBo.getTopFruit() != null) {
			float toolX = this.getPositionX();
			float toolY = this.getPositionY();
			
			float x = gameLayer.bo.pandaFruitsBo.getTopFruit().getPositionX();
			float y = gameLayer.bo.pandaFruitsBo.getTopFruit().getPositionY();
			
			float offX = toolX - x;
			float offY = toolY - y;
			
			// Distance between the tool and top fruit positions, and a hit needs it strictly below
			// 50: offsets of 30 and 40 give exactly 50 and miss, while 30 and 39 give about 49.2
			// and hit.
			double dis = Math.sqrt((offX * offX) +(offY * offY));
			if (dis < 50) {
				// In normal mode only ICE and ADDPOINT react; other tool ids keep flying until
				// onStop removes them.
				switch (fruitId) {
				case FRUIT_3_ICE:
					// The tool is removed before the ICE_SHOW check, so an ice tool that hits
					// while ice is already shown is used up without effect.
					gameLayer.removeChild(this, false);
					// ICE_SHOW is set to 1 by Ice.show() and reset to 0 when the ice
					// finishes or a new round starts, so only one ice exists at a time.
					if (CommonData.ICE_SHOW == 0) {// 只有在冰没显示出来的情况下冰才能显示
						gameLayer.bo.normalFruitFactory.fruitToolsFactory.canMakeIceFruit(false);//暂时不能再生成冰块水果
						Ice ice = new Ice(gameLayer);
						ice.setPosition(240.0f, 400.0f);
						gameLayer.addChild(ice, 1000);
						// show() sets ICE_SHOW and starts the shrink-and-wait sequence; the 7.0 s
						// drop duration set next stays until Ice.onStop restores 3.0 s.
						ice.show();
						
						//减慢水果的运动
						gameLayer.bo.normalFruitFactory.setDropDuration(7.0f);
					}
					break;
					// Clears every fruit place in the normal factory, then trades the whole panda
					// container for points.
					case FRUIT_3_ADDPOINT:
						gameLayer.removeChild(this, false);
						
						gameLayer.bo.normalFruitFactory.removeAllFruitPlaces();
						
						//小芭蕉飞向计分版
						PointFruit pointFruit = new PointFruit(gameLayer.bo.pandaFruitsBo.getTopFruit().getFruitId(),gameLayer);
						// PointFruit reads the top fruit's id, so it must be built before
						// removeAllFruits empties the container; x and y were captured earlier and
						// stay usable afterwards.
						pointFruit.setPosition(x, y + 40.0f);
						gameLayer.addChild(pointFruit);
						pointFruit.fly2Pointer();
						
						//删除熊猫容器里面的水果
						gameLayer.bo.pandaFruitsBo.removeAllFruits();
						
						//水果容器里面如果没有水果的话，就添加底部的水果
						if (gameLayer.bo.pandaFruitsBo.containerIsEmpty()) {
							// Refills the container with its bottom fruit once it has been
							// emptied.
							gameLayer.bo.pandaFruitsBo.initBottomFruit();
						}
						
						// A 1.2-scaled ten-score popup appears 40 above where the top fruit was.
						TenScore ts = new TenScore(gameLayer);
						ts.setScale(1.2f, 1.2f);
						ts.setPosition(x, y + 40.0f);
						gameLayer.addChild(ts);
						ts.disappear();
						// In normal mode the pace is set to 2 after every point tool, whether or
						// not the container needed refilling.
						gameLayer.bo.normalFruitFactory.setFruitPaceInMaking(2);
						break;
				default:
					break;
				}
			}
		}
	}
	
	/**
	 * 困难模式与水果碰撞
	 */
	private void hardCollision(){
		// Same hit test as normalCollision, but each of the five tool ids handled here also
		// removes the tool itself.
		if (gameLayer.bo.pandaFruitsBo.getTopFruit() != null) {
			float toolX = this.getPositionX();
			float toolY = this.getPositionY();
			
			float x = gameLayer.bo.pandaFruitsBo.getTopFruit().getPositionX();
			float y = gameLayer.bo.pandaFruitsBo.getTopFruit().getPositionY();
			
			float offX = toolX - x;
			float offY = toolY - y;
			
			double dis = Math.sqrt((offX * offX) +(offY * offY));
			if (dis < 50) {
				switch (fruitId) {
				case FRUIT_3_ICE:
					//判断冰块是否还能冻结水果
					if (CommonData.ICE_SHOW == 0) {
						// Hard mode slows the drop to 5.0 s rather than 7.0 s; Ice.onStop restores
						// 3.0 s in either case.
						gameLayer.bo.hardFruitFactory.fruitToolsFactory.canMakeIceFruit(false);//暂时不能再生成冰块水果
						Ice ice = new Ice(gameLayer);
						ice.setPosition(240.0f, 400.0f);
						gameLayer.addChild(ice, 1000);
						ice.show();
						//减慢水果的运动
						gameLayer.bo.hardFruitFactory.setDropDuration(5.0f);
					}
					
					// Removed whether or not ice was spawned, so an ice tool that hits while ice
					// is shown is used up.
					gameLayer.removeChild(this, false);
					break;
				case FRUIT_3_ADDPOINT:
					// Unlike normal mode, only the top fruit is removed, and the pace is set to 2
					// only when that empties the container.
					gameLayer.bo.hardFruitFactory.removeAllFruitPlaces();
					
					//小芭蕉飞向积分版
					PointFruit pointFruit = new PointFruit(gameLayer.bo.pandaFruitsBo.getTopFruit().getFruitId(),gameLayer);
					pointFruit.setPosition(x, y + 40.0f);
					gameLayer.addChild(pointFruit);
					pointFruit.fly2Pointer();
					
					//删除容器中最上面的一个水果
					gameLayer.bo.pandaFruitsBo.removeTopFruit();
					
					//水果容器里面是否有水果，如果没有就添加底部的水果
					if (gameLayer.bo.pandaFruitsBo.containerIsEmpty()) {
						gameLayer.bo.pandaFruitsBo.initBottomFruit();
						gameLayer.bo.hardFruitFactory.setFruitPaceInMaking(2);
					}
					
					TenScore ts = new TenScore(gameLayer);
					ts.setScale(1.2f, 1.2f);
					ts.setPosition(x, y + 40.0f);
					gameLayer.addChild(ts);
					ts.disappear();
					this.gameLayer.removeChild(this, false);
					break;
				// Removes every container fruit whose id matches the top fruit's, refills the
				// container if it becomes empty, and switches the alarm off.
				case FRUIT_3_GOLD:
					//删除容器中所有与最上面相同的水果
					gameLayer.bo.pandaFruitsBo.removeAllSameFruits(gameLayer.bo.pandaFruitsBo.getTopFruitId());
					
					//如果容器空了，那么，就再补充水果色块
					if (gameLayer.bo.pandaFruitsBo.containerIsEmpty()) {
						gameLayer.bo.pandaFruitsBo.initBottomFruit();
						gameLayer.bo.hardFruitFactory.setFruitPaceInMaking(2);
					}
					gameLayer.bo.alarmBo.alarmOff();
					this.gameLayer.removeChild(this, false);
					break;
				case FRUIT_3_BOMB:
					// The smoke is placed at the bomb's own position rather than at the top
					// fruit's.
					float bombX = this.getPositionX();
					float bombY = this.getPositionY();
					
					//增加烟雾效果
					FruitSmoke smoke = new FruitSmoke(gameLayer);
					smoke.setPosition(bombX, bombY);
					gameLayer.addChild(smoke, 1000);
					smoke.disappear();
					
					//播放爆炸效果的声音
					AudioManager.playEffect(R.raw.bomb);
					
					// After the container's blast step, the same refill-and-pace check as gold
					// runs, and then the alarm is switched off.
					gameLayer.bo.pandaFruitsBo.explore3TopFruitPlaces();
					
					if (gameLayer.bo.pandaFruitsBo.containerIsEmpty()) {
						gameLayer.bo.pandaFruitsBo.initBottomFruit();
						gameLayer.bo.hardFruitFactory.setFruitPaceInMaking(2);
					}
					gameLayer.bo.alarmBo.alarmOff();//关闭闹钟
					this.gameLayer.removeChild(this, false);
					break;
				case FRUIT_3_WORM:
					//把虫子放到容器最上面水果的上方
					PandaFruit worm = new PandaFruit(100, 0, 0, Textures.texFruitTools,WYRect.make(0.0f, 168.0f, 75.0f, 59.0f), gameLayer);
					// The worm is a PandaFruit cut from the worm tool's texture region, placed 20
					// above the current top fruit and then added to the container.
					worm.putIntoContainer(gameLayer.bo.pandaFruitsBo.getTopFruit().getPositionX(), gameLayer.bo.pandaFruitsBo.getTopFruit().getPositionY() + 20.0f);
					gameLayer.bo.pandaFruitsBo.addFruit(worm);
					
					this.gameLayer.removeChild(this, false);
					break;
				default:
					break;
				}
			}
		}
	}
	
	/*(non-Javadoc)
	 * @see com.wiyun.engine.actions.Action.Callback#onStart(int)
	 */
	@Override
	public void onStart(int arg0) {
	}

	/*(non-Javadoc)
	 * @see com.wiyun.engine.actions.Action.Callback#onStop(int)
	 */
	@Override
	public void onStop(int arg0) {
		// Only the flight's own Spawn counts; once it is done the tool is removed with cleanup.
		if (flyIntoScene != null && flyIntoScene.getPointer() == arg0) {
			if (flyIntoScene.isDone()) {
				gameLayer.removeChild(this, true);
			}
		}
	}

	/*(non-Javadoc)
	 * @see com.wiyun.engine.actions.Action.Callback#onUpdate(int, float)
	 */
	@Override
	public void onUpdate(int arg0, float arg1) {
		// The hit test reruns on every update of the flight, so a tool reacts on the first frame
		// it comes within 50 of the top fruit.
		if (flyIntoScene != null && flyIntoScene.getPointer() == arg0) {
			collision();
		}
	}
	
	
	
}
