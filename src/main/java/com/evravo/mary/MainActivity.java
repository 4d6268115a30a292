/*
 * Sets Main's shared statics and builds a FrameLayout holding the mary stage beneath the marquee
 * and a bottom ad banner. It then loads the message panels from the mary sheet and starts a
 * Handler frame loop. Scale and locale must be set before the sheet is read and any screen rect is
 * computed. Each frame advances Main.MainTimeline, then the stage, then redraws and reposts
 * itself, until onDestroy removes it. onActivityResult turns a shown full-screen ad into credits.
 */
package com.evravo.mary;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.evravo.animations.Timeline;
import com.evravo.gamestage.mary;
import com.evravo.graphics.BitmapLoader;
import com.evravo.graphics.Image;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * The launcher: sets Main's state, builds the screen around the mary stage and runs the frame
 * loop.
 */
public class MainActivity extends Activity {
	// The asset sheets' design size.
	private static final float DESIGN_WIDTH = 800, DESIGN_HEIGHT = 1280;
	/**
	 * Created in onCreate before the first frame is posted; both the frame runnable and
	 * onActivityResult use it.
	 */
	private mary stage;
	private final Handler frames = new Handler();
	// About 30 frames a second: tweens, the stage, a redraw.
	private final Runnable frame = new Runnable() {
		public void run() {
			// Tweens advance before the stage updates and redraws, so the drawing shows this
			// frame's tween positions.
			Main.MainTimeline.update();
			stage.update();
			stage.invalidate();
			// The delay counts from the end of this frame's work, so frames come slightly more
			// than 33 ms apart.
			frames.postDelayed(this, 33);
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Main.activity = this;
		Main.ApplicationContext = getApplicationContext();
		// Only the "zh" language picks the unsuffixed files: "zh" reads mary.xml, any other
		// language reads mary-en.xml.
		Main.locale = Locale.getDefault().getLanguage().equals("zh") ? "" : "-en";
		DisplayMetrics metrics = getResources().getDisplayMetrics();
		// X and Y scale independently, so the design can stretch: a 1080-pixel-wide screen gives
		// 1080 / 800 = 1.35 pixels per design unit.
		Main.ScaleX = metrics.widthPixels / DESIGN_WIDTH;
		Main.ScaleY = metrics.heightPixels / DESIGN_HEIGHT;
		// Locale.US keeps the digits ASCII whatever the device language, so the string compares
		// with a stored date.
		Main.LoginDate = new SimpleDateFormat("yyyy/MM/dd", Locale.US).format(new Date());
		// onActivityResult restores this default after every grant.
		Main.getMoney = 8000;
		Main.ads_rund = new int[] { 1, 2 };
		Main.mInterstitialAd = null;
		Main.isshow_adb = false;
		// A new player has no limit yet.
		if (UserData.getMaxL() == 0)
			Main.rundMaxL();

		Main.view = new FrameLayout(this);
		Main.marquee = new TextView(this);
		Main.marquee.setSingleLine(true);
		Main.marquee.setTextColor(Color.YELLOW);
		Main.marquee.setTextSize(TypedValue.COMPLEX_UNIT_PX, 36 * Main.ScaleY);
		// The marquee starts zero wide; playmarquee sets its width to the measured text.
		Main.view.addView(Main.marquee, new FrameLayout.LayoutParams(0, (int) (60 * Main.ScaleY)));
		Main.mAdView = new AdView(this);
		Main.view.addView(Main.mAdView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
				(int) (120 * Main.ScaleY), Gravity.BOTTOM));
		Main.mAdView.loadAd(new AdRequest.Builder().build());
		setContentView(Main.view);

		SoundPlayer.init(this);
		Main.MainTimeline = new Timeline();
		try {
			BitmapLoader loader = new BitmapLoader(this);
			loader.loadAssets("mary", "mary" + Main.locale + ".xml");
			Main.LoadingBg = panelImage(loader, "loadingbg");
			Main.MsgBg = panelImage(loader, "msgbg");
			Main.MsgOkbtn = panelImage(loader, "msgokbtn");
			// Asset errors (XPath, parser, IO) are wrapped unchecked, so a failed load ends
			// onCreate.
			stage = new mary(this);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
		// Index 0 puts the stage first in the FrameLayout, so the marquee and banner are drawn
		// over it.
		Main.view.addView(stage, 0);
		// The message panel is drawn over the stage.
		stage.addChild(Main.LoadingBg);
		stage.addChild(Main.MsgBg);
		stage.addChild(Main.MsgOkbtn);
		// Posted rather than run, so the first frame comes after onCreate returns.
		frames.post(frame);
	}

	/**
	 * The name must be in the sheet: getRect gives null for an unknown name, and reading its left
	 * then throws.
	 */
	private Image panelImage(BitmapLoader loader, String name) throws IOException {
		Image image = new Image(loader.getAssets(name));
		Rect rect = loader.getRect(name);
		image.setXY(rect.left, rect.top);
		image.setVisible(false);
		return image;
	}

	@Override
	protected void onResume() {
		super.onResume();
		SoundPlayer.startMusic();
	}

	@Override
	protected void onPause() {
		super.onPause();
		SoundPlayer.pauseMusic();
	}

	@Override
	protected void onDestroy() {
		// Stops the loop so no frame is run after the activity is destroyed.
		frames.removeCallbacks(frame);
		super.onDestroy();
	}

	/**
	 * AdmobActivity's result (the stage's openbigadmob): the credits arrive when its ad was
	 * shown, as on the stage's other grant paths.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only request code 88888 counts, and only once AdmobActivity has set isshow_adb.
		if (requestCode == 88888 && Main.isshow_adb) {
			UserData.setMoney(UserData.getMoney() + Main.getMoney);
			stage.NumMony.setvalue(UserData.getMoney());
			SoundPlayer.coinsound();
			// The net intake drops by 80% of the grant, truncated: 8000 takes off 6400, 1000 takes
			// off 800.
			UserData.setWandL(UserData.getWandL() - ((long) (Main.getMoney * 0.8)));
			// A 1000 grant is the daily bonus, so today's date is stored to mark it taken.
			if (Main.getMoney == 1000) {
				UserData.setLoginDate(Main.LoginDate);
			}
			Main.getMoney = 8000;
		}
	}
}
