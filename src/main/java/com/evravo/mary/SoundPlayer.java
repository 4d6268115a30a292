/*
 * Holds the app-wide audio as static state: one looping MediaPlayer for a background track picked
 * from musicId, and a SoundPool of short effects keyed by raw resource id. init must run first
 * with a Context, because every other method uses these static players; it builds the music player
 * and then loads the effects. Two flags gate playback: soundSt silences effect calls, and musicSt
 * gates startMusic, while setMusicSt also acts on the current player at once. The named helper
 * methods map game events to effect resources, played at normal rate through playSound or at a
 * faster rate through playSound2.
 */
package com.evravo.mary;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.SoundPool;

import java.util.HashMap;
import java.util.Map;
import java.util.Random;

public class SoundPlayer {
	private static SoundPool soundPool;
	/**
	 * Maps a raw resource id to the sample id that SoundPool.load returned for it.
	 */
	private static Map<Integer, Integer> soundMap;
	private static MediaPlayer music;
	/**
	 * Both start true, so sounds play until a setter turns them off; nothing in this class saves
	 * them.
	 */
	private static boolean musicSt = true, soundSt = true;
	private static Context context;
	/**
	 * Track list indexed by music_index and by the argument of changeAndPlayMusic.
	 */
	private final static int[] musicId = {R.raw.mbgmtechno,
		R.raw.win_2_1, R.raw.win_2_2, R.raw.win_2_3,
		R.raw.win_5_1,
		R.raw.win_10_1, R.raw.win_10_2, R.raw.win_10_3,
		R.raw.win_20_1, R.raw.win_20_2, R.raw.win_20_3,
		R.raw.win_50_1,
		R.raw.win_100_1};
	/**
	 * Remembers the current track, so changeAndPlayMusic(-1) and setMusicSt(true) rebuild the same
	 * one.
	 */
	private static int music_index = 0;
	
	public static void init(Context context)
	{
		SoundPlayer.context = context;
		initMusic();
		initSound();
	}
	
	private static void initSound()
	{
		// Allows up to 50 effects sounding at once on the music stream.
		soundPool = new SoundPool(50, AudioManager.STREAM_MUSIC, 100);
		soundMap = new HashMap<Integer, Integer>();
		// SoundPool loads samples asynchronously, so an effect requested right after init may stay
		// silent until its load finishes.
		soundMap.put(R.raw.btnsound, soundPool.load(context, R.raw.btnsound, 1));
		soundMap.put(R.raw.into, soundPool.load(context, R.raw.into, 1));
		soundMap.put(R.raw.coinsound, soundPool.load(context, R.raw.coinsound, 1));
		
		soundMap.put(R.raw.bet0, soundPool.load(context, R.raw.bet0, 1));
		soundMap.put(R.raw.bet1, soundPool.load(context, R.raw.bet1, 1));
		soundMap.put(R.raw.bet2, soundPool.load(context, R.raw.bet2, 1));
		soundMap.put(R.raw.bet3, soundPool.load(context, R.raw.bet3, 1));
		soundMap.put(R.raw.bet4, soundPool.load(context, R.raw.bet4, 1));
		soundMap.put(R.raw.bet5, soundPool.load(context, R.raw.bet5, 1));
		soundMap.put(R.raw.bet6, soundPool.load(context, R.raw.bet6, 1));
		soundMap.put(R.raw.bet7, soundPool.load(context, R.raw.bet7, 1));
		
		soundMap.put(R.raw.maryding, soundPool.load(context, R.raw.maryding, 1));
		soundMap.put(R.raw.losesound, soundPool.load(context, R.raw.losesound, 1));
		soundMap.put(R.raw.winsound, soundPool.load(context, R.raw.winsound, 1));
		
		soundMap.put(R.raw.bonus_train, soundPool.load(context, R.raw.bonus_train, 1));
		soundMap.put(R.raw.bonus_fireworks, soundPool.load(context, R.raw.bonus_fireworks, 1));
		soundMap.put(R.raw.bonus_run1, soundPool.load(context, R.raw.bonus_run1, 1));
		soundMap.put(R.raw.bonus_run2, soundPool.load(context, R.raw.bonus_run2, 1));
		soundMap.put(R.raw.bonus_start, soundPool.load(context, R.raw.bonus_start, 1));
	}
	
