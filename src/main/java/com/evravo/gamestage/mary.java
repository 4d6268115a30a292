/*
 * Runs a 24-lamp fruit-machine stage. The constructor places every sprite from the asset sheet,
 * starts an idle lamp chase and the message box, and wires ad callbacks that add credits. A spin
 * starts in playgame, which takes the bet from UserData and hands off to one of three
 * self-rescheduling Handler chains (light_start, light_start_train, or fireworks_light_start with
 * fireworks_light) that light one lamp per post until the target lamp is reached. The chains share
 * GameItemInit, GameItemResult, the odds fields and tmptotal. A win sets isWait so onTouchEvent
 * can collect it through getscore, count and total, or gamble it on big/small through
 * light_ratio_Result. gameover closes a round and, in auto mode, starts the next one.
 */
package com.evravo.gamestage;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Handler;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.evravo.animations.OnTweenCompleteListener;
import com.evravo.animations.OnTweenUpdateListener;
import com.evravo.animations.Tween;
import com.evravo.animations.TweenMotionMove;
import com.evravo.graphics.BitmapLoader;
import com.evravo.graphics.Image;
import com.evravo.graphics.MovieClip;
import com.evravo.graphics.NumSprite;
import com.evravo.graphics.OnMovieClipCompleteListener;
import com.evravo.graphics.baseStage;
import com.evravo.mary.AdmobActivity;
import com.evravo.mary.Main;
import com.evravo.mary.R;
import com.evravo.mary.SoundPlayer;
import com.evravo.mary.UserData;

import java.io.IOException;
import java.util.ArrayList;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.xpath.XPathExpressionException;

import org.xml.sax.SAXException;

public class mary extends baseStage {
	
