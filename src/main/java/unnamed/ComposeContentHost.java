package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import org.jetbrains.annotations.NotNull;

/**
 * Content is a two-argument function of a ComposeValue and an Integer that returns Unit.
 */
public interface ComposeContentHost {

    boolean isAttached();

    void setContent(@NotNull Function2<? super ComposeValue, ? super Integer, Unit> content);

    boolean hasContent();

    void dispose();

}
