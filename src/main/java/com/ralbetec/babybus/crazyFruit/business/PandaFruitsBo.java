/*
 * Keeps the stack of fruit pieces held in the panda's container as an ordered list, with index 0
 * at the bottom and the last element on top. It changes that list and the GameLayer's children
 * together. Checks such as topIsOneFruit and topFruitIsOnHighest read the list without changing
 * it. The removal methods take pieces off the end and then either detach the sprites or hand them
 * to an animation. removeAllSameFruits rebuilds the whole stack through tempFruits and places it
 * again above the panda's container position.
 */
package com.ralbetec.babybus.crazyFruit.business;

import com.ralbetec.babybus.base.SYBo;
import com.ralbetec.babybus.crazyFruit.CommonData;
import com.ralbetec.babybus.crazyFruit.R;
import com.ralbetec.babybus.crazyFruit.Textures;
import com.ralbetec.babybus.crazyFruit.layer.GameLayer;
import com.ralbetec.babybus.crazyFruit.sprite.FruitSmoke;
import com.ralbetec.babybus.crazyFruit.sprite.PandaFruit;
import com.wiyun.engine.sound.AudioManager;
import com.wiyun.engine.types.WYRect;

import java.util.ArrayList;
import java.util.Random;

/**
 * 熊猫容器中的水果
 * 
 */
public class PandaFruitsBo extends SYBo {
	// 主要的Layer
	GameLayer gameLayer;
	// 水果的容器
	public ArrayList<PandaFruit> fruits;
	// 临时水果容器
	public ArrayList<PandaFruit> tempFruits;
	// 底下的水果
	private PandaFruit bottomFruit;
	/**
	 * Declared but not read or written anywhere in this class.
	 */
	private int count;
	// 是否有一样的水果
	private boolean haveSameFruit = true;

	/**
	 * Both lists are created here, so the null checks in later methods only matter if a caller
	 * sets the public fields to null.
	 */
	public PandaFruitsBo(GameLayer gameLayer) {
		this.gameLayer = gameLayer;
		fruits = new ArrayList<PandaFruit>();
		tempFruits = new ArrayList<PandaFruit>();
	}

