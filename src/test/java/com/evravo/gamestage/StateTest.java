/*
 * Checks that credits and the WandL and MaxL values kept in UserData come back after the activity
 * is destroyed and started again, and that the daily bonus is not offered a second time. It also
 * checks that SoundPlayer's music and effects follow pause and resume, a win, and the sound and
 * music switches. SoundPlayer's players are read by reflection.
 */
package com.evravo.gamestage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.media.MediaPlayer;
import android.media.SoundPool;

import com.evravo.mary.Main;
import com.evravo.mary.R;
import com.evravo.mary.SoundPlayer;
import com.evravo.mary.UserData;

import org.junit.After;
import org.junit.Test;
import org.robolectric.shadows.ShadowMediaPlayer.InvalidStateBehavior;
import org.robolectric.shadows.ShadowSoundPool;

/**
 * Saved state across a restart (J11) and the sound (J12).
 */
public class StateTest extends GameTest {

	@Test
	public void creditsLimitsAndLoginDateSurviveARestart() {
		startUnlocked(8800);
		bet(0, 1);
		tap(stage.btnstart1);
		idleUntil(40000, () -> stage.isWait || !stage.ActionStart);
		long credits = UserData.getMoney(), wandL = UserData.getWandL(), maxL = UserData.getMaxL();
		// 8800 - 8790 = 10, the stake of bet(0, 1), with nothing paid back by the time the wait
		// ends.
		assertEquals(8790, credits);
		// A full teardown, so that start() builds a new activity whose counter must be filled from
		// what was saved.
		controller.pause().stop().destroy();
		start();
		assertEquals(credits, stage.NumMony.getvalue());
		assertEquals(wandL, UserData.getWandL());
		assertEquals(maxL, UserData.getMaxL());
		// 2500 ms is the wait after which the daily bonus message appears on a first start, so
		// this checks that the saved login date suppresses it.
		idle(2500);
		assertFalse("the bonus was taken today", Main.MsgBg.getVisible());
	}

	/**
	 * Reads a private static field, so the name must match exactly or getDeclaredField throws
	 * NoSuchFieldException.
	 */
	private static Object sound(String field) throws Exception {
		java.lang.reflect.Field f = SoundPlayer.class.getDeclaredField(field);
		f.setAccessible(true);
		return f.get(null);
	}

	/**
	 * SoundPlayer's switch is static and would otherwise stay off for later tests.
	 */
	@After
	public void soundOn() {
		SoundPlayer.setSoundSt(true);
	}

	@Test
	public void effectsAndMusicFollowTheGameAndTheSwitches() throws Exception {
		startUnlocked(8800);
		MediaPlayer music = (MediaPlayer) sound("music");
		ShadowSoundPool effects = shadowOf((SoundPool) sound("soundPool"));
		assertTrue(music.isPlaying());
		controller.pause();
		assertFalse(music.isPlaying());
		controller.resume();
		assertTrue(music.isPlaying());

		spinToWin();
		assertTrue(effects.wasResourcePlayed(R.raw.bet7));
		assertTrue(effects.wasResourcePlayed(R.raw.btnsound));
		assertTrue(effects.wasResourcePlayed(R.raw.maryding));
		// The field is read again here because a win replaces the music player rather than reusing
		// it.
		assertNotSame("a track for the win", music, sound("music"));
		assertTrue(((MediaPlayer) sound("music")).isPlaying());

		effects.clearPlayed();
		SoundPlayer.setSoundSt(false);
		tap(stage.btnscore1);
		assertFalse(effects.wasResourcePlayed(R.raw.btnsound));
		// With ASSERT, any call on the player in an invalid state fails the test, so turning music
		// off, pausing and resuming must not misuse it.
		shadowOf((MediaPlayer) sound("music")).setInvalidStateBehavior(InvalidStateBehavior.ASSERT);
		SoundPlayer.setMusicSt(false);
		assertFalse(((MediaPlayer) sound("music")).isPlaying());
		controller.pause();
		controller.resume();
		assertFalse(((MediaPlayer) sound("music")).isPlaying());
		SoundPlayer.setMusicSt(true);
		assertTrue("the music comes back on", ((MediaPlayer) sound("music")).isPlaying());
	}
}
