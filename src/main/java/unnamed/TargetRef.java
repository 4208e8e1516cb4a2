package unnamed;

import androidx.annotation.Nullable;

import java.lang.ref.WeakReference;

/** A weakly held receiver of strings (TaskRunnable5 kind 1); valid while the receiver is alive. */
public final class TargetRef {
    private final WeakReference<Consumer2<String>> ref;

    public TargetRef(Consumer2<String> target) {
        this.ref = new WeakReference<>(target);
    }

    @Nullable
    public Consumer2<String> getValue() {
        return ref.get();
    }

    public boolean isValid() {
        return ref.get() != null;
    }
}
