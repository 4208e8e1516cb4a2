package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.view.Gravity;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.opera.android.BackHandlerRegistry;

import java.lang.ref.WeakReference;
import java.util.ArrayDeque;

/**
 * Shows sheets over an activity one at a time: a request made while a sheet is up waits until it
 * is hidden. A sheet is the root of the request's layout (wrapped in a {@link DialogBuilder2} when
 * the root is another view); bubble popups are shown at once over the activity.
 */
public class SheetManager<T extends DialogBuilder2.DialogConfig> {
    @Nullable
    public final EventSink sink;
    /** Where sheets are added; set by {@link SheetHost} to the activity's content view (held weakly). */
    @Nullable
    public WeakReference<ViewGroup> container;
    private final ArrayDeque<T> pending = new ArrayDeque<>();
    @Nullable
    private DialogBuilder2 current;

    public SheetManager(@Nullable EventSink sink) {
        this.sink = sink;
    }

    public void show(@NonNull T request) {
        enqueue(request);
    }

    public void show(@NonNull CommentPopupMenu popup) {
        popup.show();
    }

    public void enqueue(@NonNull T request) {
        pending.add(request);
        showNext();
    }

    /**
     * Takes a sheet that its own page put up (a slide-in popup) as the sheet that is up: with
     * holdQueue, requests made meanwhile wait until it is hidden.
     */
    public void register(@NonNull DialogBuilder2 sheet, boolean holdQueue) {
        if (!holdQueue || current != null) {
            return;
        }
        current = sheet;
        final Runnable previous = sheet.hiddenListener;
        sheet.hiddenListener = () -> {
            if (previous != null) {
                previous.run();
            }
            if (current == sheet) {
                current = null;
            }
            showNext();
        };
    }

    /** Drops the requests still waiting and hides the sheet that is up. */
    public void dismissAll() {
        pending.clear();
        if (current != null) {
            current.dismiss();
        }
    }

    private void showNext() {
        ViewGroup parent = container != null ? container.get() : null;
        if (current != null || parent == null) {
            return;
        }
        final T request = pending.poll();
        if (request == null) {
            return;
        }
        View view = LayoutInflater.from(parent.getContext()).inflate(request.layoutId, parent, false);
        final DialogBuilder2 sheet;
        if (view instanceof DialogBuilder2) {
            sheet = (DialogBuilder2) view;
        } else {
            sheet = new DialogBuilder2(parent.getContext());
            sheet.addView(view);
        }
        if (sheet.getLayoutParams() == null) {
            sheet.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        }
        current = sheet;
        // While it is up, the sheet takes the back key first (the activity's BPR_SERVICE, as pages do).
        BackHandlerRegistry backHandlers = (BackHandlerRegistry) parent.getContext().getSystemService("com.opera.android.BPR_SERVICE");
        sheet.hiddenListener = () -> {
            parent.removeView(sheet);
            if (backHandlers != null) {
                backHandlers.unregister(sheet);
            }
            if (request.callback != null) {
                request.callback.onDetached(sheet);
            }
            current = null;
            showNext();
        };
        parent.addView(sheet);
        if (backHandlers != null) {
            backHandlers.register(sheet);
        }
        if (request.callback != null) {
            request.callback.onAttached(sheet);
        }
        sheet.startShowing();
    }
}
