package com.ralbetec.babybus.crazyFruit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.ralbetec.babybus.base.SYSprite;
import com.ralbetec.babybus.box.BoxConst;
import com.ralbetec.babybus.crazyFruit.layer.GameLayer;
import com.ralbetec.babybus.crazyFruit.layer.GameSetLayer;
import com.ralbetec.babybus.crazyFruit.sprite.LevelBubble;
import com.ralbetec.babybus.crazyFruit.sprite.WelcomeTitleClound;
import com.wiyun.engine.nodes.Node;
import com.wiyun.engine.opengl.Texture2D;
import com.wiyun.engine.opengl.TextureManager;
import com.wiyun.engine.types.WYRect;

import java.io.File;
import java.util.function.Supplier;

/**
 * What a language picks, from the welcome screen through a round to the pause board. Const
 * reads the language once, so each language runs in a JVM of its own (the surefire execution
 * "languages").
 */
public abstract class LanguageCheck {

	static void assertRect(WYRect expected, WYRect actual) {
		assertEquals(expected.x, actual.x, 0);
		assertEquals(expected.y, actual.y, 0);
		assertEquals(expected.width, actual.width, 0);
		assertEquals(expected.height, actual.height, 0);
	}

	/** The first sprite under parent that shows a region of texLabel. */
	static SYSprite label(Node parent) {
		for (Node child : parent.getChildren()) {
			if (child instanceof SYSprite && ((SYSprite) child).getTexture() == Textures.texLabel) {
				return (SYSprite) child;
			}
		}
		throw new AssertionError("no label");
	}

	/**
	 * @param suffix of the language's files, e.g. "Fan" for texEasyBubbleFan.png and easyInfo_fan.png
	 * @param noad the language of the default share image
	 */
	protected void check(String suffix, Supplier<Texture2D> title, WYRect titleRect, WYRect easyBubble,
			WYRect highScoreLabel, WYRect soundLabel, String noad) {
		Game game = Game.launch();
		TextureManager textures = TextureManager.getInstance();
		assertTrue(textures.hasTexture("img/welcome/texEasyBubble" + suffix + ".png"));
		assertTrue(new File(BoxConst.SDCARD_IMG_PATH + "img/noad/" + noad + "/default.png").length() > 0);
		game.play(0.8f);
		WelcomeTitleClound cloud = game.find(WelcomeTitleClound.class);
		assertSame(title.get(), cloud.getTexture());
		assertRect(titleRect, cloud.getTextureRect());
		game.play(0.8f);
		assertRect(easyBubble, game.findAll(LevelBubble.class).get(2).getTextureRect());

		GameLayer layer = game.startRound(1);
		assertTrue(textures.hasTexture("img/game/texLabel" + suffix + ".png"));
		assertTrue(textures.hasTexture("img/game/easyInfo_" + suffix.toLowerCase() + ".png"));
		assertTrue(textures.hasTexture("img/rank/rankList" + suffix + ".png"));
		assertRect(highScoreLabel, label(layer).getTextureRect());
		game.tap(layer.bo.pauseButton);
		assertRect(soundLabel, label(game.find(GameSetLayer.class)).getTextureRect());
		game.close();
	}
}
