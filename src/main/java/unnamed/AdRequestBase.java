package unnamed;

import androidx.annotation.NonNull;

import com.opera.android.ads.AdInstance2;

/**
 * An event about one shown ad: the ad, the id of the impression and the placement it was shown in.
 */
public abstract class AdRequestBase
{
    @NonNull
    public final AdInstance2 ad;
    @NonNull
    public final String id;
    @NonNull
    public final AdPlacementType placement;

    public AdRequestBase(@NonNull AdInstance2 ad, @NonNull String id, @NonNull AdPlacementType placement)
    {
        this.ad = ad;
        this.id = id;
        this.placement = placement;
    }
}
