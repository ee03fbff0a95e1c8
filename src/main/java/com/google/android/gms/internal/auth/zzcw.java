/*
 * Flag subclass that reads a string as a Boolean by testing it against two patterns held in zzcb;
 * when neither matches, it logs and returns null.
 */
package com.google.android.gms.internal.auth;

import android.util.Log;

final class zzcw extends zzdc {
    public zzcw(zzcz factory, String name, Boolean defaultValue, boolean ignored) {
        super(factory, name, defaultValue, true, null);
    }

    @Override
    public final Object zza(Object obj) {
        // The true pattern is tried first, so text that matches both patterns gives true.
        if (zzcb.zzc.matcher((CharSequence) obj).matches()) {
            return Boolean.valueOf(true);
        }
        if (zzcb.zzd.matcher((CharSequence) obj).matches()) {
            return Boolean.valueOf(false);
        }
        Log.e("PhenotypeFlag", "Invalid boolean value for " + this.zzc + ": " + ((String) obj));
        return null;
    }
}
