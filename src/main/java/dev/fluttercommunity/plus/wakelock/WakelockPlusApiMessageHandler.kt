/*
 * Gives the same toggle and isEnabled replies as the handlers in WakelockPlusApi.setUp, but as a
 * separate handler object bound to one plugin and one operation. classId 0 selects toggle and any
 * other value selects isEnabled, so each channel needs its own instance.
 */
package dev.fluttercommunity.plus.wakelock

import android.app.Activity

import io.flutter.plugin.common.BasicMessageChannel
import org.koin.core.error.NoScopeDefFoundException

class WakelockPlusApiMessageHandler(
    val plugin: WakelockPlusPlugin,
    val classId: Int,
) : BasicMessageChannel.MessageHandler<Any?> {
    override fun onMessage(message: Any?, reply: BasicMessageChannel.Reply<Any?>) {
        when (classId) {
            0 -> reply.reply(toggle(message))
            else -> reply.reply(isEnabled())
        }
    }

    private fun toggle(message: Any?): List<Any?> {
        // The argument list is cast before the try, so a message that is not a list holding a
        // ToggleMessage throws instead of being wrapped.
        val args: List<*> = message as List<Any?>
        val enableArg: ToggleMessage = args[0] as ToggleMessage
        return try {
            plugin.toggle(enableArg)
            listOf(null)
        } catch (exception: Throwable) {
            wrapError(exception)
        }
    }

    private fun isEnabled(): List<Any?> {
        return try {
            val wakelock = plugin.wakelock!!
            val activity = wakelock.resource as Activity? ?: throw NoScopeDefFoundException(4)
            // 0x80 is the window's keep-screen-on flag
            listOf(IsEnabledMessage((activity.window.attributes.flags and 0x80) != 0))
        } catch (exception: Throwable) {
            wrapError(exception)
        }
    }
}
