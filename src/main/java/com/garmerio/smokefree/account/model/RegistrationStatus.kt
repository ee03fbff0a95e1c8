/*
 * Holds mutable registration progress as two nullable strings and four flags, with equality,
 * hashing and text written by hand over all six properties.
 */
package com.garmerio.smokefree.account.model

class RegistrationStatus(
    var codeVerified: String? = null,
    var emailSent: String? = null,
    var emailVerified: Boolean = false,
    var codeActivated: Boolean = false,
    var accountCreated: Boolean = false,
    var completed: Boolean = false
) {
    /**
     * Two instances are equal only when every property matches. All of them are var, so changing
     * an instance after using it as a hash key can hide it.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is RegistrationStatus) return false

        if (codeVerified != other.codeVerified) return false
        if (emailSent != other.emailSent) return false
        if (emailVerified != other.emailVerified) return false
        if (codeActivated != other.codeActivated) return false
        if (accountCreated != other.accountCreated) return false
        if (completed != other.completed) return false

        return true
    }

    /**
     * Folds the fields in declaration order with multiplier 31, counting null as 0 and booleans as
     * 1 or 0. All defaults give 0, and completed alone set to true gives 1.
     */
    override fun hashCode(): Int {
        var result = codeVerified?.hashCode() ?: 0
        result = 31 * result + (emailSent?.hashCode() ?: 0)
        result = 31 * result + (if (emailVerified) 1 else 0)
        result = 31 * result + (if (codeActivated) 1 else 0)
        result = 31 * result + (if (accountCreated) 1 else 0)
        result = 31 * result + (if (completed) 1 else 0)
        return result
    }

    override fun toString(): String {
        return "RegistrationStatus(codeVerified=$codeVerified, emailSent=$emailSent, emailVerified=$emailVerified," +
                " codeActivated=$codeActivated, accountCreated=$accountCreated, completed=$completed)"
    }
}
