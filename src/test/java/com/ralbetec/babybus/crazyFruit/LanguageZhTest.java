/*
 * Simplified Chinese uses the same cloud title texture as Japanese but its lower region, starting
 * at y 292, along with the Zh files and the zh share image.
 */
package com.ralbetec.babybus.crazyFruit;

import com.wiyun.engine.types.WYRect;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "zh-rCN")
public class LanguageZhTest extends LanguageCheck {

	@Test
	public void simplifiedChinesePicksItsTexturesAndLabelRegions() {
		check("Zh", () -> Textures.texTitleClound, WYRect.make(0, 292, 500, 305), WYRect.make(0, 0, 94, 150),
				WYRect.make(118, 35, 105, 27), WYRect.make(0, 69, 105, 27), "zh");
	}
}
