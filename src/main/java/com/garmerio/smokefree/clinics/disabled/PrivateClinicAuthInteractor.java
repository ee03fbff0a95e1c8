/*
 * Implements the clinic auth interface with fixed answers: authConfig gives no request, getToken
 * gives an empty string, clearToken does nothing, and getClinicAccessState fails without doing any
 * work. None of the methods read or keep any state, so the order of calls makes no difference.
 */
package com.garmerio.smokefree.clinics.disabled;

import com.garmerio.smokefree.R;
import com.garmerio.smokefree.clinics.interfaces.ClinicAuthInteractorInterface;
import com.garmerio.smokefree.clinics.ui.model.ClinicData;
import com.garmerio.smokefree.tools.custom.struct.Outcome;

import kotlin.coroutines.Continuation;

import okhttp3.Request;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class PrivateClinicAuthInteractor
    implements ClinicAuthInteractorInterface {

  @Nullable
  @Override
  public Request authConfig() {
    return null;
  }

  @NotNull
  @Override
  public String getToken() {
    return "";
  }

  @Override
  public void clearToken() {
  }

  @Nullable
  @Override
  public Object getClinicAccessState(
      @NotNull String clinicCode,
      @NotNull String token,
      @NotNull Continuation<? super Outcome<ClinicData>> $completion) {
    // Returning a value other than the coroutine suspension marker completes the suspend call at
    // once, so $completion is never resumed and callers get the no-connection error immediately;
    // the second argument is null.
    return new Outcome.Error(R.string.error_no_connection, null);
  }
}
