/*
 * Exposes map helpers as static methods on one class, each forwarding its arguments unchanged to a
 * same-named method in MapsKt__MapsKt, MapsKt__MapsJVMKt or MapsKt___MapsKt and returning the
 * result. No state or logic lives here, so results for empty, null or duplicate-key input come
 * from the target methods.
 */
package kotlin.collections;

import java.util.HashMap;
import java.util.Map;

import kotlin.Pair;
import kotlin.sequences.Sequence;

public final class MapsKt extends MapsKt___MapsKt {
    public static HashMap hashMapOf(Pair... pairArr) {
        return MapsKt__MapsKt.hashMapOf(pairArr);
    }

    /**
     * The single-pair overload forwards to MapsKt__MapsJVMKt, while the varargs overload below
     * forwards to MapsKt__MapsKt.
     */
    public static Map mapOf(Pair pair) {
        return MapsKt__MapsJVMKt.mapOf(pair);
    }

    public static Map mutableMapOf(Pair... pairArr) {
        return MapsKt__MapsKt.mutableMapOf(pairArr);
    }

    public static Map toMutableMap(Map map) {
        return MapsKt__MapsKt.toMutableMap(map);
    }

    public static Sequence asSequence(Map map) {
        return MapsKt___MapsKt.asSequence(map);
    }

    public static int mapCapacity(int expectedSize) {
        return MapsKt__MapsJVMKt.mapCapacity(expectedSize);
    }

    public static Map mapOf(Pair... pairArr) {
        return MapsKt__MapsKt.mapOf(pairArr);
    }

    public static Map toMap(Map map) {
        return MapsKt__MapsKt.toMap(map);
    }

    public static Map emptyMap() {
        return MapsKt__MapsKt.emptyMap();
    }

    public static Map toMap(Iterable iterable) {
        return MapsKt__MapsKt.toMap(iterable);
    }
}
