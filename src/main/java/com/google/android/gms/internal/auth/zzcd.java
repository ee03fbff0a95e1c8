/*
 * Immutable value that pairs an Android Context with a zzdj and gives them equality, hashing and a
 * FlagsContext{...} string. equals accepts any zzda and reads the other side through its zza() and
 * zzb() accessors, so it can match a different zzda implementation that holds the same two values.
 */
package com.google.android.gms.internal.auth;

import android.content.Context;

final class zzcd extends zzda {
    private final Context zza;
    private final zzdj zzb;

    public zzcd(Context context, zzdj hermeticFileOverrides) {
        this.zza = context;
        this.zzb = hermeticFileOverrides;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (obj instanceof zzda) {
            zzda other = (zzda) obj;
            if (this.zza.equals(other.zza()) && this.zzb.equals(other.zzb())) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Mixes both hashes with the multiplier 1000003, so pairs that are equal under equals hash
        // alike.
        return ((this.zza.hashCode() ^ 1000003) * 1000003) ^ this.zzb.hashCode();
    }

    @Override
    public final String toString() {
        return "FlagsContext{context=" + this.zza.toString() + ", hermeticFileOverrides=" + this.zzb.toString() + "}";
    }

    @Override
    public final Context zza() {
        return this.zza;
    }

    @Override
    public final zzdj zzb() {
        return this.zzb;
    }
}
