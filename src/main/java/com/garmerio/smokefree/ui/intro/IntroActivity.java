/*
 * Hosts the intro pager layout and logs the screen as Intro. When IntroView asks through
 * ActivityActions, it opens the premium conversion screen and finishes itself, so the intro is
 * left behind.
 */
package com.garmerio.smokefree.ui.intro;

import android.content.Context;
import android.os.Bundle;

import com.garmerio.smokefree.GALogEvent;
import com.garmerio.smokefree.R;
import com.garmerio.smokefree.ui.ActivityStarter;
import com.garmerio.smokefree.ui.BaseActivity;
import com.garmerio.smokefree.ui.premium.conversion.PremiumConversionActivity;

public class IntroActivity extends BaseActivity implements IntroView.ActivityActions {

	public static void start(Context context) {
		ActivityStarter.with(context, IntroActivity.class)
				.start();
	}

	@Override protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.view_intro);

		GALogEvent.logScreen(this, "Intro");
	}

	@Override public void startPremiumConversion() {
		PremiumConversionActivity.start(this);
		finish();
	}
}
