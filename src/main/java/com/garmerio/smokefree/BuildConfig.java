package com.garmerio.smokefree;

public final class BuildConfig {
  public static final Boolean IS_DIGA_ENABLED = false;

  public static final Boolean IS_PLUS_ENABLED = BuildConfig.IS_DIGA_ENABLED;
}
