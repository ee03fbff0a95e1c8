/*
 * Declares one callback for showing a nickname dialog: onSubmit receives a String, and onCancel
 * may be null.
 */
package com.garmerio.smokefree.bot.domain;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface BotCallback {
  void displayNickNameDialog(
      @NotNull Function1<? super String, Unit> onSubmit, @Nullable Function0<Unit> onCancel);
}
