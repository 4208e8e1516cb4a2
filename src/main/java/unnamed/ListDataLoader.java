package unnamed;

import androidx.annotation.NonNull;

/**
 * A BaseLoader for NewsFeedConfig2 that hands each config of the news backend's source loader to
 * the given consumer.
 */
public final class ListDataLoader extends BaseLoader<NewsFeedConfig2>
{
    public ListDataLoader(@NonNull ObjectConsumer loaderFactory)
    {
        super(new ParserFactory(1), new ContextRequestSource(loaderFactory::accept, 7), null);
    }

    /** Starts following the source loader (MultiActionRunnable kind 5 posts it once). */
    public void load()
    {
        start();
    }
}
