/*
 * Connects the Flutter wakelock API to platform code through two BasicMessageChannels, one for
 * toggle and one for isEnabled. Each handler replies with a one-element list on success, or with
 * the output of wrapError on failure. Passing a null api removes both handlers. Both channels
 * share the lazily created codec.
 */
package dev.fluttercommunity.plus.wakelock

import android.app.Activity

import io.flutter.plugin.common.BasicMessageChannel
import io.flutter.plugin.common.BinaryMessenger
import io.flutter.plugin.common.MessageCodec

import org.koin.core.error.NoScopeDefFoundException

interface WakelockPlusApi {
  companion object {
    val codec: MessageCodec<Any?> by lazy {
      WakelockPlusMessagesPigeonCodec()
    }
    /** Sets up `api` to handle messages through the `binaryMessenger`. */
    fun setUp(binaryMessenger: BinaryMessenger, api: WakelockPlusPlugin?, messageChannelSuffix: String = "") {
      // A suffix of "a" makes the channel names end in ".a"; an empty suffix adds nothing, so a
      // bare dot never appears.
      val separatedMessageChannelSuffix = if (messageChannelSuffix.isNotEmpty()) ".$messageChannelSuffix" else ""
      run {
        val channel = BasicMessageChannel(binaryMessenger, "dev.flutter.pigeon.wakelock_plus_platform_interface.WakelockPlusApi.toggle$separatedMessageChannelSuffix", codec)
        if (api != null) {
          channel.setMessageHandler { message, reply ->
            val args = message as List<Any?>
            // These casts run outside the try, so a malformed message throws out of the handler
            // instead of producing an error reply.
            val enableArg = args[0] as ToggleMessage
            val wrapped: List<Any?> = try {
              api.toggle(enableArg)
              listOf(null)
            } catch (exception: Throwable) {
              wrapError(exception)
            }
            reply.reply(wrapped)
          }
        } else {
          channel.setMessageHandler(null)
        }
      }
      run {
        val channel = BasicMessageChannel(binaryMessenger, "dev.flutter.pigeon.wakelock_plus_platform_interface.WakelockPlusApi.isEnabled$separatedMessageChannelSuffix", codec)
        if (api != null) {
          channel.setMessageHandler { _, reply ->
            val wrapped: List<Any?> = try {
              val wakelock = api.wakelock!!
              // A null wakelock, a null resource or a resource that is not an Activity all throw
              // here, and the catch turns each of them into an error reply.
              val activity = wakelock.resource as Activity? ?: throw NoScopeDefFoundException(4)
              // 0x80 is the window's keep-screen-on flag
              listOf(IsEnabledMessage((activity.window.attributes.flags and 0x80) != 0))
            } catch (exception: Throwable) {
              wrapError(exception)
            }
            reply.reply(wrapped)
          }
        } else {
          channel.setMessageHandler(null)
        }
      }
    }
  }
}
