/*
 * Holds one single-item data source of motivation entities, set once by the constructor and
 * exposed as a public final field that callers read directly.
 */
package com.garmerio.smokefree.motivation;

import com.garmerio.smokefree.data.remote.entity.firebase.MotivationEntity;
import com.garmerio.smokefree.repository.data.SingleDataSource;

public final class MotivationRepository {

    public final SingleDataSource<MotivationEntity> dataSource;

    public MotivationRepository(SingleDataSource<MotivationEntity> dataSource) {
        this.dataSource = dataSource;
    }
}
