package com.evravo.animations;

/**
 * Told on every frame of a running tween.
 */
public abstract class OnTweenUpdateListener {
	/**
	 * playFramePosition is how far the tween has played, in milliseconds.
	 */
	public abstract void OnUpdate(Tween t, long playFramePosition);
}
