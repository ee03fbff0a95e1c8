package com.garmerio.smokefree;

/**
 * Build flavour switches: this build is the core (non-plus) release flavour.
 */
public final class FlavourProvider {

  public FlavourProvider getInstance() {
    return this;
  }

  public boolean isDebug() {
    return false;
  }

  public boolean isCore() {
    return !BuildConfig.IS_PLUS_ENABLED;
  }

  public boolean getShowDebugOptions() {
    return isDebug();
  }

  public String getPackageDigaAppName() {
    return "de.smokefree.diga";
  }
}
