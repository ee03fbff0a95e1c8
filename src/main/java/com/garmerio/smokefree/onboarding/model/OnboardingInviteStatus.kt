/*
 * Status is unknown, ineligible, or invited, and only Invited carries the invite.
 */
package com.garmerio.smokefree.onboarding.model

sealed class OnboardingInviteStatus {
    object Unknown : OnboardingInviteStatus()
    object Ineligible : OnboardingInviteStatus()
    class Invited(val invite: OnboardingInvite) : OnboardingInviteStatus()
}
