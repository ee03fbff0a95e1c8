/*
 * Enumerates six fixed destination values, with no fields or behaviour attached.
 */
package com.garmerio.smokefree.emergency.models

enum class EmergencyDestination {
  DistractionGame,
  BreathingExercise,
  CravingHelp,
  CommunityChat,
  CustomerSupport,
  SpeakToAdvisor
}
