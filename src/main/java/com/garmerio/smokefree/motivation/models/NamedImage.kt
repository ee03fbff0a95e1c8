/*
 * Enum that pairs each motivation choice with its fixed name string.
 */
package com.garmerio.smokefree.motivation.models

enum class NamedImage(val motivationName: String) {
    Goal("motivation_goal"),
    Family("motivation_family"),
    Money("motivation_money")
}
