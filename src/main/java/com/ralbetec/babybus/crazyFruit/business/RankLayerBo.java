/*
 * Builds the game-over screen on a RankLayer: the score labels, the panda, fireworks and two
 * buttons. addScore must run before addExplores, because addExplores reads the score back from the
 * labels it creates. Each button handler plays a sound, waits 500 ms on a new thread, and then
 * posts the scene change to the GL thread.
 */
package com.ralbetec.babybus.crazyFruit.business;

import com.ralbetec.babybus.base.SYBo;
import com.ralbetec.babybus.base.SYButton;
import com.ralbetec.babybus.crazyFruit.CommonData;
import com.ralbetec.babybus.crazyFruit.R;
import com.ralbetec.babybus.crazyFruit.Textures;
import com.ralbetec.babybus.crazyFruit.layer.GameLayer;
import com.ralbetec.babybus.crazyFruit.layer.RankLayer;
import com.ralbetec.babybus.crazyFruit.layer.WelcomeLayer;
import com.ralbetec.babybus.crazyFruit.sprite.RankPanda;
import com.ralbetec.babybus.crazyFruit.util.PreferenceUtils;
import com.ralbetec.babybus.crazyFruit.util.Texture2DUtil;
import com.wiyun.engine.nodes.AtlasLabel;
import com.wiyun.engine.nodes.CharMap;
import com.wiyun.engine.nodes.Director;
import com.wiyun.engine.nodes.Scene;
import com.wiyun.engine.sound.AudioManager;
import com.wiyun.engine.transitions.ColorFadeTransition;
import com.wiyun.engine.types.WYColor3B;
import com.wiyun.engine.types.WYRect;
import com.wiyun.engine.utils.TargetSelector;

/**
 * 游戏结束界面的物体Bo
 * 
 */
public class RankLayerBo extends SYBo {
	private RankLayer rankLayer;
	private AtlasLabel numhighScore;
	private AtlasLabel numcurScore;

	public RankLayerBo(RankLayer rankLayer) {
		this.rankLayer = rankLayer;
	}

	/**
	 * 添加分数
	 */
	public void addScore() {
		CharMap map = CharMap.make();
		map.autoRelease();
		// Maps the character codes 48 to 57, which are the ASCII digits '0' to '9', onto
		// rectangles in the blue number texture. The labels can therefore only show digit strings.
		map.mapChar(WYRect.make(0, 0, 23, 29), 48); // 0
		map.mapChar(WYRect.make(26, 0, 13, 29), 49); // 1
		map.mapChar(WYRect.make(42, 0, 21, 29), 50);
		map.mapChar(WYRect.make(66, 0, 21, 29), 51);
		map.mapChar(WYRect.make(90, 0, 23, 29), 52);
		map.mapChar(WYRect.make(116, 0, 21, 29), 53);
		map.mapChar(WYRect.make(140, 0, 21, 29), 54);
		map.mapChar(WYRect.make(164, 0, 23, 29), 55);
		map.mapChar(WYRect.make(190, 0, 21, 29), 56);
		map.mapChar(WYRect.make(214, 0, 21, 29), 57); // 9
		int hScore = PreferenceUtils.getHightestScore(Director.getInstance()
				.getContext());
		// The high score comes from stored preferences, and "" + hScore turns it into the digit
		// string the label needs.
		numhighScore = (AtlasLabel) AtlasLabel.make("" + hScore,
				Textures.texLabelBlueNumber, map).autoRelease();
		numhighScore.setScale(1.1f, 1.1f);
		numhighScore.setAnchor(0f, 0.5f);
		numhighScore.setPosition(280, 348);
		rankLayer.addChild(numhighScore, 100);
		numcurScore = (AtlasLabel) AtlasLabel.make("" + CommonData.CUR_SCORE,
				Textures.texLabelBlueNumber, map).autoRelease();
		numcurScore.setScale(1.1f, 1.1f);
		numcurScore.setAnchor(0f, 0.5f);
		numcurScore.setPosition(280, 430);
		rankLayer.addChild(numcurScore, 100);
	}

