package com.evravo.animations;

/**
 * Told once, when a tween reaches its end.
 */
public abstract class OnTweenCompleteListener {
	public abstract void OnComplete(Tween t);
}
