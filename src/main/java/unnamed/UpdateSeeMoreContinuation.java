/*
 * Continuation for a suspending updateSeeMoreVisibility call on a MatchInfoFragment. On resume it
 * records the result, sets the top bit of label and calls the static updateSeeMoreVisibility with
 * the fragment and itself, so the call goes on from label. savedFragment and savedVisible keep the
 * suspended call's values across the suspension.
 */
package unnamed;

import kotlin.coroutines.jvm.internal.DebugMetadata;

import org.jetbrains.annotations.NotNull;

@DebugMetadata(c = "com.opera.android.apexfootball.matchdetails.tabs.info.NativeMatchInfoTab", f = "NativeMatchInfoTab.kt", l = {79}, m = "updateSeeMoreArticlesVisibility")
public final class UpdateSeeMoreContinuation extends ContinuationImpl {
    public MatchInfoFragment savedFragment;
    public boolean savedVisible;
    public Object result;
    public int label;
    public final MatchInfoFragment fragment;

    public UpdateSeeMoreContinuation(MatchInfoFragment matchInfoFragment, ContinuationImpl continuation) {
        super(continuation);
        this.fragment = matchInfoFragment;
    }

    @Override
    public final Object invokeSuspend(@NotNull Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return MatchInfoFragment.updateSeeMoreVisibility(this.fragment, false, this);
    }
}
