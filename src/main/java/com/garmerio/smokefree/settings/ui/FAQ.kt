/*
 * Holds whether to show the FAQ entry and the link it opens.
 */
package com.garmerio.smokefree.settings.ui

class FAQ(val displayFAQ: Boolean, val link: String)
