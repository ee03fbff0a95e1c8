/*
 * Contract with two methods: one that takes a Context and one that builds the app modules from a
 * boolean flag.
 */
package com.garmerio.smokefree.interfaces;

import android.content.Context;

public interface ApplicationInterface {
    void reboot(Context context);

    void buildAppModules(boolean enableGaMode);
}
