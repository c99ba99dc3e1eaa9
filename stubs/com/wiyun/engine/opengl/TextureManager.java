/* Part of the WiEngine stand-in: stands in for WiEngine's TextureManager, the textures made, by asset path (not the real engine). */
package com.wiyun.engine.opengl;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class TextureManager {
	private static final TextureManager INSTANCE = new TextureManager();
	private final Map<String, Texture2D> textures = new ConcurrentHashMap<>(); // loads run on worker threads

	public static TextureManager getInstance() {
		return INSTANCE;
	}

	void put(String path, Texture2D texture) {
		textures.put(path, texture);
	}

	public void removeTexture(String path) {
		textures.remove(path);
	}

	/** Whether a texture of that path was made and not removed since. */
	public boolean hasTexture(String path) {
		return textures.containsKey(path);
	}
}
