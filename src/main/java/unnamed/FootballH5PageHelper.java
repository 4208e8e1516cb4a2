package unnamed;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import kotlin.coroutines.Continuation;

/**
 * The football H5 page's suspending URL load, as TryLoadUrlContinuation re-enters it: the frame keeps
 * the loader, the refresh layout and the URL, which a fresh call passes in.
 */
public interface FootballH5PageHelper {
    Object tryLoadUrl(WebViewNavigator loader, SwipeRefreshLayout refreshLayout, String url, Continuation<Object> continuation);
}
