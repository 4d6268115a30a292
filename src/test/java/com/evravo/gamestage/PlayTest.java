/*
 * Each test starts a player with 8800 credits past the intro, bets by tapping, and checks stage
 * fields and UserData after letting the clock run. Some tests force a landing by writing
 * GameItemResult right after the start tap, before the ring stops.
 */
package com.evravo.gamestage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import com.evravo.mary.UserData;

import java.util.Arrays;

import org.junit.Test;

/**
 * Bets, spins, collect, big/small, auto and the bonus rounds (J2 to J7), and the rules beneath them.
 */
public class PlayTest extends GameTest {

	@Test
	public void betAddsAUnitAndTheTenthTapWraps() {
		startUnlocked(8800);
		bet(0, 3);
		bet(5, 1);
		assertEquals(3, stage.NumBetItem[0].getvalue());
		assertEquals(40, stage.NumBet.getvalue());
		// Item 0 goes from 3 to 10 taps, and the tenth wraps it to 0. NumBet counts 10 credits a
		// unit: 4 units gave 40, and after the wrap only item 5's unit is left, giving 10.
		bet(0, 7);
		assertEquals(0, stage.NumBetItem[0].getvalue());
		assertEquals(10, stage.NumBet.getvalue());
	}

	@Test
	public void spinTakesTheBetLandsAndPays() {
		startUnlocked(8800);
		tap(stage.btnstart1);
		// With no bets, the start tap leaves the stage unlocked.
		assertFalse("no bet, no spin", stage.ActionStart);
		for (int i = 0; i < 8; i++)
			bet(i, 1);
		tap(stage.btnstart1);
		assertTrue(stage.ActionStart);
		// Eight units at 10 credits each: 8800 - 80 = 8720.
		assertEquals(8720, UserData.getMoney());
		assertEquals(8720, stage.NumMony.getvalue());
		bet(0, 1);
		assertEquals("no bet during a spin", 1, stage.NumBetItem[0].getvalue());
		assertTrue(idleUntil(40000, () -> stage.isWait || !stage.ActionStart));
		int landed = stage.GameItemResult;
		assertEquals(landed, stage.GameItemInit);
		// A finished spin must not rest on position 6 or 18.
		assertFalse(landed == 6 || landed == 18);
		// The odds drawn for the spin are the ones in force once it lands.
		assertEquals(stage._tmp_lightOddsL, stage.lightOddsL);
		assertEquals(stage._tmp_lightOddsR, stage.lightOddsR);
		assertEquals(stage.isWait ? paid(landed) : 0, stage.NumGet.getvalue());
	}

	@Test
	public void landingPaysTheOddsOrTheFixedMultiplier() {
		startUnlocked(8800);
		bet(2, 4);
		bet(7, 1);
		landAt(3);
		assertTrue(Arrays.asList(10, 15, 20).contains(stage.lightOddsR));
		// Item 2 is among items 1 to 3, so it pays the right odds: at 15, 15 × 4 units × 10 = 600.
		assertEquals(stage.lightOddsR * 4 * 10, stage.NumGet.getvalue());
		tap(stage.btnscore1);
		idleUntil(10000, () -> !stage.ActionStart);
		landAt(0);
		// Position 0 pays the fixed multiplier 100 on item 7's single unit: 100 × 1 × 10 = 1000.
		assertEquals(100 * 1 * 10, stage.NumGet.getvalue());
		tap(stage.btnscore1);
		idleUntil(10000, () -> !stage.ActionStart);
		landAt(4);
		assertFalse("nothing bet on item 4", stage.isWait);
		assertEquals(0, stage.NumGet.getvalue());
	}

	@Test
	public void respinHidesOneSideUntilGameover() {
		startUnlocked(8800);
		for (int i = 0; i < 8; i++)
			bet(i, 1);
		tap(stage.btnstart1);
		// Forced right after the start tap, so the spin lands on 6 and respins.
		stage.GameItemResult = 6;
		assertTrue(idleUntil(40000, () -> !stage.NumBetItem[7].getVisible()));
		for (int i = 0; i < 8; i++)
			assertEquals(i < 4, stage.NumBetItem[i].getVisible());
		assertEquals("no new bet", 8720, UserData.getMoney());
		idleUntil(40000, () -> stage.isWait || !stage.ActionStart);
		int landed = stage.GameItemResult;
		assertNotEquals(6, landed);
		// Only items below 4 are still visible, so only their landings pay.
		assertEquals(stage.winitem[landed] < 4 ? paid(landed) : 0, stage.NumGet.getvalue());
		if (stage.isWait)
			tap(stage.btnscore1);
		idleUntil(10000, () -> !stage.ActionStart);
		// Every item is visible again once the round is over.
		for (int i = 0; i < 8; i++)
			assertTrue(stage.NumBetItem[i].getVisible());
	}

