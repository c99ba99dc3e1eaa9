/* Part of the WiEngine stand-in: stands in for WiEngine's QuadParticleSystem, the particle system the game's emitters extend (not the real engine; emits and draws nothing). */
package com.wiyun.engine.particle;

public class QuadParticleSystem extends ParticleSystem {
	protected QuadParticleSystem(int maxParticleCount) {
		super(maxParticleCount);
	}
}
