/*
 * Sets up an endless emitter of 20 particles by default with the fire texture and normal blending,
 * firing near 90° with ±5° spread from a source with a horizontal position variance of 20. The
 * start colour is chosen by the fruit id passed to make.
 */
package com.ralbetec.babybus.crazyFruit.particle;

import com.ralbetec.babybus.crazyFruit.Const;
import com.ralbetec.babybus.crazyFruit.Textures;
import com.wiyun.engine.particle.ParticleSystem;
import com.wiyun.engine.particle.QuadParticleSystem;

public class ParticleStar extends QuadParticleSystem implements Const{
	private int fruitId;
	public static ParticleSystem make(int fruitId) {
		return new ParticleStar(fruitId);
	}

	protected ParticleStar(int fruitId) { 
		this(20,fruitId);   
	}

	protected ParticleStar(int particleCount, int fruitId) {
		super(particleCount);
		
		// duration
		setDuration(-1f);

		// angle
		setDirectionAngleVariance(90, 5);//分散范围5度

		// emitter
		setParticlePositionVariance(0,0,20,0);

		// life of particles
		setLifeVariance(1f, 0.5f);

		// speed of particles
		setSpeedVariance(25, 10);

		// size, in pixels
		setStartSizeVariance(10, 60);
		
		// emits per second
		setEmissionRate(getMaxParticleCount() / getLife());
		
		// In each call the first four values are the base RGBA and the last four are the variance:
		// alpha is always 1 with none, and each colour channel varies by 0.02. An id outside these
		// cases keeps the default start colour.
		switch(fruitId){
		case PINEAPPLE:
			setStartColorVariance(1.0f, 1.0f, 0.09f, 1f, 0.02f, 0.02f, 0.02f, 0f);//黄
			System.out.println("pineapple");
			break;
		case PITAYA:
			setStartColorVariance(0.95f, 0.18f, 0.44f, 1f, 0.02f, 0.02f, 0.02f, 0f);//紫
			System.out.println("pitaya");
			break;
		case ORANGE:
			setStartColorVariance(1.0f, 0.6f, 0.0f, 1f, 0.02f, 0.02f, 0.02f, 0f);//橙
			System.out.println("orange");
			break;
		case PEAR:
			setStartColorVariance(1f, 1f, 0.2f, 1f, 0.02f, 0.02f, 0.02f, 0f);//黄
			// From PEAR onward the end colour is set to opaque black with no variance; the first
			// three cases keep the default end colour.
			setEndColorVariance(0,0,0,1,0,0,0,0);
			break;
		case APPLE:
			setStartColorVariance(1f, 0.1f, 0.2f, 1f, 0.02f, 0.02f, 0.02f, 0f);//红
			setEndColorVariance(0,0,0,1,0,0,0,0);
			break;
		case PEACH:
			setStartColorVariance(1f, 0.64f, 0.81f, 1f, 0.02f, 0.02f, 0.02f, 0f);//桃
			setEndColorVariance(0,0,0,1,0,0,0,0);
			break;
		case WATERMELON:
			setStartColorVariance(0.35f, 0.7f, 0.0f, 1f, 0.02f, 0.02f, 0.02f, 0f);//墨绿
			setEndColorVariance(0,0,0,1,0,0,0,0);
			break;
		case COCONUT:
			setStartColorVariance(0.8f, 0.98f, 0.41f, 1f, 0.02f, 0.02f, 0.02f, 0f);//嫩绿
			setEndColorVariance(0,0,0,1,0,0,0,0);
			break;
		
		}
		
		setTexture(Textures.fire);
		
		setBlendAdditive(false);
	}
}
