package com.evravo.animations;

import android.os.SystemClock;

import java.util.ArrayList;

/**
 * Plays tweens: each frame, update() brings every added tween to the current time.
 */
public class Timeline {
	private final ArrayList<Tween> tweens = new ArrayList<Tween>();

	public void AddTween(Tween t) {
		t.start(SystemClock.uptimeMillis());
		tweens.add(t);
	}

	public void RemoveTween(Tween t) {
		tweens.remove(t);
	}

	public void update() {
		long now = SystemClock.uptimeMillis();
		// A copy, so a listener may remove its tween while the frame runs.
		for (Tween t : new ArrayList<Tween>(tweens))
			t.update(now);
	}
}
