/*
 * Interface that turns a non-null DashboardDataCardHolder into a non-null list of card strings.
 */
package com.garmerio.smokefree.dashboard.ui.cards;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public interface DashboardCardConfig {
    @NotNull
    List<String> getCards(@NotNull DashboardDataCardHolder data);
}
