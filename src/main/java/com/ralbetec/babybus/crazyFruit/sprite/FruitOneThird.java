/*
 * Drop fruit variant that passes its ids, place, texture and region to DropFruit and also records
 * its position in a list as idInList.
 */
package com.ralbetec.babybus.crazyFruit.sprite;

import com.ralbetec.babybus.crazyFruit.layer.GameLayer;
import com.wiyun.engine.opengl.Texture2D;
import com.wiyun.engine.types.WYRect;

public class FruitOneThird extends DropFruit {

	public FruitOneThird(int idInList, int fruitId, int fruitType, int fruitPlace, Texture2D tex,WYRect rect,GameLayer gameLayer) {
		super(fruitId, fruitType,fruitPlace, tex, rect,gameLayer);
		this.idInList = idInList;
	}
}
