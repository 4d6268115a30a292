package com.evravo.animations;

/**
 * A change over time, played by a Timeline from the moment it is added: it waits delay
 * milliseconds, then runs for duration milliseconds.
 */
public abstract class Tween {
	private final int delay, duration;
	private long startTime;
	private boolean complete;
	private OnTweenUpdateListener updateListener;
	private OnTweenCompleteListener completeListener;

	protected Tween(int delay, int duration) {
		this.delay = delay;
		this.duration = duration;
	}

	public void setOnTweenUpdateListener(OnTweenUpdateListener listener) {
		updateListener = listener;
	}

	public void setOnTweenCompleteListener(OnTweenCompleteListener listener) {
		completeListener = listener;
	}

	void start(long now) {
		startTime = now;
		complete = false;
		begin();
	}

	void update(long now) {
		long position = now - startTime - delay;
		if (complete || position < 0)
			return;
		position = Math.min(position, duration);
		apply(duration == 0 ? 1f : (float) position / duration);
		if (updateListener != null)
			updateListener.OnUpdate(this, position);
		if (position == duration) {
			complete = true;
			if (completeListener != null)
				completeListener.OnComplete(this);
		}
	}

	/**
	 * Called when the tween is added to a timeline.
	 */
	protected abstract void begin();

	/**
	 * Sets the state for progress, from 0 at the start to 1 at the end.
	 */
	protected abstract void apply(float progress);
}
