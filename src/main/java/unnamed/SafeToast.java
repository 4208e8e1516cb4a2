package unnamed;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import androidx.annotation.NonNull;

import java.lang.reflect.Field;

/**
 * Various {@link Toast}-related utilities.
 */
public final class SafeToast extends Toast {

    public static final Field tnField;

    public static final Field handlerField;

    static {
        Field _tnField = null;
        Field _handlerField = null;
        try {
            _tnField = Toast.class.getDeclaredField("mTN");
            _tnField.setAccessible(true);
            _handlerField = _tnField.getType().getDeclaredField("mHandler");
            _handlerField.setAccessible(true);
        } catch (Exception ignored) {
        }
        tnField = _tnField;
        handlerField = _handlerField;
    }

    /**
     * Creates a short toast; on API 25 its internal handler is wrapped so that exceptions
     * thrown while dispatching messages are swallowed.
     *
     * @param context context whose application context is used
     * @param text    the text that the Toast should display
     * @return the toast
     */
    public static Toast makeSafeToast(@NonNull Context context, CharSequence text) {
        Toast toast = makeText(context.getApplicationContext(), text, LENGTH_SHORT);
        // The handler is wrapped only on API 25. Any failure, including null fields, leaves the
        // plain toast.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.N_MR1)
            try {
                Object tn = tnField.get(toast);
                Handler preHandler = (Handler) handlerField.get(tn);
                // The original handler is kept as the delegate, so message handling is unchanged
                // apart from swallowed exceptions.
                handlerField.set(tn, new SafeHandler(preHandler));
            } catch (Exception ignored) {
            }
        return toast;
    }

    protected SafeToast() {
        super(null);
    }

    /**
     * Created with the calling thread's Looper; with no Looper the constructor throws and the
     * toast stays unwrapped.
     */
    public static final class SafeHandler extends Handler {

        public Handler delegate;

        SafeHandler(Handler delegate) {
            this.delegate = delegate;
        }

        @Override
        public void dispatchMessage(Message msg) {
            try {
                // Exceptions thrown while handling a message are dropped so they cannot crash the
                // looper.
                super.dispatchMessage(msg);
            } catch (Exception ignored) {
                // ignored on purpose
            }
        }

        @Override
        public void handleMessage(Message msg) {
            // Messages are handled by the original handler's code, running on this handler's
            // thread.
            delegate.handleMessage(msg);
        }
    }
}
