package com.garmerio.smokefree.data.analytics

/**
 * Event name with optional params; key and value types are unchecked.
 */
class FlutterAnalyticsEvent(
    val name: String,
    val params: Map<*, *>?
)
