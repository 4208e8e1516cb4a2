package unnamed;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import org.json.JSONArray;

import java.util.ArrayList;

import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

/** Small helpers: rethrowing errors in stream code, and making lists and observable values. */
public final class Exceptions {
    private Exceptions() {
    }

    /** Rethrows the errors no stream may swallow (out of memory, linkage, ...). */
    public static void throwIfFatal(@NonNull Throwable t) {
        if (t instanceof VirtualMachineError) {
            throw (VirtualMachineError) t;
        } else if (t instanceof ThreadDeath) {
            throw (ThreadDeath) t;
        } else if (t instanceof LinkageError) {
            throw (LinkageError) t;
        }
    }

    /** Rethrows an unchecked throwable as it is and wraps a checked one. */
    @NonNull
    public static RuntimeException propagate(@NonNull Throwable t) {
        if (t instanceof Error) {
            throw (Error) t;
        }
        if (t instanceof RuntimeException) {
            return (RuntimeException) t;
        }
        return new RuntimeException(t);
    }

    /** The elements of a JSON array, in order. */
    @NonNull
    public static ArrayList<Object> toList(@NonNull JSONArray array) {
        ArrayList<Object> list = new ArrayList<>(array.length());
        for (int i = 0; i < array.length(); i++) {
            list.add(array.opt(i));
        }
        return list;
    }

    @NonNull
    public static <T> MutableStateFlow<T> mutableStateFlow(T value) {
        return StateFlowKt.MutableStateFlow(value);
    }

    @NonNull
    public static <T> MutableLiveData<T> liveDataOf(T value) {
        return new MutableLiveData<>(value);
    }
}
