/*
 * Supplies the DiGA dashboard card key list. The constructor is private, so the list is reached
 * through the shared INSTANCE.
 */
package com.garmerio.smokefree.repository.dashboard;

import static com.garmerio.smokefree.repository.dashboard.DashboardConfigModuleKt.BADGES;
import static com.garmerio.smokefree.repository.dashboard.DashboardConfigModuleKt.CRAVINGS;
import static com.garmerio.smokefree.repository.dashboard.DashboardConfigModuleKt.HEALTH;
import static com.garmerio.smokefree.repository.dashboard.DashboardConfigModuleKt.MISSION;
import static com.garmerio.smokefree.repository.dashboard.DashboardConfigModuleKt.MONEY_SAVED;
import static com.garmerio.smokefree.repository.dashboard.DashboardConfigModuleKt.MOTIVATION;
import static com.garmerio.smokefree.repository.dashboard.DashboardConfigModuleKt.PROGRESS;
import static com.garmerio.smokefree.repository.dashboard.DashboardConfigModuleKt.SAVINGS;
import static com.garmerio.smokefree.repository.dashboard.DashboardConfigModuleKt.STRESS_LEVELS;
import static com.garmerio.smokefree.repository.dashboard.DashboardConfigModuleKt.TIME_SMOKE_FREE;

import java.util.List;

import kotlin.collections.CollectionsKt;

import org.jetbrains.annotations.NotNull;

public final class DiGADashboardConfigModule {
    public static final DiGADashboardConfigModule INSTANCE = new DiGADashboardConfigModule();

    private DiGADashboardConfigModule() {
    }

    @NotNull
    public final List<String> digaCardList() {
        // Uses the same keys and order as DashboardConfigModule.defaultConfigList, with
        // STRESS_LEVELS inserted after MISSION, giving ten keys. MISSION stays at index 3,
        // STRESS_LEVELS takes index 4 and BADGES moves from 4 to 5. A change to card order has to
        // be made both here and in defaultConfigList.
        return CollectionsKt.listOf(TIME_SMOKE_FREE, HEALTH, MONEY_SAVED, MISSION, STRESS_LEVELS,
                BADGES, CRAVINGS, PROGRESS, SAVINGS, MOTIVATION);
    }
}
