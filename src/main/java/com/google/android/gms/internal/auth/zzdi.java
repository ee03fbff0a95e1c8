/*
 * Optional-like holder for a value that is present: zzb() always reports true, and zza() returns
 * the wrapped object.
 */
package com.google.android.gms.internal.auth;

final class zzdi extends zzdh {
    private final Object zza;

    public zzdi(Object value) {
        this.zza = value;
    }

    @Override
    public final boolean equals(Object obj) {
        // Only another zzdi can be equal, and the two are compared by their wrapped values;
        // equals, hashCode and toString call the value directly, so it must be non-null.
        if (obj instanceof zzdi) {
            return this.zza.equals(((zzdi) obj).zza);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Adds a fixed constant to the wrapped value's hash, so equal values still hash alike.
        return this.zza.hashCode() + 1502476572;
    }

    @Override
    public final String toString() {
        String obj = this.zza.toString();
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("Optional.of(");
        stringBuilder.append(obj);
        stringBuilder.append(")");
        return stringBuilder.toString();
    }

    @Override
    public final Object zza() {
        return this.zza;
    }

    @Override
    public final boolean zzb() {
        return true;
    }
}
