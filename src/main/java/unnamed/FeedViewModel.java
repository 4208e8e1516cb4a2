package unnamed;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModel;

import com.opera.android.news.newsfeed.PublisherInfo;

import java.util.Collections;
import java.util.List;

import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

/**
 * The state of a pager of publisher feeds (FeedPageChangeCallback keeps it in step with the pager):
 * the publishers shown, the one on screen, and whether the pager is at rest.
 */
public final class FeedViewModel extends ViewModel {
    @NonNull
    public final MutableStateFlow<List<PublisherInfo>> publishers = StateFlowKt.MutableStateFlow(Collections.emptyList());
    @NonNull
    public final MutableStateFlow<PublisherInfo> selectedPublisher = StateFlowKt.MutableStateFlow(null);
    @NonNull
    public final MutableStateFlow<Boolean> scrollIdle = StateFlowKt.MutableStateFlow(Boolean.TRUE);
}
