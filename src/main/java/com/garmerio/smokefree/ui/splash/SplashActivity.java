/*
 * Hosts the splash layout and carries out the navigation SplashView asks for. It goes either to
 * the intro screen, or to the experiment details screen when the experiment pref is accepted and
 * otherwise to the main screen.
 */
package com.garmerio.smokefree.ui.splash;

import android.os.Bundle;

import com.garmerio.smokefree.Prefs;
import com.garmerio.smokefree.R;
import com.garmerio.smokefree.ui.BaseActivity;
import com.garmerio.smokefree.ui.experiment.SmokerDetailsActivity;
import com.garmerio.smokefree.ui.intro.IntroActivity;
import com.garmerio.smokefree.ui.main.MainActivity;

public class SplashActivity extends BaseActivity implements SplashView.ActivityActions {
  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.view_splash);
  }

  @Override
  public void startIntroView() {
    IntroActivity.start(this);
    finish();
  }

  @Override
  public void startMainView() {
    if (Prefs.isExperimentAccepted(this)) {
      SmokerDetailsActivity.start(this);
    } else {
      MainActivity.start(this);
    }
    // Finishing after either start keeps the splash screen out of the back stack, so Back from the
    // next screen does not return here.
    finish();
  }
}