	/**
	 * 当前分数等于最高分时，延时添加烟花
	 */
	public void addExplores() {
		// The scores are parsed back from the label text. Fireworks need a high score above 0 that
		// equals the current score. Example: current 120 and high 120 fire; current 0 and high 0
		// do not.
		if (Integer.parseInt(numhighScore.getText()) > 0
				&& Integer.parseInt(numcurScore.getText()) == Integer
						.parseInt(numhighScore.getText())) {
			// The selector string names this method and its float parameter, so renaming
			// addExploresSelector or changing its signature breaks the callback. The 1f is the
			// delay passed to scheduleOnce.
			rankLayer.scheduleOnce(new TargetSelector(this,
					"addExploresSelector(float)", new Object[] { 0f }), 1f);
		}
	}

	/**
	 * 添加烟花
	 * 
	 * @param argument
	 */
	public void addExploresSelector(float argument) {
		FireWorksBo fireWorkBo = new FireWorksBo(rankLayer);
		AudioManager.playEffect(R.raw.win);
		fireWorkBo.explosion();
	}

	/**
	 * 添加丫丫
	 */
	public void addPanda() {
		RankPanda rankPanda = new RankPanda();
		rankPanda.setPosition(402, 175);
		rankLayer.addChild(rankPanda);
		rankPanda.run();
	}

	/**
	 * 添加按钮
	 */
	public void addButtons() {
		SYButton toWelBtn = SYButton.make(Texture2DUtil
				.makePNG("img/welcome/home.png"),
				new TargetSelector(this, "toWelBtnSelector(float)",
						new Object[] { 0f }));
		toWelBtn.setPosition(180, 153);
		rankLayer.addChild(toWelBtn);

		SYButton toGamBtn = SYButton.make(Texture2DUtil
				.makePNG("img/welcome/refresh.png"),
				new TargetSelector(this, "toGamBtnSelector(float)",
						new Object[] { 0f }));
		toGamBtn.setPosition(300, 153);
		rankLayer.addChild(toGamBtn);
	}

	/**
	 * 点击后退到欢迎界面
	 * 
	 * @param argument
	 */
	public void toWelBtnSelector(float argument) {
		AudioManager.playEffect(R.raw.touchbtn);
		// The sleep and the texture swap run off the GL thread, and only the scene replacement is
		// posted back to it. If the sleep is interrupted, the unload and load are skipped but the
		// scene change still runs.
		new Thread() {
			public void run() {
				try {
					sleep(500);
					Textures.unloadGame();
					Textures.loadWelcome();
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
				Director.getInstance().runOnGLThread(new Runnable() {
					@Override
					public void run() {
						Scene scene = Scene.make();
						// The new welcome scene fades in through white over 1f.
						scene.addChild(new WelcomeLayer());
						Director
								.getInstance()
								.replaceScene(
										ColorFadeTransition.make(
												1f,
												scene,
												WYColor3B.make(255, 255, 255)));
					}

				});
			}
		}.start();
	}

	/**
	 * 点击后重新开始游戏
	 * 
	 * @param argument
	 */
	public void toGamBtnSelector(float argument) {
		AudioManager.playEffect(R.raw.touchbtn);
		// Restarting keeps the game textures loaded and builds a fresh GameLayer. Only the 500 ms
		// wait runs on the background thread.
		new Thread() {
			public void run() {
				try {
					sleep(500);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
				Director.getInstance().runOnGLThread(new Runnable() {
					@Override
					public void run() {
						Scene scene = Scene.make();
						scene.addChild(new GameLayer());
						Director
								.getInstance()
								.replaceScene(
										ColorFadeTransition.make(
												1f,
												scene,
												WYColor3B.make(255, 255, 255)));
					}

				});
			}
		}.start();
	}
}
