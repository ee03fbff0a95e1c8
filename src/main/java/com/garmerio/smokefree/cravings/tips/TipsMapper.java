package com.garmerio.smokefree.cravings.tips;

import androidx.media3.extractor.text.cea.CeaSubtitle;

/**
 * Holds the content model passed at construction; the field cannot be reassigned.
 */
public final class TipsMapper {
    public final CeaSubtitle contentModel;

    public TipsMapper(CeaSubtitle contentModel) {
        this.contentModel = contentModel;
    }
}
