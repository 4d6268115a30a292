package com.evravo.graphics;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

import com.evravo.mary.Main;

/**
 * Something the stage draws. It stands at design coordinates (those of the asset sheets), which
 * Main.ScaleX and Main.ScaleY turn into screen pixels.
 */
public abstract class DisplayObject {
	private static final Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
	private int x, y;
	private boolean visible = true;
	protected Rect sourceRect;

	public void setXY(int x, int y) {
		this.x = x;
		this.y = y;
	}

	public int getX() {
		return x;
	}

	public int getY() {
		return y;
	}

	public void setVisible(boolean visible) {
		this.visible = visible;
	}

	public boolean getVisible() {
		return visible;
	}

	/**
	 * The part of the bitmap that is drawn, in bitmap pixels; by default the whole bitmap.
	 */
	public void setSourceRect(Rect sourceRect) {
		this.sourceRect = sourceRect;
	}

	/**
	 * Where the object stands on the screen, in the view's pixels, so touch coordinates can be
	 * compared with it.
	 */
	public Rect getDisplayRect() {
		return toScreen(x, y, getWidth(), getHeight());
	}

	protected abstract int getWidth();

	protected abstract int getHeight();

	public abstract void draw(Canvas canvas);

	/**
	 * Draws src of the bitmap (null: all of it) over the design rect at left, top.
	 */
	protected void drawBitmap(Canvas canvas, Bitmap bitmap, Rect src, int left, int top, int width, int height) {
		canvas.drawBitmap(bitmap, src, toScreen(left, top, width, height), paint);
	}

	private static Rect toScreen(int left, int top, int width, int height) {
		return new Rect((int) (left * Main.ScaleX), (int) (top * Main.ScaleY),
				(int) ((left + width) * Main.ScaleX), (int) ((top + height) * Main.ScaleY));
	}
}
