/*
 * Defines a checked exception that declares no fields or constructors of its own.
 */
package com.garmerio.smokefree.clinics.chat.exceptions;

public final class ModerationWarningException extends Exception {}
