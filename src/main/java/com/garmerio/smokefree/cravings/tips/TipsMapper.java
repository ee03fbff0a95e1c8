/*
 * Wraps a TipsContentModel supplied at construction in a public final field that is never
 * reassigned.
 */
package com.garmerio.smokefree.cravings.tips;

import com.garmerio.smokefree.cravings.tips.model.TipsContentModel;

public final class TipsMapper {
    public final TipsContentModel contentModel;

    public TipsMapper(TipsContentModel contentModel) {
        this.contentModel = contentModel;
    }
}
