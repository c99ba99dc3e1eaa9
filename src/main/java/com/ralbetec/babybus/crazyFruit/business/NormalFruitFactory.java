/*
 * Spawns falling fruit pieces onto the game layer from a repeating engine timer. start schedules a
 * Timer whose TargetSelector calls makeFruitSelector on each tick; a tick may ask the tools
 * factory for an item and may then drop a row of pieces across up to four columns, each kept in
 * fruitPlaces until removeOneFruitPlace or removeAllFruitPlaces takes it off the layer. update
 * raises difficulty through the shared CommonData.N, more tracks and a shorter timer interval.
 * setFruitPaceInMaking must be called before fruit can appear, because with the initial tag of -1
 * fruitId stays 0 and matches no case.
 */
package com.ralbetec.babybus.crazyFruit.business;

import com.ralbetec.babybus.base.SYBo;
import com.ralbetec.babybus.crazyFruit.CommonData;
import com.ralbetec.babybus.crazyFruit.R;
import com.ralbetec.babybus.crazyFruit.Textures;
import com.ralbetec.babybus.crazyFruit.layer.GameLayer;
import com.ralbetec.babybus.crazyFruit.sprite.DropFruit;
import com.ralbetec.babybus.crazyFruit.sprite.FruitOneThird;
import com.ralbetec.babybus.crazyFruit.sprite.PointFruit;
import com.ralbetec.babybus.crazyFruit.sprite.TenScore;
import com.wiyun.engine.nodes.Scheduler;
import com.wiyun.engine.nodes.Timer;
import com.wiyun.engine.sound.AudioManager;
import com.wiyun.engine.types.WYRect;
import com.wiyun.engine.utils.TargetSelector;

import java.util.ArrayList;
import java.util.Random;

/**
 * 功能描述：四列坠落工厂 
 * 
 * */
public class NormalFruitFactory extends SYBo {
	private GameLayer gameLayer;

	/** 水果类型 */
	private int fruitId;
	/** 下落方向[0:从0~3;1:从3~0;2~4:其他顺序] */
	private int direction;

	/** 下落时间间隔 */
	private float interval = 0;
	/** 坠落时间 */
	private float duration = 3;

	/** 轨道数量 */
	private float trackCount = 1;
	/** 下落高度 */
	private float dropHeight = 800;

	/** 一个带方位信息的水果对象 */
	private ArrayList<FruitOneThird> fruitPlaces;
	/** 开始选择器 */
	private TargetSelector targetSelector;

	/**
	 * Makes the very first tick always produce fruit; later ticks only do so one time in three.
	 */
	private boolean isTheFirstMake=true;
	/**
	 * Stays -1 until setFruitPaceInMaking receives 1 or 2; while -1, makeFruitSelector never
	 * assigns fruitId.
	 */
	private int fruitPaceInMakingTag=-1;

	/** 道具出现机率 */
	private int randomFruitTools=11;
	/** 已产生水果的编号计数(用于标识水果) */
	private int idInList;
	
	/** 水果机 */
	public Timer timer;
	/** 道具工厂 */
	public FruitToolsFactory fruitToolsFactory;
	/** 是否可以产生水果 */
	private boolean canMakeFruit;

	/**
	 * 功能描述：坠落水果对象
	 * 
	 * @param gameLayer
	 * */
	public NormalFruitFactory(GameLayer gameLayer) {
		this.gameLayer = gameLayer;

		init();
	}

	/**
	 * 功能描述：角色数值初始化
	 * */
	public void init() {// 角色数值初始化
		// The engine finds the callback by this name and signature string, so renaming
		// makeFruitSelector or changing its parameter breaks the timer; 0f is the value passed as
		// dt.
		targetSelector = new TargetSelector(this,"makeFruitSelector(float)",new Object[] { 0f });
		// Built with interval 0; the real interval comes from start.
		timer = new Timer(targetSelector, interval);

		fruitPlaces = new ArrayList<FruitOneThird>();

		fruitToolsFactory = new FruitToolsFactory(gameLayer);
	}

	/**
	 * 功能描述：参数更新
	 * */
	public void update() {// 参数更新
		AudioManager.playEffect(R.raw.pass);

		// CommonData.N is shared state and bounds the random fruit type; capped at 8, so in stage
		// 1 ids run from 9 to at most 16 and in stage 2 from 1 to at most 8.
		CommonData.N += 2;
		if (CommonData.N > 8) {
			CommonData.N = 8;
		}
		// The item chance is 1/(randomFruitTools+1), so raising it makes items rarer: 1/12 at
		// first, 1/15 after one update.
		randomFruitTools+=3;
		// Counts go 1, 1.4, 1.8, 2.2 and so on; makeFruitSelector truncates with (int), so a
		// second column first appears after three updates, and the last step reaches 4.2, which
		// still truncates to 4.
		if (trackCount < 4) {
			trackCount += 0.4;
		}

		// 加速
		float duriation = timer.getInterval();
		// Each update shortens the tick by 0.1 until the interval is no longer above 0.3, e.g. 0.5
		// to 0.4 to about 0.3, then stops.
		if (duriation > 0.3) {
			timer.setInterval(duriation -= 0.1);
		}
	}

