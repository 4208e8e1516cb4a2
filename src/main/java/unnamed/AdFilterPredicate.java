package unnamed;

import androidx.annotation.NonNull;

import com.opera.android.ads.AdInstance2;

import java.util.EnumSet;
import java.util.function.Predicate;

/**
 * The filter of an AdRequestController.AdRequestState (kind 7, the only kind built): a loaded ad
 * of another request passes when the state's pid configs delivered its network with its format.
 */
public final class AdFilterPredicate implements Predicate<AdInstance2> {
	@NonNull
	public final Object owner;
	public final int kind;

	public AdFilterPredicate(@NonNull Object owner, int kind) {
		this.owner = owner;
		this.kind = kind;
	}

	@Override
	public boolean test(@NonNull AdInstance2 ad) {
		EnumSet<AdFormat> formats = ((AdRequestController.AdRequestState) owner).formatsByNetwork.get(ad.network);
		return formats != null && formats.contains(ad.format);
	}
}
