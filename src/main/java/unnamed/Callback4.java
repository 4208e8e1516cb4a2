/*
 * Callback that takes one result of type T, with a shared TaskJsonCodec constant.
 */
package unnamed;

import androidx.annotation.NonNull;

public interface Callback4<T> {
    @NonNull
    public static final TaskJsonCodec DEFAULT_INSTANCE = new TaskJsonCodec(3);

    void onResult(T t);
}
