package com.garmerio.smokefree.clinics.pubnub.mapper;

public final class PubnubErrorMapper {
  public final int mapError(int statusCode) {
    // Only status 403 maps to the first id. Every other code, including success codes, maps to the
    // second.
    return statusCode == 403 ? 2131952445 : 2131952461;
  }
}
