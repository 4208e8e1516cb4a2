/*
 * Wraps an ad request built from an ad instance, dynamic id and placement type, and adds one fixed
 * boolean flag.
 */
package unnamed;

import androidx.annotation.NonNull;

import com.opera.android.ads.AdInstance2;

public final class AdRequest2 extends AdRequestBase
{
    public final boolean isFlagged;

    public AdRequest2(@NonNull AdInstance2 adInstance, boolean isFlagged, @NonNull String dynamicId, @NonNull AdPlacementType placementType)
    {
        super(adInstance, dynamicId, placementType);
        this.isFlagged = isFlagged;
    }
}
