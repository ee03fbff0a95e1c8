/*
 * Three argument-less callbacks that an implementer supplies for community warning events.
 */
package com.garmerio.smokefree.interfaces

interface CommunityWarningDelegate {

    fun onComplete()

    fun onDisplayCommunityGuidelines()

    fun onDisplaySupport()
}