	/**
	 * Loads the asset sheet for the current locale, then builds each sprite the same way: the
	 * source rect starts at the origin with the sheet entry's width and height, and the sprite is
	 * placed at the entry's left and top, so the whole bitmap is drawn where the sheet puts it.
	 * After layout it posts the idle chase and the message box at 500 ms, queues the login check
	 * through a tween, fills the marquee, loads an interstitial and hooks the banner's open event.
	 */
	public mary(Context context) throws XPathExpressionException, ParserConfigurationException, SAXException, IOException {
		super(context, 2);
		Main.gameno = 2;
		m_Loader = new BitmapLoader(Main.ApplicationContext);
		m_Loader.loadAssets("mary", "mary" + Main.locale + ".xml");
		
		// One debounce flag per bet button. onTouchEvent sets a flag on a tap and clears it 200 ms
		// later, so a held finger adds only one chip.
		isbtnbet  = new boolean[] { false, false, false, false, false, false, false, false };
		// 背景
		marybg = new Image(m_Loader.getAssets("marybg"));
		// 動畫位置
		Rect rectRmNobg = m_Loader.getRect("marybg");
		// 放進動畫
		addChild(marybg);
		// 選取顯示大小
		Rect rectSrcRmNobg = new Rect();
		// Worked example of the pattern used for every sprite below: a sheet entry
		// (20,40)-(320,120) gives source (0,0)-(300,80), drawn with its corner at (20,40).
		rectSrcRmNobg.left = 0;
		rectSrcRmNobg.top = 0;
		rectSrcRmNobg.right = rectRmNobg.right - rectRmNobg.left;
		rectSrcRmNobg.bottom = rectRmNobg.bottom - rectRmNobg.top;
		marybg.setSourceRect(rectSrcRmNobg);
		marybg.setXY(rectRmNobg.left, rectRmNobg.top);
		marybg.setVisible(true);
		
		// 隱身背景
		devil_df = new Image(m_Loader.getAssets("devil_df"));
		// 動畫位置
		Rect rectdevil_df = m_Loader.getRect("devil_df");
		// 放進動畫
		addChild(devil_df);
		// 選取顯示大小
		Rect rectSrcdevil_df = new Rect();
		rectSrcdevil_df.left = 0;
		rectSrcdevil_df.top = 0;
		rectSrcdevil_df.right = rectdevil_df.right - rectdevil_df.left;
		rectSrcdevil_df.bottom = rectdevil_df.bottom - rectdevil_df.top;
		devil_df.setSourceRect(rectSrcdevil_df);
		devil_df.setXY(rectdevil_df.left, rectdevil_df.top);
		devil_df.setVisible(true);
		
		//隱身魔術
		tmpmv_bitmap = new ArrayList<Bitmap>();
		// The frames run 1-2-3-4-3-2, so with looping on the animation swings back and forth
		// instead of jumping from the last frame to the first.
		tmpmv_bitmap.add(m_Loader.getAssets("devil_m1"));
		tmpmv_bitmap.add(m_Loader.getAssets("devil_m2"));
		tmpmv_bitmap.add(m_Loader.getAssets("devil_m3"));
		tmpmv_bitmap.add(m_Loader.getAssets("devil_m4"));
		tmpmv_bitmap.add(m_Loader.getAssets("devil_m3"));
		tmpmv_bitmap.add(m_Loader.getAssets("devil_m2"));
		// 播放速度
		int speed = 7;
		// 建立MovieClip
		devil_m = new MovieClip(tmpmv_bitmap, speed);
		// 動畫位置
		Rect rectdevil_m = m_Loader.getRect("devil_m1");
		// 放進動畫
		addChild(devil_m);
		// 選取顯示大小
		Rect rectSrcdevil_m = new Rect();
		rectSrcdevil_m.left = 0;
		rectSrcdevil_m.top = 0;
		rectSrcdevil_m.right = rectdevil_m.right - rectdevil_m.left;
		rectSrcdevil_m.bottom = rectdevil_m.bottom - rectdevil_m.top;
		devil_m.setSourceRect(rectSrcdevil_m);
		devil_m.setXY(rectdevil_m.left, rectdevil_m.top);
		// Stays hidden and stopped until a win whose chosen sound is 12 (the ×100 position) shows
		// it in place of devil_df. getscore and the big/small buttons swap the two back.
		devil_m.setVisible(false);
		devil_m.setLoop(true);
		devil_m.stop();
		devil_m.setOnMovieClipCompleteListener(new OnMovieClipCompleteListener() {

			@Override
			public void OnComplete(MovieClip mc) {
			}
		});
		
		//機器背景
		mnb = new Image(m_Loader.getAssets("mnb"));
		// 動畫位置
		Rect rectmnb = m_Loader.getRect("mnb");
		// 放進動畫
		addChild(mnb);
		// 選取顯示大小
		Rect rectSrcmnb = new Rect();
		rectSrcmnb.left = 0;
		rectSrcmnb.top = 0;
		rectSrcmnb.right = rectmnb.right - rectmnb.left;
		rectSrcmnb.bottom = rectmnb.bottom - rectmnb.top;
		mnb.setSourceRect(rectSrcmnb);
		mnb.setXY(rectmnb.left, rectmnb.top);
		// Hidden, but its sheet rectangle is still read later to place the per-item bet digits.
		mnb.setVisible(false);
		
		//計分板
		scoreboard = new Image(m_Loader.getAssets("scoreboard"+Main.locale));
		// 動畫位置
		Rect rectscoreboard = m_Loader.getRect("scoreboard");
		// 放進動畫
		addChild(scoreboard);
		// 選取顯示大小
		Rect rectSrcscoreboard = new Rect();
		rectSrcscoreboard.left = 0;
		rectSrcscoreboard.top = 0;
		rectSrcscoreboard.right = rectscoreboard.right - rectscoreboard.left;
		rectSrcscoreboard.bottom = rectscoreboard.bottom - rectscoreboard.top;
		scoreboard.setSourceRect(rectSrcscoreboard);
		scoreboard.setXY(rectscoreboard.left, rectscoreboard.top);
		scoreboard.setVisible(true);
		
		//開始按鈕
		btnstart1 = new Image(m_Loader.getAssets("btnstart1"+Main.locale));
		// 動畫位置
		Rect rectbtnstart1 = m_Loader.getRect("btnstart1");
		// 放進動畫
		addChild(btnstart1);
		// 選取顯示大小
		Rect rectSrcbtnstart1 = new Rect();
		rectSrcbtnstart1.left = 0;
		rectSrcbtnstart1.top = 0;
		rectSrcbtnstart1.right = rectbtnstart1.right - rectbtnstart1.left;
		rectSrcbtnstart1.bottom = rectbtnstart1.bottom - rectbtnstart1.top;
		btnstart1.setSourceRect(rectSrcbtnstart1);
		btnstart1.setXY(rectbtnstart1.left, rectbtnstart1.top);
		btnstart1.setVisible(true);
		
		//開始按鈕2
		btnstart2 = new Image(m_Loader.getAssets("btnstart2"+Main.locale));
		// 動畫位置
		Rect rectbtnstart2 = m_Loader.getRect("btnstart2");
		// 放進動畫
		addChild(btnstart2);
		// 選取顯示大小
		Rect rectSrcbtnstart2 = new Rect();
		rectSrcbtnstart2.left = 0;
		rectSrcbtnstart2.top = 0;
		rectSrcbtnstart2.right = rectbtnstart2.right - rectbtnstart2.left;
		rectSrcbtnstart2.bottom = rectbtnstart2.bottom - rectbtnstart2.top;
		btnstart2.setSourceRect(rectSrcbtnstart2);
		btnstart2.setXY(rectbtnstart2.left, rectbtnstart2.top);
		// Every button is a pair. Image 1 shows normally, and image 2 replaces it for 300 ms as
		// the pressed look.
		btnstart2.setVisible(false);
		
		//分數按鈕
		btnscore1 = new Image(m_Loader.getAssets("btnscore1"+Main.locale));
		// 動畫位置
		Rect rectbtnscore1 = m_Loader.getRect("btnscore1");
		// 放進動畫
		addChild(btnscore1);
		// 選取顯示大小
		Rect rectSrcbtnscore1 = new Rect();
		rectSrcbtnscore1.left = 0;
		rectSrcbtnscore1.top = 0;
		rectSrcbtnscore1.right = rectbtnscore1.right - rectbtnscore1.left;
		rectSrcbtnscore1.bottom = rectbtnscore1.bottom - rectbtnscore1.top;
		btnscore1.setSourceRect(rectSrcbtnscore1);
		btnscore1.setXY(rectbtnscore1.left, rectbtnscore1.top);
		btnscore1.setVisible(true);
		
		//分數按鈕2
		btnscore2 = new Image(m_Loader.getAssets("btnscore2"+Main.locale));
		// 動畫位置
		Rect rectbtnscore2 = m_Loader.getRect("btnscore2");
		// 放進動畫
		addChild(btnscore2);
		// 選取顯示大小
		Rect rectSrcbtnscore2 = new Rect();
		rectSrcbtnscore2.left = 0;
		rectSrcbtnscore2.top = 0;
		rectSrcbtnscore2.right = rectbtnscore2.right - rectbtnscore2.left;
		rectSrcbtnscore2.bottom = rectbtnscore2.bottom - rectbtnscore2.top;
		btnscore2.setSourceRect(rectSrcbtnscore2);
		btnscore2.setXY(rectbtnscore2.left, rectbtnscore2.top);
		btnscore2.setVisible(false);
		
		//自動按鈕
		btnauto1 = new Image(m_Loader.getAssets("btnauto1"+Main.locale));
		// 動畫位置
		Rect rectbtnauto1 = m_Loader.getRect("btnauto1");
		// 放進動畫
		addChild(btnauto1);
		// 選取顯示大小
		Rect rectSrcbtnauto1 = new Rect();
		rectSrcbtnauto1.left = 0;
		rectSrcbtnauto1.top = 0;
		rectSrcbtnauto1.right = rectbtnauto1.right - rectbtnauto1.left;
		rectSrcbtnauto1.bottom = rectbtnauto1.bottom - rectbtnauto1.top;
		btnauto1.setSourceRect(rectSrcbtnauto1);
		btnauto1.setXY(rectbtnauto1.left, rectbtnauto1.top);
		btnauto1.setVisible(true);
		
		//自動按鈕2
		btnauto2 = new Image(m_Loader.getAssets("btnauto2"+Main.locale));
		// 動畫位置
		Rect rectbtnauto2 = m_Loader.getRect("btnauto2");
		// 放進動畫
		addChild(btnauto2);
		// 選取顯示大小
		Rect rectSrcbtnauto2 = new Rect();
		rectSrcbtnauto2.left = 0;
		rectSrcbtnauto2.top = 0;
		rectSrcbtnauto2.right = rectbtnauto2.right - rectbtnauto2.left;
		rectSrcbtnauto2.bottom = rectbtnauto2.bottom - rectbtnauto2.top;
		btnauto2.setSourceRect(rectSrcbtnauto2);
		btnauto2.setXY(rectbtnauto2.left, rectbtnauto2.top);
		// The visibility of btnauto2 is the auto-play flag: the spin chains, light_ratio_Result
		// and gameover all test btnauto2.getVisible().
		btnauto2.setVisible(false);
		
		//大按鈕
		btnbig1 = new Image(m_Loader.getAssets("btnbig1"+Main.locale));
		// 動畫位置
		Rect rectbtnbig1 = m_Loader.getRect("btnbig1");
		// 放進動畫
		addChild(btnbig1);
		// 選取顯示大小
		Rect rectSrcbtnbig1 = new Rect();
		rectSrcbtnbig1.left = 0;
		rectSrcbtnbig1.top = 0;
		rectSrcbtnbig1.right = rectbtnbig1.right - rectbtnbig1.left;
		rectSrcbtnbig1.bottom = rectbtnbig1.bottom - rectbtnbig1.top;
		btnbig1.setSourceRect(rectSrcbtnbig1);
		btnbig1.setXY(rectbtnbig1.left, rectbtnbig1.top);
		btnbig1.setVisible(true);
		
		//大按鈕2
		btnbig2 = new Image(m_Loader.getAssets("btnbig2"+Main.locale));
		// 動畫位置
		Rect rectbtnbig2 = m_Loader.getRect("btnbig2");
		// 放進動畫
		addChild(btnbig2);
		// 選取顯示大小
		Rect rectSrcbtnbig2 = new Rect();
		rectSrcbtnbig2.left = 0;
		rectSrcbtnbig2.top = 0;
		rectSrcbtnbig2.right = rectbtnbig2.right - rectbtnbig2.left;
		rectSrcbtnbig2.bottom = rectbtnbig2.bottom - rectbtnbig2.top;
		btnbig2.setSourceRect(rectSrcbtnbig2);
		btnbig2.setXY(rectbtnbig2.left, rectbtnbig2.top);
		btnbig2.setVisible(false);
		
	    //小按鈕
		btnsmall1 = new Image(m_Loader.getAssets("btnsmall1"+Main.locale));
		// 動畫位置
		Rect rectbtnsmall1 = m_Loader.getRect("btnsmall1");
		// 放進動畫
		addChild(btnsmall1);
		// 選取顯示大小
		Rect rectSrcbtnsmall1 = new Rect();
		rectSrcbtnsmall1.left = 0;
		rectSrcbtnsmall1.top = 0;
		rectSrcbtnsmall1.right = rectbtnsmall1.right - rectbtnsmall1.left;
		rectSrcbtnsmall1.bottom = rectbtnsmall1.bottom - rectbtnsmall1.top;
		btnsmall1.setSourceRect(rectSrcbtnsmall1);
		btnsmall1.setXY(rectbtnsmall1.left, rectbtnsmall1.top);
		btnsmall1.setVisible(true);
		
		//小按鈕2
		btnsmall2 = new Image(m_Loader.getAssets("btnsmall2"+Main.locale));
		// 動畫位置
		Rect rectbtnsmall2 = m_Loader.getRect("btnsmall2");
		// 放進動畫
		addChild(btnsmall2);
		// 選取顯示大小
		Rect rectSrcbtnsmall2 = new Rect();
		rectSrcbtnsmall2.left = 0;
		rectSrcbtnsmall2.top = 0;
		rectSrcbtnsmall2.right = rectbtnsmall2.right - rectbtnsmall2.left;
		rectSrcbtnsmall2.bottom = rectbtnsmall2.bottom - rectbtnsmall2.top;
		btnsmall2.setSourceRect(rectSrcbtnsmall2);
		btnsmall2.setXY(rectbtnsmall2.left, rectbtnsmall2.top);
		btnsmall2.setVisible(false);
		
		// Index 0 is the idle look of a bet button and index 1 the pressed look. onTouchEvent
		// swaps between them.
		BetBitmap[0] = m_Loader.getAssets("btnbet1");
		BetBitmap[1] = m_Loader.getAssets("btnbet2");
		
		//下注按鈕
		btnbet = new Image[8];
		// Button i reads sheet entry btnbet_(i+1). The same i selects NumBetItem[i] and the bet
		// sound.
		for (int i=0;i<btnbet.length;i++) {
			btnbet[i] = new Image(BetBitmap[0]);
			// 動畫位置
			Rect rectbtnbet = m_Loader.getRect("btnbet_"+String.valueOf(i+1));
			// 放進動畫
			addChild(btnbet[i]);
			// 選取顯示大小
			Rect rectSrcbtnbet = new Rect();
			rectSrcbtnbet.left = 0;
			rectSrcbtnbet.top = 0;
			rectSrcbtnbet.right = rectbtnbet.right - rectbtnbet.left;
			rectSrcbtnbet.bottom = rectbtnbet.bottom - rectbtnbet.top;
			btnbet[i].setSourceRect(rectSrcbtnbet);
			btnbet[i].setXY(rectbtnbet.left, rectbtnbet.top);
			btnbet[i].setVisible(true);
		}
		
		// 燈號
		tmpmv_bitmap = new ArrayList<Bitmap>();
		// There are seven frames, starting and ending on frame6. With looping off, one play()
		// flashes through once and ends on the bitmap it began with. All 24 clips share this list.
		tmpmv_bitmap.add(m_Loader.getAssets("frame6"));
		tmpmv_bitmap.add(m_Loader.getAssets("frame1"));
		tmpmv_bitmap.add(m_Loader.getAssets("frame2"));
		tmpmv_bitmap.add(m_Loader.getAssets("frame3"));
		tmpmv_bitmap.add(m_Loader.getAssets("frame4"));
		tmpmv_bitmap.add(m_Loader.getAssets("frame5"));
		tmpmv_bitmap.add(m_Loader.getAssets("frame6"));
		
		// 播放速度
		speed = 14;
		// 建立MovieClip
		for (int i=0;i<item_frame.length;i++) {
			// Clip i sits at frame_(i+1). Index i is the board position (0..23) used by winlist,
			// winitem and every spin chain.
			item_frame[i] = new MovieClip(tmpmv_bitmap, speed);
			// 動畫位置
			Rect rectframe = m_Loader.getRect("frame_"+String.valueOf(i+1));
			// 放進動畫
			addChild(item_frame[i]);
			// 選取顯示大小
			Rect rectSrcframe = new Rect();
			rectSrcframe.left = 0;
			rectSrcframe.top = 0;
			rectSrcframe.right = rectframe.right - rectframe.left;
			rectSrcframe.bottom = rectframe.bottom - rectframe.top;
			item_frame[i].setSourceRect(rectSrcframe);
			item_frame[i].setXY(rectframe.left, rectframe.top);
			item_frame[i].setVisible(true);
			// Looping is off so each step of a spin flashes a lamp only once. Only the lamp or
			// lamps where a chain stops get setLoop(true).
			item_frame[i].setLoop(false);
			item_frame[i].stop();
			item_frame[i].setOnMovieClipCompleteListener(new OnMovieClipCompleteListener() {

				@Override
				public void OnComplete(MovieClip mc) {
				}
			});
		}
		
		// 燈號
		tmpmv_bitmap = new ArrayList<Bitmap>();
		tmpmv_bitmap.add(m_Loader.getAssets("light6"));
		tmpmv_bitmap.add(m_Loader.getAssets("light1"));
		tmpmv_bitmap.add(m_Loader.getAssets("light2"));
		tmpmv_bitmap.add(m_Loader.getAssets("light3"));
		tmpmv_bitmap.add(m_Loader.getAssets("light4"));
		tmpmv_bitmap.add(m_Loader.getAssets("light5"));
		tmpmv_bitmap.add(m_Loader.getAssets("light6"));
		
		// 播放速度
		speed = 14;
		// 建立MovieClip
		for (int i=0;i<item_light.length;i++) {
			item_light[i] = new MovieClip(tmpmv_bitmap, speed);
			// 動畫位置
			Rect rectlight = m_Loader.getRect("light_"+String.valueOf(i+1));
			// 放進動畫
			addChild(item_light[i]);
			// 選取顯示大小
			Rect rectSrclight = new Rect();
			rectSrclight.left = 0;
			rectSrclight.top = 0;
			rectSrclight.right = rectlight.right - rectlight.left;
			rectSrclight.bottom = rectlight.bottom - rectlight.top;
			item_light[i].setSourceRect(rectSrclight);
			item_light[i].setXY(rectlight.left, rectlight.top);
			item_light[i].setVisible(true);
			item_light[i].setLoop(false);
			item_light[i].stop();
		}
		
		// 燈號
		tmpmv_bitmap = new ArrayList<Bitmap>();
		tmpmv_bitmap.add(m_Loader.getAssets("light6"));
		tmpmv_bitmap.add(m_Loader.getAssets("light1"));
		tmpmv_bitmap.add(m_Loader.getAssets("light1"));
		tmpmv_bitmap.add(m_Loader.getAssets("light1"));
		tmpmv_bitmap.add(m_Loader.getAssets("light6"));
		
		// 播放速度
		speed = 15;
		// 建立MovieClip
		for (int i=0;i<lightRatio.length;i++) {
			// lightRatio[0] and [1] are the two big/small lamps. A GameRatioResult of 1 marks lamp
			// 0 and a result of 2 marks lamp 1.
			lightRatio[i] = new MovieClip(tmpmv_bitmap, speed);
			// 動畫位置
			Rect rectlightRatio = m_Loader.getRect("light_bt_"+String.valueOf(i));
			// 放進動畫
			addChild(lightRatio[i]);
			// 選取顯示大小
			Rect rectSrclightRatio = new Rect();
			rectSrclightRatio.left = 0;
			rectSrclightRatio.top = 0;
			rectSrclightRatio.right = rectlightRatio.right - rectlightRatio.left;
			rectSrclightRatio.bottom = rectlightRatio.bottom - rectlightRatio.top;
			lightRatio[i].setSourceRect(rectSrclightRatio);
			lightRatio[i].setXY(rectlightRatio.left, rectlightRatio.top);
			lightRatio[i].setVisible(true);
			lightRatio[i].setLoop(false);
		}
		
		// 燈號
		tmpmv_bitmap = new ArrayList<Bitmap>();
		tmpmv_bitmap.add(m_Loader.getAssets("light6"));
		tmpmv_bitmap.add(m_Loader.getAssets("light2"));
		tmpmv_bitmap.add(m_Loader.getAssets("light6"));
		
		// 播放速度
		speed = 15;
		// 建立MovieClip
		for (int i=0;i<lightOdds.length;i++) {
			// lightOdds 0..2 show the right odds (10, 15, 20) and 3..5 the left odds (20, 30, 40).
			lightOdds[i] = new MovieClip(tmpmv_bitmap, speed);
			// 動畫位置
			Rect rectlightOdds = m_Loader.getRect("lightOdds_"+String.valueOf(i));
			// 放進動畫
			addChild(lightOdds[i]);
			// 選取顯示大小
			Rect rectSrclightOdds = new Rect();
			rectSrclightOdds.left = 0;
			rectSrclightOdds.top = 0;
			rectSrclightOdds.right = rectlightOdds.right - rectlightOdds.left;
			rectSrclightOdds.bottom = rectlightOdds.bottom - rectlightOdds.top;
			lightOdds[i].setSourceRect(rectSrclightOdds);
			lightOdds[i].setXY(rectlightOdds.left, rectlightOdds.top);
			lightOdds[i].setVisible(true);
			lightOdds[i].setLoop(false);
			// Marks the lamp of the current odds with stop(1), the call the chains use for a
			// marked lamp. Right odds r map to (r−10)/5 and left odds l map to l/10+1. With the
			// defaults 10 and 20, lamps 0 and 3 start marked.
			if (i<3) {
				if (((lightOddsR - 10) / 5) == i)
					lightOdds[i].stop(1);
			} else {
				if (((lightOddsL / 10) + 1) == i)
					lightOdds[i].stop(1);
			}
		}
		
		// The digit bitmaps are taken from sheet entries named 0 to 9, in that order, and shared
		// by the three scoreboard counters.
		ArrayList<Bitmap> tmp_bit = new ArrayList<Bitmap>();
		for (int i=0;i<10;i++)
			tmp_bit.add(m_Loader.getAssets(""+i));
		
		//下注金額
		NumBet = new NumSprite(tmp_bit, 4, 5, false, false);
		NumBet.setvalue(0);
		// 動畫位置
		Rect rectNumBet = m_Loader.getRect("scoreboard");
		// 放進動畫
		addChild(NumBet);
		// 選取顯示大小
		Rect rectSrcNumBet = new Rect();
		rectSrcNumBet.left = 0;
		rectSrcNumBet.top = 0;
		rectSrcNumBet.right = rectNumBet.right - rectNumBet.left;
		rectSrcNumBet.bottom = rectNumBet.bottom - rectNumBet.top;
		NumBet.setSourceRect(rectSrcNumBet);
		// The three counters share the scoreboard rectangle and sit 45 px below its top, at x
		// offsets 90 (bet total), 265 (win) and 525 (money).
		NumBet.setXY(rectNumBet.left + 90, rectNumBet.top + 45);
		NumBet.setVisible(true);
		
		//得分金額
		NumGet = new NumSprite(tmp_bit, 7, 5, false, false);
		NumGet.setvalue(0);
		// 動畫位置
		Rect rectNumGet = m_Loader.getRect("scoreboard");
		// 放進動畫
		addChild(NumGet);
		// 選取顯示大小
		Rect rectSrcNumGet = new Rect();
		rectSrcNumGet.left = 0;
		rectSrcNumGet.top = 0;
		rectSrcNumGet.right = rectNumGet.right - rectNumGet.left;
		rectSrcNumGet.bottom = rectNumGet.bottom - rectNumGet.top;
		NumGet.setSourceRect(rectSrcNumGet);
		NumGet.setXY(rectNumGet.left + 265, rectNumGet.top + 45);
		NumGet.setVisible(true);
		
		//現金金額
		NumMony = new NumSprite(tmp_bit, 9, 5, false, false);
		// The money counter starts from the stored balance.
		NumMony.setvalue(UserData.getMoney()); 
		// 動畫位置
		Rect rectNumMony = m_Loader.getRect("scoreboard");
		// 放進動畫
		addChild(NumMony);
		// 選取顯示大小
		Rect rectSrcNumMony = new Rect();
		rectSrcNumMony.left = 0;
		rectSrcNumMony.top = 0;
		rectSrcNumMony.right = rectNumMony.right - rectNumMony.left;
		rectSrcNumMony.bottom = rectNumMony.bottom - rectNumMony.top;
		NumMony.setSourceRect(rectSrcNumMony);
		NumMony.setXY(rectNumMony.left + 525, rectNumMony.top + 45);
		NumMony.setVisible(true);
		
		ArrayList<Bitmap> bet_st = new ArrayList<Bitmap>();
		for (int i=0;i<10;i++)
			bet_st.add(m_Loader.getAssets("b"+i));
		
		//各選項注碼
		for (int i = 0; i < NumBetItem.length; i++) {
			// Each item counter holds 0..9 chips. Its x is 710 − 95·i, so item 0 is rightmost at
			// 710 and item 7 sits at 45, both 47 px above the top of mnb.
			NumBetItem[i] = new NumSprite(bet_st, 2, 5, false, true);
			NumBetItem[i].setvalue(0);
			// 動畫位置
			Rect rectNumBetItem = m_Loader.getRect("mnb");
			// 放進動畫
			addChild(NumBetItem[i]);
			// 選取顯示大小
			Rect rectSrcNumBetItem = new Rect();
			rectSrcNumBetItem.left = 0;
			rectSrcNumBetItem.top = 0;
			rectSrcNumBetItem.right = rectNumBetItem.right - rectNumBetItem.left;
			rectSrcNumBetItem.bottom = rectNumBetItem.bottom - rectNumBetItem.top;
			NumBetItem[i].setSourceRect(rectSrcNumBetItem);
			NumBetItem[i].setXY(710 - (i*95), rectNumBetItem.top - 47);
			NumBetItem[i].setVisible(true);
		}
		
		// A no-argument Handler binds to the Looper of the constructing thread. The field is
		// replaced after each post, so later code posts on the last Handler made here.
		handler = new Handler();
		handler.postDelayed(tmp_run_1, 500);
		handler = new Handler();
		handler.postDelayed(showmsg, 500);
		// 設定點到事件
		this.setOnTouchListener(new View.OnTouchListener() {
					@Override
					public boolean onTouch(View v, MotionEvent event) {
						return false;
					}
		
				});
		
		// 背景原地移動，完成後檢查登入日期
		TweenMotionMove TME = new TweenMotionMove(1000, 1200, marybg,marybg.getX(), marybg.getY());
		// 移動動畫更新時的通知訊息(可省略)
		TME.setOnTweenUpdateListener(new OnTweenUpdateListener() {
					@Override
					public void OnUpdate(Tween t, long playFramePosition) {
					}
		});
		// 移動動畫完成時的通知訊息
		TME.setOnTweenCompleteListener(new OnTweenCompleteListener() {
					@Override
					public void OnComplete(Tween t) {						
							// The tween removes itself from MainTimeline after posting logindate,
							// so the check runs once.
							handler.postDelayed(logindate, 10);						
						Main.MainTimeline.RemoveTween(t);
					}
		});
		// 移動動畫加入到MainTimeline
		Main.MainTimeline.AddTween(TME);
		
		handler = new Handler();
		// Replaces the shared marquee stack with two copies of the greeting, in English when
		// locale is -en, before playmarquee starts it.
		Main.marqueestack = new ArrayList<String>();
		if (Main.locale.equals("-en")) {
			Main.marqueestack.add("~Welcome To Five Silver FRUIT SLOTS，Wish you win。");
			Main.marqueestack.add("~Welcome To Five Silver FRUIT SLOTS，Wish you win。");
		} else {
			Main.marqueestack.add("~歡迎光臨~五銀水果盤，祝您中大獎。請給予五顆星好評呦!!");
			Main.marqueestack.add("~歡迎光臨~五銀水果盤，祝您中大獎。請給予五顆星好評呦!!");
		}		
		Main.playmarquee();
		
		loadInterstitialAd();
		// Of these banner callbacks, only onAdOpened adds behaviour; the rest defer to AdListener.
		Main.mAdView.setAdListener(new AdListener() {

			public void onAdClicked() { 
				super.onAdClicked();
			}

			public void onAdClosed() { 
				super.onAdClosed();
			}

			public void onAdFailedToLoad(LoadAdError adError) { 
				super.onAdFailedToLoad(adError);
			}

			public void onAdImpression() { 
				super.onAdImpression();
			}

			public void onAdLoaded() { 
				super.onAdLoaded();
			}

			public void onAdOpened() { 
				super.onAdOpened();

				// Main.getMoney selects the reward. 1000 is the login-date bonus: it is paid
				// unconditionally and recorded with setLoginDate. Any other value is paid only
				// while no spin runs and the bet exceeds the stored money. In both cases WandL
				// drops by 80% of the reward (1000 gives 800), and getMoney returns to 8000.
				if (Main.getMoney == 1000) {
					UserData.setMoney(UserData.getMoney() + Main.getMoney);
					NumMony.setvalue(UserData.getMoney());
					SoundPlayer.coinsound();
					UserData.setWandL(UserData.getWandL() - ((long)(Main.getMoney*0.8)));
					if (Main.getMoney == 1000) {
						UserData.setLoginDate(Main.LoginDate);
					}
					Main.getMoney = 8000;
				} else {
					if (!ActionStart) {
						if(NumBet.getvalue() > UserData.getMoney()){
							UserData.setMoney(UserData.getMoney() + Main.getMoney);
							NumMony.setvalue(UserData.getMoney());
							SoundPlayer.coinsound();
							UserData.setWandL(UserData.getWandL() - ((long)(Main.getMoney*0.8)));
							if (Main.getMoney == 1000) {
								UserData.setLoginDate(Main.LoginDate);
							}
							Main.getMoney = 8000;
						} 
					}
				}
			}

			public void onAdSwipeGestureClicked() { 
				super.onAdSwipeGestureClicked();
			}
		});		
	}
	
	
	@Override
	public void update() {
	}
	
