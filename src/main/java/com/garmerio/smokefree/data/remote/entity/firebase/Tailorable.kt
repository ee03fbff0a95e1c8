/*
 * A sealed set of three singleton cases, so a when over them needs no else.
 */
package com.garmerio.smokefree.data.remote.entity.firebase

sealed class Tailorable {
    object Tip : Tailorable()
    object TipSource : Tailorable()
    object OnboardingMotivation : Tailorable()
}
