/*
 * Shows a publisher's news feed in a recycler view. onCreateContentView picks item margins from
 * the feed params (embedded or wide, top-news sub page, or regular) and builds a FeedController
 * through the app's feed factory. It connects the controller to an adapter, directly when embedded
 * or through a FeedPagerSync otherwise. The host's start and stop calls and the pause and resume
 * callbacks drive the controller's presenter, and onDestroyView tears the controller and recycler
 * view down.
 */
package unnamed;

import android.app.Activity;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.opera.android.App;
import com.opera.android.startpage.framework.StartPageBaseAdapter;
import com.opera.android.startpage.framework.StartPageBinderRegistry;
import com.opera.android.startpage.layout.feed_specific.StartPageRecyclerView;

import java.lang.ref.WeakReference;

public class PublisherDetailFragment extends BaseFragment3 implements FeedHost {

    public static final int bottomMarginPx = (int) DimenUtil.dpToPx(60f);

    /**
     * Has to be assigned before onCreateContentView, which reads it with no null check.
     */
    @NonNull
    public FeedConfig2 feedParams;

    /**
     * Start and stop are ignored before the view is created and after onDestroyView clears the
     * controller.
     */
    @Override
    public final void onStopFeed() {
        if (feedController != null && feedController.presenter != null) {
            feedController.presenter.stop();
        }
    }

    @Override
    public final void onStartFeed() {
        if (feedController != null && feedController.presenter != null) {
            feedController.presenter.start();
        }
    }

    @Nullable
    public StartPageRecyclerView recyclerView;

    @Nullable
    public FeedController feedController;

    public PublisherDetailFragment() {
        super(LayoutIds.publisher_detail_fragment, 0);
    }


    @NonNull
    @Override
    public final View onCreateContentView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateContentView(inflater, container, savedInstanceState);

        // Only standalone pages set a title; embedded and wide feeds do not.
        if (!feedParams.isEmbedded() && !feedParams.isWide()) {
            setTitle(feedParams.title);
        }

        StartPageRecyclerView recyclerView = view.findViewById(ViewIds.recycler_view);
        this.recyclerView = recyclerView;

        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        // Children are recycled when the recycler view detaches from its window, returning them to
        // the view pool.
        layoutManager.setRecycleChildrenOnDetach(true);
        recyclerView.setLayoutManager(layoutManager);

        // Standalone top-news sub pages get zero item margins plus a bottom-margin decoration;
        // other standalone feeds get a decoration that observes the margins controller plus a
        // bottom item margin; embedded or wide feeds get zero item margins and a decoration of
        // twice the wide article margin, e.g. 8 px becomes 16.
        if (!feedParams.isEmbedded() && !feedParams.isWide()) {
            if (feedParams.isTopNewsSubPage()) {
                recyclerView.setItemsMargins(new Rect(0, 0, 0, 0));
                int bottomMargin = getResources().getDimensionPixelSize(DimenIds.category_top_news_sub_page_article_bottom_margin);
                recyclerView.addItemDecoration(new MarginItemDecoration(0, bottomMargin, false));
            } else {
                RegularMarginDecoration marginDecoration = new RegularMarginDecoration();
                recyclerView.getRegularItemsMarginsController().addObserver(marginDecoration);
                recyclerView.addItemDecoration(marginDecoration);

                int bottomMargin = getResources().getDimensionPixelSize(feedParams.isTopNewsSubPage() ? DimenIds.category_top_news_sub_page_article_bottom_margin : DimenIds.opera_news_category_article_margin);
                recyclerView.setItemsMargins(new Rect(0, 0, 0, bottomMargin));
            }
        } else {
            recyclerView.setItemsMargins(new Rect(0, 0, 0, 0));
            int verticalMargin = App.appContext.getResources().getDimensionPixelSize(DimenIds.opera_news_wide_article_margin) * 2;
            recyclerView.addItemDecoration(new MarginItemDecoration(0, verticalMargin, false));
        }

        // initFeed
        FeedFactory feedFactory = App.feedFactory();
        FeedSource feedSource = new FeedSource(feedParams);
        Activity activity = ViewUtils.getActivity(recyclerView.getContext());
        // The activity is held in a WeakReference, so the feed delegate alone does not keep it
        // reachable.
        FeedController controller = feedFactory.create(feedSource, new ActivityFeedDelegate(new WeakReference<>(activity)), new DefaultLayoutProvider(), new FeedHostActionDecorator(this, 1), null, new FeedAnimator(), new FeedLoader(), false);

        controller.presenter.setListener(null);
        controller.observers.add(new NewsfeedScrollHelper(this));

        FeedSink feedSink;
        // Embedded feeds pass the controller straight to the adapter helper; standalone ones go
        // through a FeedPagerSync on the recycler view, with a FeedRefreshListener for the
        // controller added to it.
        if (feedParams.isEmbedded()) {
            feedSink = controller;
        } else {
            FeedPagerSync pagerSync = new FeedPagerSync(controller, recyclerView);
            feedSink = pagerSync;

            pagerSync.addListener(new FeedRefreshListener(controller));
        }

        feedController = controller;
        PagedAdapterHelper source = new PagedAdapterHelper(feedSink, controller, null, null);
        ItemViewFactory item = source.viewFactory;

        StartPageBinderRegistry registry = new StartPageBinderRegistry(new DefaultLayoutProvider(), recyclerView.getRegularItemsMarginsController(), null);
        StartPageBaseAdapter adapter = new StartPageBaseAdapter(source, item, registry);
        recyclerView.setAdapter(adapter);

        return view;
    }


    @Override
    public final void onDestroyView() {
        // The layout manager and adapter are detached first, then the item list is cleared and
        // released and the presenter destroyed; nulling both fields turns later lifecycle calls
        // into no-ops.
        if (recyclerView != null) {
            recyclerView.setLayoutManager(null);
            recyclerView.setAdapter(null);
            recyclerView = null;
        }
        if (feedController != null) {
            feedController.itemList.clear();
            feedController.itemList.release();

            FeedPresenter2 presenter = feedController == null ? null : feedController.presenter;
            if (presenter != null) {
                presenter.destroy();
            }
            feedController = null;
        }

        super.onDestroyView();
    }

    @Override
    public final void onPause() {
        // The presenter pauses before the fragment's own pause, and onResume resumes it only after
        // super.onResume.
        FeedPresenter2 presenter = feedController == null ? null : feedController.presenter;
        if (presenter != null) {
            presenter.onPause();
        }

        super.onPause();
    }

    @Override
    public final void onResume() {
        super.onResume();

        FeedPresenter2 presenter = feedController == null ? null : feedController.presenter;
        if (presenter != null) {
            presenter.onResume();
        }
    }

}
