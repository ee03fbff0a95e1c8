/*
 * Suspend-style contract: champixData yields an Outcome wrapping ChampixCardData, and updateLogs
 * takes two boolean log flags and returns Unit.
 */
package com.garmerio.smokefree.dashboard.champix;

import com.garmerio.smokefree.tools.custom.struct.Outcome;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public interface ChampixInteractorInterface {
    Object champixData(Continuation<? super Outcome<ChampixCardData>> continuation);

    Object updateLogs(boolean firstLog, boolean secondLog, Continuation<? super Unit> continuation);
}
