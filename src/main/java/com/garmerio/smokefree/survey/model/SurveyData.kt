/*
 * Parcelable survey settings for Bundles; @Parcelize generates the parceling, and isCertificate
 * defaults to false.
 */
package com.garmerio.smokefree.survey.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
class SurveyData(
    val month: Int,
    val smokedSinceTwoWeeksLabel: String,
    val surveyTitle: String,
    val type: SurveyType,
    val isCertificate: Boolean = false
) : Parcelable
