/*
 * Contract for opening a tagged, titled chat with optional string properties, and for initialising
 * the chat service.
 */
package com.garmerio.smokefree.support;

import java.util.Map;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface ExpertsConfig {

  void launch(@NotNull String tag, @NotNull String title,
      @Nullable Map<String, String> initialConversationProperties);

  void initFreshChatService();
}
