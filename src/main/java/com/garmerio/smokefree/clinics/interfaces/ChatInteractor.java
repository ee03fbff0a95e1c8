package com.garmerio.smokefree.clinics.interfaces;

import androidx.lifecycle.LiveData;

import com.garmerio.smokefree.clinics.chat.model.ChatMessagePageModel;
import com.garmerio.smokefree.clinics.model.MessageModel;
import com.garmerio.smokefree.clinics.ui.model.ChatMessage;
import com.garmerio.smokefree.clinics.ui.model.ClinicRoom;
import com.garmerio.smokefree.clinics.ui.model.MessageReaction;
import com.garmerio.smokefree.tools.custom.struct.Outcome;

import java.util.List;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Chat operations scoped to one ClinicRoom. Most results come wrapped in Outcome, so failures
 * arrive as values. listenToMessagesFor instead declares Throwable.
 */
public interface ChatInteractor {
  @NotNull List<String> fetchMessageReactions();

  /**
   * Returns a Flow in which each emitted Outcome is a single incoming message or error for the
   * room.
   */
  @Nullable Object listenToMessagesFor(@NotNull ClinicRoom clinicRoom,
                                       @NotNull Continuation<? super Flow<? extends Outcome<ChatMessage>>> $completion) throws Throwable;

  @Nullable Object publishMessage(@NotNull String text,
                                  @NotNull ClinicRoom clinicRoom,
                                  @NotNull Continuation<? super Outcome<MessageModel>> $completion);

  /**
   * Outcome<Boolean> reports whether the reaction was added to the given message.
   */
  @Nullable Object addReactionToMessage(@NotNull String reaction,
                                        @NotNull ClinicRoom clinicRoom,
                                        @NotNull ChatMessage message,
                                        @NotNull Continuation<? super Outcome<Boolean>> $completion);

  @Nullable Object removeMessageReaction(
          @NotNull MessageReaction messageReaction,
          @NotNull ChatMessage message,
          @NotNull ClinicRoom clinicRoom,
          @NotNull Continuation<? super Outcome<Boolean>> $completion);

  /**
   * Loads the messages described by page. A failure comes back as an Outcome error, not as an
   * exception.
   */
  @Nullable Object fetchMessages(
          @NotNull ClinicRoom clinicRoom,
          @NotNull ChatMessagePageModel page,
          @NotNull Continuation<? super Outcome<? extends List<ChatMessage>>> $completion);

  void leaveRoom(@NotNull ClinicRoom room);

  /**
   * The LiveData is untyped, so observers must cast what it emits.
   */
  @NotNull LiveData connectionStatus();

  /**
   * Nullable, so callers must handle a code that yields no warning.
   */
  @Nullable Integer getClinicMessageWarning(int code);
}
