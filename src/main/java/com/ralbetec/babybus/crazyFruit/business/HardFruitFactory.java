/*
 * Spawns falling fruit pieces on a repeating timer and keeps track of them until they are removed
 * or cashed in. init wires a WiYun Timer to makeFruitSelector through a TargetSelector. start and
 * stop add and remove that timer from the global Scheduler. Each tick may spawn a fruit tool and a
 * row of fruit. Each fruit gets a lane x position and a sprite rect chosen by fruitId, and is
 * dropped from a fixed height. Spawned pieces are kept in fruitPlaces so removeOneFruitPlace can
 * delete one by its idInList and removeAllFruitPlaces can turn all of them into score effects;
 * update raises difficulty between levels.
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
 * 制作水果
 */
public class HardFruitFactory extends SYBo {
	/**
	 * direction selects one of five lane orderings per tick; fruitId is the sprite case for the
	 * current piece and keeps its last value when the pace tag matches no case.
	 */
	private int direction, fruitId;
	/**
	 * interval is only the initial timer interval used in init, since start replaces it; duration
	 * is the drop time passed to dropDown for new pieces.
	 */
	private float interval = 0, duration = 3;
	private ArrayList<FruitOneThird> fruitPlaces;
	/**
	 * Number of lanes, kept as a float so update can add 0.5 per level; it is truncated to int
	 * when used, so the lane count grows every second level, from 1 up to 5.
	 */
	private float trackCount = 1;
	private TargetSelector targetSelector;
	public Timer timer;
	private float dropHeight = 800;
	/**
	 * Running counter incremented before each piece is built, so ids start at 1 and never repeat;
	 * removeOneFruitPlace matches on it.
	 */
	private int idInList;
	private GameLayer gameLayer;
	public FruitToolsFactory fruitToolsFactory;// 水果工具
	private boolean isTheFirstMake = true;// 是否是第一次制造水果
	private int fruitPaceInMakingTag = -1;// 水果生长阶段
	private boolean canMakeFruit;// 能否制造水果
	/**
	 * A tool is made when nextInt(randomFruitTools + 1) equals this value, a 1 in 6 chance at
	 * first and 1 in 9 after one update.
	 */
	private int randomFruitTools = 5;

	public HardFruitFactory(GameLayer gameLayer) {
		this.gameLayer = gameLayer;
		init();
	}

	public void init() {
		// The callback is bound by the string "makeFruitSelector(float)" with a 0f argument, so
		// renaming that method or changing its parameter breaks the timer; init must run before
		// start because start uses timer.
		targetSelector = new TargetSelector(this, "makeFruitSelector(float)",
				new Object[] { 0f });
		timer = new Timer(targetSelector, interval);
		fruitPlaces = new ArrayList<FruitOneThird>();
		fruitToolsFactory = new FruitToolsFactory(gameLayer);
	}

	/**
	 * 进入下一关更新水果制造数据
	 */
	public void update() {
		AudioManager.playEffect(R.raw.pass);
		// Adding 2 and capping at 8 keeps nextInt(N) plus each block offset inside the eight cases
		// of that block (1–8, 9–16, 17–24).
		CommonData.N += 2;
		if (CommonData.N > 8) {
			CommonData.N = 8;
		}
		randomFruitTools += 3;// 水果工具生成更慢

		if (trackCount < 5) {
			trackCount += 0.5;
		}

		// The interval shrinks by 0.1 per level only while it is above 0.3, so ticks come faster;
		// one step can land it slightly below 0.3, by less than 0.1.
		float duriation = timer.getInterval();
		if (duriation > 0.3) {
			timer.setInterval(duriation -= 0.1);
		}
	}

	public void start(float interval) {
		// Sets the tick interval and registers the timer with the global Scheduler; stop
		// unregisters the same timer object.
		timer.setInterval(interval);
		Scheduler.getInstance().schedule(timer);
	}

	public void stop() {
		Scheduler.getInstance().unschedule(timer);
	}

	/**
	 * 1:生，2：半，3：熟
	 */
	public void setFruitPaceInMaking(int pace) {
		// The tag picks the id block used in makeFruitSelector: 1 gives 9–16, 2 gives 1–8, 3 gives
		// 17–24; any other value leaves the tag unchanged.
		switch (pace) {
		case 1:
			fruitPaceInMakingTag = 1;
			break;
		case 2:
			fruitPaceInMakingTag = 2;
			break;
		case 3:
			fruitPaceInMakingTag = 3;
			break;
		}
	}

