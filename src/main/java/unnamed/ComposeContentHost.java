package unnamed;

import androidx.compose.runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import org.jetbrains.annotations.NotNull;

/**
 * Content is a two-argument function of a Composer and an Integer that returns Unit.
 */
public interface ComposeContentHost {

    boolean isAttached();

    void setContent(@NotNull Function2<? super Composer, ? super Integer, Unit> content);

    boolean hasContent();

    void dispose();

}
