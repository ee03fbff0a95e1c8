package com.garmerio.smokefree.ui.main.models

/** Where MarkdownFragment reads its text: a string resource or a raw resource. */
enum class ResourceType { String, Raw }
