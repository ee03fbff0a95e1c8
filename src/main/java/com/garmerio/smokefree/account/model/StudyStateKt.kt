/*
 * Maps a group id to a study state and reports whether a state counts as participating.
 */
@file:JvmName("StudyStateKt")

package com.garmerio.smokefree.account.model

fun StudyState.isParticipating():Boolean {
    return when(this) {
        StudyState.Control,
        StudyState.Intervention -> true
        StudyState.Unknown -> false
    }
}

fun fromGroupId(groupId: String?): StudyState {
    return when {
        // Control is tested first, so a diga id containing both words maps to Control. Null or
        // unmatched ids give Unknown.
        groupId?.startsWith("diga")==true && groupId.contains("control") == true -> StudyState.Control
        groupId.equals("sf3314nda", true)
            -> StudyState.Control
        groupId?.startsWith("diga")==true && groupId.contains("intervention") == true -> StudyState.Intervention
        groupId.equals("sf2613cjg", true)
            -> StudyState.Intervention
        else -> StudyState.Unknown
    }
}
