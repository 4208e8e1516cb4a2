/*
 * Holds the saved progress of a suspended URL load: the loader, refresh layout, URL and last
 * result. invokeSuspend stores the incoming result, sets the top bit of state, and calls
 * tryLoadUrl on the owner again with this object as its continuation.
 */
package unnamed;

import kotlin.coroutines.jvm.internal.DebugMetadata;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import org.jetbrains.annotations.NotNull;

@DebugMetadata(c = "com.opera.android.apexfootball.FootballH5PageHelper", f = "FootballH5PageHelper.kt", l = 55, m = "tryLoadUrl")
public final class TryLoadUrlContinuation extends ContinuationImpl {
    public WebViewNavigator loader;
    public final FootballH5PageHelper owner;
    public SwipeRefreshLayout refreshLayout;
    public Object result;
    public int state;
    public String url;

    public TryLoadUrlContinuation(FootballH5PageHelper footballH5PageHelper, ContinuationImpl continuation) {
        super(continuation);
        this.owner = footballH5PageHelper;
    }

    @Override
    public final Object invokeSuspend(@NotNull Object result) {
        this.result = result;
        // Only the sign bit is set, so the lower bits of state are kept.
        this.state |= Integer.MIN_VALUE;
        return this.owner.tryLoadUrl(null, null, null, this);
    }
}
