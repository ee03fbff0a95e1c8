/*
 * Flag subclass that parses a stored string as a Double; on a NumberFormatException it logs and
 * returns null.
 */
package com.google.android.gms.internal.auth;

import android.util.Log;

final class zzcx extends zzdc {
    public zzcx(zzcz factory, String name, Double defaultValue, boolean ignored) {
        // The passed boolean is dropped, and super always gets true.
        super(factory, name, defaultValue, true, null);
    }

    @Override
    public final Object zza(Object obj) {
        try {
            return Double.valueOf(Double.parseDouble((String) obj));
        } catch (NumberFormatException unused) {
            Log.e("PhenotypeFlag", "Invalid double value for " + this.zzc + ": " + ((String) obj));
            return null;
        }
    }
}
