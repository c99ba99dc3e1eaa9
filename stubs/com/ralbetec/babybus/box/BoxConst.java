/*
 * Stand-in for the box SDK's constants (not the real SDK). The box server is the stand-in in
 * stubs/ (box.server.BoxServer); the system property "box.server" points at it, by default on
 * this machine.
 */
package com.ralbetec.babybus.box;

import android.os.Environment;

public interface BoxConst {
	/** Where checkNoAd.php is asked. */
	String HOST = System.getProperty("box.server", "http://127.0.0.1:8765/");
	/** Where the images named by the server are fetched. */
	String HOST_PRE = HOST + "img/";
	/** The box's folder on external storage. */
	String SDCARD_IMG_PATH = Environment.getExternalStorageDirectory().getPath() + "/com.ralbetec.babybus/";
}
