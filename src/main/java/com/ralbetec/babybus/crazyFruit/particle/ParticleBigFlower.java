/*
 * Sets up an endless particle emitter of 50 particles by default using the stars texture with
 * additive blending. Particles leave in any direction, with inward radial pull and a slight
 * tangential swirl.
 */
package com.ralbetec.babybus.crazyFruit.particle;

import com.ralbetec.babybus.crazyFruit.Textures;
import com.wiyun.engine.particle.ParticleSystem;
import com.wiyun.engine.particle.QuadParticleSystem;

public class ParticleBigFlower extends QuadParticleSystem {
	public static ParticleSystem make() {
		return new ParticleBigFlower(); 
	}

	protected ParticleBigFlower() {
		this(50);
	}
	
	protected ParticleBigFlower(int particleCount) {
		super(particleCount);
 
		// duration
		setDuration(-1);

		// radial
		setSpeedVariance(160, 20);

		// radial accel
		setRadialAccelerationVariance(-120, 0);

		// tangential accel
		setTangentialAccelerationVariance(30, 0);

		// angle
		setDirectionAngleVariance(90, 360);

		// life of particles
		setLifeVariance(4.0f, 1.0f);

		// color of particles
		setStartColorVariance(0.5f, 0.5f, 0.5f, 1.0f, 0.5f, 0.5f, 0.5f, 1.0f);
		setEndColorVariance(0.1f, 0.1f, 0.1f, 0.2f, 0.1f, 0.1f, 0.1f, 0.2f);

		// size, in pixels
		setStartSizeVariance(80,40);
		setEndSizeVariance(-1, 0);
		// The rate is the pool size over the base life: 50 / 4.0 = 12.5 particles per second,
		// about enough to keep the pool full as particles expire.
		setEmissionRate(getMaxParticleCount() / getLife());
		this.setTexture(Textures.stars);
		this.setBlendAdditive(true);
		
	}
}
