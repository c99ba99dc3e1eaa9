/*
 * French has no files of its own, so the fr qualifier must fall back to the En files, the English
 * title texture and the en share image.
 */
package com.ralbetec.babybus.crazyFruit;

import com.wiyun.engine.types.WYRect;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "fr")
public class LanguageOtherTest extends LanguageCheck {

	@Test
	public void anyOtherLanguagePicksTheEnglishTexturesAndLabelRegions() {
		check("En", () -> Textures.title_en, WYRect.make(0, 0, 486, 291), WYRect.make(0, 0, 94, 150),
				WYRect.make(0, 61, 107, 37), WYRect.make(0, 103, 211, 16), "en");
	}
}
