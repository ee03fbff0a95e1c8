/*
 * Lists the survey kinds, each pairing a title string resource with a drawable.
 */
package com.garmerio.smokefree.survey.model

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.garmerio.smokefree.R

enum class SurveyType(@StringRes val label: Int, @DrawableRes val image: Int, @StringRes val description: Int? = null) {
    BASIC(R.string.survey3_title, R.drawable.heart_slash_solid_256),
    /**
     * Only CERTIFICATE sets a description, so BASIC's description is null.
     */
    CERTIFICATE(
        R.string.survey6_title, R.drawable.ic_award, R.string.survey6_description
    )
}
