package com.evravo.mary;

import android.app.Activity;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

/**
 * Shows an ad over the whole screen until its close button is pressed. Main.isshow_adb tells the
 * launcher, in onActivityResult, whether the ad was shown.
 */
public class AdmobActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		FrameLayout layout = new FrameLayout(this);
		AdView ad = new AdView(this);
		ad.setAdListener(new AdListener() {
			@Override
			public void onAdLoaded() {
				Main.isshow_adb = true;
			}
		});
		layout.addView(ad);
		Button close = new Button(this);
		close.setText("X");
		close.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				setResult(RESULT_OK);
				finish();
			}
		});
		layout.addView(close, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
				FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.RIGHT));
		setContentView(layout);
		ad.loadAd(new AdRequest.Builder().build());
	}
}