	/**
	 * 功能描述：创建任务(比如心跳,被动技能，动画等定时，不定时事件)
	 * */
	public void start(float interval) {// 创建任务(比如心跳,被动技能，动画等定时，不定时事件)
		timer.setInterval(interval);
		// Every start must be matched by stop, or the timer keeps firing makeFruitSelector.
		Scheduler.getInstance().schedule(timer);
	}

	/**
	 * 功能描述：删除心跳及任务(比如心跳,被动技能，动画等定时，不定时事件) [Scheduler.schedule用完后记得删除]
	 * */
	public void stop() {// 删除心跳及任务(比如心跳,被动技能，动画等定时，不定时事件)
		Scheduler.getInstance().unschedule(timer);
	}

	/**
	 * 功能描述：设置水果制作的步骤 参数说明：1阶段制造9号起的水果;2阶段制造1号起的水果
	 * 
	 * */
	public void setFruitPaceInMaking(int tag) {
		// Any other tag is ignored and the previous stage stays in force.
		switch (tag) {
		case 1:
			fruitPaceInMakingTag = 1;
			break;
		case 2:
			fruitPaceInMakingTag = 2;
			break;

		default:
			break;
		}
	}

	/**
	 * 功能描述：随机产生轨道数和水果类型
	 * */
	public void makeFruitSelector(float dt) {
		// Chooses one of five column orders used below.
		direction = new Random().nextInt(5);
		int randomMakefruit = 2;
		if (!isTheFirstMake) {
			randomMakefruit = new Random().nextInt(3);
		}
		isTheFirstMake=false;
		if (randomMakefruit == 2) {
			canMakeFruit = true;
		} else {
			canMakeFruit = false;
		}
		
		// 道具制作
		int randomMakeTools = new Random().nextInt(randomFruitTools + 1);
		if (randomMakeTools == randomFruitTools) {
			// 生产道具
			if (fruitToolsFactory != null) {
				fruitToolsFactory.makeFruit();
			}
		}
		if (canMakeFruit) {
			// The loop starts at a random index below trackCount, so the number of pieces varies:
			// with trackCount 3 and a start of 1, only i=1 and i=2 run, placing two pieces in the
			// second and third columns of the chosen order.
			for (int i = new Random().nextInt((int) trackCount); i < (int) trackCount; i++) {
				// 水果制作阶段
				switch (fruitPaceInMakingTag) {
				case 1:
					// 随机产生水果类型(1阶段从9开始)
					fruitId = new Random().nextInt(CommonData.N) + 9;
					break;
				case 2:
					fruitId = new Random().nextInt(CommonData.N) + 1;
					break;

				default:
					break;
				}
				// The columns sit at x 50, 176, 303 and 430; i never exceeds 3 because the
				// truncated trackCount is at most 4.
				float startX = 0, startY = dropHeight;
				// 制作一行
				if (direction == 0) {
					switch (i) {
					case 0:
						startX = 50;
						break;
					case 1:
						startX = 176;
						break;
					case 2:
						startX = 303;
						break;
					case 3:
						startX = 430;
						break;
					default:
						break;
					}
				}
				// 制作反方向一行
				if (direction == 1) {
					switch (i) {
					case 0:
						startX = 430;
						break;
					case 1:
						startX = 303;
						break;
					case 2:
						startX = 176;
						break;
					case 3:
						startX = 50;
						break;
					default:
						break;
					}
				}
				// 制作随机方向一行
				if (direction == 2) {
					switch (i) {
					case 0:
						startX = 176;
						break;
					case 1:
						startX = 430;
						break;
					case 2:
						startX = 303;
						break;
					case 3:
						startX = 50;
						break;
					default:
						break;
					}
				}
				// 制作随机方向一行
				if (direction == 3) {
					switch (i) {
					case 0:
						startX = 303;
						break;
					case 1:
						startX = 50;
						break;
					case 2:
						startX = 430;
						break;
					case 3:
						startX = 176;
						break;
					default:
						break;
					}
				}
				// 制作随机方向一行
				if (direction == 4) {
					switch (i) {
					case 0:
						startX = 303;
						break;
					case 1:
						startX = 176;
						break;
					case 2:
						startX = 430;
						break;
					case 3:
						startX = 50;
						break;
					default:
						break;
					}
				}
				// Ids 1–8 and 9–16 pass the same second argument 1–8 but differ in the fourth
				// argument (2 versus 1) and in the texture region; an id outside 1–16 makes
				// nothing.
				switch (fruitId) {
				case 1:
					// Incremented before construction, so the first piece gets 1 and each piece
					// from this factory gets a distinct number that removeOneFruitPlace later
					// matches.
					idInList++;
					FruitOneThird fruitOneThird0 = new FruitOneThird(
							idInList,1,3, 2, Textures.texFruitOneThird,
							WYRect.make(269, 101, 57, 33), gameLayer);
					// Tracked before dropping so the remove methods can find it while it falls.
					fruitPlaces.add(fruitOneThird0);
					// 任务配置
					fruitDropDown(fruitOneThird0, startX, startY);
					break;
				case 2:
					idInList++;
					FruitOneThird fruitOneThird1 = new FruitOneThird(
							idInList,2, 3, 2, Textures.texFruitOneThird,
							WYRect.make(342, 47, 81, 31), gameLayer);
					fruitPlaces.add(fruitOneThird1);
					// 任务配置
					fruitDropDown(fruitOneThird1, startX, startY);
					break;
				case 3:
					idInList++;
					FruitOneThird fruitOneThird2 = new FruitOneThird(
							idInList, 3, 3, 2, Textures.texFruitOneThird,
							WYRect.make(136, 47, 68, 33), gameLayer);
					fruitPlaces.add(fruitOneThird2);
					// 任务配置
					fruitDropDown(fruitOneThird2, startX, startY);
					break;
				case 4:
					idInList++;
					FruitOneThird fruitOneThird3 = new FruitOneThird(
							idInList, 4, 3, 2, Textures.texFruitOneThird,
							WYRect.make(259, 0, 56, 33), gameLayer);
					fruitPlaces.add(fruitOneThird3);
					// 任务配置
					fruitDropDown(fruitOneThird3, startX, startY);
					break;
				case 5:
					idInList++;
					FruitOneThird fruitOneThird4 = new FruitOneThird(
							idInList, 5, 3, 2, Textures.texFruitOneThird,
							WYRect.make(73, 101, 70, 39), gameLayer);
					fruitPlaces.add(fruitOneThird4);
					// 任务配置
					fruitDropDown(fruitOneThird4, startX, startY);
					break;
				case 6:
					idInList++;
					FruitOneThird fruitOneThird5 = new FruitOneThird(
							idInList, 6, 3, 2, Textures.texFruitOneThird,
							WYRect.make(58, 0, 63, 28), gameLayer);
					fruitPlaces.add(fruitOneThird5);
					// 任务配置
					fruitDropDown(fruitOneThird5, startX, startY);
					break;
				case 7:
					idInList++;
					FruitOneThird fruitOneThird6 = new FruitOneThird(
							idInList, 7, 3, 2, Textures.texFruitOneThird,
							WYRect.make(0, 153, 66, 42), gameLayer);
					fruitPlaces.add(fruitOneThird6);
					// 任务配置
					fruitDropDown(fruitOneThird6,startX, startY);
					break;
				case 8:
					idInList++;
					FruitOneThird fruitOneThird7 = new FruitOneThird(
							idInList, 8, 3, 2, Textures.texFruitOneThird,
							WYRect.make(440, 0, 68, 39), gameLayer);
					fruitPlaces.add(fruitOneThird7);
					// 任务配置
					fruitDropDown(fruitOneThird7, startX, startY);
					break;
				case 9:
					idInList++;
					FruitOneThird fruitOneThird8 = new FruitOneThird(
							idInList, 1,3, 1, Textures.texFruitOneThird,
							WYRect.make(209, 101, 57, 49), gameLayer);
					fruitPlaces.add(fruitOneThird8);
					// 任务配置
					fruitDropDown(fruitOneThird8, startX, startY);
					break;
				case 10:
					idInList++;
					FruitOneThird fruitOneThird9 = new FruitOneThird(
							idInList, 2,3, 1, Textures.texFruitOneThird,
							WYRect.make(276, 47, 63, 51), gameLayer);
					fruitPlaces.add(fruitOneThird9);
					// 任务配置
					fruitDropDown(fruitOneThird9, startX, startY);
					break;
				case 11:
					idInList++;
					FruitOneThird fruitOneThird10 = new FruitOneThird(
							idInList, 3,3, 1, Textures.texFruitOneThird,
							WYRect.make(69, 47, 64, 40), gameLayer);
					fruitPlaces.add(fruitOneThird10);
					// 任务配置
					fruitDropDown(fruitOneThird10, startX, startY);
					break;
				case 12:
					idInList++;
					FruitOneThird fruitOneThird11 = new FruitOneThird(
							idInList, 4,3, 1, Textures.texFruitOneThird,
							WYRect.make(208, 0, 48, 44), gameLayer);
					fruitPlaces.add(fruitOneThird11);
					// 任务配置
					fruitDropDown(fruitOneThird11, startX, startY);
					break;
				case 13:
					idInList++;
					FruitOneThird fruitOneThird12 = new FruitOneThird(
							idInList, 5,3, 1, Textures.texFruitOneThird,
							WYRect.make(0, 101, 70, 47), gameLayer);
					fruitPlaces.add(fruitOneThird12);
					// 任务配置
					fruitDropDown(fruitOneThird12, startX, startY);
					break;
				case 14:
					idInList++;
					FruitOneThird fruitOneThird13 = new FruitOneThird(
							idInList, 6,3, 1, Textures.texFruitOneThird,
							WYRect.make(0, 0, 55, 32), gameLayer);
					fruitPlaces.add(fruitOneThird13);
					// 任务配置
					fruitDropDown(fruitOneThird13, startX, startY);
					break;
				case 15:
					idInList++;
					FruitOneThird fruitOneThird14 = new FruitOneThird(
							idInList, 7,3, 1, Textures.texFruitOneThird,
							WYRect.make(389, 101, 62, 46), gameLayer);
					fruitPlaces.add(fruitOneThird14);
					// 任务配置
					fruitDropDown(fruitOneThird14, startX, startY);
					break;
				case 16:
					idInList++;
					FruitOneThird fruitOneThird15 = new FruitOneThird(
							idInList, 8,3, 1, Textures.texFruitOneThird,
							WYRect.make(377, 0, 60, 37), gameLayer);
					fruitPlaces.add(fruitOneThird15);
					// 任务配置
					fruitDropDown(fruitOneThird15, startX, startY);
					break;

				default:
					break;
				}
			}
		}
	}

