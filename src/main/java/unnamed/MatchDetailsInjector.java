package unnamed;

import com.opera.android.apexfootball.matchdetails.NativeMatchDetailsFragment;

/**
 * The side of the fragment component that fills the injected fields of a native match details screen
 * (ComponentFragment attaches through it).
 */
public interface MatchDetailsInjector {
    void inject(NativeMatchDetailsFragment fragment);
}
