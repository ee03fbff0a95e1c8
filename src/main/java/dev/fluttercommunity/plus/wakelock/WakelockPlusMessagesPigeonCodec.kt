/*
 * Extends the Flutter standard codec with two message types, each written as a tag byte and then a
 * list that holds its single field. Reading and writing must agree on the tags and on keeping the
 * field at index 0.
 */
package dev.fluttercommunity.plus.wakelock

import io.flutter.plugin.common.StandardMessageCodec

import java.io.ByteArrayOutputStream
import java.nio.ByteBuffer

class WakelockPlusMessagesPigeonCodec : StandardMessageCodec() {
  public override fun readValueOfType(type: Byte, buffer: ByteBuffer): Any? {
    return when (type) {
      // A payload that is not a list decodes as null; an empty list throws
      // IndexOutOfBoundsException at it[0].
      129.toByte() -> {
        (readValue(buffer) as? List<Any?>)?.let {
          val enablePigeonVar = it[0] as Boolean?
          ToggleMessage(enablePigeonVar)
        }
      }
      130.toByte() -> {
        (readValue(buffer) as? List<Any?>)?.let {
          val enabledPigeonVar = it[0] as Boolean?
          IsEnabledMessage(enabledPigeonVar)
        }
      }
      else -> super.readValueOfType(type, buffer)
    }
  }

  public override fun writeValue(stream: ByteArrayOutputStream, value: Any?) {
    when (value) {
      is ToggleMessage -> {
        stream.write(129)
        // A list is neither message type, so this recursive call goes to the else branch, and the
        // standard codec writes the list and its Boolean.
        writeValue(stream, listOf(value.enable))
      }
      is IsEnabledMessage -> {
        stream.write(130)
        writeValue(stream, listOf(value.enabled))
      }
      else -> super.writeValue(stream, value)
    }
  }
}
