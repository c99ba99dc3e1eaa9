/* Part of the WiEngine stand-in: stands in for WiEngine's ColorLayer, a layer filled with a colour and alpha (setColor/setAlpha come from Node; not the real engine; draws nothing). */
package com.wiyun.engine.nodes;

public class ColorLayer extends Layer {
	public ColorLayer() {
	}
}
