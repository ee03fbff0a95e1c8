/*
 * Supplies the default ordered list of dashboard card keys, built from the string constants in
 * DashboardConfigModuleKt. The constructor is private, so the shared INSTANCE is the only way to
 * reach defaultConfigList.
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
import static com.garmerio.smokefree.repository.dashboard.DashboardConfigModuleKt.TIME_SMOKE_FREE;

import java.util.List;

import kotlin.collections.CollectionsKt;

import org.jetbrains.annotations.NotNull;

public final class DashboardConfigModule {
    public static final DashboardConfigModule INSTANCE = new DashboardConfigModule();

    private DashboardConfigModule() {
    }

    @NotNull
    public final List<String> defaultConfigList() {
        // Keeps the listed order: nine keys, with time smoke free at index 0 and motivation at
        // index 8. Each call builds a new list, so callers never share one instance.
        return CollectionsKt.listOf(TIME_SMOKE_FREE, HEALTH, MONEY_SAVED, MISSION, BADGES,
                CRAVINGS, PROGRESS, SAVINGS, MOTIVATION);
    }
}
