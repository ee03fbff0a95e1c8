/*
 * Wraps a zzdj and caches the first result of its zza(), so later calls return the stored object
 * instead of asking the delegate again. zzb marks whether zzc holds that result; both fields are
 * transient, so a deserialized copy starts unset and asks the delegate again.
 */
package com.google.android.gms.internal.auth;

import java.io.Serializable;

final class zzdk implements Serializable, zzdj {
    final zzdj zza;
    transient volatile boolean zzb;
    transient Object zzc;

    public zzdk(zzdj delegate) {
        this.zza = delegate;
    }

    @Override
    public final String toString() {
        zzdj delegate = this.zza;
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("Suppliers.memoize(");
        stringBuilder.append(this.zzb ? "<supplier that returned " + this.zzc + ">" : delegate.toString());
        stringBuilder.append(")");
        return stringBuilder.toString();
    }

    @Override
    public final Object zza() {
        // Double-checked so the delegate is asked only once.
        if (!this.zzb) {
            synchronized (this) {
                if (!this.zzb) {
                    // If the delegate throws, zzb stays false and the next call tries again.
                    Object obj = this.zza.zza();
                    this.zzc = obj;
                    // zzc is written before the volatile zzb, so a thread that sees zzb true
                    // without taking the lock also sees zzc.
                    this.zzb = true;
                    return obj;
                }
            }
        }
        return this.zzc;
    }
}
