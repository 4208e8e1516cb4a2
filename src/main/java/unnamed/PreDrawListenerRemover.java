/*
 * Cleanup lambda that removes one pre-draw listener and ignores the Throwable it receives. It
 * removes the listener from the captured ViewTreeObserver while that observer is alive. Otherwise
 * it gets the view's current observer, because calling removeOnPreDrawListener on a dead observer
 * throws IllegalStateException.
 */
package unnamed;

import android.view.ViewTreeObserver;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class PreDrawListenerRemover extends LambdaBase implements Function1 {
    public final coil.size.ViewSizeResolver<?> view;
    public final ViewTreeObserver observer;
    public final ViewTreeObserver.OnPreDrawListener listener;

    public PreDrawListenerRemover(coil.size.ViewSizeResolver<?> viewWrapper, ViewTreeObserver viewTreeObserver, ViewTreeObserver.OnPreDrawListener preDrawCallback) {
        super(1);
        this.view = viewWrapper;
        this.observer = viewTreeObserver;
        this.listener = preDrawCallback;
    }

    @Override
    public final Object invoke(Object cause) {
        Throwable th = (Throwable) cause;
        ViewTreeObserver.OnPreDrawListener preDrawCallback = this.listener;
        coil.size.ViewSizeResolver<?> viewWrapper = this.view;
        ViewTreeObserver viewTreeObserver = this.observer;
        // Once the view's observer has been replaced, the captured one reports not alive.
        if (viewTreeObserver.isAlive()) {
            viewTreeObserver.removeOnPreDrawListener(preDrawCallback);
        } else {
            viewWrapper.getView().getViewTreeObserver().removeOnPreDrawListener(preDrawCallback);
        }
        return Unit.INSTANCE;
    }
}
