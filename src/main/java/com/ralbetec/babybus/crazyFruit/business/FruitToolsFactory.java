package com.ralbetec.babybus.crazyFruit.business;

import com.ralbetec.babybus.base.SYBo;
import com.ralbetec.babybus.crazyFruit.CommonData;
import com.ralbetec.babybus.crazyFruit.layer.GameLayer;
import com.ralbetec.babybus.crazyFruit.sprite.FruitTool;
import com.wiyun.engine.types.WYPoint;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Random;

/**
 * Spawns one tool sprite per makeFruit call that flies from the top edge (y = 800) to the bottom
 * edge (y = 0).
 */
public class FruitToolsFactory extends SYBo{
	
	private boolean canMakeIceFruit = true;
	private GameLayer gameLayer;
	private ArrayList<WYPoint> startPositions;
	private ArrayList<WYPoint> endPositions;
	
	public FruitToolsFactory(GameLayer gameLayer){
		this.gameLayer = gameLayer;
		init();
	}
	
	private void init(){
		startPositions = new ArrayList<WYPoint>();
		endPositions = new ArrayList<WYPoint>();
		
		// Six columns at x = 63, 126, 190, 253, 316 and 380. The +1 and +2 offsets keep them from
		// sitting exactly on multiples of 63.
		WYPoint point01 = WYPoint.make(63, 800);
		WYPoint point02 = WYPoint.make(63 * 2, 800);
		WYPoint point03 = WYPoint.make(63 * 3 + 1, 800);
		WYPoint point04 = WYPoint.make(63 * 4 + 1, 800);
		WYPoint point05 = WYPoint.make(63 * 5 + 1, 800);
		WYPoint point06 = WYPoint.make(63 * 6 + 2, 800);
		
		startPositions.add(point01);
		startPositions.add(point02);
		startPositions.add(point03);
		startPositions.add(point04);
		startPositions.add(point05);
		startPositions.add(point06);
		
		WYPoint point11 = WYPoint.make(63, 0);
		WYPoint point12 = WYPoint.make(63 * 2, 0);
		WYPoint point13 = WYPoint.make(63 * 3 + 1, 0);
		WYPoint point14 = WYPoint.make(63 * 4 + 1, 0);
		WYPoint point15 = WYPoint.make(63 * 5 + 1, 0);
		WYPoint point16 = WYPoint.make(63 * 6 + 2, 0);
		
		endPositions.add(point11);
		endPositions.add(point12);
		endPositions.add(point13);
		endPositions.add(point14);
		endPositions.add(point15);
		endPositions.add(point16);
		
		Collections.shuffle(startPositions);
		Collections.shuffle(endPositions);
	}
	
	public void canMakeIceFruit(boolean b){
		canMakeIceFruit = b;
	}
	
	public void makeFruit(){
		int temp = 0;
		// Level 1 and any unlisted level leave type 0. Level 2 gives 0 or 1. Level 3 draws 0..4
		// and remaps 1 to 3, so type 1 never appears there. With the flag off, a drawn 0 becomes 1
		// at level 2 and 4 at level 3.
		switch (CommonData.LEVEL) {
		case 1:
			break;
		case 2:
			temp = new Random().nextInt(2);
			if(temp == 0){
				if(!canMakeIceFruit){
					temp = 1;
				}
			}
			break;
		case 3:
			temp = new Random().nextInt(5);
			
			if(temp == 0){
				if(!canMakeIceFruit){
					temp = 4;
				}				
			}
			if(temp == 1){
				temp = 3;
			}
			break;
		}
		
		
		// The two lists are shuffled independently, so the same index usually pairs a start column
		// with a different end column, giving a slanted path.
		Collections.shuffle(startPositions);
		Collections.shuffle(endPositions);
		
		// Assumes both lists hold exactly six points, as built in init.
		int index = new Random().nextInt(6);
		
		
		FruitTool iceFruit = new FruitTool(temp,gameLayer);

		iceFruit.setPosition(startPositions.get(index).x, startPositions.get(index).y);
		gameLayer.addChild(iceFruit , 99);
		iceFruit.flyIntoScene(2, startPositions.get(index), endPositions.get(index));
	}
}
