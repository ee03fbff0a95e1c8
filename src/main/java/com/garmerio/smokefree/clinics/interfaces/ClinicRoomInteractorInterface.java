package com.garmerio.smokefree.clinics.interfaces;

import com.garmerio.smokefree.clinics.ui.model.ClinicRoom;

import java.util.List;

import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface ClinicRoomInteractorInterface {
  /**
   * Returns the rooms directly, not wrapped in Outcome.
   */
  @Nullable Object fetchClinicRooms(@NotNull Continuation<? super List<ClinicRoom>> $completion);
}
