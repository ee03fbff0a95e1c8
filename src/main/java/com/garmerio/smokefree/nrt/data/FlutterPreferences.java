/*
 * Wraps one SharedPreferences instance, set once in the constructor and exposed directly.
 */
package com.garmerio.smokefree.nrt.data;

import android.content.SharedPreferences;

public final class FlutterPreferences {

    public final SharedPreferences _prefs;

    public FlutterPreferences(SharedPreferences prefs) {
        _prefs = prefs;
    }
}
