package unnamed;

import android.view.ViewTreeObserver;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Removes the pre-draw listener when invoked. The Throwable argument is ignored.
 */
public final class PreDrawListenerRemover extends LambdaBase implements Function1 {
    public final ViewWrapper view;
    public final ViewTreeObserver observer;
    public final PreDrawCallback listener;

    public PreDrawListenerRemover(ViewWrapper viewWrapper, ViewTreeObserver viewTreeObserver, PreDrawCallback preDrawCallback) {
        super(1);
        this.view = viewWrapper;
        this.observer = viewTreeObserver;
        this.listener = preDrawCallback;
    }

    @Override
    public final Object invoke(Object obj) {
        Throwable th = (Throwable) obj;
        PreDrawCallback preDrawCallback = this.listener;
        ViewWrapper viewWrapper = this.view;
        ViewTreeObserver viewTreeObserver = this.observer;
        // Calling a ViewTreeObserver that is no longer alive throws, so in that case the view's
        // current observer is used instead.
        if (viewTreeObserver.isAlive()) {
            viewTreeObserver.removeOnPreDrawListener(preDrawCallback);
        } else {
            viewWrapper.view.getViewTreeObserver().removeOnPreDrawListener(preDrawCallback);
        }
        return Unit.INSTANCE;
    }
}
