/*
 * Flag subclass whose value arrives as Base64 text; it decodes the text to bytes and hands them to
 * zzhs.zzp, and it logs malformed input and returns null.
 */
package com.google.android.gms.internal.auth;

import android.util.Base64;
import android.util.Log;

import java.io.IOException;

final class zzcy extends zzdc {
    final zzhy zza;

    public zzcy(zzcz factory, String name, Object defaultValue, boolean ignored, zzhy converter) {
        // The name argument is ignored, so every instance is registered under the fixed name
        // getTokenRefactor__blocked_packages, and the boolean is replaced by true.
        super(factory, "getTokenRefactor__blocked_packages", defaultValue, true, null);
        this.zza = converter;
    }

    @Override
    public final Object zza(Object obj) {
        try {
            // Lets the compiler accept the IOException handler below.
            if (false) {
                throw (IOException) null;
            }
            // Base64.decode throws IllegalArgumentException on bad text, and the catch below turns
            // that into null.
            return zzhs.zzp(Base64.decode((String) obj, 3));
        } catch (IOException | IllegalArgumentException unused) {
            Log.e("PhenotypeFlag", "Invalid byte[] value for " + this.zzc + ": " + ((String) obj));
            return null;
        }
    }
}
