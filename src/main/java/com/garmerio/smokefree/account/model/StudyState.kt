/*
 * Three data-free study states: Intervention, Control and Unknown.
 */
package com.garmerio.smokefree.account.model

sealed class StudyState {
    object Intervention: StudyState()
    object Control: StudyState()
    object Unknown : StudyState()
}