	@Test
	public void scoreCollectsTheWin() {
		startUnlocked(8800);
		long win = spinToWin();
		long credits = UserData.getMoney(), wandL = UserData.getWandL();
		tap(stage.btnscore1);
		assertEquals(credits + win, UserData.getMoney());
		// Collecting adds the win to credits and takes it off the net intake.
		assertEquals(wandL - win, UserData.getWandL());
		assertTrue(idleUntil(10000, () -> !stage.ActionStart));
		assertEquals(0, stage.NumGet.getvalue());
		assertEquals(credits + win, stage.NumMony.getvalue());
	}

	@Test
	public void bigOrSmallDoublesTheWinOrLosesIt() {
		startUnlocked(8800);
		long win = spinToWin();
		boolean doubled = false, lost = false;
		for (int round = 0; round < 30 && !(doubled && lost); round++) {
			long credits = UserData.getMoney();
			// Alternates big and small on each round.
			tap(round % 2 == 0 ? stage.btnbig1 : stage.btnsmall1);
			assertFalse(stage.isWait);
			idleUntil(5000, () -> stage.isWait || !stage.ActionStart);
			// A guess costs no credits; only the pending win changes.
			assertEquals(credits, UserData.getMoney());
			if (stage.isWait) {
				win *= 2;
				assertEquals(win, stage.NumGet.getvalue());
				doubled = true;
			} else {
				assertEquals(0, stage.NumGet.getvalue());
				lost = true;
				// After a loss, a new win is needed before the next guess.
				win = spinToWin();
			}
		}
		assertTrue(doubled && lost);
	}

	@Test
	public void autoCollectsAndSpinsAgain() {
		startUnlocked(8800);
		tap(stage.btnauto1);
		assertTrue(stage.btnauto2.getVisible());
		long win = spinToWin();
		long credits = UserData.getMoney();
		// Auto collects the waiting win within this time.
		idle(3100);
		assertEquals(credits + win, UserData.getMoney());
		assertTrue("the next spin takes the same bets",
				idleUntil(10000, () -> UserData.getMoney() == credits + win - 80));
		assertTrue(stage.ActionStart);
		tap(stage.btnauto2);
		assertTrue(stage.btnauto1.getVisible());
	}

	@Test
	public void bonusRoundPaysItsLandingsAndDrawsANewLimit() {
		// A limit of 1 against an intake of 100000 makes the next spin a bonus round.
		UserData.setMaxL(1);
		UserData.setWandL(100000);
		startUnlocked(8800);
		for (int i = 0; i < 8; i++)
			bet(i, 1);
		tap(stage.btnstart1);
		assertTrue(idleUntil(90000, () -> stage.isWait || !stage.ActionStart));
		long pays = 0;
		// With no fireworks landings, the bonus was a train; for a landing at 2, the +24 and % 24
		// wrap the fourth position back to 22.
		if (stage.fireworks_itm.isEmpty()) {
			// The train: the landing and the four positions before it.
			for (int i = 0; i < 5; i++)
				pays += paid((stage.GameItemResult - i + 24) % 24);
		} else {
			// A fireworks round has fireworks_count + 1 landings, each paid on its own.
			assertEquals(stage.fireworks_count + 1, stage.fireworks_itm.size());
			for (int position : stage.fireworks_itm)
				pays += paid(position);
		}
		assertEquals(pays, stage.NumGet.getvalue());
		if (stage.isWait)
			tap(stage.btnscore1);
		assertTrue(idleUntil(10000, () -> !stage.ActionStart));
		// After the bonus round, the intake starts again at 0 and a new limit is drawn between
		// 5000 and 14999.
		assertEquals(0, UserData.getWandL());
		assertTrue(UserData.getMaxL() >= 5000 && UserData.getMaxL() < 15000);
	}
}
