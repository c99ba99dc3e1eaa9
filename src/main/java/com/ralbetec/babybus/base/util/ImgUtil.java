package com.ralbetec.babybus.base.util;

import java.io.File;
import java.io.IOException;

import org.apache.commons.io.FileUtils;

/**
 * Checks image files for being whole.
 */
public class ImgUtil {
	private static final byte[] PNG_START = {(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'};
	private static final byte[] PNG_END = {0, 0, 0, 0, 'I', 'E', 'N', 'D', (byte) 0xae, 0x42, 0x60, (byte) 0x82};
	private static final byte[] JPG_START = {(byte) 0xff, (byte) 0xd8};
	private static final byte[] JPG_END = {(byte) 0xff, (byte) 0xd9};

	/**
	 * True only for a PNG ("png") or JPEG ("jpg", "jpeg") file of that extension that is not cut
	 * short: it starts with the format's signature and ends with its end marker.
	 */
	public static boolean isCompleteImg(String path, String extension) {
		byte[] data;
		try {
			data = FileUtils.readFileToByteArray(new File(path));
		} catch (IOException e) {
			return false;
		}
		String ext = extension.toLowerCase();
		if (ext.equals("png")) {
			return startsAndEnds(data, PNG_START, PNG_END);
		} else if (ext.equals("jpg") || ext.equals("jpeg")) {
			return startsAndEnds(data, JPG_START, JPG_END);
		}
		return false;
	}

	private static boolean startsAndEnds(byte[] data, byte[] start, byte[] end) {
		if (data.length < start.length + end.length) {
			return false;
		}
		for (int i = 0; i < start.length; i++) {
			if (data[i] != start[i]) {
				return false;
			}
		}
		for (int i = 0; i < end.length; i++) {
			if (data[data.length - end.length + i] != end[i]) {
				return false;
			}
		}
		return true;
	}
}
