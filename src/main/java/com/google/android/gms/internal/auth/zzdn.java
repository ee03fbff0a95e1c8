/*
 * Supplier that always returns the one object it was built with; its equality and hashing follow
 * that object.
 */
package com.google.android.gms.internal.auth;

import java.io.Serializable;
import java.util.Arrays;

final class zzdn implements Serializable, zzdj {
    final Object zza;

    public zzdn(Object instance) {
        this.zza = instance;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj instanceof zzdn) {
            Object mine = this.zza;
            Object theirs = ((zzdn) obj).zza;
            // The identity test settles same-object cases before equals is called.
            if (mine == theirs || mine.equals(theirs)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Arrays.hashCode of a one-element array gives 31 plus the value's hash, e.g. 31 + 5 = 36
        // for a value hashing to 5, and 31 for null.
        return Arrays.hashCode(new Object[]{this.zza});
    }

    @Override
    public final String toString() {
        String obj = this.zza.toString();
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("Suppliers.ofInstance(");
        stringBuilder.append(obj);
        stringBuilder.append(")");
        return stringBuilder.toString();
    }

    @Override
    public final Object zza() {
        return this.zza;
    }
}
