/* Part of the WiEngine stand-in: stands in for WiEngine's ParticleSystem, a node that keeps its emitter settings (not the real engine; emits and draws nothing). */
package com.wiyun.engine.particle;

import com.wiyun.engine.nodes.Node;
import com.wiyun.engine.opengl.Texture2D;

/**
 * Only the particle limit, duration and life can be read back from this stub; it stores the other
 * emitter settings but nothing here reads them, whereas WiEngine's particle system emits and draws
 * particles from such settings.
 */
public abstract class ParticleSystem extends Node {
	private final int maxParticleCount;
	private float duration;
	private float gravityX, gravityY;
	private float directionAngle, directionAngleVariance;
	private float speed, speedVariance;
	private float life, lifeVariance;
	private float startSize, startSizeVariance;
	private float endSize, endSizeVariance;
	private float emissionRate;
	private float[] startColorVariance, endColorVariance; // r, g, b, a, then their variances
	private float radialAcceleration, radialAccelerationVariance;
	private float tangentialAcceleration, tangentialAccelerationVariance;
	private float[] particlePositionVariance; // x, y, then their variances
	private Texture2D texture;
	private boolean blendAdditive;

	protected ParticleSystem(int maxParticleCount) {
		this.maxParticleCount = maxParticleCount;
	}

	public int getMaxParticleCount() {
		return maxParticleCount;
	}

	/** Seconds of emission; -1 emits until stopped. */
	public void setDuration(float duration) {
		this.duration = duration;
	}

	public float getDuration() {
		return duration;
	}

	public void setParticleGravity(float x, float y) {
		gravityX = x;
		gravityY = y;
	}

	public void setDirectionAngleVariance(float angle, float variance) {
		directionAngle = angle;
		directionAngleVariance = variance;
	}

	public void setSpeedVariance(float speed, float variance) {
		this.speed = speed;
		speedVariance = variance;
	}

	public void setLifeVariance(float life, float variance) {
		this.life = life;
		lifeVariance = variance;
	}

	public float getLife() {
		return life;
	}

	public void setStartSizeVariance(float size, float variance) {
		startSize = size;
		startSizeVariance = variance;
	}

	public void setEndSizeVariance(float size, float variance) {
		endSize = size;
		endSizeVariance = variance;
	}

	public void setEmissionRate(float rate) {
		emissionRate = rate;
	}

	public void setStartColorVariance(float r, float g, float b, float a, float rVar, float gVar, float bVar, float aVar) {
		startColorVariance = new float[] { r, g, b, a, rVar, gVar, bVar, aVar };
	}

	public void setEndColorVariance(float r, float g, float b, float a, float rVar, float gVar, float bVar, float aVar) {
		endColorVariance = new float[] { r, g, b, a, rVar, gVar, bVar, aVar };
	}

	public void setRadialAccelerationVariance(float accel, float variance) {
		radialAcceleration = accel;
		radialAccelerationVariance = variance;
	}

	public void setTangentialAccelerationVariance(float accel, float variance) {
		tangentialAcceleration = accel;
		tangentialAccelerationVariance = variance;
	}

	public void setParticlePositionVariance(float x, float y, float xVar, float yVar) {
		particlePositionVariance = new float[] { x, y, xVar, yVar };
	}

	public void setTexture(Texture2D texture) {
		this.texture = texture;
	}

	public void setBlendAdditive(boolean additive) {
		blendAdditive = additive;
	}
}
