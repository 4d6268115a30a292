package com.evravo.mary;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.evravo.animations.Timeline;
import com.evravo.graphics.Image;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.interstitial.InterstitialAd;

import java.util.ArrayList;

/**
 * The game's shared state, set by MainActivity and read by the stage and UserData. It is no
 * Context, so that it can offer the static getString.
 */
public class Main {
	public static Context ApplicationContext;
	public static Activity activity;
	// The content: the stage, the marquee, the banner and the message text.
	public static FrameLayout view;
	// "" for the Chinese sheets and images, "-en" for the English ones.
	public static String locale;
	// Screen pixels per design unit of the asset sheets.
	public static float ScaleX, ScaleY;
	public static int gameno;
	public static Timeline MainTimeline;
	public static ArrayList<String> marqueestack;
	public static TextView marquee;
	public static AdView mAdView;
	public static InterstitialAd mInterstitialAd;
	// Credits the next ad grants: 8000 for a refill, 1000 for the daily bonus.
	public static int getMoney;
	// Today, as yyyy/MM/dd.
	public static String LoginDate;
	// A random entry chooses how a top-up's ad is shown: 1 the interstitial, anything else
	// AdmobActivity.
	public static int[] ads_rund;
	// Set by AdmobActivity once its ad has shown.
	public static boolean isshow_adb;
	public static TextView Msg;
	public static Image MsgBg, LoadingBg, MsgOkbtn;

	public static String getString(int id) {
		return ApplicationContext.getString(id);
	}

	/**
	 * Draws and stores a new MaxL, the net intake (WandL) that brings the next bonus round:
	 * 5000 to 14999 credits.
	 */
	public static void rundMaxL() {
		UserData.setMaxL(5000 + (long) (Math.random() * 10000));
	}

	/**
	 * Runs the first line of marqueestack across the marquee from right to left, then the next,
	 * until the stack is empty.
	 */
	public static void playmarquee() {
		if (marqueestack.isEmpty())
			return;
		String line = marqueestack.remove(0);
		int width = (int) marquee.getPaint().measureText(line);
		int screen = activity.getResources().getDisplayMetrics().widthPixels;
		marquee.setText(line);
		marquee.getLayoutParams().width = width;
		marquee.requestLayout();
		ObjectAnimator scroll = ObjectAnimator.ofFloat(marquee, "translationX", screen, -width);
		scroll.setDuration((screen + width) * 1000L / 80);
		scroll.addListener(new AnimatorListenerAdapter() {
			@Override
			public void onAnimationEnd(Animator animation) {
				playmarquee();
			}
		});
		scroll.start();
	}
}
