/*
 * Holds one private string constant, "reaction", visible only inside this class.
 */
package com.garmerio.smokefree.clinics.pubnub.mapper;

import org.jetbrains.annotations.NotNull;

public final class PubNubActionsMapperKt {
  @NotNull private static final String REACTION = "reaction";
}
