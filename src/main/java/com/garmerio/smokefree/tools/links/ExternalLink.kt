package com.garmerio.smokefree.tools.links

/**
 * Holds a web URL plus an optional deep link to the same target.
 */
data class ExternalLink(val url: String, val deepLink: String? = null)
