/*
 * Tracks the panda's lives in two places that must stay in step: the global count
 * CommonData.LIFENUM and a row of PandaLife sprites. addPandaLifes has to run first, because the
 * refill and loss methods only change sprites once the lifes list exists. Losing the last life
 * runs the game-over sequence on the GameLayer.
 */
package com.ralbetec.babybus.crazyFruit.business;

import com.ralbetec.babybus.base.SYBo;
import com.ralbetec.babybus.crazyFruit.CommonData;
import com.ralbetec.babybus.crazyFruit.R;
import com.ralbetec.babybus.crazyFruit.layer.GameLayer;
import com.ralbetec.babybus.crazyFruit.sprite.PandaLife;
import com.wiyun.engine.sound.AudioManager;

import java.util.ArrayList;

/**
 * 生命物体
 * 
 */
public class PandaLifesBo extends SYBo {
	private GameLayer gameLayer;
	private ArrayList<PandaLife> lifes;

	public PandaLifesBo(GameLayer gameLayer) {
		this.gameLayer = gameLayer;
	}

	public void addPandaLifes() {
		// One sprite is made per current LIFENUM, at x = i * 50 + 20 and y = 650. Example: three
		// lives sit at x 20, 70 and 120.
		lifes = new ArrayList<PandaLife>();
		for (int i = 0; i < CommonData.LIFENUM; i++) {
			PandaLife pandaLife = new PandaLife(gameLayer);
			pandaLife.setPosition(i * 50 + 20, 650);
			gameLayer.addChild(pandaLife, 100);
			lifes.add(pandaLife);
		}
	}

	/**
	 * 获取全部生命
	 */
	public void getPandaAllLife() {
		// A refill only happens below 3. It sets the count to 3 and restores every sprite that is
		// not live.
		if (CommonData.LIFENUM < 3) {
			CommonData.LIFENUM = 3;
			if (lifes != null && lifes.size() > 0) {
				for (int i = 0; i < lifes.size(); i++) {
					if (!lifes.get(i).isLive()) {
						lifes.get(i).getLife();
					}
				}
			}
		}
	}

	/**
	 * 减少一个生命
	 */
	public void lostPandaLife() {
		if (CommonData.LIFENUM > 0) {
			CommonData.LIFENUM--;
			if (lifes != null && lifes.size() > 0) {
				for (int i = 0; i < lifes.size(); i++) {
					// Lives are lost from the left: the first live sprite in list order is turned
					// off.
					if (lifes.get(i).isLive()) {
						lifes.get(i).lostLife();
						break;
					}
				}
			}
			// At zero the die sound plays and gravity control is turned off when active. The
			// container is removed, the fruits are cleared on any level except HARD, the panda
			// cries, and the rank scene is requested with a 2f delay argument.
			if (CommonData.LIFENUM == 0) {
			    AudioManager.playEffect(R.raw.die);
				if (CommonData.CONTROLSTATE == GRAVITYCONTROL) {
					CommonData.canGrivaty = false;
				}
				gameLayer.bo.panda.removeContainer();
				if (CommonData.LEVEL != HARD) {
					gameLayer.bo.pandaFruitsBo.removeAllFruits();
				}
				gameLayer.bo.panda.cry();
				gameLayer.bo.goToRankScene(2f);
			}
		}
	}
}