	public void makeFruitSelector(float argument) {
		// One of five lane orderings, 0 to 4, chosen fresh each tick.
		direction = new Random().nextInt(5);
		// 非首次时随机决定是否制造水果
		int randomMakefruit = 2;
		// The first call always makes fruit because randomMakefruit starts at 2; later calls make
		// fruit only when nextInt(3) returns 2, a one in three chance.
		if (!isTheFirstMake) {
			randomMakefruit = new Random().nextInt(3);
		}
		isTheFirstMake = false;
		if (randomMakefruit == 2) {
			canMakeFruit = true;
		} else {
			canMakeFruit = false;
		}
		// 制造水果工具
		int randomMakeFruitTool = new Random().nextInt(randomFruitTools + 1);
		if (randomMakeFruitTool == randomFruitTools) {
			if (fruitToolsFactory != null) {
				fruitToolsFactory.makeFruit();
			}
		}

		if (canMakeFruit) {
			// The loop starts at a random lane index below trackCount and runs to its last index,
			// so one tick spawns 1 to trackCount pieces, always including the last index; with
			// trackCount 3 and a start of 1, indexes 1 and 2 spawn.
			for (int index = new Random().nextInt((int) trackCount); index < (int) trackCount; index++) {
				FruitOneThird fruitOneThird;
				// If no pace has been set the tag is -1, fruitId stays 0 and matches no case
				// below, so nothing spawns.
				switch (fruitPaceInMakingTag) {
				case 1:
					// nextInt throws if CommonData.N is not positive.
					fruitId = new Random().nextInt(CommonData.N) + 9;
					break;
				case 2:
					fruitId = new Random().nextInt(CommonData.N) + 1;
					break;
				case 3:
					fruitId = new Random().nextInt(CommonData.N) + 17;
					break;
				}

				float startX = 0, startY = dropHeight;
				// The five lanes sit 95 apart from x 50 to 430, and each direction is a different
				// order of those lanes by index; with direction 0, index 2 maps to 240.
				if (direction == 0) { // 起始横坐标依据方向和路线序号
					switch (index) {
					case 0:
						startX = 50;
						break;
					case 1:
						startX = 145;
						break;
					case 2:
						startX = 240;
						break;
					case 3:
						startX = 335;
						break;
					case 4:
						startX = 430;
						break;
					}
				} else if (direction == 1) {
					switch (index) {
					case 0:
						startX = 430;
						break;
					case 1:
						startX = 335;
						break;
					case 2:
						startX = 240;
						break;
					case 3:
						startX = 145;
						break;
					case 4:
						startX = 50;
						break;
					}
				} else if (direction == 2) {
					switch (index) {
					case 0:
						startX = 240;
						break;
					case 1:
						startX = 335;
						break;
					case 2:
						startX = 145;
						break;
					case 3:
						startX = 430;
						break;
					case 4:
						startX = 50;
						break;
					}
				} else if (direction == 3) {
					switch (index) {
					case 0:
						startX = 335;
						break;
					case 1:
						startX = 50;
						break;
					case 2:
						startX = 430;
						break;
					case 3:
						startX = 240;
						break;
					case 4:
						startX = 145;
						break;
					}
				} else {
					switch (index) {
					case 0:
						startX = 145;
						break;
					case 1:
						startX = 430;
						break;
					case 2:
						startX = 240;
						break;
					case 3:
						startX = 50;
						break;
					case 4:
						startX = 335;
						break;
					}
				}
				// Each case builds a FruitOneThird with a new idInList and its own rect in
				// Textures.texFruitOneThird. The second argument is the position 1–8 within the
				// block, the third is always 3, and the fourth is 2, 1 or 3 for blocks 1–8, 9–16
				// and 17–24. The piece is then added to fruitPlaces and dropped.
				switch (fruitId) {
				case 1:
					idInList++;
					fruitOneThird = new FruitOneThird(
							idInList,
							1,
							3,
							2,
							Textures.texFruitOneThird,
							WYRect.make(269, 101, 57, 33), gameLayer);
					fruitPlaces.add(fruitOneThird);
					fruitDropDown(fruitOneThird, startX, startY);
					break;
				case 2:
					idInList++;
					fruitOneThird = new FruitOneThird(
							idInList,
							2,
							3,
							2,
							Textures.texFruitOneThird,
							WYRect.make(342, 47, 81, 31), gameLayer);
					fruitPlaces.add(fruitOneThird);
					fruitDropDown(fruitOneThird, startX, startY);
					break;
				case 3:
					idInList++;
					fruitOneThird = new FruitOneThird(
							idInList,
							3,
							3,
							2,
							Textures.texFruitOneThird,
							WYRect.make(136, 47, 68, 33), gameLayer);
					fruitPlaces.add(fruitOneThird);
					fruitDropDown(fruitOneThird, startX, startY);
					break;
				case 4:
					idInList++;
					fruitOneThird = new FruitOneThird(
							idInList,
							4,
							3,
							2,
							Textures.texFruitOneThird,
							WYRect.make(259, 0, 56, 33), gameLayer);
					fruitPlaces.add(fruitOneThird);
					fruitDropDown(fruitOneThird, startX, startY);
					break;
				case 5:
					idInList++;
					fruitOneThird = new FruitOneThird(
							idInList,
							5,
							3,
							2,
							Textures.texFruitOneThird,
							WYRect.make(73, 101, 70, 39), gameLayer);
					fruitPlaces.add(fruitOneThird);
					fruitDropDown(fruitOneThird, startX, startY);
					break;
				case 6:
					idInList++;
					fruitOneThird = new FruitOneThird(
							idInList,
							6,
							3,
							2,
							Textures.texFruitOneThird,
							WYRect.make(58, 0, 63, 28), gameLayer);
					fruitPlaces.add(fruitOneThird);
					fruitDropDown(fruitOneThird, startX, startY);
					break;
				case 7:
					idInList++;
					fruitOneThird = new FruitOneThird(
							idInList,
							7,
							3,
							2,
							Textures.texFruitOneThird,
							WYRect.make(0, 153, 66, 42), gameLayer);
					fruitPlaces.add(fruitOneThird);
					fruitDropDown(fruitOneThird, startX, startY);
					break;
				case 8:
					idInList++;
					fruitOneThird = new FruitOneThird(
							idInList,
							8,
							3,
							2,
							Textures.texFruitOneThird,
							WYRect.make(440, 0, 68, 39), gameLayer);
					fruitPlaces.add(fruitOneThird);
					fruitDropDown(fruitOneThird, startX, startY);
					break;
				case 9:
					idInList++;
					fruitOneThird = new FruitOneThird(
							idInList,
							1,
							3,
							1,
							Textures.texFruitOneThird,
							WYRect.make(209, 101, 57, 49), gameLayer);
					fruitPlaces.add(fruitOneThird);
					fruitDropDown(fruitOneThird, startX, startY);
					break;
				case 10:
					idInList++;
					fruitOneThird = new FruitOneThird(
							idInList,
							2,
							3,
							1,
							Textures.texFruitOneThird,
							WYRect.make(276, 47, 63, 51), gameLayer);
					fruitPlaces.add(fruitOneThird);
					fruitDropDown(fruitOneThird, startX, startY);
					break;
				case 11:
					idInList++;
					fruitOneThird = new FruitOneThird(
							idInList,
							3,
							3,
							1,
							Textures.texFruitOneThird,
							WYRect.make(69, 47, 64, 40), gameLayer);
					fruitPlaces.add(fruitOneThird);
					fruitDropDown(fruitOneThird, startX, startY);
					break;
				case 12:
					idInList++;
					fruitOneThird = new FruitOneThird(
							idInList,
							4,
							3,
							1,
							Textures.texFruitOneThird,
							WYRect.make(208, 0, 48, 44), gameLayer);
					fruitPlaces.add(fruitOneThird);
					fruitDropDown(fruitOneThird, startX, startY);
					break;
				case 13:
					idInList++;
					fruitOneThird = new FruitOneThird(
							idInList,
							5,
							3,
							1,
							Textures.texFruitOneThird,
							WYRect.make(0, 101, 70, 47), gameLayer);
					fruitPlaces.add(fruitOneThird);
					fruitDropDown(fruitOneThird, startX, startY);
					break;
				case 14:
					idInList++;
					fruitOneThird = new FruitOneThird(
							idInList,
							6,
							3,
							1,
							Textures.texFruitOneThird,
							WYRect.make(0, 0, 55, 32), gameLayer);
					fruitPlaces.add(fruitOneThird);
					fruitDropDown(fruitOneThird, startX, startY);
					break;
				case 15:
					idInList++;
					fruitOneThird = new FruitOneThird(
							idInList,
							7,
							3,
							1,
							Textures.texFruitOneThird,
							WYRect.make(389, 101, 62, 46), gameLayer);
					fruitPlaces.add(fruitOneThird);
					fruitDropDown(fruitOneThird, startX, startY);
					break;
				case 16:
					idInList++;
					fruitOneThird = new FruitOneThird(
							idInList,
							8,
							3,
							1,
							Textures.texFruitOneThird,
							WYRect.make(377, 0, 60, 37), gameLayer);
					fruitPlaces.add(fruitOneThird);
					fruitDropDown(fruitOneThird, startX, startY);
					break;
				case 17:
					idInList++;
					fruitOneThird = new FruitOneThird(
							idInList,
							1,
							3,
							3,
							Textures.texFruitOneThird,
							WYRect.make(329, 101, 57, 33), gameLayer);
					fruitPlaces.add(fruitOneThird);
					fruitDropDown(fruitOneThird, startX, startY);
					break;
				case 18:
					idInList++;
					fruitOneThird = new FruitOneThird(
							idInList,
							2,
							3,
							3,
							Textures.texFruitOneThird,
							WYRect.make(426, 47, 61, 39), gameLayer);
					fruitPlaces.add(fruitOneThird);
					fruitDropDown(fruitOneThird, startX, startY);
					break;
				case 19:
					idInList++;
					fruitOneThird = new FruitOneThird(
							idInList,
							3,
							3,
							3,
							Textures.texFruitOneThird,
							WYRect.make(207, 47, 66, 30), gameLayer);
					fruitPlaces.add(fruitOneThird);
					fruitDropDown(fruitOneThird, startX, startY);
					break;
				case 20:
					idInList++;
					fruitOneThird = new FruitOneThird(
							idInList,
							4,
							3,
							3,
							Textures.texFruitOneThird,
							WYRect.make(318, 0, 56, 28), gameLayer);
					fruitPlaces.add(fruitOneThird);
					fruitDropDown(fruitOneThird, startX, startY);
					break;
				case 21:
					idInList++;
					fruitOneThird = new FruitOneThird(
							idInList,
							5,
							3,
							3,
							Textures.texFruitOneThird,
							WYRect.make(146, 101, 60, 26), gameLayer);
					fruitPlaces.add(fruitOneThird);
					fruitDropDown(fruitOneThird, startX, startY);
					break;
				case 22:
					idInList++;
					fruitOneThird = new FruitOneThird(
							idInList,
							6,
							3,
							3,
							Textures.texFruitOneThird,
							WYRect.make(124, 0, 81, 33), gameLayer);
					fruitPlaces.add(fruitOneThird);
					fruitDropDown(fruitOneThird, startX, startY);
					break;
				case 23:
					idInList++;
					fruitOneThird = new FruitOneThird(
							idInList,
							7,
							3,
							3,
							Textures.texFruitOneThird,
							WYRect.make(69, 153, 64, 33), gameLayer);
					fruitPlaces.add(fruitOneThird);
					fruitDropDown(fruitOneThird, startX, startY);
					break;
				case 24:
					idInList++;
					fruitOneThird = new FruitOneThird(
							idInList,
							8,
							3,
							3,
							Textures.texFruitOneThird,
							WYRect.make(0, 47, 66, 30), gameLayer);
					fruitPlaces.add(fruitOneThird);
					fruitDropDown(fruitOneThird, startX, startY);
					break;
				}

			}
		}
	}

