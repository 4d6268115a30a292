package com.evravo.graphics;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.SystemClock;

import java.util.ArrayList;

/**
 * An Image that shows its frames one after another, speed frames a second, from the time play()
 * is called. Without loop a run ends on the last frame; with loop it starts over.
 */
public class MovieClip extends Image {
	private final ArrayList<Bitmap> frames;
	private final int speed;
	private boolean loop, playing;
	private long startTime;
	private int runs;
	private OnMovieClipCompleteListener listener;

	public MovieClip(ArrayList<Bitmap> frames, int speed) {
		super(frames.get(0));
		this.frames = frames;
		this.speed = speed;
	}

	public void play() {
		playing = true;
		runs = 0;
		startTime = SystemClock.uptimeMillis();
		setBitmap(frames.get(0));
	}

	/**
	 * Shows frame 0 and stays there.
	 */
	public void stop() {
		stop(0);
	}

	/**
	 * Shows the given frame and stays there.
	 */
	public void stop(int frame) {
		playing = false;
		setBitmap(frames.get(frame));
	}

	public void setLoop(boolean loop) {
		this.loop = loop;
	}

	public boolean getLoop() {
		return loop;
	}

	public void setOnMovieClipCompleteListener(OnMovieClipCompleteListener listener) {
		this.listener = listener;
	}

	@Override
	public void draw(Canvas canvas) {
		if (playing) {
			int frame = (int) ((SystemClock.uptimeMillis() - startTime) * speed / 1000);
			if (frame / frames.size() > runs) {
				runs = frame / frames.size();
				playing = loop;
				if (listener != null)
					listener.OnComplete(this);
			}
			setBitmap(frames.get(playing ? frame % frames.size() : frames.size() - 1));
		}
		super.draw(canvas);
	}
}
