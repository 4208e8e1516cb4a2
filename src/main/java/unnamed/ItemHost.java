/*
 * Declares the operations a host of items offers on top of ComposeContentHost. It is given a
 * source, a list of items and a listener, and it reports whether it is ready, is enabled or holds
 * any of a set of values. It is driven through start, refresh, flush, reset and close.
 */
package unnamed;

import com.opera.android.startpage.framework.ItemSource;

import java.util.ArrayList;
import java.util.Set;

import kotlin.jvm.functions.Function0;

import org.jetbrains.annotations.NotNull;

public interface ItemHost extends ComposeContentHost {
    public abstract void onChanged(@NotNull Object newValue);
    public abstract <R> R retryWith(ItemHost otherHost, int substitution, @NotNull Function0<? extends R> block);
    public abstract boolean isReady();
    public abstract void setSource(@NotNull ItemSource source);
    public abstract boolean containsAny(@NotNull Set<? extends Object> values);
    public abstract void setItems(@NotNull ArrayList items);
    public abstract void setListener(@NotNull ItemListener listener);
    public abstract void reset();
    public abstract boolean isEnabled();
    public abstract void select(@NotNull Object item);
    public abstract void refresh();
    public abstract void close();
    public abstract void flush();
    public abstract void start();
}
