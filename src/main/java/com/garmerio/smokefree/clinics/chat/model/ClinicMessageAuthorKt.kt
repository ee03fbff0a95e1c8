/*
 * Adds isExpert, true when role equals "expert", ignoring letter case.
 */
@file:JvmName("ClinicMessageAuthorKt")

package com.garmerio.smokefree.clinics.chat.model

fun ClinicMessageAuthor.isExpert(): Boolean {
    return role.equals("expert", true)
}
