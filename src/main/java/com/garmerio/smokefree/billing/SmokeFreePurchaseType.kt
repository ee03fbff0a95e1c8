/*
 * Kinds of purchase the app distinguishes: PRO, WEEKLY, BYQ and ADVISORS.
 */
package com.garmerio.smokefree.billing

enum class SmokeFreePurchaseType {
    PRO,
    WEEKLY,
    BYQ,
    ADVISORS
}