	/**
	 * 功能描述：移除所有实例列表里的水果对象
	 * */
	public void removeAllFruitPlaces() {
		// Nothing to do when no pieces are tracked.
		if (fruitPlaces == null || fruitPlaces.size() <= 0) {
			return;
		}
		// Spawns a flying PointFruit and a +10 score label at each tracked piece's position; this
		// must run before the pieces are removed, since their positions are read here.
		for (int i = 0; i < fruitPlaces.size(); i++) {
			PointFruit pointFruit = new PointFruit(fruitPlaces.get(i).getFruitId(), gameLayer);
			pointFruit.setPosition(fruitPlaces.get(i).getPositionX(),fruitPlaces.get(i).getPositionY());
			gameLayer.addChild(pointFruit);
			// 任务配置
			pointFruit.fly2Pointer();

			// 添加加10分对象
			TenScore tenScore = new TenScore(gameLayer);
			tenScore.setPosition(fruitPlaces.get(i).getPositionX(), fruitPlaces
					.get(i).getPositionY());
			gameLayer.addChild(tenScore, 99);
			tenScore.disappear();
		}
		
		// Removal is a separate pass so the first loop can index the list without it shrinking.
		for (int i = 0; i < fruitPlaces.size(); i++) {
			gameLayer.removeChild(fruitPlaces.get(i), true);
		}
		fruitPlaces.clear();

	}

