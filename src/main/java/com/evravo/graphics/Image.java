/*
 * Draws one bitmap, or only the part of it in sourceRect, at the object's design position.
 */
package com.evravo.graphics;

import android.graphics.Bitmap;
import android.graphics.Canvas;

public class Image extends DisplayObject {
	private Bitmap bitmap;

	public Image(Bitmap bitmap) {
		this.bitmap = bitmap;
	}

	public void setBitmap(Bitmap bitmap) {
		this.bitmap = bitmap;
	}

	@Override
	protected int getWidth() {
		// With a sourceRect, width and height follow the clip, so the image is drawn and
		// hit-tested at the clipped size.
		return sourceRect != null ? sourceRect.width() : bitmap.getWidth();
	}

	@Override
	protected int getHeight() {
		return sourceRect != null ? sourceRect.height() : bitmap.getHeight();
	}

	@Override
	public void draw(Canvas canvas) {
		drawBitmap(canvas, bitmap, sourceRect, getX(), getY(), getWidth(), getHeight());
	}
}
