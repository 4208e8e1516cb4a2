package unnamed;

import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/** A measured size with its alignment lines and the step that places it (SizedLayer). */
public interface SizedResult {
    int getWidth();

    int getHeight();

    void place();

    Function1<Object, Unit> getExtraBlock();

    Map<CallbackHolder2, Integer> getAlignmentLines();
}
