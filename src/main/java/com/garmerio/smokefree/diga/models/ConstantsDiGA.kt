package com.garmerio.smokefree.diga.models

/*
    This file collects common constants we need throughout the DiGA module.
 */
object ConstantsDiGA {
    const val CODE_2022 = "DIGA2022"
    /**
     * Both values are counts of days.
     */
    const val SUBSCRIPTION_DAYS = 90
    const val TRIAL_DAYS = 7
}
