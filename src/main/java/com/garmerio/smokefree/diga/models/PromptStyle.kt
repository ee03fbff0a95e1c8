/*
 * Closed set of two styles, the type of PromptModel's style field.
 */
package com.garmerio.smokefree.diga.models

enum class PromptStyle {
    IMPORTANT,
    PLAIN
}
