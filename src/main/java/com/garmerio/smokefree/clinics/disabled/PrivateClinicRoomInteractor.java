/*
 * Answers every room fetch with Kotlin's shared empty list, returned straight from the
 * suspend-style method, so the continuation is never used and callers receive zero rooms at once.
 */
package com.garmerio.smokefree.clinics.disabled;

import com.garmerio.smokefree.clinics.interfaces.ClinicRoomInteractorInterface;
import com.garmerio.smokefree.clinics.ui.model.ClinicRoom;

import java.util.List;

import kotlin.collections.EmptyList;
import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class PrivateClinicRoomInteractor
    implements ClinicRoomInteractorInterface {
  @Nullable
  @Override
  public Object fetchClinicRooms(@NotNull Continuation<? super List<ClinicRoom>> $completion) {
    return EmptyList.INSTANCE;
  }
}
