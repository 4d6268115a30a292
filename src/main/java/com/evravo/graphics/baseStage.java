package com.evravo.graphics;

import android.content.Context;
import android.graphics.Canvas;
import android.view.View;

import java.util.ArrayList;

/**
 * A game stage: a View that draws its visible children in the order they were added.
 */
public abstract class baseStage extends View {
	// True while the stage takes no bets and no start: from construction until the stage unlocks
	// it, and during a spin.
	public boolean ActionStart = true;
	public boolean SysStart = true;
	public boolean isStart = false;
	// True while a win waits to be collected or doubled.
	public boolean isWait = false;
	private final ArrayList<DisplayObject> children = new ArrayList<DisplayObject>();

	/**
	 * gameno is the stage's game number, the one it stores in Main.gameno.
	 */
	public baseStage(Context context, int gameno) {
		super(context);
	}

	public void addChild(DisplayObject child) {
		children.add(child);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		for (DisplayObject child : children) {
			if (child.getVisible())
				child.draw(canvas);
		}
	}

	/**
	 * Called once a frame before the stage is drawn.
	 */
	public abstract void update();

	public abstract boolean getCanStop();

	public abstract void forceStop();
}
