package com.garmerio.smokefree.clinics.interfaces;

import com.garmerio.smokefree.clinics.ui.model.ClinicData;
import com.garmerio.smokefree.tools.custom.struct.Outcome;

import kotlin.coroutines.Continuation;

import okhttp3.Request;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface ClinicAuthInteractorInterface {
  /**
   * Not annotated as non-null. The disabled implementation returns null here.
   */
  Request authConfig();

  /**
   * Declares Exception, so callers must catch it or pass it on.
   */
  @NotNull
  String getToken() throws Exception;

  @Nullable Object getClinicAccessState(@NotNull String clinicCode, @NotNull String token, @NotNull Continuation<? super Outcome<ClinicData>> $completion);

  void clearToken();
}
