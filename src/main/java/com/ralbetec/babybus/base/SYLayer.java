package com.ralbetec.babybus.base;

import com.wiyun.engine.nodes.Layer;

/**
 * Base layer of the game's screens.
 */
public class SYLayer extends Layer {
}
