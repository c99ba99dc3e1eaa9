package com.ralbetec.babybus.base.util;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import org.apache.commons.io.IOUtils;

/**
 * Plain HTTP GET requests.
 */
public class NetUtil {

	private static InputStream get(String url) throws IOException {
		HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
		conn.setConnectTimeout(5000);
		conn.setReadTimeout(10000);
		int status = conn.getResponseCode();
		if (status != HttpURLConnection.HTTP_OK) {
			conn.disconnect();
			throw new IOException("HTTP " + status + " for " + url);
		}
		return conn.getInputStream();
	}

	/**
	 * The body of the reply, as UTF-8 text.
	 */
	public static String sendGetRequest(String url) throws IOException {
		InputStream in = get(url);
		try {
			return IOUtils.toString(in, "UTF-8");
		} finally {
			in.close();
		}
	}

	/**
	 * Writes the body of the reply into the file; false when the download fails.
	 */
	public static boolean downloadFile(String url, File file) {
		try {
			InputStream in = get(url);
			OutputStream out = new FileOutputStream(file);
			try {
				IOUtils.copy(in, out);
			} finally {
				in.close();
				out.close();
			}
			return true;
		} catch (IOException e) {
			e.printStackTrace();
			return false;
		}
	}
}
