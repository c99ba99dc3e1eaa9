/*
 * Traditional Chinese uses the Fan files and its own title texture but the zh share image folder.
 * Its easy bubble region is 136 by 216, where the other languages' is 94 by 150.
 */
package com.ralbetec.babybus.crazyFruit;

import com.wiyun.engine.types.WYRect;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "zh-rTW")
public class LanguageZhTwTest extends LanguageCheck {

	@Test
	public void traditionalChinesePicksItsTexturesAndLabelRegions() {
		check("Fan", () -> Textures.title_fan, WYRect.make(0, 0, 486, 291), WYRect.make(1, 1, 136, 216),
				WYRect.make(117, 30, 115, 31), WYRect.make(107, 1, 110, 28), "zh");
	}
}
