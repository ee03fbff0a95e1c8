package com.garmerio.smokefree.data.analytics

/**
 * Event name with optional params; key and value types are unchecked.
 */
class FlutterAnalyticsEvent(
    val name: String,
    val params: Map<*, *>?
)

/**
 * Builds the event from the map the Dart side sends with submitAnalyticEvent: "name" and an
 * optional "params" map.
 */
fun createEvent(args: Map<*, *>): FlutterAnalyticsEvent =
    FlutterAnalyticsEvent(args["name"] as String, args["params"] as Map<*, *>?)