	public void removeAllFruitPlaces() {
		// For every tracked piece, a PointFruit with the same fruit id is placed at its position
		// and sent toward the pointer, and a TenScore is shown there and told to disappear.
		if (fruitPlaces != null && fruitPlaces.size() > 0) {
			for (int i = 0; i < fruitPlaces.size(); i++) {
				PointFruit pointFruit = new PointFruit(
						fruitPlaces.get(i).getFruitId(), gameLayer);
				pointFruit.setPosition(fruitPlaces.get(i).getPositionX(),
						fruitPlaces.get(i).getPositionY());
				gameLayer.addChild(pointFruit);
				pointFruit.fly2Pointer();

				TenScore tenScore = new TenScore(gameLayer);
				tenScore.setPosition(fruitPlaces.get(i).getPositionX(),
						fruitPlaces.get(i).getPositionY());
				gameLayer.addChild(tenScore, 99);
				tenScore.disappear();
			}
			// Pieces are removed from the layer only after the first loop, so every effect reads
			// positions from pieces that are still present.
			for (int i = 0; i < fruitPlaces.size(); i++) {
				gameLayer.removeChild(fruitPlaces.get(i), true);
			}
			// Clearing the list keeps later removeOneFruitPlace calls from finding pieces that are
			// already gone from the layer.
			fruitPlaces.clear();
		}
	}

	public void removeOneFruitPlace(int idInList) {
		if (fruitPlaces != null && fruitPlaces.size() > 0) {
			// Linear search by id; only the first match is removed, from both the list and the
			// layer, and an unknown id does nothing.
			for (int i = 0; i < fruitPlaces.size(); i++) {
				if (idInList == fruitPlaces.get(i).getIdInList()) {
					gameLayer.removeChild(fruitPlaces.remove(i), true);
					return;
				}
			}
		}
	}

	public void setDropDuration(float duration) {
		// Only pieces dropped after this call use the new duration, because fruitDropDown reads
		// the field when each piece is spawned.
		this.duration = duration;
	}

	private void fruitDropDown(DropFruit fruit, float startX, float startY) {
		if (null != fruit) {
			// The position is set before the piece is added at z-order 99, so the drop starts from
			// startX and startY; dropDown is handed the current duration.
			fruit.setPosition(startX, startY);
			gameLayer.addChild(fruit, 99);
			fruit.dropDown(duration);
		}
	}

}
