/*
 * Runs the shared language walk-through under the ja qualifier, expecting the Ja files, the cloud
 * title texture's top region and the ja share image.
 */
package com.ralbetec.babybus.crazyFruit;

import com.wiyun.engine.types.WYRect;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "ja")
public class LanguageJaTest extends LanguageCheck {

	@Test
	public void japanesePicksItsTexturesAndLabelRegions() {
		check("Ja", () -> Textures.texTitleClound, WYRect.make(0, 0, 484, 289), WYRect.make(0, 0, 94, 150),
				WYRect.make(113, 29, 93, 23), WYRect.make(0, 62, 176, 28), "ja");
	}
}
