/*
 * Tests how credits are topped up through Main's message box when a bet exceeds the credits: on a
 * first start through the daily bonus, and through the banner. Main.ads_rund picks the path: with
 * 1 the OK tap grants at once, and with 2 it opens AdmobActivity and grants only when the result
 * comes back. In the asserts, WandL is 0 after the first refill, and each later grant lowers it by
 * 0.8 of the amount: 8000 gives -6400 and 1000 gives -800.
 */
package com.evravo.gamestage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.ViewGroup;

import com.evravo.mary.AdmobActivity;
import com.evravo.mary.Main;
import com.evravo.mary.R;
import com.evravo.mary.UserData;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

/**
 * The top-ups (J8), the daily bonus (J9) and the banner (J10).
 */
public class TopUpTest extends GameTest {

	/** Starts a player with 50 credits and asks for a 90 spin. */
	private void betAboveCredits() {
		// bet(0, 9) is 90 credits against 50, so start is refused and the OK button stays visible.
		startUnlocked(50);
		bet(0, 9);
		tap(stage.btnstart1);
		assertFalse(stage.ActionStart);
		assertTrue(Main.MsgOkbtn.getVisible());
	}

	@Test
	public void eachTopUpPathGrantsOnce() {
		betAboveCredits();
		// With no interstitial loaded, the first refill is granted without any ad.
		Main.mInterstitialAd = null;
		tap(stage.btnstart1);
		assertEquals(Main.getString(R.string.creditsisnenough), Main.Msg.getText().toString());
		tap(Main.MsgOkbtn);
		assertEquals(8050, UserData.getMoney());
		assertEquals(8050, stage.NumMony.getvalue());
		assertEquals(0, UserData.getWandL());
		idle(100);
		assertFalse(Main.MsgBg.getVisible());

		// After one refill, the same shortfall shows the creditsisnenough2 text instead.
		betAboveCredits();
		assertEquals(Main.getString(R.string.creditsisnenough2), Main.Msg.getText().toString());
		Main.ads_rund = new int[] { 1 };
		tap(Main.MsgOkbtn);
		assertEquals(8050, UserData.getMoney());
		assertEquals(8050, stage.NumMony.getvalue());
		assertEquals(-6400, UserData.getWandL());

		betAboveCredits();
		Main.ads_rund = new int[] { 2 };
		tap(Main.MsgOkbtn);
		ShadowActivity.IntentForResult ad = shadowOf(controller.get()).getNextStartedActivityForResult();
		assertEquals(88888, ad.requestCode);
		// Credits stay at 50 while the ad activity is open.
		assertEquals(50, UserData.getMoney());
		ActivityController<AdmobActivity> shown = Robolectric.buildActivity(AdmobActivity.class, ad.intent).setup();
		idle(100);
		ViewGroup layout = (ViewGroup) shown.get().findViewById(android.R.id.content);
		((ViewGroup) layout.getChildAt(0)).getChildAt(1).performClick();
		assertTrue(shown.get().isFinishing());
		// Robolectric does not route a finished activity's result back, so RESULT_OK is delivered
		// by hand.
		shadowOf(controller.get()).receiveResult(ad.intent, Activity.RESULT_OK, null);
		assertEquals(8050, UserData.getMoney());
		assertEquals(8050, stage.NumMony.getvalue());
		assertEquals(-12800, UserData.getWandL());
	}

	@Test
	public void dailyBonusIsOfferedOnceADay() {
		start();
		Main.ads_rund = new int[] { 1 };
		// The bonus is offered after about 2500 ms, and ActionStart blocks spinning while it is
		// shown.
		idle(2500);
		assertEquals(Main.getString(R.string.creditsisnenough3), Main.Msg.getText().toString());
		assertTrue(stage.ActionStart);
		tap(Main.MsgOkbtn);
		// 8800 + 1000 bonus.
		assertEquals(9800, UserData.getMoney());
		assertEquals(Main.LoginDate, UserData.getLoginDate());
		assertEquals(-800, UserData.getWandL());
		idle(100);
		assertFalse(Main.MsgBg.getVisible());
		assertFalse(stage.ActionStart);

		// A restart on the same login date must not offer the bonus again.
		controller.pause().stop().destroy();
		start();
		idle(2500);
		assertFalse(Main.MsgBg.getVisible());
		assertFalse(stage.ActionStart);
		assertEquals(9800, stage.NumMony.getvalue());
	}

	@Test
	public void openingTheBannerGrantsAPendingBonusOrARefill() {
		start();
		Main.ads_rund = new int[] { 2 };
		idle(2500);
		tap(Main.MsgOkbtn);
		// AdmobActivity is never answered here, so the bonus stays pending.
		assertEquals("AdmobActivity never came back", 8800, UserData.getMoney());
		Main.mAdView.performClick();
		assertEquals(9800, UserData.getMoney());
		assertEquals(Main.LoginDate, UserData.getLoginDate());

		startUnlocked(50);
		// 40 fits 50, so a banner tap must grant nothing.
		bet(0, 4);
		Main.mAdView.performClick();
		assertEquals("the bet fits the credits", 50, UserData.getMoney());
		// Two more steps push the stake past the 50 credits, so the banner now grants the 8000
		// refill.
		bet(0, 2);
		Main.mAdView.performClick();
		assertEquals(8050, UserData.getMoney());
		assertEquals(8050, stage.NumMony.getvalue());
	}
}
