package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;

import com.opera.android.BaseFragment;

/**
 * One page of a tabbed pager (the tabs of UserProfileFragment): hosts content as a child fragment
 * and lets the pager pause and resume it. A paused page keeps its content started but not
 * resumed, so feeds stop autoplay and impression tracking while another tab is shown.
 */
public final class FeedPageFragment<T extends BaseFragment> extends Fragment {
    private static final String CONTENT_TAG = "feed_page_content";

    /** The hosted fragment; never null once wrapped. */
    public T content;
    /** Whether the content was paused by pauseFeed and not resumed since. */
    public boolean paused;

    /** Required by the framework; a restored page adopts the child the framework re-created. */
    public FeedPageFragment() {
    }

    @NonNull
    public static <T extends BaseFragment> FeedPageFragment<T> wrap(@NonNull T content) {
        FeedPageFragment<T> page = new FeedPageFragment<>();
        page.content = content;
        return page;
    }

    @NonNull
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        FrameLayout frame = new FrameLayout(inflater.getContext());
        Fragment existing = getChildFragmentManager().findFragmentByTag(CONTENT_TAG);
        frame.setId(existing != null && existing.getId() != 0 ? existing.getId() : View.generateViewId());
        frame.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        return frame;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        FragmentManager fm = getChildFragmentManager();
        Fragment existing = fm.findFragmentByTag(CONTENT_TAG);
        if (content == null && existing instanceof BaseFragment) {
            // After a restore the framework re-created the child already; adopt that instance.
            @SuppressWarnings("unchecked")
            T restored = (T) existing;
            content = restored;
        }
        if (content != null && !content.isAdded()) {
            fm.beginTransaction()
                    .replace(view.getId(), content, CONTENT_TAG)
                    .setMaxLifecycle(content, paused ? Lifecycle.State.STARTED : Lifecycle.State.RESUMED)
                    .commitNow();
        }
        // The content is a part of the page that holds the pager, not a page of its own: the back key goes to that page
        // (content registers as a back handler when it attaches, and its dismiss would only pop this page's children).
        if (content != null && content.registry != null) {
            content.registry.unregister(content);
        }
    }

    /** Holds the content at STARTED, so it receives onPause; does nothing before it is added. */
    public void pauseFeed() {
        paused = true;
        setContentMaxState(Lifecycle.State.STARTED);
    }

    /** Lets the content resume again after pauseFeed. */
    public void resumeFeed() {
        paused = false;
        setContentMaxState(Lifecycle.State.RESUMED);
    }

    private void setContentMaxState(@NonNull Lifecycle.State state) {
        if (content == null || !content.isAdded() || !isAdded() || getChildFragmentManager().isStateSaved()) {
            return;
        }
        getChildFragmentManager().beginTransaction().setMaxLifecycle(content, state).commitNowAllowingStateLoss();
    }
}
