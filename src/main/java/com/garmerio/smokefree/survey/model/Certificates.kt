/*
 * Pairs a month count with a title string and holds no logic.
 */
package com.garmerio.smokefree.survey.model

class Certificates(
    val month: Int,
    val title: String
)
