package com.garmerio.smokefree.motivation;

import com.garmerio.smokefree.repository.data.SingleDataSource;

/**
 * Holds one data source, fixed at construction.
 */
public final class MotivationRepository {

    public final SingleDataSource dataSource;

    /**
     * Keeps the given data source as is; no null check is made.
     */
    public MotivationRepository(SingleDataSource dataSource) {
        this.dataSource = dataSource;
    }
}
