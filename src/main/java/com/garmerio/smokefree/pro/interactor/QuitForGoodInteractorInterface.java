/*
 * Declares a single eligibility check in Kotlin's suspend style, completing with Unit through the
 * continuation.
 */
package com.garmerio.smokefree.pro.interactor;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface QuitForGoodInteractorInterface {
    @Nullable
    Object checkEligibility(@NotNull Continuation<? super Unit> continuation);
}
