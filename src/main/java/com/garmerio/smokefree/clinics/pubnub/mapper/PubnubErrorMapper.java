package com.garmerio.smokefree.clinics.pubnub.mapper;

import com.garmerio.smokefree.R;

public final class PubnubErrorMapper {
  /**
   * Maps status 403 to the no-access string resource and every other code to the generic error
   * string.
   */
  public final int mapError(int statusCode) {
    return statusCode == PubnubErrorMapperKt.AUTH_ERROR ? R.string.chat_error_no_access : R.string.error_generic;
  }
}