	/**
	 * 功能说明：移除指定id的水果
	 * 
	 * @param idInList
	 */
	public void removeOneFruitPlace(int idInList) {
		if (fruitPlaces == null || fruitPlaces.size() <= 0) {
			return;
		}
		for (int i = 0; i < fruitPlaces.size(); i++) {
			if (idInList == fruitPlaces.get(i).getIdInList()) {
				// ArrayList.remove(i) returns the removed piece, which is then taken off the
				// layer; only the first match is removed.
				gameLayer.removeChild(fruitPlaces.remove(i), true);
				return;
			}
		}

	}

	/**
	 * 功能说明：设置下落时间
	 * 
	 * @param duration
	 */
	public void setDropDuration(float duration) {
		// Read only when a piece starts dropping, so already falling pieces keep their old
		// duration.
		this.duration = duration;
	}

	/**
	 * 功能说明：水果下落计算
	 * 
	 * @param dropFruit
	 * @param x
	 * @param y
	 */
	private void fruitDropDown(DropFruit dropFruit, float x, float y) {
		// Places the piece at its column top, adds it at z-order 99, then starts the fall with the
		// current duration.
		if (dropFruit != null) {
			dropFruit.setPosition(x, y);
			gameLayer.addChild(dropFruit,99);

			// 任务配置
			dropFruit.dropDown(duration);
		}
	}

}