	/**
	 * 容器是否为空
	 */
	public boolean containerIsEmpty() {
		if (fruits == null || fruits.size() == 0) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * 是否有水果到达顶部
	 * 
	 * @return
	 */
	public boolean topFruitIsOnHighest() {
		boolean tag = false;
		if (fruits != null && fruits.size() > 0) {
			for (int i = 0; i < fruits.size(); i++) {
				// A fruit counts as reaching the top as soon as any one piece has a Y position
				// above 790. The first match returns at once.
				if (fruits.get(i).getPositionY() > 790) {
					tag = true;
					return tag;
				}
			}
			return tag;
		} else {
			return tag;
		}
	}

	/**
	 * 是否大于两个
	 */
	public boolean objectsMoreThen2() {
		if (fruits != null && fruits.size() > 2) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * 顶上的3个水果是否组成一种完整的水果
	 */
	public boolean topIsOneFruit() {
		// This reads the last three entries without checking the size, so it throws
		// IndexOutOfBoundsException unless the list holds at least three; objectsMoreThen2 is the
		// matching guard. Example: the top three pieces all have id 4 and places 1, 2 and 3
		// counting down from the top, so the method returns true.
		if (fruits.get(fruits.size() - 1).getFruitId() == fruits
				.get(fruits.size() - 2).getFruitId()
				&& fruits.get(fruits.size() - 2).getFruitId() == fruits.get(
						fruits.size() - 3).getFruitId()
				&& fruits.get(fruits.size() - 1).getFruitPlace() == 1
				&& fruits.get(fruits.size() - 2).getFruitPlace() == 2
				&& fruits.get(fruits.size() - 3).getFruitPlace() == 3) {
			// 最后3个组成一种水果
			return true;
		}
		return false;
	}

	/**
	 * 删除最上面的3个水果
	 */
	public void remove3TopFruitPlaces() {
		// Removes up to three pieces from the top, or fewer if fewer are stacked. Each remove call
		// re-reads size()-1, so consecutive calls pop successive top elements.
		if (fruits != null && fruits.size() > 0) {
			if (fruits.size() == 1) {
				gameLayer.removeChild(fruits.get(fruits.size() - 1), true);
				fruits.remove(fruits.size() - 1);
			} else if (fruits.size() == 2) {
				gameLayer.removeChild(fruits.get(fruits.size() - 1), true);
				gameLayer.removeChild(fruits.get(fruits.size() - 2), true);
				fruits.remove(fruits.size() - 1);
				fruits.remove(fruits.size() - 1);
			} else {
				gameLayer.removeChild(fruits.get(fruits.size() - 1), true);
				gameLayer.removeChild(fruits.get(fruits.size() - 2), true);
				gameLayer.removeChild(fruits.get(fruits.size() - 3), true);
				fruits.remove(fruits.size() - 1);
				fruits.remove(fruits.size() - 1);
				fruits.remove(fruits.size() - 1);
			}
		}
	}

	/**
	 * 爆炸顶上的3个水果
	 */
	public void explore3TopFruitPlaces() {
		// The same top-three pop, but each piece runs exploreFly. The pieces leave the list but
		// are not removed from the layer here.
		if (fruits != null && fruits.size() > 0) {
			if (fruits.size() == 1) {
				fruits.get(fruits.size() - 1).exploreFly();
				fruits.remove(fruits.size() - 1);
			} else if (fruits.size() == 2) {
				fruits.get(fruits.size() - 1).exploreFly();
				fruits.get(fruits.size() - 2).exploreFly();
				fruits.remove(fruits.size() - 1);
				fruits.remove(fruits.size() - 1);
			} else {
				fruits.get(fruits.size() - 1).exploreFly();
				fruits.get(fruits.size() - 2).exploreFly();
				fruits.get(fruits.size() - 3).exploreFly();
				fruits.remove(fruits.size() - 1);
				fruits.remove(fruits.size() - 1);
				fruits.remove(fruits.size() - 1);
			}
		}
	}

	/**
	 * 添加底部的水果
	 */
	public void initBottomFruit() {
		Random rd = new Random();
		// Picks an id from 1 to CommonData.N. Only ids 1 to 8 have a case, so any other id leaves
		// bottomFruit as it was before this call.
		int fruitId = rd.nextInt(CommonData.N) + 1;
		// EASY builds a half piece (type 2) from texFruitAHalf, and every other level builds a
		// third piece (type 3) from texFruitOneThird. In both branches the piece gets place 3, the
		// lowest slot.
		if (CommonData.LEVEL == EASY) {
			switch (fruitId) {
			case 1:
				bottomFruit = new PandaFruit(1, 2, 3, Textures.texFruitAHalf,
						WYRect.make(346, 65, 57, 40), gameLayer);
				break;
			case 2:
				bottomFruit = new PandaFruit(2, 2, 3, Textures.texFruitAHalf,
						WYRect.make(0, 137, 66, 47), gameLayer);
				break;
			case 3:
				bottomFruit = new PandaFruit(3, 2, 3, Textures.texFruitAHalf,
						WYRect.make(377, 0, 70, 38), gameLayer);
				break;
			case 4:
				bottomFruit = new PandaFruit(4, 2, 3, Textures.texFruitAHalf,
						WYRect.make(219, 65, 56, 34), gameLayer);
				break;
			case 5:
				bottomFruit = new PandaFruit(5, 2, 3, Textures.texFruitAHalf,
						WYRect.make(77, 0, 66, 36), gameLayer);
				break;
			case 6:
				bottomFruit = new PandaFruit(6, 2, 3, Textures.texFruitAHalf,
						WYRect.make(69, 65, 80, 44), gameLayer);
				break;
			case 7:
				bottomFruit = new PandaFruit(7, 2, 3, Textures.texFruitAHalf,
						WYRect.make(148, 137, 68, 47), gameLayer);
				break;
			case 8:
				bottomFruit = new PandaFruit(8, 2, 3, Textures.texFruitAHalf,
						WYRect.make(225, 0, 68, 42), gameLayer);
				break;
			}
			// The new piece is added only when the container is empty. Otherwise it is discarded,
			// and the existing bottom fruit is moved to the container position instead.
			if (fruits == null || fruits.size() == 0) {
				fruits.add(bottomFruit);
			}
			fruits.get(0).putIntoContainer(
					gameLayer.bo.panda.getContainerPosition().x,
					gameLayer.bo.panda.getContainerPosition().y);
		} else {
			switch (fruitId) {
			case 1:
				bottomFruit = new PandaFruit(1, 3, 3,
						Textures.texFruitOneThird, WYRect.make(329, 101, 57,
								33), gameLayer);
				break;
			case 2:
				bottomFruit = new PandaFruit(2, 3, 3,
						Textures.texFruitOneThird, WYRect.make(426, 47, 61, 39),
						gameLayer);
				break;
			case 3:
				bottomFruit = new PandaFruit(3, 3, 3,
						Textures.texFruitOneThird, WYRect.make(207, 47, 66, 30),
						gameLayer);
				break;
			case 4:
				bottomFruit = new PandaFruit(4, 3, 3,
						Textures.texFruitOneThird, WYRect.make(318, 0, 56, 28),
						gameLayer);
				break;
			case 5:
				bottomFruit = new PandaFruit(5, 3, 3,
						Textures.texFruitOneThird, WYRect.make(146, 101, 60,
								26), gameLayer);
				break;
			case 6:
				bottomFruit = new PandaFruit(6, 3, 3,
						Textures.texFruitOneThird, WYRect.make(124, 0, 81, 33),
						gameLayer);
				break;
			case 7:
				bottomFruit = new PandaFruit(7, 3, 3,
						Textures.texFruitOneThird, WYRect.make(69, 153, 64, 33),
						gameLayer);
				break;
			case 8:
				bottomFruit = new PandaFruit(8, 3, 3,
						Textures.texFruitOneThird, WYRect.make(0, 47, 66, 30),
						gameLayer);
				break;
			}
			if (fruits == null || fruits.size() == 0) {
				fruits.add(bottomFruit);
			}
			fruits.get(0).putIntoContainer(
					gameLayer.bo.panda.getContainerPosition().x,
					gameLayer.bo.panda.getContainerPosition().y);
		}
	}

	/**
	 * 容器里添加水果
	 * 
	 * @param pandaFruit
	 */
	public void addFruit(PandaFruit pandaFruit) {
		this.fruits.add(pandaFruit);
	}

	/**
	 * 删除顶上的水果
	 */
	public void removeTopFruit() {
		// Throws when the list is empty. The sprite is detached with false, unlike the true used
		// in remove3TopFruitPlaces.
		PandaFruit topFruit = fruits.remove(fruits.size() - 1);

		gameLayer.removeChild(topFruit, false);
	}

	/**
	 * 将相等的水果消除，不相等的重新放回容器
	 * 
	 * @param fruitId
	 */
	public void removeAllSameFruits(int fruitId) {
		if (fruits != null && fruits.size() > 0) {
			for (int i = 0; i < fruits.size(); i++) {
				// 不相同的，复制到临时容器
				if (fruits.get(i).getFruitId() != fruitId) {
					// Each non-matching piece is copied into a fresh PandaFruit so the originals
					// can be detached from the layer below.
					PandaFruit tempPandaFruit = new PandaFruit(fruits.get(i)
							.getFruitId(), fruits.get(i).getFruitType(), fruits
							.get(i).getFruitPlace(), fruits.get(i).getTex(),
							fruits.get(i).getRect(), gameLayer);
					if (tempFruits != null) {
						tempFruits.add(tempPandaFruit);
					}
				} else { // 相同的消除掉
					// Each matching piece gets a smoke effect at its own position, drawn at
					// z-order 1000 and scaled to 0.4.
					AudioManager.playEffect(R.raw.sound_1);
					FruitSmoke fruitSmoke = new FruitSmoke(gameLayer);
					fruitSmoke.setPosition(fruits.get(i).getPositionX(), fruits
							.get(i).getPositionY());
					fruitSmoke.setScale(0.4f, 0.4f);
					gameLayer.addChild(fruitSmoke, 1000);
					fruitSmoke.disappear();
				}
			}
			// 容器中水果全部消除
			for (int i = 0; i < fruits.size(); i++) {
				// Every original sprite is detached, matching or not, before the list is rebuilt
				// from the copies.
				gameLayer.removeChild(fruits.get(i), false);
			}
			fruits.clear();
			// 添加临时水果
			if (tempFruits != null && tempFruits.size() > 0) {
				for (int i = 0; i < tempFruits.size(); i++) {
					// The copies are copied again into new PandaFruit objects, and tempFruits is
					// cleared afterwards so the next call starts empty.
					PandaFruit pandaFruit = new PandaFruit(tempFruits.get(i)
							.getFruitId(),
							tempFruits.get(i).getFruitType(), tempFruits.get(i)
									.getFruitPlace(), tempFruits.get(i).getTex(),
							tempFruits.get(i).getRect(), gameLayer);
					if (fruits != null) {
						fruits.add(pandaFruit);
					}
				}
			}
			tempFruits.clear();
			// 将容器内的水果添加到丫丫
			for (int i = 0; i < fruits.size(); i++) {
				// Pieces stack 20 units apart upward from the container. Example: the stack [A, B,
				// A] cleared with id A leaves [B] at container y + 0, while [A, B, C] cleared with
				// id A puts B at y + 0 and C at y + 20.
				fruits.get(i).setPosition(
						gameLayer.bo.panda.getContainerPosition().x,
						gameLayer.bo.panda.getContainerPosition().y + i * 20);
				gameLayer.addChild(fruits.get(i));
			}

		}
	}

	/**
	 * 将容器里面水果全部回收
	 */
	public void removeAllFruits() {
		if (fruits != null && fruits.size() > 0) {
			// 容器中水果全部消除
			for (int i = 0; i < fruits.size(); i++) {
				gameLayer.removeChild(fruits.get(i), false);
			}
			fruits.clear(); // 容器删除所有
		}
	}

	/**
	 * 将容器里面的水果全部掉下去
	 */
	public void allFruitsDropDown() {
		if (fruits != null && fruits.size() > 0) {
			for (int i = 0; i < fruits.size(); i++) {
				// dropDown runs on every piece, and then only the list is cleared. The sprites
				// stay on the layer.
				fruits.get(i).dropDown();
			}
			fruits.clear();
		}
	}

	/**
	 * 移除容器里除最上面一个以外的水果，并清空容器
	 */
	public void explore3Fruits() {
		if (fruits != null && fruits.size() > 0) {
			// The loop stops at size()-1, so the top piece stays attached to the layer even though
			// the list is cleared.
			for (int i = 0; i < fruits.size() - 1; i++) {
				gameLayer.removeChild(fruits.get(i), false);
			}
			fruits.clear();
		}
	}

	/**
	 * 移动全部的水果
	 */
	public void moveAllFruits(float pandaPositionX, float pandaPositionY) {
		if (fruits != null && fruits.size() > 0) {
			for (int i = 0; i < fruits.size(); i++) {
				// Only X follows the panda, and each piece keeps its own Y.
				fruits.get(i).setPosition(pandaPositionX,
						fruits.get(i).getPositionY());
			}
		}
	}

	/**
	 * 获取底部的水果
	 */
	public PandaFruit getBottomFruit() {
		if (fruits != null && fruits.size() > 0) {
			return fruits.get(0);
		}
		return null;
	}

	public int getBottomFruitId() {
		if (fruits != null && fruits.size() > 0) {
			return fruits.get(0).getFruitId();
		}
		// Returns -1 when the container is empty. getTopFruitId does the same.
		return -1;
	}

	/**
	 * 获取顶上的水果
	 */
	public PandaFruit getTopFruit() {
		if (fruits != null && fruits.size() > 0) {
			return fruits.get(fruits.size() - 1);
		}
		return null;
	}

	/**
	 * 获取顶上的水果Id
	 */
	public int getTopFruitId() {
		if (fruits != null && fruits.size() > 0) {
			return fruits.get(fruits.size() - 1).getFruitId();
		}
		return -1;
	}

	/**
	 * 移动水果位置
	 * 
	 * @param endX
	 */
	public void moveFruits(float endX) {
		if (fruits != null && fruits.size() > 0) {
			for (int i = 0; i < fruits.size(); i++) {
				// Every piece gets the same target X through its own move.
				fruits.get(i).move(endX);
			}
		}
	}
}
