/*
 * Supplies start-page content for one publisher type and tells its listener to replace that
 * content when the publisher changes. buildAndAttach uses the alternate builder when the feature
 * settings enable this publisher type, otherwise the default builder, and attaches the result to
 * the RecyclerView. The constructor registers a change handler on EventDispatcher2, which stays
 * registered until unregister is called. Each matching PublisherChangedEvent posts a
 * replacing-content event to the listener on the UI thread.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.opera.android.App;
import com.opera.android.EventDispatcher2;
import com.opera.android.news.newsfeed.PublisherType;

import java.lang.ref.WeakReference;

public final class PublisherRecyclerBinder implements StartPageSource.Binder {
    @NonNull
    public final PublisherType publisherType;
    public final PublisherChangeHandler changeHandler;
    @NonNull
    public final FeedSinkBuilder defaultBuilder;
    @NonNull
    public final FeedSinkBuilder alternateBuilder;
    @NonNull
    public final RecyclerView recyclerView;

    /**
     * A weak reference, so this binder does not keep the listener alive. It is null until
     * setListener runs, and the change handler handles both null cases.
     */
    public WeakReference<StartPageSource> listenerRef;

    public PublisherRecyclerBinder(
            @NonNull PublisherType type,
            @NonNull FeedSinkBuilder defaultBuilder,
            @NonNull FeedSinkBuilder alternateBuilder,
            @NonNull RecyclerView recyclerView) {
        this.publisherType = type;
        this.defaultBuilder = defaultBuilder;
        this.alternateBuilder = alternateBuilder;
        this.recyclerView = recyclerView;

        changeHandler = new PublisherChangeHandler();
        EventDispatcher2.register(changeHandler);
    }

    @Override
    public final void unregister() {
        EventDispatcher2.unregister(changeHandler);
    }

    @Override
    public final boolean isActive() {
        return true;
    }

    @Override
    public final void setListener(@NonNull StartPageSource listener) {
        this.listenerRef = new WeakReference<>(listener);
    }

    @Override
    @NonNull
    public final FeedSink buildAndAttach() {
        FeedSink newContent;
        if (App.getServices().getFeatureSettings().isPublisherEnabled(publisherType)) {
            newContent = alternateBuilder.build();
        } else {
            newContent = defaultBuilder.build();
        }
        newContent.attachTo(recyclerView);
        return newContent;
    }

    public final class PublisherChangeHandler {
        @EventSubscriber
        public void onPublisherChanged(@NonNull PublisherChangedEvent e) {
            // Events for other publisher types are ignored.
            if (e.publisherType != publisherType) {
                return;
            }

            // The listener is looked up inside the posted task, so what counts is the listener
            // present when the task runs, not when the event arrived.
            UiThread.post(() -> {
                WeakReference<StartPageSource> ref = listenerRef;
                StartPageSource ln = ref != null ? ref.get() : null;
                if (ln == null) {
                    return;
                }
                ln.onSourceEvent(ChangeSourceEvent.createReplacingContent());
            });
        }
    }
}
