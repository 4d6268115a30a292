/*
 * Runs the launcher as a new player with native graphics on a 360 by 640 dp xhdpi screen. It
 * checks the opening counters, marquee, banner and intro lock, waits for the daily-bonus offer,
 * then renders the window to a PNG.
 */
package com.evravo.gamestage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.evravo.mary.Main;
import com.evravo.mary.R;

import java.io.FileOutputStream;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * README's start run (J1): opens the game as a new player, lets the clock run and writes the
 * window to target/screen.png.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartTest extends GameTest {

	@Test
	public void startOpensTheBoard() throws Exception {
		start();
		// A new player starts with 8800 credits.
		assertEquals(8800, stage.NumMony.getvalue());
		assertEquals(0, stage.NumBet.getvalue());
		assertEquals(0, stage.NumGet.getvalue());
		assertTrue(Main.marquee.getText().toString().startsWith("~Welcome"));
		idle(1500);
		assertTrue(Main.mAdView.isShown());
		assertTrue("locked during the intro", stage.ActionStart);
		// At 1.5 s the message panel is still hidden; by 3 s it is shown.
		assertFalse(Main.MsgBg.getVisible());
		idle(1500);
		// A new player, with an ad loaded: the daily-bonus offer.
		assertTrue(Main.MsgBg.getVisible() && Main.MsgOkbtn.getVisible());
		assertEquals(Main.getString(R.string.creditsisnenough3), Main.Msg.getText().toString());

		// The decor view covers the whole window, so the picture includes the marquee, stage and
		// banner.
		View window = controller.get().getWindow().getDecorView();
		Bitmap picture = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
		window.draw(new Canvas(picture));
		// The target folder must exist, otherwise opening the file throws; the stream is closed
		// either way.
		try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
			picture.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
	}
}
