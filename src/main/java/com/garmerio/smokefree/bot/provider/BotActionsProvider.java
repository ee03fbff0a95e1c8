/*
 * Declares a final class with no fields or methods.
 */
package com.garmerio.smokefree.bot.provider;

public final class BotActionsProvider {}
