package unnamed;

import com.opera.android.App;

import java.io.IOException;
import java.util.regex.Pattern;

/**
 * kind picks which value get() returns (moved here from ValueProvider.2.java, whose class stood
 * under the ValueProvider name; PushPopupActivity creates kind 1).
 */
public final class LazyValueFactory implements ValueProvider<Object>
{
    public final int kind;

    public LazyValueFactory(int kind)
    {
        this.kind = kind;
    }

    @Override
    public final Object get()
    {
        switch(this.kind)
        {
            case 0:
                // 4 when the perf flag is on, else 8.
                return DeviceInfo.isPerfFlagEnabled() ? 4 : 8;
            case 1:
                // The stored news feed, the same cache NewsFeedSupplier reads for the expandable pop-up.
                try
                {
                    NewsCache write = new CacheFactory(App.appContext).createCache(FeedMode.NewsFeed);
                    if(write != null)
                    {
                        // Returns null when nothing is stored or reading fails.
                        return write.read();
                    }
                }
                catch(IOException ignored)
                {
                }
                return null;
            default:
                // Matches digit groups joined by colons, as in "12:34" or "1:02:03", but not a
                // bare "12". A new Pattern is compiled on every call.
                return Pattern.compile("\\d+(:\\d+)+");
        }
    }
}
