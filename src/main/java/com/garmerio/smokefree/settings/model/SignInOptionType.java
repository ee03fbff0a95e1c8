/*
 * Lists three sign-in methods. Each constant carries the same lowercase string in its Gson
 * @SerializedName and its value field, so the JSON form and getValue() agree.
 */
package com.garmerio.smokefree.settings.model;

import com.google.gson.annotations.SerializedName;

import kotlin.enums.EnumEntries;

import kotlin.enums.EnumEntriesKt;

public enum SignInOptionType {

  @SerializedName("email")
  EMAIL("email"),
  @SerializedName("google")
  GOOGLE("google"),
  @SerializedName("facebook")
  FACEBOOK("facebook");

  /**
   * Built once at class load from values(), so getEntries lists the constants in declaration
   * order.
   */
  private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
  private final String value;

  SignInOptionType(String value) {
    this.value = value;
  }

  public static EnumEntries getEntries() {
    return $ENTRIES;
  }

  public final String getValue() {
    return this.value;
  }
}
