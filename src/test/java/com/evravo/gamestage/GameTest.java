package com.evravo.gamestage;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;

import com.evravo.graphics.DisplayObject;
import com.evravo.mary.Main;
import com.evravo.mary.MainActivity;
import com.evravo.mary.UserData;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowMediaPlayer;

/**
 * Starts the launcher as README does and drives the mary stage through touches at its display
 * rects, with the main looper's clock.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class GameTest {
	ActivityController<MainActivity> controller;
	mary stage;

	@Before
	public void host() {
		// The host's media decoders: without them MediaPlayer.create gives null.
		ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(1000, 0));
		// Frames wait for the clock, as on a device; otherwise each redraw of the frame loop moves
		// the clock on and idling never ends.
		ShadowChoreographer.setPaused(true);
		Main.ApplicationContext = RuntimeEnvironment.getApplication();
	}

	void start() {
		controller = Robolectric.buildActivity(MainActivity.class).setup();
		stage = (mary) Main.view.getChildAt(0);
	}

	/** Starts a player who had today's bonus, with the given credits, and waits for the intro. */
	void startUnlocked(long credits) {
		UserData.setMoney(credits);
		start();
		UserData.setLoginDate(Main.LoginDate);
		idle(2500);
	}

	/** Lets ms of the clock pass a millisecond at a time, so each task runs at its time. */
	static void idle(long ms) {
		for (long t = 0; t < ms; t++)
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
	}

	/** Advances the clock in 100 ms steps until done holds, at most ms. */
	static boolean idleUntil(long ms, BooleanSupplier done) {
		for (long t = 0; t < ms && !done.getAsBoolean(); t += 100)
			idle(100);
		return done.getAsBoolean();
	}

	void tap(DisplayObject target) {
		long now = SystemClock.uptimeMillis();
		float x = target.getDisplayRect().exactCenterX(), y = target.getDisplayRect().exactCenterY();
		stage.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
		stage.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, y, 0));
		idle(250);
	}

	void bet(int item, int units) {
		for (int i = 0; i < units; i++)
			tap(stage.btnbet[item]);
	}

	/** Taps start and lands the ring at position, in place of the drawn one. */
	void landAt(int position) {
		tap(stage.btnstart1);
		stage.GameItemResult = position;
		idleUntil(40000, () -> stage.isWait || !stage.ActionStart);
	}

	/** What a landing at position pays for the visible bets: winlist's multiplier, or the odds. */
	long paid(int position) {
		int nt = stage.winlist[position], item = stage.winitem[position];
		if (nt < 0 || !stage.NumBetItem[item].getVisible())
			return 0;
		int times = nt >= 2 ? nt : (item >= 1 && item <= 3 ? stage.lightOddsR : stage.lightOddsL);
		return times * stage.NumBetItem[item].getvalue() * 10;
	}

	/** Bets one unit on every item and spins until a win waits; returns it. */
	long spinToWin() {
		for (int i = 0; i < stage.btnbet.length; i++)
			bet(i, 1);
		for (int spin = 0; spin < 10; spin++) {
			tap(stage.btnstart1);
			if (idleUntil(40000, () -> stage.isWait || !stage.ActionStart) && stage.isWait)
				return stage.NumGet.getvalue();
		}
		throw new AssertionError("no win in 10 spins");
	}
}
