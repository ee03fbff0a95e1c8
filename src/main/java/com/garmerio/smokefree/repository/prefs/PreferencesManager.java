package com.garmerio.smokefree.repository.prefs;

import com.garmerio.smokefree.data.remote.entity.firebase.PreferenceEntity;
import com.garmerio.smokefree.data.remote.entity.firebase.QuitCompanionEntity;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Every method is a suspend function and must be called from a coroutine. Each getter has a
 * matching save method. saveRegionCode is the one save here with no getter.
 */
public interface PreferencesManager {
    @Nullable
    Object savePreferences(@NotNull PreferenceEntity preferenceEntity,
            @NotNull Continuation<? super Unit> continuation);

    @Nullable
    Object saveQuitCompanion(@NotNull QuitCompanionEntity quitCompanionEntity,
            @NotNull Continuation<? super Unit> continuation);

    @Nullable
    Object getNickname(@NotNull Continuation<? super String> continuation);

    @Nullable
    Object saveNickName(String str, @NotNull Continuation<? super Unit> continuation);

    @Nullable
    Object getCurrencyCode(@NotNull Continuation<? super String> continuation);

    @Nullable
    Object saveCurrencyCode(String str, @NotNull Continuation<? super Unit> continuation);

    @Nullable
    Object getLanguageCode(@NotNull Continuation<? super String> continuation);

    @Nullable
    Object saveLanguageCode(String str, @NotNull Continuation<? super Unit> continuation);

    @Nullable
    Object getDataDeletedFlag(@NotNull Continuation<? super Boolean> continuation);

    @Nullable
    Object saveDataDeletedFlag(boolean z, @NotNull Continuation<? super Unit> continuation);

    @Nullable
    Object saveRegionCode(String str, @NotNull Continuation<? super Unit> continuation);

    @Nullable
    Object enableClinicReminders(@NotNull Continuation<? super Unit> continuation);

    @Nullable
    Object saveClinicPrivacyWarning(boolean z, @NotNull Continuation<? super Unit> continuation);

    @Nullable
    Object setOptOutAnalysisFlag(boolean z, @NotNull Continuation<? super Unit> continuation);

    /**
     * The list holds dashboard card id strings, and their order is the order that gets saved.
     */
    @Nullable
    Object saveDashboardOrder(@NotNull List<String> list,
            @NotNull Continuation<? super Unit> continuation);
}
