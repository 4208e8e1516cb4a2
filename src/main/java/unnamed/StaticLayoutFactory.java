/*
 * Creates StaticLayout objects through a private 13-argument constructor obtained by reflection.
 * Field initializers look up the constructor, which is why construction can throw. LAZY_INSTANCE
 * turns any such failure into a null factory, and each thread keeps its own argument array sized
 * to the constructor.
 */
package unnamed;

import android.annotation.TargetApi;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextDirectionHeuristic;
import android.text.TextDirectionHeuristics;
import android.text.TextPaint;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.opera.android.Lazy;

import java.lang.reflect.Constructor;

public final class StaticLayoutFactory {
    /**
     * Any exception during construction yields null, so callers must handle a missing factory.
     */
    public static final Lazy<StaticLayoutFactory> LAZY_INSTANCE = new Lazy<StaticLayoutFactory>(){

        @Override
        @Nullable
        public final StaticLayoutFactory create() {
            try {
                return new StaticLayoutFactory();
            }
            catch (Exception e) {
                return null;
            }
        }
    };
    @NonNull
    public final ThreadLocal<Object[]> arguments = new ThreadLocal<Object[]>(){

        @Override
        public final Object[] initialValue() {
            // Read lazily on a thread's first use, after construction has set the constructor; the
            // length is 13.
            return new Object[StaticLayoutFactory.this.constructor.getParameterTypes().length];
        }
    };
    @NonNull
    public final DefaultHeuristics heuristics = new DefaultHeuristics();
    /**
     * Declared after heuristics because its parameter list uses heuristics.heuristicType, and
     * field initializers run in declaration order.
     */
    @NonNull
    public final Constructor<StaticLayout> constructor = StaticLayout.class.getDeclaredConstructor(CharSequence.class, Integer.TYPE, Integer.TYPE, TextPaint.class, Integer.TYPE, Layout.Alignment.class, this.heuristics.heuristicType, Float.TYPE, Float.TYPE, Boolean.TYPE, TextUtils.TruncateAt.class, Integer.TYPE, Integer.TYPE);

    public StaticLayoutFactory() throws Exception {
        this.constructor.setAccessible(true);
    }

    public static class HeuristicsHolder {
        @NonNull
        public final Class<?> heuristicType = TextDirectionHeuristic.class;
        @NonNull
        public final Object defaultHeuristic = TextDirectionHeuristics.FIRSTSTRONG_LTR;

        public HeuristicsHolder() throws Exception {
        }
    }

    @TargetApi(value=18)
    public static final class DefaultHeuristics
    extends HeuristicsHolder {
        public DefaultHeuristics() throws Exception {
        }
    }
}