	@Override
	public boolean getCanStop() {
		return false;
	}

	@Override
	public void forceStop() {
	}
	
	/**
	 * Picks one of two ad unit ids with roughly even odds and loads an interstitial into
	 * Main.mInterstitialAd. Its callback credits Main.getMoney when the ad shows (a reward of 1000
	 * also records the login date) and starts a new load when the ad is dismissed, so a used ad is
	 * replaced.
	 */
	private void loadInterstitialAd() {
		AdRequest adRequest = new AdRequest.Builder().build();
		String adUnitId = Main.getString(R.string.banner_ad_unit_id2);
		int rnd = (int)(Math.random() * 100000) % 2;
		if (rnd==0)
			adUnitId = Main.getString(R.string.banner_ad_unit_id4);
		InterstitialAd.load(Main.activity, adUnitId, adRequest,
				new InterstitialAdLoadCallback() {
					@Override
					public void onAdLoaded(InterstitialAd interstitialAd) {
						Main.mInterstitialAd = interstitialAd;
						Log.d("InterstitialAd", "Ad Loaded");
						Main.mInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
							@Override
							public void onAdShowedFullScreenContent() {
								Log.d("InterstitialAd", "Ad showed fullscreen content.");
								UserData.setMoney(UserData.getMoney() + Main.getMoney);
								NumMony.setvalue(UserData.getMoney());
								SoundPlayer.coinsound();
								UserData.setWandL(UserData.getWandL() - ((long)(Main.getMoney*0.8)));
								if (Main.getMoney == 1000) {
									UserData.setLoginDate(Main.LoginDate);
								}
								Main.getMoney = 8000;
							}
							@Override
							public void onAdFailedToShowFullScreenContent(AdError adError) {
								Log.d("InterstitialAd", "Failed to show ad: " + adError.getMessage());
							}
							@Override
							public void onAdDismissedFullScreenContent() {
								Log.d("InterstitialAd", "Ad dismissed fullscreen content.");
								// 關閉後再次載入廣告
			                    loadInterstitialAd();
							}
						});
					}

					@Override
					public void onAdFailedToLoad(LoadAdError loadAdError) {
						// Ad failed to load
						Log.d("InterstitialAd", "Ad Failed to Load: " + loadAdError.getMessage());
					}
				});
	}

	/**
	 * Shows the stored interstitial only if one has loaded; otherwise nothing happens.
	 */
	private void showInterstitialAd() {
		if (Main.mInterstitialAd != null) {
			Main.mInterstitialAd.show(Main.activity);
		}
	}

	/**
	 * Draws a stop position in two stages. rubZone picks zone 0, 1 or 2 with weights 2, 4 and 13
	 * out of 19, then a position is drawn from that zone's list, where a repeated entry raises its
	 * weight. Zone 0 holds the odds-paying positions plus 23 (×50) and 0 (×100). Zone 1 holds the
	 * ×2 and ×5 positions, the special stops 6 and 18, and the right-odds positions. Zone 2 lists
	 * the ×2 and ×5 positions twice and 6 and 18 three times, so position 6 there has 3 chances in
	 * 28.
	 */
	@SuppressLint("NewApi")
	public int getRund() {
		int z_n = 0;
		int[] rubZone = new int[] { 0, 0, 1, 1, 1, 1, 2, 2, 2, 2, 2, 2, 2, 2,2, 2, 2, 2, 2};
		z_n = rubZone[(int) (Math.random() * 100000) % (rubZone.length)];

		int[] arr = { 2, 5, 8, 11, 14, 17, 20, 1, 7, 13, 19, 6,
				18, 9, 21, 3, 15, 10, 22, 4, 16, 12, 23, 0 };
		if (z_n == 0) {
			arr = new int[] { 9, 21, 3, 15, 10, 22, 4, 16, 12, 23,0};
		} else if (z_n == 1) {
			arr = new int[] { 2, 5, 8, 11, 14, 17, 20, 1, 7, 13, 19, 6, 18,
					9, 21, 3, 15, 10, 22 };
		} else if (z_n == 2) {
			arr = new int[] { 2, 2, 5, 5, 8, 8, 11, 11, 14, 14, 17, 17, 20,
					20, 1, 1, 7, 7, 13, 13, 19, 19, 6, 6, 6, 18, 18, 18 };
		}
			

		int num = (int) (Math.random() * 100000) % (arr.length);
		return arr[num];
	}
	
	/**
	 * Always returns 1: both tables hold only that value, and any index taken modulo length 1 is
	 * 0.
	 */
	@SuppressLint("NewApi")
	public int getRund99() {
		int z_n = 0;
		int[] rubZone = new int[] { 0};
		z_n = rubZone[(int) (Math.random() * 100000) % (rubZone.length)];
		int[] arr ;
		if (z_n == 0) {
			arr = new int[] { 1};
		} else {
			arr = new int[] { 1};
		}
			

		int num = (int) (Math.random() * 100000) % (arr.length);
		return arr[num];
	}
	
	/**
	 * Uses the same two-stage draw and zone weights as getRund, but no list holds 6 or 18, so the
	 * result is never a special stop. It seeds the first fireworks hit and the rerun after a
	 * special stop. Zone 0 doubles 4, 16 and 12. Zone 1 lists the ×2 and ×5 positions once and
	 * every odds position three times (38 entries). Zone 2 holds only the ×2 and ×5 positions.
	 */
	@SuppressLint("NewApi")
	public int getRundOM() {
		int z_n = 0;
		int[] rubZone = new int[] { 0, 0, 1, 1, 1, 1, 2, 2, 2, 2, 2, 2, 2, 2,2, 2, 2, 2, 2};
		z_n = rubZone[(int) (Math.random() * 100000) % (rubZone.length)];

		int[] arr = { 2, 5, 8, 11, 14, 17, 20, 1, 7, 13, 19, 9, 21, 3,
				15, 10, 22, 4, 16, 12, 23, 0 };
		if (z_n == 0) {
			arr = new int[] { 9, 21, 3, 15, 10, 22, 4, 4, 16, 16, 12, 12, 23,0};
		} else if (z_n == 1) {
			arr = new int[] { 2, 5, 8, 11, 14, 17, 20, 1, 7, 13, 19, 9, 9,
					9, 21, 21, 21, 3, 3, 3, 15, 15, 15, 10, 10, 10, 22, 22,
					22, 4, 4, 4, 16, 16, 16, 12, 12, 12 };
		} else if (z_n == 2) {
			arr = new int[] { 2, 5, 8, 11, 14, 17, 20, 1, 7, 13, 19 };
		}
			

		int num = (int) (Math.random() * 100000) % (arr.length);
		return arr[num];
	}
	
	public void playgame() {
		if(NumBet.getvalue()==0)
			return;
			    // The bet is checked against the displayed money. When it falls short, the OK
			    // button offers credits: the message names the ad option only if an interstitial
			    // is loaded, and onTouchEvent acts on whichever text is showing.
			    if(NumBet.getvalue() > NumMony.getvalue()) {
			    	bolexit = false;
			    	bolin = false;
					bolmsgbtn = true;
					if (Main.mInterstitialAd != null) {
						msg = Main.getString(R.string.creditsisnenough2);
					} else {
						msg = Main.getString(R.string.creditsisnenough);
					}
					handler.postDelayed(changMsg, 10);
				return;
				}

			// Setting isStart and ActionStart together ends the idle chase and blocks betting
			// until gameover or the message box clears ActionStart.
			isStart = true;
			ActionStart = true;
			SoundPlayer.btnClick();
			btnstart1.setVisible(false);
			btnstart2.setVisible(true);
			// The stake leaves UserData and is added to WandL, the running tally of stakes minus
			// payouts that decides when bonus spins begin.
			UserData.setMoney(UserData.getMoney() - NumBet.getvalue());
			UserData.setWandL(UserData.getWandL() + NumBet.getvalue());
			NumMony.setvalue(UserData.getMoney());
			
			// Resets all 24 lamps so the lamp left looping by the previous stop stops looping.
			for (int i = 0; i < item_light.length; i++) {
				item_frame[i].setLoop(false);
				item_light[i].setLoop(false);
				item_frame[i].stop();
				item_light[i].stop();
			}

			new Handler().postDelayed(new Runnable() {
				public void run() {
					btnstart1.setVisible(true);
					btnstart2.setVisible(false);
				}
			}, 300);
			
			// New odds are drawn now, but they are shown and copied into lightOddsL/R only when
			// the chain stops, just before the payout uses them.
			_tmp_lightOddsL = Odds_L[(int) (Math.random() * 100000)	% (Odds_L.length)];
			_tmp_lightOddsR = Odds_R[(int) (Math.random() * 100000)	% (Odds_R.length)];
			
			SoundPlayer.pauseMusic();
			
			int rndFP = 0;
			// Once WandL reaches MaxL the spin becomes a bonus. Six of nine draws give fireworks
			// with 3 to 5 extra hits, the first taken from getRundOM. The other three give the
			// five-lamp train. Otherwise a normal spin runs toward a getRund result. Every chain
			// starts stepping at GameItemInit.
			if (UserData.getMaxL() <= UserData.getWandL()) {
				rndFP = (int) (Math.random() * 100000) % (9);
				int[] arryFP = new int[] { 0, 0, 0, 0, 0, 0, 1, 1, 1 };
				int rndFireP = arryFP[rndFP];
					if (rndFireP == 0) {
					fireworks_count = (int) (Math.random() * 100000) % 3 + 3;
					fireworks_itm = new ArrayList<Integer>();
					GameItemResult = getRundOM();
					fireworks_itm.add(GameItemResult);
					fireworks_light_start(GameItemInit);
				} else if (rndFireP == 1) {
					GameItemResult = getRund();
					light_start_train(GameItemInit);
				}
			}else{
				GameItemResult = getRund();
				light_start(GameItemInit);
			}
	}
	
	/**
	 * Runs one step per posted Runnable. minx counts absolute steps from GameItemInit, and minx %
	 * 24 is the lamp. The delay shapes the run: 400 ms for steps 0–2, 200 ms for 3–6, 38 ms up to
	 * step stopInx+62, then (step − stopInx − 63)·65 ms, so each lamp waits 65 ms longer than the
	 * last until the lamp equals GameItemResult.
	 */
	@SuppressLint("NewApi")
	public void light_start(int minx) {
		final int mindex = (minx % 24);
		final int GRInx = (GameItemResult - GameItemInit);
		final int tmpL = ((minx - GameItemInit + (((lightOddsL / 10) - 2))) % 3);
		// tmpL and tmpR are the odds lamps marked at this step. Each starts at the current odds
		// index and moves one place per step. For example, lightOddsR 15 gives offset 1, so step 4
		// marks right lamp (4+1)%3 = 2.
		final int tmpR = ((minx - GameItemInit + ((lightOddsR - 10) / 5)) % 3);
		int stopInx = 80;

		// stopInx makes the slow phase always start 15 places past the result and land on it at
		// its tenth step. With Init 5 and Result 15, GRInx is 10 and stopInx is 10; the slow phase
		// starts at step 73 on lamp 78%24 = 6 and reaches 15 at step 82 after a 585 ms wait. With
		// Init 20 and Result 3, stopInx = 10+3+14−20 = 7.
		if (GRInx < 10)
			stopInx = 10 + (GameItemResult + 14 - GameItemInit);// 最後停的位置
		else
			stopInx = 10 + GRInx - 10;// 最後停的位置

		if ((minx - GameItemInit) < 3) {
			new Handler().postDelayed(new Runnable() {
				public void run() {
					SoundPlayer.maryding();
					item_frame[mindex].stop();
					item_light[mindex].stop();
					item_frame[mindex].play();
					item_light[mindex].play();

					// Unmarks the left lamp from the previous step. tmpL−1 wraps from −1 to 2,
					// then adding 3 moves it into the left range 3..5; the right lamps use 0..2
					// directly.
					int LlightInx = tmpL - 1;
					if (LlightInx < 0)
						LlightInx = 5;
					else
						LlightInx = LlightInx + 3;
					lightOdds[LlightInx].stop();
					lightOdds[tmpL + 3].stop(1);

					int RlightInx = tmpR - 1;
					if (RlightInx < 0)
						RlightInx = 2;
					lightOdds[RlightInx].stop();
					lightOdds[tmpR].stop(1);

					// Each Runnable posts the next step, so a spin is a chain of delayed posts
					// rather than a loop on the UI thread.
					light_start(minx + 1);
				}
			}, 400);
		} else if ((minx - GameItemInit) < 7
				&& ((minx - GameItemInit) >= 3)) {
			new Handler().postDelayed(new Runnable() {
				public void run() {
					SoundPlayer.maryding();
					item_frame[mindex].stop();
					item_light[mindex].stop();
					item_frame[mindex].play();
					item_light[mindex].play();

					int LlightInx = tmpL - 1;
					if (LlightInx < 0)
						LlightInx = 5;
					else
						LlightInx = LlightInx + 3;
					lightOdds[LlightInx].stop();
					lightOdds[tmpL + 3].stop(1);

					int RlightInx = tmpR - 1;
					if (RlightInx < 0)
						RlightInx = 2;
					lightOdds[RlightInx].stop();
					lightOdds[tmpR].stop(1);

					light_start(minx + 1);
				}
			}, 200);
		} else if (((minx - GameItemInit) < (stopInx + 63))
				&& ((minx - GameItemInit) >= 7)) {
			new Handler().postDelayed(new Runnable() {
				public void run() {
					SoundPlayer.maryding();
					// At step 7 the frame clips of the lamps three and two places back are reset.
					// Adding 21 or 22 wraps a negative index around the ring: lamp 1 minus 3
					// becomes 22.
					if((minx-GameItemInit)==7)
					{
						int item7 = mindex - 3;
						if (item7 < 0)
							item7 = 21 + mindex;
						item_frame[item7].stop();							
						item7 = mindex - 2;
						if (item7 < 0)
							item7 = 22 + mindex;
						item_frame[item7].stop();
					}
					
					item_frame[mindex].stop();
					item_light[mindex].stop();
					item_frame[mindex].play();
					item_light[mindex].play();

					int LlightInx = tmpL - 1;
					if (LlightInx < 0)
						LlightInx = 5;
					else
						LlightInx = LlightInx + 3;
					lightOdds[LlightInx].stop();
					lightOdds[tmpL + 3].stop(1);

					int RlightInx = tmpR - 1;
					if (RlightInx < 0)
						RlightInx = 2;
					lightOdds[RlightInx].stop();
					lightOdds[tmpR].stop(1);
					

					light_start(minx + 1);
				}
			}, 38);
		} else {
			Handler handler = new Handler();
			handler.postDelayed(new Runnable() {
				public void run() {
					SoundPlayer.maryding();
					// Lamps only flash until the result lamp is reached. At the result the new
					// odds are marked and committed, the lamp loops, and GameItemInit moves there
					// so the next spin starts from it.
					if (mindex != GameItemResult) {
						item_frame[mindex].play();
						item_light[mindex].play();

						int LlightInx = tmpL - 1;
						if (LlightInx < 0)
							LlightInx = 5;
						else
							LlightInx = LlightInx + 3;
						lightOdds[LlightInx].stop();
						lightOdds[tmpL + 3].stop(1);

						int RlightInx = tmpR - 1;
						if (RlightInx < 0)
							RlightInx = 2;
						lightOdds[RlightInx].stop();
						lightOdds[tmpR].stop(1);

						light_start(minx + 1);
					} else {
						int LlightInx = tmpL - 1;
						if (LlightInx < 0)
							LlightInx = 5;
						else
							LlightInx = LlightInx + 3;
						lightOdds[LlightInx].stop();
						lightOdds[(_tmp_lightOddsL / 10) + 1].stop(1);

						int RlightInx = tmpR - 1;
						if (RlightInx < 0)
							RlightInx = 2;
						lightOdds[RlightInx].stop();
						lightOdds[(_tmp_lightOddsR - 10) / 5].stop(1);

						lightOddsL = _tmp_lightOddsL;
						lightOddsR = _tmp_lightOddsR;
						item_frame[mindex].setLoop(true);
						item_light[mindex].setLoop(true);
						item_frame[mindex].play();
						item_light[mindex].play();
						GameItemInit = GameItemResult;
						
						tmptotal = 0;
						// winlist gives the multiplier at this position and winitem the bet item
						// it pays on. Negative entries mark special stops: −1 at position 6 and −2
						// at 18.
						int nt = winlist[GameItemResult];
						int nti = winitem[GameItemResult];
						int sound_ = 1;
						
						// A special stop pays nothing itself. −1 hides bet items 4..7 and −2 hides
						// items 0..3, and the payout skips hidden items. After 2 s the spin reruns
						// from here toward a getRundOM result without taking another stake.
						// gameover shows the items again.
						if(nt < 0) {
							isWait = false;
							tmp_betBoard =  new long[] { 0, 0, 0, 0, 0, 0, 0, 0, 0 };
							for(int i=0;i<NumBetItem.length;i++)
								tmp_betBoard[i] = NumBetItem[i].getvalue();
							
							if(nt==-1) {
								for (int i = 4; i < NumBetItem.length; i++)
								{
									if (NumBetItem[i].getVisible())
										NumBetItem[i].setVisible(false);
								}
							}else {
								for (int i = 0; i < 4; i++) {
									if (NumBetItem[i].getVisible())
										NumBetItem[i].setVisible(false);
								}
							}
							GameItemResult = getRundOM();
							new Handler().postDelayed(new Runnable() {
								public void run() {
									btnstart1.setVisible(false);
									btnstart2.setVisible(true);
									for (int i = 0; i < item_light.length; i++) {
										item_frame[i].setLoop(false);
										item_light[i].setLoop(false);
										item_frame[i].stop();
										item_light[i].stop();
									}

									new Handler().postDelayed(new Runnable() {
										public void run() {
											btnstart1.setVisible(true);
											btnstart2.setVisible(false);
										}
									}, 300);
									SoundPlayer.pauseMusic();
									light_start(GameItemInit);
								}
							}, 2000);
						}else {
							// Multipliers 0 and 1 pay at the odds: items 1..3 use lightOddsR and
							// the other items use lightOddsL. Larger values pay directly. The win
							// is multiplier × chips × 10: position 23 (×50, item 7) with 2 chips
							// pays 1000, and position 3 (item 2) with 3 chips at right odds 15
							// pays 450.
							if (nt < 2) {
								if (nti == 1 || nti == 2 || nti == 3) {
									if(NumBetItem[nti].getVisible()) {
										tmptotal += lightOddsR*NumBetItem[nti].getvalue()*10;
									}
									sound_ = ((int)(Math.random() * 100000) % 3) + 5;
								} else {
									if(NumBetItem[nti].getVisible()) {
										tmptotal += lightOddsL*NumBetItem[nti].getvalue()*10;
									}
									sound_ = ((int)(Math.random() * 100000) % 3) + 8;
								}
							} else {
								if(NumBetItem[nti].getVisible()) {
									tmptotal += nt*NumBetItem[nti].getvalue()*10;
								}
								// Sound 1–3 goes with ×2, 4 with ×5, 11 with ×50 and 12 with ×100.
								// Odds wins above use 5–7 for right odds and 8–10 for left odds.
								if (nt==2)
									sound_ = ((int)(Math.random() * 100000) % 3) + 1;
								else if (nt==5)
									sound_ = 4;
								else if (nt==50)
									sound_ = 11;
								else if (nt==100)
									sound_ = 12;
								else
									sound_ = 1;
							}
														
							// With no win the round ends, one second later in auto mode. A win
							// sets isWait so the score, big and small buttons respond, starts the
							// big/small flashing, and in auto mode collects after 3 s.
							if(tmptotal<=0) {
								isWait = false;
								if (btnauto2.getVisible()){
									mary.this.handler.postDelayed(gameover, 1000);
								} else {
									mary.this.handler.postDelayed(gameover, 0);
								}
							} else {
								isWait = true;
								if(sound_==12) {
									devil_df.setVisible(false);
									devil_m.setVisible(true);
									devil_m.play();
								}
								SoundPlayer.changeAndPlayMusic(sound_);
								NumGet.setvalue(tmptotal);
								light_ratio(0);
								if (btnauto2.getVisible())
									mary.this.handler.postDelayed(getscore, 3000);
							}
						}
					}
				}
			}, (minx - GameItemInit - (stopInx + 63)) * 65);
		}

	}
	
	/**
	 * Uses the same step timing, odds lamps and stop rule as light_start, but the slow phase drags
	 * a block of five lamps (the current lamp and the four behind it), and the payout adds up
	 * every position in that block.
	 */
	@SuppressLint("NewApi")
	public void light_start_train(int minx) {
		final int mindex = (minx % 24);
		final int GRInx = (GameItemResult - GameItemInit);
		final int tmpL = ((minx - GameItemInit + (((lightOddsL / 10) - 2))) % 3);
		final int tmpR = ((minx - GameItemInit + ((lightOddsR - 10) / 5)) % 3);
		int stopInx = 80;

		if (GRInx < 10)
			stopInx = 10 + (GameItemResult + 14 - GameItemInit);// 最後停的位置
		else
			stopInx = 10 + GRInx - 10;// 最後停的位置

		if ((minx - GameItemInit) < 3) {
			new Handler().postDelayed(new Runnable() {
				public void run() {
					SoundPlayer.maryding();
					item_frame[mindex].stop();
					item_light[mindex].stop();
					item_frame[mindex].play();
					item_light[mindex].play();

					int LlightInx = tmpL - 1;
					if (LlightInx < 0)
						LlightInx = 5;
					else
						LlightInx = LlightInx + 3;
					lightOdds[LlightInx].stop();
					lightOdds[tmpL + 3].stop(1);

					int RlightInx = tmpR - 1;
					if (RlightInx < 0)
						RlightInx = 2;
					lightOdds[RlightInx].stop();
					lightOdds[tmpR].stop(1);

					light_start_train(minx + 1);
				}
			}, 400);
		} else if ((minx - GameItemInit) < 7
				&& ((minx - GameItemInit) >= 3)) {
			new Handler().postDelayed(new Runnable() {
				public void run() {
					SoundPlayer.maryding();
					item_frame[mindex].stop();
					item_light[mindex].stop();
					item_frame[mindex].play();
					item_light[mindex].play();

					int LlightInx = tmpL - 1;
					if (LlightInx < 0)
						LlightInx = 5;
					else
						LlightInx = LlightInx + 3;
					lightOdds[LlightInx].stop();
					lightOdds[tmpL + 3].stop(1);

					int RlightInx = tmpR - 1;
					if (RlightInx < 0)
						RlightInx = 2;
					lightOdds[RlightInx].stop();
					lightOdds[tmpR].stop(1);

					light_start_train(minx + 1);
					
					// Step+1 lies in 4..7 in this phase, so the train sound plays once, from step
					// 6.
					if((minx+1-GameItemInit)<3 || (minx+1-GameItemInit)>=7)
						SoundPlayer.bonus_train();
				}
			}, 200);
		} else if (((minx - GameItemInit) < (stopInx + 63))
				&& ((minx - GameItemInit) >= 7)) {
			new Handler().postDelayed(new Runnable() {
				public void run() {
					SoundPlayer.maryding();
					if((minx-GameItemInit)==7)
					{
						int item7 = mindex - 3;
						if (item7 < 0)
							item7 = 21 + mindex;
						item_frame[item7].stop();							
						item7 = mindex - 2;
						if (item7 < 0)
							item7 = 22 + mindex;
						item_frame[item7].stop();
					}
					
					item_frame[mindex].stop();
					item_light[mindex].stop();
					item_frame[mindex].play();
					item_light[mindex].play();

					int LlightInx = tmpL - 1;
					if (LlightInx < 0)
						LlightInx = 5;
					else
						LlightInx = LlightInx + 3;
					lightOdds[LlightInx].stop();
					lightOdds[tmpL + 3].stop(1);

					int RlightInx = tmpR - 1;
					if (RlightInx < 0)
						RlightInx = 2;
					lightOdds[RlightInx].stop();
					lightOdds[tmpR].stop(1);									

					light_start_train(minx + 1);
				}
			}, 38);
		} else {
			Handler handler = new Handler();
			handler.postDelayed(new Runnable() {
				public void run() {
					SoundPlayer.maryding();
					if (mindex != GameItemResult) {
						// The trailing lamps use the same wrap as elsewhere: mindex − k below zero
						// becomes 24 − k + mindex.
						int item7 = mindex - 4;
						if (item7 < 0)
							item7 = 20 + mindex;
						else
							item7 = mindex - 4;
						// All five lamps are first held with stop(1), then play() restarts the
						// four trailing ones, leaving the head held.
						item_frame[item7].stop(1);
						item_light[item7].stop(1);
						item7 = mindex - 3;
						if (item7 < 0)
							item7 = 21 + mindex;
						else
							item7 = mindex - 3;
						item_frame[item7].stop(1);
						item_light[item7].stop(1);
						item7 = mindex - 2;
						if (item7 < 0)
							item7 = 22 + mindex;
						else
							item7 = mindex - 2;
						item_frame[item7].stop(1);
						item_light[item7].stop(1);
						item7 = mindex - 1;
						if (item7 < 0)
							item7 = 23 + mindex;
						else
							item7 = mindex - 1;
						item_frame[item7].stop(1);
						item_light[item7].stop(1);
						
						item_frame[mindex].play();
						item_light[mindex].play();
						
						item_frame[mindex].stop(1);						
						item_light[mindex].stop(1);
						item7 = mindex - 1;
						if (item7 < 0)
							item7 = 23 + mindex;
						else
							item7 = mindex - 1;
						item_frame[item7].play();
						item_light[item7].play();
						item7 = mindex - 2;
						if (item7 < 0)
							item7 = 22 + mindex;
						else
							item7 = mindex - 2;
						item_frame[item7].play();
						item_light[item7].play();
						item7 = mindex - 3;
						if (item7 < 0)
							item7 = 21 + mindex;
						else
							item7 = mindex - 3;
						item_frame[item7].play();
						item_light[item7].play();						
						item7 = mindex - 4;
						if (item7 < 0)
							item7 = 20 + mindex;
						else
							item7 = mindex - 4;
						item_frame[item7].play();
						item_light[item7].play();

						int LlightInx = tmpL - 1;
						if (LlightInx < 0)
							LlightInx = 5;
						else
							LlightInx = LlightInx + 3;
						lightOdds[LlightInx].stop();
						lightOdds[tmpL + 3].stop(1);

						int RlightInx = tmpR - 1;
						if (RlightInx < 0)
							RlightInx = 2;
						lightOdds[RlightInx].stop();
						lightOdds[tmpR].stop(1);

						light_start_train(minx + 1);
					} else {
						int LlightInx = tmpL - 1;
						if (LlightInx < 0)
							LlightInx = 5;
						else
							LlightInx = LlightInx + 3;
						lightOdds[LlightInx].stop();
						lightOdds[(_tmp_lightOddsL / 10) + 1].stop(1);

						int RlightInx = tmpR - 1;
						if (RlightInx < 0)
							RlightInx = 2;
						lightOdds[RlightInx].stop();
						lightOdds[(_tmp_lightOddsR - 10) / 5].stop(1);

						lightOddsL = _tmp_lightOddsL;
						lightOddsR = _tmp_lightOddsR;						

						// At the stop, the result lamp and the four behind it all loop, so the
						// whole winning block stays lit.
						int item7 = mindex - 4;
						if (item7 < 0)
							item7 = 20 + mindex;
						item_frame[item7].setLoop(true);
						item_light[item7].setLoop(true);
						item7 = mindex - 3;
						if (item7 < 0)
							item7 = 21 + mindex;
						item_frame[item7].setLoop(true);
						item_light[item7].setLoop(true);
						item7 = mindex - 2;
						if (item7 < 0)
							item7 = 22 + mindex;
						item_frame[item7].setLoop(true);
						item_light[item7].setLoop(true);
						item7 = mindex - 1;
						if (item7 < 0)
							item7 = 23 + mindex;
						item_frame[item7].setLoop(true);
						item_light[item7].setLoop(true);
						
						item7 = mindex - 4;
						if (item7 < 0)
							item7 = 20 + mindex;
						item_frame[item7].play();
						item_light[item7].play();
						item7 = mindex - 3;
						if (item7 < 0)
							item7 = 21 + mindex;
						item_frame[item7].play();
						item_light[item7].play();
						item7 = mindex - 2;
						if (item7 < 0)
							item7 = 22 + mindex;
						item_frame[item7].play();
						item_light[item7].play();
						item7 = mindex - 1;
						if (item7 < 0)
							item7 = 23 + mindex;
						item_frame[item7].play();
						item_light[item7].play();						
						
						item_frame[mindex].setLoop(true);
						item_light[mindex].setLoop(true);
						item_frame[mindex].play();
						item_light[mindex].play();
						
						GameItemInit = GameItemResult;
						
						// Adds up the five positions from the result back four places, wrapping
						// below 0 and skipping special stops. partMax, which ranks odds values and
						// multipliers on one scale, picks the sound. For example, result 2 covers
						// 2, 1, 0, 23 and 22; with one chip on items 0, 3 and 7 and right odds 10,
						// the total is 20+50+1000+500+100 = 1670, and sound 12 is chosen.
						tmptotal = 0;
						int sound_=1;						
						int partMax = 0;
						for(int i=0;i<5;i++) {
							int z = GameItemResult - i;
							if (z<0)
								z = 24 + z;
							else
								z = GameItemResult - i;
							int nt = winlist[z];
							int nti = winitem[z];
							if(nt<0) { continue; }
							
							if (nt < 2) {
								if (nti == 1 || nti == 2 || nti == 3) {
									if(NumBetItem[nti].getVisible()) {
										tmptotal += lightOddsR*NumBetItem[nti].getvalue()*10;
									}
									if(partMax<lightOddsR) {
										partMax = lightOddsR;
										sound_ = ((int)(Math.random() * 100000) % 3) + 5;
									}
								} else {
									if(NumBetItem[nti].getVisible()) {
										tmptotal += lightOddsL*NumBetItem[nti].getvalue()*10;
									}
									if(partMax<lightOddsL) {
										partMax = lightOddsL;
										sound_ = ((int)(Math.random() * 100000) % 3) + 8;
									}
								}
							} else {
								if(NumBetItem[nti].getVisible()) {
									tmptotal += nt*NumBetItem[nti].getvalue()*10;
								}
								if (nt==2) {
									if(partMax<2) { 
										sound_ = ((int)(Math.random() * 100000) % 3) + 1;
										partMax = nt;
									}
								}
								else if (nt==5) {
									if(partMax<5) {
										partMax = nt;
										sound_ = 4;
									}
								}
								else if (nt==50) {
									if(partMax<50) {
										partMax = nt;
										sound_ = 11;
									}
								}
								else if (nt==100) {
									if(partMax<100) {
										partMax = nt;
										sound_ = 12;
									}
								}
							}
						}
						
						if(tmptotal<=0) {
							isWait = false;
							if (btnauto2.getVisible()){
								mary.this.handler.postDelayed(gameover, 1000);
							} else {
								mary.this.handler.postDelayed(gameover, 0);
							}
						} else {
							isWait = true;
							if(sound_==12) {
								devil_df.setVisible(false);
								devil_m.setVisible(true);
								devil_m.play();
							}
							SoundPlayer.changeAndPlayMusic(sound_);
							NumGet.setvalue(tmptotal);
							light_ratio(0);
							if (btnauto2.getVisible())
								mary.this.handler.postDelayed(getscore, 3000);
						}
					}
				}
			}, (minx - GameItemInit - (stopInx + 63)) * 65);
		}

	}
	
	/**
	 * Steps to the first fireworks hit exactly like light_start. Instead of paying, it keeps the
	 * big/small lamps flashing, plays the bonus sound, and after 3 s picks the next hit and hands
	 * off to fireworks_light.
	 */
	@SuppressLint("NewApi")
	public void fireworks_light_start(int minx) {
		final int mindex = (minx%24);
		final int GRInx = (GameItemResult - GameItemInit);		
		final int tmpL = ((minx - GameItemInit + (((lightOddsL / 10) - 2))) % 3);
		final int tmpR = ((minx - GameItemInit + ((lightOddsR - 10) / 5)) % 3);
		int stopInx = 80;
		
		if(GRInx<10)
			stopInx = 10 + (GameItemResult+14 - GameItemInit);//最後停的位置
		else
			stopInx = 10 + GRInx - 10;//最後停的位置
		
		if((minx - GameItemInit)<3) {	
			new Handler().postDelayed(new Runnable() {
				public void run(){
					SoundPlayer.maryding();
					item_frame[mindex].stop();
					item_light[mindex].stop();
					item_frame[mindex].play();
					item_light[mindex].play();
										
					int LlightInx = tmpL - 1;
					if (LlightInx < 0)
						LlightInx = 5;
					else
						LlightInx = LlightInx + 3;
					lightOdds[LlightInx].stop();
					lightOdds[tmpL + 3].stop(1);

					int RlightInx = tmpR - 1;
					if (RlightInx < 0)
						RlightInx = 2;
					lightOdds[RlightInx].stop();
					lightOdds[tmpR].stop(1);
					
					fireworks_light_start(minx+1);
				 }
			 }, 400);
		} else if(((minx - GameItemInit)<7) && ((minx - GameItemInit)>=3)) {			
			new Handler().postDelayed(new Runnable() {
				public void run(){
					SoundPlayer.maryding();
					item_frame[mindex].stop();
					item_light[mindex].stop();
					item_frame[mindex].play();
					item_light[mindex].play();

					int LlightInx = tmpL - 1;
					if (LlightInx < 0)
						LlightInx = 5;
					else
						LlightInx = LlightInx + 3;
					lightOdds[LlightInx].stop();
					lightOdds[tmpL + 3].stop(1);

					int RlightInx = tmpR - 1;
					if (RlightInx < 0)
						RlightInx = 2;
					lightOdds[RlightInx].stop();
					lightOdds[tmpR].stop(1);

					fireworks_light_start(minx+1);
				 }
			 }, 200);
		} else if(((minx - GameItemInit)<(stopInx+63)) && ((minx - GameItemInit)>=7)) {			
			new Handler().postDelayed(new Runnable() {
				public void run(){
					SoundPlayer.maryding();
					if((minx-GameItemInit)==7)
					{
						int item7 = mindex - 3;
						if (item7 < 0)
							item7 = 21 + mindex;
						item_frame[item7].stop();							
						item7 = mindex - 2;
						if (item7 < 0)
							item7 = 22 + mindex;
						item_frame[item7].stop();
					}
					
					item_frame[mindex].stop();
					item_light[mindex].stop();
					item_frame[mindex].play();
					item_light[mindex].play();

					int LlightInx = tmpL - 1;
					if (LlightInx < 0)
						LlightInx = 5;
					else
						LlightInx = LlightInx + 3;
					lightOdds[LlightInx].stop();
					lightOdds[tmpL + 3].stop(1);

					int RlightInx = tmpR - 1;
					if (RlightInx < 0)
						RlightInx = 2;
					lightOdds[RlightInx].stop();
					lightOdds[tmpR].stop(1);
					
					fireworks_light_start(minx+1);
				 }
			 }, 38);
		} else {
			Handler handler = new Handler();
			handler.postDelayed(new Runnable() {
				 public void run(){
					 SoundPlayer.maryding();
					if(mindex!=GameItemResult) {
						item_frame[mindex].play();
						item_light[mindex].play();

						int LlightInx = tmpL - 1;
						if (LlightInx < 0)
							LlightInx = 5;
						else
							LlightInx = LlightInx + 3;
						lightOdds[LlightInx].stop();
						lightOdds[tmpL + 3].stop(1);

						int RlightInx = tmpR - 1;
						if (RlightInx < 0)
							RlightInx = 2;
						lightOdds[RlightInx].stop();
						lightOdds[tmpR].stop(1);

						fireworks_light_start(minx+1);
					}
					else {
						int LlightInx = tmpL - 1;
						if (LlightInx < 0)
							LlightInx = 5;
						else
							LlightInx = LlightInx + 3;
						lightOdds[LlightInx].stop();
						lightOdds[(_tmp_lightOddsL / 10) + 1].stop(1);

						int RlightInx = tmpR - 1;
						if (RlightInx < 0)
							RlightInx = 2;
						lightOdds[RlightInx].stop();
						lightOdds[(_tmp_lightOddsR - 10) / 5].stop(1);

						lightOddsL = _tmp_lightOddsL;
						lightOddsR = _tmp_lightOddsR;
						item_frame[mindex].setLoop(true);
						item_light[mindex].setLoop(true);
						item_frame[mindex].play();
						item_light[mindex].play();
						GameItemInit = GameItemResult;
						// isWait stays false during the bonus, so the score and gamble buttons
						// ignore taps until the final payout.
						isWait = false;
						SoundPlayer.bonus_start();
						
						light_ratio(0);
						new Handler().postDelayed(new Runnable() {
							public void run(){
								// The next hit lies 6 to 18 places ahead: rnd_s1m·5 + rndItm with
								// each part in 1..3, so 2·5 + 3 gives 13. A position already hit
								// moves on 1 or 2 places at a time. The list never holds more than
								// six of the 24 positions, so a free one is always found.
								int rndItm=(int)(Math.random()*100000)%(3)+1;
								int rnd_s1m=(int)(Math.random()*100000)%(3)+1;
								GameItemResult = (GameItemInit+(rnd_s1m*5)+(rndItm))%24;
								
								while (fireworks_itm
										.indexOf(GameItemResult) != -1) {
									rndItm = GameItemResult + ((int) (Math.random() * 100000) % (2) + 1);
									GameItemResult = rndItm % 24;
								}
								fireworks_itm.add(GameItemResult);
								
								// The two run sounds alternate with the parity of the number of
								// hits.
								if((fireworks_itm.size()%2)==0)
									SoundPlayer.bonus_run1();
								else
									SoundPlayer.bonus_run2();
								fireworks_light(GameItemInit);
							}
						}, 3000);
					}			
				 }
			 }, (minx-GameItemInit-(stopInx+63))*65);
		}
	}
	
	/**
	 * A fixed 26 ms chase to the next fireworks hit that leaves looping lamps (earlier hits)
	 * untouched so they stay lit. Adding 24 to stopInx puts step stopInx 14 places past the
	 * result, so the chase reaches it ten steps later. With Init 3 and Result 12, stopInx is 47,
	 * step 47 is lamp 2, and lamp 12 comes at step 57.
	 */
	public void fireworks_light(int minx) {
		final int mindex = (minx%24);
		final int GRInx = (GameItemResult - GameItemInit);
		int stopInx = 80;
		
		if(GRInx<10)
			stopInx = (GameItemResult+14 - GameItemInit);//最後停的位置
		else
			stopInx = GRInx - 10;//最後停的位置
		
		stopInx+=24;
		
		if((minx - GameItemInit) < stopInx)
		{
			new Handler().postDelayed(new Runnable() {
				public void run(){
					if(!item_frame[mindex].getLoop()) {
						item_frame[mindex].stop();
						item_light[mindex].stop();
						item_frame[mindex].play();
						item_light[mindex].play();
					}
					fireworks_light(minx+1);
				 }
			 }, 26);
		} else {
			new Handler().postDelayed(new Runnable() {
				public void run(){
					if(mindex!=GameItemResult) {
						if(!item_frame[mindex].getLoop()) {
							item_frame[mindex].play();
							item_light[mindex].play();
						}
						fireworks_light(minx+1);
					}
					else {
						item_frame[mindex].setLoop(true);
						item_light[mindex].setLoop(true);
						item_frame[mindex].play();
						item_light[mindex].play();
						GameItemInit = GameItemResult;						
						SoundPlayer.bonus_fireworks();						
						// The list starts with the first hit and gains one per round, so the bonus
						// ends after fireworks_count + 1 hits: a count of 3 finishes when the list
						// holds 4.
						if((fireworks_itm.size()-1)!=fireworks_count) {
							new Handler().postDelayed(new Runnable() {
								public void run(){
									int rndItm=(int)(Math.random()*100000)%(3)+1;
									int rnd_s1m=(int)(Math.random()*100000)%(3)+1;
									// Uses the same draw and duplicate skip as in
									// fireworks_light_start.
									GameItemResult = (GameItemInit+(rnd_s1m*5)+(rndItm))%24;
									while (fireworks_itm
											.indexOf(GameItemResult) != -1) {
										rndItm = GameItemResult + ((int) (Math.random() * 100000) % (2) + 1);
										GameItemResult = rndItm % 24;
									}
									fireworks_itm.add(GameItemResult);
									
									if((fireworks_itm.size()%2)==0)
										SoundPlayer.bonus_run1();
									else
										SoundPlayer.bonus_run2();
									fireworks_light(GameItemInit);
								}
							}, 2000);
						}
						else {
							SoundPlayer.bonus_start();							
							new Handler().postDelayed(new Runnable() {
								public void run(){
									// Pays every hit in the list with the same odds and multiplier
									// rules as the train, skipping special stops and hidden items.
									tmptotal = 0;
									int sound_=1;
									int partMax = 0;
									for(int i=0;i<fireworks_itm.size();i++) {
										int nt = winlist[fireworks_itm.get(i)];
										int nti = winitem[fireworks_itm.get(i)];
										if(nt<0) { continue; }
										
										if (nt < 2) {
											if (nti == 1 || nti == 2 || nti == 3) {
												if(NumBetItem[nti].getVisible()) {
													tmptotal += lightOddsR*NumBetItem[nti].getvalue()*10;
												}
												if(partMax<lightOddsR) {
													partMax = lightOddsR;
													sound_ = ((int)(Math.random() * 100000) % 3) + 5;
												}
											} else {
												if(NumBetItem[nti].getVisible()) {
													tmptotal += lightOddsL*NumBetItem[nti].getvalue()*10;
												}
												if(partMax<lightOddsL) {
													partMax = lightOddsL;
													sound_ = ((int)(Math.random() * 100000) % 3) + 8;
												}
											}
										} else {
											if(NumBetItem[nti].getVisible()) {
												tmptotal += nt*NumBetItem[nti].getvalue()*10;
											}
											if (nt==2) {
												if(partMax<2) {
													partMax = nt;
													sound_ = ((int)(Math.random() * 100000) % 3) + 1;
												}
											}
											else if (nt==5) {
												if(partMax<5) {
													partMax = nt;
													sound_ = 4;
												}
											}
											else if (nt==50) {
												if(partMax<50) {
													partMax = nt;
													sound_ = 11;
												}
											}
											else if (nt==100) {
												if(partMax<100) {
													partMax = nt;
													sound_ = 12;
												}
											}
										}
									}
									
									// No light_ratio call is made here: the flashing started at
									// the first hit is still running, since GameRatioResult has
									// stayed −1.
									if(tmptotal<=0) {
										isWait = false;
										if (btnauto2.getVisible()){
											handler.postDelayed(gameover, 1000);
										} else {
											handler.postDelayed(gameover, 0);
										}
									} else {
										isWait = true;
										
										if(sound_==12) {
											devil_df.setVisible(false);
											devil_m.setVisible(true);
											devil_m.play();
										}
										SoundPlayer.changeAndPlayMusic(sound_);
										NumGet.setvalue(tmptotal);
										if (btnauto2.getVisible()) {
											handler.postDelayed(getscore, 3000);
										}
									}
								}
							}, 3000);
						}
					}
				}
			}, 26);
		}
	}
	
	/**
	 * The win awaiting collection. The chains set it, light_ratio_Result replaces it with the
	 * gamble outcome, and getscore pays it into UserData.
	 */
	long tmptotal = 0;
	/**
	 * While true, LoadMsg keeps animating dots after the message.
	 */
	boolean bolin = false;
	/**
	 * When set, the OK button ends the process instead of acting on the message.
	 */
	boolean bolexit = false;
	/**
	 * Decides whether changMsg shows the OK button with the message.
	 */
	boolean bolmsgbtn = false;
	/**
	 * The text of the message box. Its exact value decides what OK does, and an empty value hides
	 * the box.
	 */
	String msg;
	int gameno = 2;
	int testindex = 0;

	/**
	 * Snapshot of the bet items taken at a special stop; nine slots for eight items.
	 */
	long[] tmp_betBoard = new long[] { 0, 0, 0, 0, 0, 0, 0, 0, 0 };
	Boolean GameStart = false;
	/**
	 * The doubled win if the gamble is won, otherwise 0.
	 */
	public long _temp_win;
	/**
	 * counttimes is the delay between count ticks and totalcount the amount moved per tick.
	 */
	int counttimes = 0;
	int totalcount = 0;
	
	int tmp_run_inx_1 = 0;
	int tmp_run_inx_2 = 0;

	/**
	 * Idle chase: flashes one lamp every 100 ms around the ring and keeps GameItemInit on the next
	 * lamp, so a spin starts where the chase stopped. It stops rescheduling once ActionStart and
	 * isStart are both true, which playgame sets.
	 */
	Runnable tmp_run_1 = new Runnable() {
		public void run() {
			{
				item_frame[tmp_run_inx_1].play();
				item_light[tmp_run_inx_1].play();
				tmp_run_inx_1++;
				if (tmp_run_inx_1 > (item_light.length - 1)) {
					tmp_run_inx_1 = 0;
				}
				GameItemInit = tmp_run_inx_1;
				if (ActionStart && isStart) {

				} else
					handler.postDelayed(tmp_run_1, 100);
			}

		}
	};

	
	Image marybg;

	/**
	 * Runs once after the opening tween. If the login date contains '/', differs from the saved
	 * one and an interstitial is ready, it shows the login offer. Otherwise it unlocks input and,
	 * when a login date is present, starts waitadb to wait for an ad. An exception also unlocks
	 * input.
	 */
	Runnable logindate = new Runnable() {
		public void run() {
			try {
				if (Main.LoginDate!="") {
					if (Main.LoginDate.indexOf("/")!=-1
							&& !Main.LoginDate.equals(UserData.getLoginDate())
							&& Main.mInterstitialAd != null) {
						msg = Main.getString(R.string.creditsisnenough3);
						bolmsgbtn = true;
						handler.postDelayed(changMsg, 10);
					} else {
						ActionStart = false;
						SysStart = false;
						handler.postDelayed(waitadb, 10);	
					}
				} else {
					ActionStart = false;
					SysStart = false;
				}
				
			} catch (Exception e) {
				ActionStart = false;
				SysStart = false;

				e.printStackTrace();
			}
		}
	};
	
	// 停分
	Runnable getscore = new Runnable() {
		public void run() {
			if (isWait) {
				SoundPlayer.pauseMusic();
				devil_df.setVisible(true);
				devil_m.setVisible(false);
				devil_m.stop();
				GameRatioResult = 5;
				isWait = false;
				SoundPlayer.btnClick();
				btnscore1.setVisible(false);
				btnscore2.setVisible(true);
				UserData.setMoney(tmptotal + UserData.getMoney());
				UserData.setWandL(UserData.getWandL() - tmptotal);
				handler.postDelayed(count, 0);

				new Handler().postDelayed(new Runnable() {
					public void run() {
						btnscore1.setVisible(true);
						btnscore2.setVisible(false);
					}
				}, 300);
			}

		}

	};

	/**
	 * Counts waitadb runs for the life of the stage and is never reset. Polling stops after 120
	 * runs, about two minutes at one per second.
	 */
	int waitadbcount = 0;
	/**
	 * Polls once a second while the login date differs from the saved one. As soon as an
	 * interstitial is loaded, it shows the login offer and stops.
	 */
	Runnable waitadb = new Runnable() {
		public void run() {
			try {
				waitadbcount++;
				if (Main.LoginDate!="") {
					if (Main.LoginDate.indexOf("/")!=-1) {
						if (!Main.LoginDate.equals(UserData.getLoginDate())) {
							if (Main.mInterstitialAd != null) {
								msg = Main.getString(R.string.creditsisnenough3);
								bolmsgbtn = true;
								handler.postDelayed(changMsg, 10);
								return;
							} else {
								if(waitadbcount<120)
									handler.postDelayed(waitadb, 1000);
							}
						}
					}
				}				
			} catch (Exception e) {

				e.printStackTrace();
			}
		}
	};
	
	/**
	 * Delivers the reward held in Main.getMoney. With an interstitial loaded, a random entry of
	 * Main.ads_rund decides: 1 shows the interstitial, whose callback credits the reward; any
	 * other value starts AdmobActivity for result with request code 88888. Without an ad the
	 * reward is credited at once, and WandL drops by 80% of it.
	 */
	Runnable openbigadmob = new Runnable() {
		public void run() {
			try {
				if (Main.mInterstitialAd != null) {
					int r1=(int)(Math.random()*100000)%(Main.ads_rund.length); 
					if (Main.ads_rund[r1] == 1) {
						Main.mInterstitialAd.show(Main.activity);
					} else {
						Main.isshow_adb = false;
						Intent intent = new Intent(Main.activity,
								AdmobActivity.class);

						Main.activity.startActivityForResult(intent, 88888);
					}

				} else {
					UserData.setMoney(UserData.getMoney() + Main.getMoney);
					NumMony.setvalue(UserData.getMoney());
					SoundPlayer.coinsound();
					UserData.setWandL(UserData.getWandL() - ((long)(Main.getMoney*0.8)));
				}

			} catch (Exception e) {

				e.printStackTrace();
			}
		}
	};
	
	/**
	 * Creates the shared Main.Msg TextView inside a vertical LinearLayout and adds it to
	 * Main.view. Margins, size and text size are base values scaled by Main.ScaleX and ScaleY, so
	 * a 180 margin at ScaleX 1.5 becomes 270 px. The text size is 20 scaled, or 14 when a locale
	 * suffix is set.
	 */
	Runnable showmsg = new Runnable() {
		public void run() {
			try {

				LinearLayout mLinearLayout = new LinearLayout(Main.ApplicationContext);
				mLinearLayout.setOrientation(LinearLayout.VERTICAL);
				LinearLayout.LayoutParams mParam = new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
				mParam.gravity = Gravity.LEFT;

				mParam.topMargin = (int) (380 * Main.ScaleY);
				mParam.leftMargin = (int) (180 * Main.ScaleX);

				Main.Msg = new TextView(Main.ApplicationContext);
				
				Main.Msg.setText(msg);
				Main.Msg.setTextColor(Color.WHITE);
				Main.Msg.setTextSize(20 * Main.ScaleY);
				if (!Main.locale.equals(""))
					Main.Msg.setTextSize(14 * Main.ScaleY);
				Main.Msg.setGravity(Gravity.CENTER);
				
				Main.Msg.setWidth((int) (470 * Main.ScaleX));
				Main.Msg.setHeight((int) (280 * Main.ScaleY));

				mLinearLayout.addView(Main.Msg, mParam);
				Main.view.addView(mLinearLayout);
			} catch (Exception e) {
				e.printStackTrace();
			}

		}
	};

	/**
	 * An empty msg hides the message box, loading background and OK button, and unlocks input by
	 * clearing ActionStart. Any other msg shows the box, with OK only when bolmsgbtn is set. The
	 * text is updated in both cases.
	 */
	Runnable changMsg = new Runnable() {
		public void run() {
			try {

				if (msg == "") {
					Main.MsgBg.setVisible(false);
					Main.LoadingBg.setVisible(false);
					Main.MsgOkbtn.setVisible(false);

					ActionStart = false;
				} else {
					Main.MsgBg.setVisible(true);
					Main.LoadingBg.setVisible(true);
					Main.MsgOkbtn.setVisible(bolmsgbtn);

				}
				Main.Msg.setText(msg);

			} catch (Exception e) {
				e.printStackTrace();
			}

		}
	};

	/**
	 * While bolin is set, appends " ." every 300 ms until the added tail reaches 6 characters,
	 * then starts over, cycling msg, msg + " .", msg + " . .", msg + " . . .".
	 */
	Runnable LoadMsg = new Runnable() {
		public void run() {
			try {
				if (bolin) {
					if (Main.Msg.getText().toString().replace(msg, "").length() < 6) {
						Main.Msg.setText(Main.Msg.getText() + " .");
					} else {
						Main.Msg.setText(msg);
					}

					handler = new Handler();
					handler.postDelayed(LoadMsg, 300);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	};

	Runnable gameover = new Runnable() {
		public void run() {

			// Resetting to −1 lets the next light_ratio call flash again.
			GameRatioResult = -1;

			// Shows the bet items again after a special stop hid some of them.
			for (int i = 0; i < NumBetItem.length; i++) {
				NumBetItem[i].setVisible(true);
			}

			// Once WandL has reached MaxL (the condition that made the spin a bonus), the tally
			// restarts from 0 and Main.rundMaxL is called.
			if (UserData.getMaxL() <= UserData.getWandL()) {
				UserData.setWandL(0);
				Main.rundMaxL();
			}

			// In auto mode the next spin starts at once with the same bets; otherwise betting is
			// unlocked.
			if (btnauto2.getVisible()) {

				playgame();

			} else {
				ActionStart = false;

			}

		}
	};

	/**
	 * Splits the win into ticks. The step is the digit count of win/10 times 10, so 1670 gives
	 * 167, three digits, 30 per tick. Ticks run every 50 ms, or every 10 ms once the win has more
	 * than five digits.
	 */
	Runnable count = new Runnable() {
		public void run() {

			if (NumGet.getvalue() > 0) {
				long _total = NumGet.getvalue() / 10;
				totalcount = ("" + _total).length() * 10;
				counttimes = 50;
				if (("" + NumGet.getvalue()).length() > 5) {
					counttimes = 10;
				}

				handler.postDelayed(total, 0);
			} else {
				NumMony.setvalue(NumGet.getvalue() + NumMony.getvalue());
				NumGet.setvalue(0);

				handler.postDelayed(gameover, 1000);
			}

		}
	};

	/**
	 * Each tick moves totalcount from NumGet to NumMony on screen. getscore has already credited
	 * UserData, so the last tick just zeroes NumGet, shows the stored money, and ends the round
	 * 500 ms later.
	 */
	Runnable total = new Runnable() {
		public void run() {

			SoundPlayer.coinsound();

			if ((NumGet.getvalue() - totalcount) > 0) {
				NumGet.setvalue(NumGet.getvalue() - totalcount);

				NumMony.setvalue(NumMony.getvalue() + totalcount);

				handler.postDelayed(total, counttimes);

			} else {
				NumGet.setvalue(0);

				NumMony.setvalue(UserData.getMoney());

				handler.postDelayed(gameover, 500);
			}
		}
	};

	Bitmap temap;

	Image btnstart1;
	Image btnstart2;
	Image btnscore1;
	Image btnscore2;
	Image btnauto1;
	Image btnauto2;
	Image btnbig1;
	Image btnbig2;
	Image btnsmall1;
	Image btnsmall2;

	Image devil_df;
	MovieClip devil_m;
	Image mnb;
	Image scoreboard;
	Image[] btnbet;
	boolean[] isbtnbet;
	Bitmap[] BetBitmap = new Bitmap[2];
	/**
	 * Lamp clips indexed by board position 0..23. item_frame and item_light are two layers of one
	 * lamp and get the same calls in most steps.
	 */
	MovieClip[] item_frame = new MovieClip[24], item_light = new MovieClip[24],
			lightRatio = new MovieClip[2], lightOdds = new MovieClip[6];
	ArrayList<Bitmap> tmpmv_bitmap;

	NumSprite NumBet, NumGet;
	public NumSprite NumMony;
	/**
	 * Candidate odds drawn for each spin. Each value must map onto a lightOdds index: (r−10)/5 in
	 * 0..2 on the right and l/10+1 in 3..5 on the left.
	 */
	int[] Odds_R = { 10, 15, 20 }, Odds_L = { 20, 30, 40 };
	/**
	 * GameItemInit is the lamp a chain starts from and GameItemResult its target. GameRatioResult
	 * is −1 while the big/small lamps may flash, 1 or 2 for a gamble outcome, and 5 after
	 * collecting.
	 */
	public int GameItemInit = 0, GameItemResult = 15, GameRatioInit = 1,
			GameRatioResult = -1;
	/**
	 * lightOddsL and lightOddsR are the odds in force. The _tmp values are the ones drawn for the
	 * running spin.
	 */
	public int lightOddsL = 20, lightOddsR = 10, _tmp_lightOddsL = 0,
			_tmp_lightOddsR = 0;// 賠率
	/**
	 * fireworks_count is the number of extra hits after the first, and fireworks_itm lists the
	 * positions already hit.
	 */
	public int fireworks_count = 0;
	public ArrayList<Integer> fireworks_itm = new ArrayList<Integer>();
	
	/**
	 * Indexed by board position. Values of 2 and above are multipliers; 0 and 1 pay by the odds
	 * instead (right odds for items 1..3, left for the rest); −1 and −2 mark special stops. Both
	 * tables must stay 24 long to match the lamp arrays.
	 */
	int[] winlist = new int[] { 100, 5, 2, 0, 1, 2, -1,
								5, 2, 0, 0, 2, 1, 
								5, 2, 0, 1, 2, -2,
								5, 2, 0, 0, 50 };//獎品分數
	int[] winitem = new int[] { 7, 0, 0, 2, 4, 4, -1,
								0, 1, 1, 3, 6, 6, 
								0, 2, 2, 5, 5, -2,
								0, 3, 1, 3, 7 };//獎品位置

	Handler handler;
	BitmapLoader m_Loader;

	/**
	 * Chips per bet item, 0..9. The bet total is their sum times 10.
	 */
	NumSprite[] NumBetItem = new NumSprite[8];

	/**
	 * Reads up to ten pointer positions but acts only on the first. Down handles, in order: the
	 * message OK button, the auto toggle, bets and start while no spin runs, and score, big or
	 * small while a win waits. Move lets a finger slide across bet buttons, and up restores their
	 * idle look. Returning true keeps move and up events coming.
	 */
	@SuppressLint("ClickableViewAccessibility")
	public boolean onTouchEvent(MotionEvent event) {
		int[] x = new int[10];
		int[] y = new int[10];
		int nCount = event.getPointerCount();
		for (int p = 0; p < nCount; p++) {
			x[p] = (int) event.getX(p);
			y[p] = (int) event.getY(p);
		}

		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN: {
			// OK locks input, then acts on the message showing. The plain shortfall notice adds
			// 8000 directly. The ad variant and the login offer set Main.getMoney to 8000 or 1000
			// and open an ad. Clearing msg then makes changMsg hide the box and unlock input 300
			// ms later.
			if (Main.MsgOkbtn != null && Main.MsgOkbtn.getVisible()) {
				Rect rectMsg = Main.MsgOkbtn.getDisplayRect();
				if (rectMsg.contains(x[0], y[0])) {
					ActionStart = true;
					if (bolexit) {
						System.exit(0);
						return false;
					}

					if (msg.equals(Main.getString(R.string.creditsisnenough))) {
						UserData.setMoney(UserData.getMoney() + 8000);
						NumMony.setvalue(UserData.getMoney());
						SoundPlayer.coinsound();
					}
					
					if (msg.equals(Main.getString(R.string.creditsisnenough2))) {
						Main.getMoney = 8000;
						handler.postDelayed(openbigadmob, 0);
					}
					
					if (msg.equals(Main.getString(R.string.creditsisnenough3))) {
						Main.getMoney = 1000;
						handler.postDelayed(openbigadmob, 0);
					}

					msg = "";
					handler.postDelayed(changMsg, 300);
					return false;

				}
			}
			
			// Only one button of the pair is visible, so the else-if flips auto mode once per tap.
			if(btnauto1 != null && btnauto1.getVisible()) {
				Rect rectbtnauto1 = btnauto1.getDisplayRect();
				if (rectbtnauto1 != null) {
					if (rectbtnauto1.contains(x[0], y[0])) {
						
						SoundPlayer.btnClick();
						btnauto1.setVisible(false);
						btnauto2.setVisible(true);
						
					}
				}
			} else if(btnauto2 != null && btnauto2.getVisible()) {
				Rect rectbtnauto2 = btnauto2.getDisplayRect();
				if (rectbtnauto2 != null) {
					if (rectbtnauto2.contains(x[0], y[0])) {
						
						SoundPlayer.btnClick();
						btnauto1.setVisible(true);
						btnauto2.setVisible(false);
						
					}
				}
			}
			
			if (!ActionStart) {				
				for(int i=0;i<btnbet.length;i++) {
					if(btnbet[i]!=null) {
						if(btnbet[i].getDisplayRect() != null) {
							if (btnbet[i].getDisplayRect().contains(x[0], y[0])) {
								// Each tap adds a chip to that item, wrapping from 9 back to 0,
								// and recomputes the bet as the chip sum times 10, so chips 2, 1
								// and 3 make 60.
								if(!isbtnbet[i]) {
									isbtnbet[i] = true;
									SoundPlayer.betsound(i);
									btnbet[i].setBitmap(BetBitmap[1]);
									if(NumBetItem[i].getvalue()<9) {
										NumBetItem[i].setvalue(NumBetItem[i].getvalue() + 1);
									} else {
										NumBetItem[i].setvalue(0);
									}
									
									int total=0;
									for(int ii=0;ii<NumBetItem.length;ii++) {
										total += (NumBetItem[ii].getvalue()*10);
									}
									NumBet.setvalue(total);
									
									final int __i = i;
									new Handler().postDelayed(new Runnable() {
										public void run() {
											isbtnbet[__i] = false;
										}
									}, 200);
								}
							}
						}
					}
				}
				

			if (btnstart1 != null) {
				if (btnstart1.getVisible()) {
					Rect rectbtnstart = btnstart1.getDisplayRect();
					if (rectbtnstart != null)
						if (rectbtnstart.contains(x[0], y[0])) {
							playgame();							
						}
				}
			}
				
		}
			
			// Tested outside the !ActionStart block because a spin leaves ActionStart set while
			// the win waits.
			if (isWait) {
				if(btnscore1.getDisplayRect().contains(x[0], y[0])) {
					handler.postDelayed(getscore, 0);
				} else if(btnbig1.getDisplayRect().contains(x[0], y[0])) {
					
					isWait = false;
					_temp_win = 0;
					SoundPlayer.btnClick();
					btnbig1.setVisible(false);
					btnbig2.setVisible(true);
					
					// Builds a random cap: a digit 1..9 followed by d−1 zeros, where d is random
					// below the digit count of the stored money and raised to at least 4. Money
					// 123456 and digit 7 with d 4 give 7000. When the doubled win exceeds the cap,
					// big loses (result 2); otherwise 1 or 2 is drawn.
					int rnd_rw=(int)(Math.random()*100000)%9+1;
					int d = (int)(Math.random()*100000)%String.valueOf(UserData.getMoney()).length();
					if (d<4) {
						d=4;
					}
					String str_d = String.valueOf(rnd_rw);
					for (int i=1;i<d;i++) {
						str_d+="0";
					}					
					if(Long.valueOf(str_d)<(tmptotal*2)) {						
						GameRatioResult = 2;
					} else {
						GameRatioResult = (int)(Math.random()*100000)%2+1;
					}
					
					// Big wins only on result 1.
					if(GameRatioResult==1)
						_temp_win = tmptotal*2;
					
					SoundPlayer.pauseMusic();
					devil_df.setVisible(true);
					devil_m.setVisible(false);
					devil_m.stop();
					light_ratio_Result(0);
					new Handler().postDelayed(new Runnable() {
						public void run() {
							btnbig1.setVisible(true);
							btnbig2.setVisible(false);
						}
					}, 300);
				}else if(btnsmall1.getDisplayRect().contains(x[0], y[0])) {
					
					isWait = false;					
					_temp_win=0;
					SoundPlayer.btnClick();
					btnsmall1.setVisible(false);
					btnsmall2.setVisible(true);
					
					int rnd_rw=(int)(Math.random()*100000)%9+1;
					int d = (int)(Math.random()*100000)%String.valueOf(UserData.getMoney()).length();
					if (d<4) {
						d=4;
					}
					String str_d = String.valueOf(rnd_rw);
					for (int i=1;i<d;i++) {
						str_d+="0";
					}					
					// Mirrors big: small wins on 2, and the cap forces result 1.
					if(Long.valueOf(str_d)<(tmptotal*2)) {						
						GameRatioResult = 1;
					} else {
						GameRatioResult = (int)(Math.random()*100000)%2+1;
					}
					
					if(GameRatioResult==2)
						_temp_win = tmptotal*2;
					
					SoundPlayer.pauseMusic();
					devil_df.setVisible(true);
					devil_m.setVisible(false);
					devil_m.stop();
					light_ratio_Result(0);
					new Handler().postDelayed(new Runnable() {
						public void run() {
							btnsmall1.setVisible(true);
							btnsmall2.setVisible(false);
						}
					}, 300);
				}
			}
			
			break;
		}
		// Releasing the finger returns every bet button to its idle bitmap.
		case MotionEvent.ACTION_UP: {
			// 放開
			
			for(int i=0;i<btnbet.length;i++) {
				btnbet[i].setBitmap(BetBitmap[0]);
			}
			
			break;
		}
		// Uses the same bet logic as a tap, so sliding bets once on each button entered; buttons
		// no longer under the finger get the idle bitmap back.
		case MotionEvent.ACTION_MOVE: {
			if(!ActionStart) {
				for(int i=0;i<btnbet.length;i++) {
					if(btnbet[i]!=null) {
						if(btnbet[i].getDisplayRect() != null) {
							if (btnbet[i].getDisplayRect().contains(x[0], y[0])) {
								if(!isbtnbet[i]) {
									isbtnbet[i] = true;
									SoundPlayer.betsound(i);
									btnbet[i].setBitmap(BetBitmap[1]);
									if(NumBetItem[i].getvalue()<9) {
										NumBetItem[i].setvalue(NumBetItem[i].getvalue() + 1);
									} else {
										NumBetItem[i].setvalue(0);
									}
									
									int total=0;
									for(int ii=0;ii<NumBetItem.length;ii++) {
										total += (NumBetItem[ii].getvalue()*10);
									}
									NumBet.setvalue(total);
									
									final int __i = i;
									new Handler().postDelayed(new Runnable() {
										public void run() {
											isbtnbet[__i] = false;
										}
									}, 200);
								}
							} else {
								btnbet[i].setBitmap(BetBitmap[0]);
							}
						}
					}
				}				
			}
			
		 }
		break;
		}

		return true;
	}

	/**
	 * Alternates the two big/small lamps every 50 ms until GameRatioResult leaves −1.
	 * GameRatioInit is rewritten on each call, so from the default 1 the marked index runs 0, 1,
	 * 1, 0, 0, 1, …; at minx 2, for example, (2+2−1)%2 = 1.
	 */
	@SuppressLint("NewApi")
	private void light_ratio(int minx) {
		final int tmpindex = (GameRatioInit + minx - 1) % 2;
		GameRatioInit = tmpindex + 1;
		{
			if (GameRatioResult  == -1) {
				new Handler().postDelayed(new Runnable() {
					public void run() {

						// 控制閃動
						lightRatio[(tmpindex + 1) % 2].stop();
						lightRatio[tmpindex].stop(1);

						light_ratio(minx + 1);
					}
				}, 50);
			} else {
				GameRatioInit = tmpindex + 1;
			}

		}

	}
	
	/**
	 * The gamble animation: five alternations at 50 ms, then ten slowing ones at 20·minx ms (100
	 * to 280 ms). At minx 15 it marks lamp GameRatioResult−1 and settles the win.
	 */
	@SuppressLint("NewApi")
	public void light_ratio_Result(int minx) {
		final int tmpindex = (GameRatioInit + minx - 1) % 2;
		
		if(minx<5) {
			
			new Handler().postDelayed(new Runnable() {
				public void run() {
					
					SoundPlayer.maryding();
					
					// 控制閃動
					lightRatio[(tmpindex + 1) % 2].stop();
					lightRatio[tmpindex].stop(1);
					
					light_ratio_Result(minx+1);
				}
			}, 50);
			
		} else if(minx>=5 && minx<15) {
			
			new Handler().postDelayed(new Runnable() {
				public void run(){
					SoundPlayer.maryding();
					
					// 控制閃動
					lightRatio[(tmpindex + 1) % 2].stop();
					lightRatio[tmpindex].stop(1);
					
					light_ratio_Result(minx + 1);
				 }
			 }, 20*minx);
			
		} else {
			
			if(tmpindex!=GameRatioResult)
				SoundPlayer.maryding();
			// The lamp opposite the last flashed one is cleared before the result lamp is marked,
			// so only the outcome stays lit.
			lightRatio[(tmpindex - 1) < 0 ? 1 : 0].stop();
			lightRatio[GameRatioResult -1].stop(1);
			GameRatioInit=GameRatioResult;
			GameRatioResult = -1;
			
			// tmptotal becomes the doubled win or 0. After a win the player waits again and may
			// gamble once more or collect; a loss ends the round.
			tmptotal = _temp_win;
			NumGet.setvalue(tmptotal);
			
			if(_temp_win>0) {
				SoundPlayer.winsound();
				isWait = true;
				if (btnauto2.getVisible())
					handler.postDelayed(getscore, 3000);
			} else {
				isWait = false;
				SoundPlayer.losesound();
				if (btnauto2.getVisible()){
					handler.postDelayed(gameover, 1000);
				} else {
					handler.postDelayed(gameover, 0);
				}
			}
			
		}
		
	}

}
