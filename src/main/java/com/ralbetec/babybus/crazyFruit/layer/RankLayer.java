/*
 * Builds the ranking screen through the business object: background, score, panda, buttons and
 * addExplores. Its ad goes at the bottom centre at normal size.
 */
package com.ralbetec.babybus.crazyFruit.layer;

import com.ralbetec.babybus.base.SYLayerAd;
import com.ralbetec.babybus.crazyFruit.Textures;
import com.ralbetec.babybus.crazyFruit.business.RankLayerBo;

public class RankLayer extends SYLayerAd {
public RankLayerBo bo = new RankLayerBo(this);
	public RankLayer()
	{
		bo.addBackground(Textures.rankList, this);
		bo.addScore();
		bo.addPanda();
		bo.addButtons();
		bo.addExplores();
	}
	
	@Override
	public int setADLayoutParams() {
		return BOTTOM_CENTER;
	}
	
	@Override
	public int set1280ADSize() {
		return AD_SIZE_NORMAL;
	}
}
