/*
 * Stand-in for the box SDK's base of its offers (not the real SDK): an offer checks the server
 * for updates and puts its view on a screen.
 */
package com.ralbetec.babybus.box.bo;

import com.ralbetec.babybus.base.SYLayer;
import com.ralbetec.babybus.box.BoxConst;

public abstract class BoxBo implements BoxConst {

	public abstract void addView(SYLayer layer);

	public abstract void checkUpdate();
}
