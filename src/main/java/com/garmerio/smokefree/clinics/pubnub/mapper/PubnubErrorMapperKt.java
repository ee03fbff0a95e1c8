package com.garmerio.smokefree.clinics.pubnub.mapper;

/**
 * Holds the HTTP status code that PubnubErrorMapper treats as an access failure.
 */
public final class PubnubErrorMapperKt {
  public static final int AUTH_ERROR = 403;
}
