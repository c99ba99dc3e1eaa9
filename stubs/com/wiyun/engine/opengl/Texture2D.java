/* Part of the WiEngine stand-in: stands in for WiEngine's Texture2D, an image asset of which only the size is read (not the real engine; uploads nothing). */
package com.wiyun.engine.opengl;

import android.content.Context;

import com.wiyun.engine.nodes.Director;

import java.io.IOException;
import java.io.InputStream;

public class Texture2D {
	private final String path;
	private volatile boolean loaded;
	private volatile float width, height;

	private Texture2D(String path) {
		this.path = path;
	}

	/** A texture of the asset at path, registered with TextureManager; the size is read on loadTexture or first use. */
	public static Texture2D make(String assetPath) {
		Texture2D tex = new Texture2D(assetPath);
		TextureManager.getInstance().put(assetPath, tex);
		return tex;
	}

	/** Reads the PNG's width and height from its IHDR header; a missing asset is a RuntimeException. */
	public void loadTexture() {
		Context context = Director.getInstance().getContext();
		if (context == null)
			throw new IllegalStateException("no Director context to load texture " + path);
		byte[] header = new byte[24];
		try (InputStream in = context.getAssets().open(path)) {
			int n = 0;
			while (n < header.length) {
				int r = in.read(header, n, header.length - n);
				if (r < 0)
					break;
				n += r;
			}
			if (n < header.length || header[1] != 'P' || header[2] != 'N' || header[3] != 'G')
				throw new RuntimeException("texture asset is not a PNG: " + path);
		} catch (IOException e) {
			throw new RuntimeException("cannot read texture asset " + path, e);
		}
		width = readInt(header, 16);
		height = readInt(header, 20);
		loaded = true;
	}

	public float getWidth() {
		if (!loaded)
			loadTexture();
		return width;
	}

	public float getHeight() {
		if (!loaded)
			loadTexture();
		return height;
	}

	private static int readInt(byte[] b, int at) {
		return (b[at] & 0xff) << 24 | (b[at + 1] & 0xff) << 16 | (b[at + 2] & 0xff) << 8 | (b[at + 3] & 0xff);
	}
}
