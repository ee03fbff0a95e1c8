/*
 * Stateless helpers for arithmetic, string building, closing resources and turning small integer
 * codes into names. Helpers that take plain pieces build a new StringBuilder. Helpers that take a
 * StringBuilder change the caller's builder and return all of its content, not only the part they
 * appended. The build variants return the builder itself so the caller can keep appending. close
 * picks its cleanup from the runtime type of its argument.
 */
package com.garmerio.smokefree.tools.utils

import android.content.res.TypedArray
import android.net.Uri

import androidx.fragment.app.Fragment

import java.util.concurrent.ExecutorService
import java.util.concurrent.ForkJoinPool
import java.util.concurrent.TimeUnit

object SharedHelpers {
    /* synthetic */ fun scaleAndShift(value: Float, origin: Float, scale: Float, shift: Float): Float {
        // Maps value from a scale that starts at origin onto one that starts at shift; for
        // example, value 5, origin 1, scale 2 and shift 3 give (5 - 1) * 2 + 3 = 11.
        return (value - origin) * scale + shift
    }

    /* synthetic */ fun join2(first: String, second: String): String {
        return first + second
    }

    /* synthetic */ fun getFromEnd(offset: Int, list: ArrayList<*>): Any? {
        // An offset of 1 returns the last element and an offset equal to size returns the first;
        // an offset of 0 or above size throws IndexOutOfBoundsException.
        return list.get(list.size - offset)
    }

    /* synthetic */ fun substringTrimmed(endCount: Int, startIndex: Int, string: String): String {
        // Drops startIndex characters from the front and endCount from the back, so "abcdef" with
        // startIndex 1 and endCount 2 becomes substring(1, 4) = "bcd"; it throws when the two
        // counts together exceed the length.
        return string.substring(startIndex, string.length - endCount)
    }

    /* synthetic */ fun concatInt(value: Int, prefix: String): String {
        return StringBuilder(prefix).append(value).toString()
    }

    /* synthetic */ fun concat3(first: String, second: String, third: String): String {
        return StringBuilder(first).append(second).append(third).toString()
    }

    /* synthetic */ fun concatIntBetween(value: Int, prefix: String, suffix: String): String {
        return StringBuilder(prefix).append(value).append(suffix).toString()
    }

    /* synthetic */ fun concatLong(value: Long, prefix: String): String {
        return StringBuilder(prefix).append(value).toString()
    }

    /* synthetic */ fun concatUri(uri: Uri, prefix: String): String {
        return StringBuilder(prefix).append(uri).toString()
    }

    /* synthetic */ fun concatIntStringInt(prefix: String, first: Int, second: Int, middle: String): String {
        // Mind the argument order: the output is prefix, first, middle, second, so prefix "x",
        // first 1, second 2 and middle "-" give "x1-2".
        return StringBuilder(prefix).append(first).append(middle).append(second).toString()
    }

    /* synthetic */ fun concatFragment(prefix: String, fragment: Fragment, suffix: String): String {
        return StringBuilder(prefix).append(fragment).append(suffix).toString()
    }

    /* synthetic */ fun concat2(first: String, second: String): String {
        return StringBuilder(first).append(second).toString()
    }

    /* synthetic */ fun join3(first: String, second: String, third: String): String {
        return first + second + third
    }

    /* synthetic */ fun concat4(first: String, second: String, third: String, fourth: String): String {
        return StringBuilder(first).append(second).append(third).append(fourth).toString()
    }

    /* synthetic */ fun appendIntChar(stringBuilder: StringBuilder, value: Int, suffix: Char): String {
        stringBuilder.append(value)
        stringBuilder.append(suffix)
        return stringBuilder.toString()
    }

    /* synthetic */ fun appendIntString(stringBuilder: StringBuilder, value: Int, suffix: String): String {
        stringBuilder.append(value)
        stringBuilder.append(suffix)
        return stringBuilder.toString()
    }

    /* synthetic */ fun appendLongString(stringBuilder: StringBuilder, value: Long, suffix: String): String {
        stringBuilder.append(value)
        stringBuilder.append(suffix)
        return stringBuilder.toString()
    }

    /* synthetic */ fun appendStrings(stringBuilder: StringBuilder, first: String, second: String): String {
        stringBuilder.append(first)
        stringBuilder.append(second)
        return stringBuilder.toString()
    }

