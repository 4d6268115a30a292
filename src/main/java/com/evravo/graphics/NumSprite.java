package com.evravo.graphics;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import java.util.ArrayList;

/**
 * Shows a number with one bitmap per digit, digits.get(0) to digits.get(9), at most length digits
 * (the lowest ones), gap pixels apart.
 */
public class NumSprite extends DisplayObject {
	private final ArrayList<Bitmap> digits;
	private final int length, gap;
	// Pads the number with leading zeros to length digits.
	private final boolean zeroFill;
	// Centres the digits in the field of length digits, as the bet counters over their buttons;
	// otherwise they start at x.
	private final boolean center;
	private long value;

	public NumSprite(ArrayList<Bitmap> digits, int length, int gap, boolean zeroFill, boolean center) {
		this.digits = digits;
		this.length = length;
		this.gap = gap;
		this.zeroFill = zeroFill;
		this.center = center;
	}

	public void setvalue(long value) {
		this.value = value;
	}

	public long getvalue() {
		return value;
	}

	@Override
	protected int getWidth() {
		return fieldWidth(length);
	}

	@Override
	protected int getHeight() {
		return digits.get(0).getHeight();
	}

	private int fieldWidth(int count) {
		return count * (digits.get(0).getWidth() + gap) - gap;
	}

	@Override
	public void draw(Canvas canvas) {
		String text = String.valueOf(value);
		while (zeroFill && text.length() < length)
			text = "0" + text;
		if (text.length() > length)
			text = text.substring(text.length() - length);
		int left = getX();
		if (center)
			left += (getWidth() - fieldWidth(text.length())) / 2;
		for (int i = 0; i < text.length(); i++) {
			Bitmap digit = digits.get(text.charAt(i) - '0');
			drawBitmap(canvas, digit, null, left + i * (digit.getWidth() + gap), getY(),
					digit.getWidth(), digit.getHeight());
		}
	}
}
