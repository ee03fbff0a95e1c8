/*
 * Flag subclass that parses a stored string as a Long; when the text does not parse, it logs under
 * the PhenotypeFlag tag and returns null.
 */
package com.google.android.gms.internal.auth;

import android.util.Log;

final class zzcv extends zzdc {
    public zzcv(zzcz factory, String name, Long defaultValue, boolean ignored) {
        // The fourth argument is not used, and super always receives true and null.
        super(factory, name, defaultValue, true, null);
    }

    @Override
    public final Object zza(Object obj) {
        try {
            return Long.valueOf(Long.parseLong((String) obj));
        } catch (NumberFormatException unused) {
            Log.e("PhenotypeFlag", "Invalid long value for " + this.zzc + ": " + ((String) obj));
            return null;
        }
    }
}
