/*
 * Prompt content and style; every field is nullable and must be passed.
 */
package com.garmerio.smokefree.diga.models

data class PromptModel(val title: String?, val message: String?, val style: PromptStyle?)
