/*
 * Exposes one public string constant, the logout extra key.
 */
package com.garmerio.smokefree.settings.ui;

public final class SignInOptionsFlutterActivityKt {
    public static final java.lang.String EXTRA_LOGOUT = "extra_logout";
}
