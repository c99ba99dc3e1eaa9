/*
 * Configures a short burst of particles: all of them are emitted within 0.1 s, spread in every
 * direction, and pulled down by gravity. Each instance gets one of seven start colours picked at
 * random. The particles are textured with the stars texture.
 */
package com.ralbetec.babybus.crazyFruit.sprite;

import com.ralbetec.babybus.crazyFruit.Textures;
import com.wiyun.engine.particle.ParticleSystem;
import com.wiyun.engine.particle.QuadParticleSystem;

import java.util.Random;

/**
 * A particle emitter which mimics an explosion.
 */
public class ParticleExplosion extends QuadParticleSystem {

	/**
	 * Used to construct ParticleExplosion.
	 * 
	 * @return a new instance of ParticleExplosion
	 */
	public static ParticleSystem make() {
		return new ParticleExplosion();
	}
	
	protected ParticleExplosion() {
		// The default size is 700 particles.
		this(700);
	}

	protected ParticleExplosion(int particleCount) {
		super(particleCount);
		setDuration(0.1f);
		setParticleGravity(0, -100.0f);
		// A 90-degree base angle with a 360-degree variance covers every direction.
		setDirectionAngleVariance(90.0f, 360.0f);
		setSpeedVariance(70.0f, 40.0f);
		setLifeVariance(5f, 2);
		setStartSizeVariance(15.0f, 10);
		// Rate = particle count / duration, so the full batch leaves within the burst; for
		// example, 700 / 0.1 gives 7000 per second.
		setEmissionRate(getMaxParticleCount() / getDuration());
		Random random=new Random();
		// nextInt(7) yields 0 to 6, so every case can occur and the default branch is never
		// reached.
		int colorIndex=random.nextInt(7);
		switch (colorIndex) {
		case 0:
			setStartColorVariance(1.0f,0.1f,0.2f,1.0f, 0, 0, 0, 0);//红色烟花
			break;
		case 1:
			setStartColorVariance(1.0f,1.0f,0.2f,1.0f, 0, 0, 0, 0);//黄色烟花
			break;
		case 2:
			setStartColorVariance(1.0f,0.6f,0 ,1.0f, 0, 0, 0, 0);//橙色烟花
			break;
		case 3:
			setStartColorVariance(0.95f,0.18f, 0.44f,1.0f, 0, 0, 0, 0);//玫红色烟花
			break;
		case 4:
			setStartColorVariance(1.0f,0.64f,0.81f,1.0f, 0, 0, 0, 0);//粉色烟花
			break;
		case 5:
			setStartColorVariance(0.35f, 0.0f, 1.0f,1.0f, 0, 0, 0, 0);//紫色烟花
			break;
		case 6:
			setStartColorVariance(1f,1f,0.09f,1.0f, 0, 0, 0, 0);//金色烟花
			break;
         default:
            break;  
		}
		setTexture(Textures.stars);
	}
}
