package com.garmerio.smokefree.auth.ui.model

/**
 * Open so that subclasses can override both properties. value is a list, so one answer can hold
 * several values.
 */
open class BaseAnswer(
    open val questionIdentifier: String,
    open val value: List<String>
)
