package unnamed;

import androidx.annotation.NonNull;

import com.opera.android.ads.AdInstance2;

/**
 * Posted when an ad is clicked; isFlagged is true for the first click on the ad.
 */
public final class AdClickRequest extends AdRequestBase
{
    public final boolean isFlagged;

    public AdClickRequest(@NonNull AdInstance2 adInstance, boolean isFlagged, @NonNull String id, @NonNull AdPlacementType placementType)
    {
        super(adInstance, id, placementType);
        this.isFlagged = isFlagged;
    }
}
