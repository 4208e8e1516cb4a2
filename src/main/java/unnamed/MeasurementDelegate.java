/*
 * Implements the measurement zzlb interface by forwarding every call to one wrapped zzdy and
 * returning its result unchanged. It adds no state, checks or threading of its own, so return
 * values, nulls and exceptions are whatever the delegate gives. Most methods call the delegate
 * method with the same name and arguments. The no-argument ones do not line up by name, so a
 * change to either interface must keep that mapping.
 */
package unnamed;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.google.android.gms.internal.measurement.zzdy;
import com.google.android.gms.measurement.internal.zzjl;
import com.google.android.gms.measurement.internal.zzjm;
import com.google.android.gms.measurement.internal.zzlb;

import java.util.List;
import java.util.Map;

public final class MeasurementDelegate implements zzlb {
    /**
     * Set once in the constructor; every method below goes through it.
     */
    public final zzdy delegate;

    public MeasurementDelegate(zzdy zzdy) {
        this.delegate = zzdy;
    }

    @Override // com.google.android.gms.measurement.internal.zzlb
    public final int zza(String str) {
        return this.delegate.zza(str);
    }

    @Override // com.google.android.gms.measurement.internal.zzlb
    public final void zzb(String str) {
        this.delegate.zzb(str);
    }

    @Override // com.google.android.gms.measurement.internal.zzlb
    public final void zzc(String str) {
        this.delegate.zzc(str);
    }

    /**
     * zzf here calls the delegate's no-argument zza(), not its zzf().
     */
    @Override // com.google.android.gms.measurement.internal.zzlb
    public final long zzf() {
        return this.delegate.zza();
    }

    /**
     * From here the names shift by one: zzg calls zzf, zzh calls zzg, zzi calls zzh and zzj calls
     * zzi.
     */
    @Override // com.google.android.gms.measurement.internal.zzlb
    @Nullable
    public final String zzg() {
        return this.delegate.zzf();
    }

    @Override // com.google.android.gms.measurement.internal.zzlb
    @Nullable
    public final String zzh() {
        return this.delegate.zzg();
    }

    @Override // com.google.android.gms.measurement.internal.zzlb
    @Nullable
    public final String zzi() {
        return this.delegate.zzh();
    }

    @Override // com.google.android.gms.measurement.internal.zzlb
    @Nullable
    public final String zzj() {
        return this.delegate.zzi();
    }

    /**
     * The argument types decide which delegate overload runs; this int version is separate from
     * zza(String) above.
     */
    @Override // com.google.android.gms.measurement.internal.zzlb
    @Nullable
    public final Object zza(int i) {
        return this.delegate.zza(i);
    }

    @Override // com.google.android.gms.measurement.internal.zzlb
    public final void zzb(String str, String str2, Bundle bundle) {
        this.delegate.zzb(str, str2, bundle);
    }

    @Override // com.google.android.gms.measurement.internal.zzlb
    public final List<Bundle> zza(@Nullable String str, @Nullable String str2) {
        return this.delegate.zza(str, str2);
    }

    @Override // com.google.android.gms.measurement.internal.zzlb
    public final void zzb(zzjl zzjl) {
        this.delegate.zzb(zzjl);
    }

    @Override // com.google.android.gms.measurement.internal.zzlb
    public final Map<String, Object> zza(@Nullable String str, @Nullable String str2, boolean z) {
        return this.delegate.zza(str, str2, z);
    }

    @Override // com.google.android.gms.measurement.internal.zzlb
    public final void zza(String str, @Nullable String str2, @Nullable Bundle bundle) {
        this.delegate.zza(str, str2, bundle);
    }

    @Override // com.google.android.gms.measurement.internal.zzlb
    public final void zza(String str, String str2, Bundle bundle, long j) {
        this.delegate.zza(str, str2, bundle, j);
    }

    @Override // com.google.android.gms.measurement.internal.zzlb
    public final void zza(zzjl zzjl) {
        this.delegate.zza(zzjl);
    }

    @Override // com.google.android.gms.measurement.internal.zzlb
    public final void zza(Bundle bundle) {
        this.delegate.zza(bundle);
    }

    @Override // com.google.android.gms.measurement.internal.zzlb
    public final void zza(zzjm zzjm) {
        this.delegate.zza(zzjm);
    }
}
