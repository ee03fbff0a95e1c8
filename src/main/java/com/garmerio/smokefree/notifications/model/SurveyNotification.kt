/*
 * Plain holder for a survey notification's optional due time, title and month.
 */
package com.garmerio.smokefree.notifications.model

import org.joda.time.DateTime

class SurveyNotification(val timeDue: DateTime?,
                         val title: String,
                         label: String,
                         val month: Int)
