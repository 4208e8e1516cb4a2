package unnamed;

import androidx.annotation.NonNull;

/**
 * A BaseListLoader for NewsFeedConfig2 built around the given factory.
 */
public final class ListDataLoader extends BaseListLoader<NewsFeedConfig2>
{
    public ListDataLoader(@NonNull LoaderFactory<NewsFeedConfig2> loaderFactory)
    {
        super(new PolymorphicHandler(1), new LoaderFactoryWrapper(loaderFactory, 7), null);
    }
}
