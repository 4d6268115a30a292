package com.evravo.animations;

import com.evravo.graphics.DisplayObject;

/**
 * Moves a display object from where it stands when the tween starts to x, y.
 */
public class TweenMotionMove extends Tween {
	private final DisplayObject target;
	private final int toX, toY;
	private int fromX, fromY;

	/**
	 * delay: milliseconds the object stays where it is; duration: milliseconds the move takes.
	 */
	public TweenMotionMove(int delay, int duration, DisplayObject target, int x, int y) {
		super(delay, duration);
		this.target = target;
		toX = x;
		toY = y;
	}

	@Override
	protected void begin() {
		fromX = target.getX();
		fromY = target.getY();
	}

	@Override
	protected void apply(float progress) {
		target.setXY(fromX + Math.round((toX - fromX) * progress), fromY + Math.round((toY - fromY) * progress));
	}
}
