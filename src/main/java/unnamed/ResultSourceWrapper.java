package unnamed;

import android.os.Handler;
import android.os.Looper;

/** Runs the wrapped source and hands its result or error to the call on the main thread. */
public final class ResultSourceWrapper<T> extends ResultSource<T> {
    static final Handler MAIN = new Handler(Looper.getMainLooper());
    final ResultSource<T> source;

    public ResultSourceWrapper(ResultSource<T> source) {
        super(source.work);
        this.source = source;
    }

    @Override
    public void subscribe(RequestCall<T> call) {
        source.subscribe(new RequestCall<T>(value -> MAIN.post(() -> call.onResult((T) value)),
                error -> MAIN.post(() -> call.onFailure((Throwable) error))));
    }
}
