package com.ralbetec.babybus.base.util;

import java.io.File;
import java.io.IOException;

/**
 * Files on external storage, each named by its folder and its name.
 */
public class SDCardUtil {

	public static boolean checkFileExist(String folder, String name) {
		return new File(folder, name).isFile();
	}

	public static boolean checkFileExistAndNotEmpty(String folder, String name) {
		return checkFileExist(folder, name) && new File(folder, name).length() > 0;
	}

	/**
	 * Creates the folders and an empty file (an existing one is kept); null when that fails.
	 */
	public static File createFile2SDCard(String folder, String name) {
		File file = new File(folder, name);
		try {
			file.getParentFile().mkdirs();
			file.createNewFile();
			return file;
		} catch (IOException e) {
			e.printStackTrace();
			return null;
		}
	}

	public static boolean deleteFile4SDCard(String folder, String name) {
		return new File(folder, name).delete();
	}
}
