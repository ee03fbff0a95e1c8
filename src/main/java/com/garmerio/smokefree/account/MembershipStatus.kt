/*
 * Holds the status label and three display flags produced by MembershipManager.getStatus.
 */
package com.garmerio.smokefree.account

class MembershipStatus (
    val label: String,
    val displayRestoreOption: Boolean,
    val displayCancelOption: Boolean,
    val displayProInfoLink: Boolean
)
