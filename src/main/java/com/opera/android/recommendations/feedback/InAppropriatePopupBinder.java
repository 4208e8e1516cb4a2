/*
 * Configures an InAppropriatePopup when a dialog built from a DialogBuilder2 config is bound. bind
 * passes the stored items, reporter, flags and full-screen switch to the popup's setup. When a
 * callback is given, bind also registers a listener that calls the callback with null once the
 * popup leaves its window. unbind and reset do nothing, so the binder's values stay fixed for its
 * lifetime.
 */
package com.opera.android.recommendations.feedback;

import android.view.View;

import androidx.annotation.NonNull;

import java.util.List;

import unnamed.Consumer2;
import unnamed.DialogBuilder2;
import unnamed.FeedbackReporter;

public final class InAppropriatePopupBinder implements DialogBuilder2.DialogConfig.Binder {

    public final List items;
    public final FeedbackReporter reporter;
    public final int flags;
    public final boolean forceShowFullScreen;
    public final Consumer2 callback;

    public InAppropriatePopupBinder(int flags, Consumer2 callback, FeedbackReporter reporter,
                                    List items, boolean forceShowFullScreen) {
        this.items = items;
        this.reporter = reporter;
        this.flags = flags;
        this.forceShowFullScreen = forceShowFullScreen;
        this.callback =  callback;
    }

    @Override
    public final void bind(@NonNull DialogBuilder2 builder) {
        // bind works only when the builder passed in is an InAppropriatePopup; any other type
        // throws ClassCastException here.
        InAppropriatePopup popup = (InAppropriatePopup) builder;
        popup.setup(this.items, this.reporter, this.flags, this.forceShowFullScreen);
        if (this.callback != null) {
            popup.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                @Override
                public final void onViewAttachedToWindow(@NonNull View popup) {
                }

                @Override
                public final void onViewDetachedFromWindow(@NonNull View popup) {
                    // Detaching from the window is the signal passed on, with no value. The
                    // listener is not removed in this class, so it fires on each detach while it
                    // stays registered.
                    callback.accept(null);
                }
            });
        }
    }

    @Override
    public final void unbind(DialogBuilder2 builder) {
    }

    @Override
    public final void reset() {
    }
}
