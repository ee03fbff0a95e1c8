/*
 * Byte view over the first length bytes of an array held by the zzec superclass: zzc() reports a
 * start of 0, and zzd() reports the length.
 */
package com.google.android.gms.internal.auth;

final class zzdz extends zzec {
    private final int zzc;

    public zzdz(byte[] bytes, int offset, int length) {
        // The offset argument is not stored, so reads always begin at index 0.
        super(bytes);
        zzef.zzi(0, length, bytes.length);
        this.zzc = length;
    }

    @Override
    public final byte zza(int i) {
        int length = this.zzc;
        // Non-negative only when 0 <= i < length.
        if (((length - (i + 1)) | i) >= 0) {
            return this.zza[i];
        }
        if (i < 0) {
            throw new ArrayIndexOutOfBoundsException("Index < 0: ".concat(String.valueOf(i)));
        }
        throw new ArrayIndexOutOfBoundsException("Index > length: " + i + ", " + length);
    }

    @Override
    public final byte zzb(int i) {
        // No range check, so only the array's own bounds are enforced.
        return this.zza[i];
    }

    @Override
    public final int zzc() {
        return 0;
    }

    @Override
    public final int zzd() {
        return this.zzc;
    }
}
