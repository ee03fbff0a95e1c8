/*
 * Holds one private static string constant for a feedback contact and declares no methods.
 */
package com.garmerio.smokefree.feedback;

public final class FeedbackDataKt {
   private static final String FEEDBACK_EMAIL = "help@feedback.example";
}