	private static void initMusic()
	{
		Random rand = new Random();
		music_index = rand.nextInt(musicId.length);
		music_index = 0;
		music = MediaPlayer.create(context, musicId[music_index]);
		music.setLooping(true);
	}
	
	public static void playSound( int key)
	{
		if( soundSt == false)
			return;
		// A key that was never loaded in initSound gives null and is ignored without error.
		Integer id = soundMap.get(key);
		if (id != null)
		{
			// Full volume on both channels, priority 1, no loop (0), normal rate 1.0.
			soundPool.play(id, 1f, 1f, 1, 0, 1.0f);
		}
	}
	
	public static void playSound2( int key)
	{
		if( soundSt == false)
			return;
		Integer id = soundMap.get(key);
		if (id != null)
		{
			// Same as playSound except rate 1.5, which plays the sample faster and higher pitched.
			soundPool.play(id, 1f, 1f, 1, 0, 1.5f);
		}
	}
	
	public static void pauseMusic()
	{
		// Pauses only while playing, so repeated calls while paused do nothing.
		if( music.isPlaying() == true)
			music.pause();
	}
	
	public static void startMusic()
	{
		if( musicSt == false)
			return;
		
		music.start();
	}
	
	public static void changeAndPlayMusic( int index)
	{
		// -1 keeps the current index; any other value must be a valid musicId index. Example:
		// changeAndPlayMusic(4) stores 4 and plays musicId[4], and a later changeAndPlayMusic(-1)
		// plays musicId[4] again.
		if( index == -1)
			index = music_index;
		else
			music_index = index;
		
		if( music != null)
			music.release();
		music = MediaPlayer.create(context, musicId[index]);
		music.setLooping(true);
		// startMusic still checks musicSt, so with music off the new track is loaded but stays
		// silent.
		startMusic();
	}
	
	public static boolean isMusicSt() {
		return musicSt;
	}

	/**
	 * The flag gates later startMusic calls and also acts on the current player at once. Turning
	 * it on rebuilds the current track, since a stopped player can't start again.
	 */
	public static void setMusicSt(boolean musicSt) {
		SoundPlayer.musicSt = musicSt;
		if( musicSt == true)
		{
			changeAndPlayMusic(-1);
		}
		else
		{
			// The player is stopped but kept; turning music back on replaces it through
			// changeAndPlayMusic.
			music.stop();
		}
	}

	public static boolean isSoundSt() {
		return soundSt;
	}

	public static void setSoundSt(boolean soundSt) {
		// Only later effect calls are gated; streams already playing keep going.
		SoundPlayer.soundSt = soundSt;
	}
	
	// 각 사운드
	
	public static void btnClick()
	{
		playSound2(R.raw.btnsound);
	}
	
	public static void intosound()
	{
		playSound(R.raw.into);
	}
	
	public static void coinsound()
	{
		playSound2(R.raw.coinsound);
	}
	
	public static void betsound(int betTypeIndex)
	{
		// Any index outside 0 to 7 plays nothing.
		if( betTypeIndex == 0) playSound2(R.raw.bet0);
		else if( betTypeIndex == 1) playSound2(R.raw.bet1);
		else if( betTypeIndex == 2) playSound2(R.raw.bet2);
		else if( betTypeIndex == 3) playSound2(R.raw.bet3);
		else if( betTypeIndex == 4) playSound2(R.raw.bet4);
		else if( betTypeIndex == 5) playSound2(R.raw.bet5);
		else if( betTypeIndex == 6) playSound2(R.raw.bet6);
		else if( betTypeIndex == 7) playSound2(R.raw.bet7);
	}
	
	public static void maryding()
	{
		playSound(R.raw.maryding);
	}
	
	public static void losesound()
	{
		playSound(R.raw.losesound);
	}
	
	public static void winsound()
	{
		playSound(R.raw.winsound);
	}
	
	// bonus
	
	public static void bonus_train()
	{
		playSound2(R.raw.bonus_train);
	}
	
	public static void bonus_fireworks()
	{
		playSound2(R.raw.bonus_fireworks);
	}
	
	public static void bonus_run1()
	{
		playSound2(R.raw.bonus_run1);
	}
	
	public static void bonus_run2()
	{
		playSound2(R.raw.bonus_run2);
	}
	
	public static void bonus_start()
	{
		playSound2(R.raw.bonus_start);
	}
}