    /* synthetic */ fun appendFourStrings(
        stringBuilder: StringBuilder,
        first: String,
        second: String,
        third: String,
        fourth: String
    ): String {
        stringBuilder.append(first)
        stringBuilder.append(second)
        stringBuilder.append(third)
        stringBuilder.append(fourth)
        return stringBuilder.toString()
    }

    /* synthetic */ fun appendBooleanString(stringBuilder: StringBuilder, value: Boolean, suffix: String): String {
        stringBuilder.append(value)
        stringBuilder.append(suffix)
        return stringBuilder.toString()
    }

    /* synthetic */ fun buildIntString(value: Int, prefix: String, suffix: String): StringBuilder {
        return StringBuilder(prefix).append(value).append(suffix)
    }

    /* synthetic */ fun buildStringLong(prefix: String, suffix: String, value: Long): StringBuilder {
        return StringBuilder(prefix).append(value).append(suffix)
    }

    /* synthetic */ fun buildThreeStrings(first: String, second: String, third: String): StringBuilder {
        return StringBuilder(first).append(second).append(third)
    }

    /* synthetic */ fun buildStringsInt(
        first: String,
        second: String,
        third: String,
        value: Int,
        suffix: String
    ): StringBuilder {
        return StringBuilder(first).append(second).append(third).append(value).append(suffix)
    }

    /* synthetic */ fun close(closeable: AutoCloseable?) {
        // A plain AutoCloseable is closed directly; null fails this check and both later ones, so
        // it ends in IllegalArgumentException.
        if (closeable is AutoCloseable) {
            closeable.close()
            return
        }
        if (closeable is ExecutorService) {
            // The common pool is shared across the whole process, so it is never shut down here.
            if (closeable !== ForkJoinPool.commonPool()) {
                var terminated = closeable.isTerminated
                if (!terminated) {
                    // shutdown refuses new tasks but lets queued ones finish; the loop then waits
                    // in one-day slices until the executor reports that it has terminated.
                    closeable.shutdown()
                    var interrupted = false
                    // Wait until terminated, forcing shutdown once on the first interrupt
                    while (!terminated) {
                        try {
                            terminated = closeable.awaitTermination(1L, TimeUnit.DAYS)
                        } catch (e: InterruptedException) {
                            if (!interrupted) {
                                // shutdownNow also interrupts running tasks and drops queued ones;
                                // any later interrupt is swallowed and the wait just resumes.
                                closeable.shutdownNow()
                                interrupted = true
                            }
                        }
                    }
                    if (interrupted) {
                        // The catch consumed the interrupt, so the thread's interrupt status is
                        // set again for callers that check it.
                        Thread.currentThread().interrupt()
                    }
                }
            }
            return
        }
        if (closeable !is TypedArray) {
            throw IllegalArgumentException()
        }
        // Anything that reaches this line is a TypedArray, which is recycled rather than closed.
        closeable.recycle()
    }

    /* synthetic */ fun appendClassName(type: Class<*>, stringBuilder: StringBuilder, suffix: String) {
        stringBuilder.append(type.getName())
        stringBuilder.append(suffix)
    }

    /* synthetic */ fun ensureNull(value: Any?) {
        // Only null passes; any other value raises ClassCastException.
        if (value != null) {
            throw ClassCastException()
        }
    }

    /* synthetic */ fun mulDivAdd(value: Int, multiplier: Int, divisor: Int, offset: Int): Int {
        // The multiply runs before the integer division, so 7, 3, 2, 1 gives 21 / 2 = 10, plus 1 =
        // 11; the product can overflow Int before it is divided.
        return value * multiplier / divisor + offset
    }

    /* synthetic */ fun name(value: Int): String {
        // Only codes 1 through 9 have names; 0, negatives and anything above 9 throw
        // NullPointerException.
        return when (value) {
            1 -> "NONE"
            2 -> "LEFT"
            3 -> "TOP"
            4 -> "RIGHT"
            5 -> "BOTTOM"
            6 -> "BASELINE"
            7 -> "CENTER"
            8 -> "CENTER_X"
            9 -> "CENTER_Y"
            else -> throw NullPointerException()
        }
    }
}
