package com.opera.android;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Stack;

/**
 * A stack of back handlers: the main activity's back handler registry (its "com.opera.android.BPR_SERVICE").
 */
public final class BackStack implements BackHandlerRegistry {
    /**
     * The last handler pushed is on top. peek() below returns null where Stack.peek() would throw
     * on an empty stack.
     */
    @NonNull
    public final Stack<BackHandlerRegistry.BackHandler> backStack = new Stack<>();

    /**
     * Returns the top element of the back stack if the stack is not empty and {@code null}
     * otherwise.
     *
     * @return the topmost element of the back stack or {@code null} if the stack is empty.
     */
    @Nullable
    public final BackHandlerRegistry.BackHandler peek() {
        return backStack.isEmpty() ? null : backStack.peek();
    }

    /** A handler that registers again moves to the top. */
    @Override
    public void register(@NonNull BackHandlerRegistry.BackHandler handler) {
        backStack.remove(handler);
        backStack.push(handler);
    }

    @Override
    public void unregister(@NonNull BackHandlerRegistry.BackHandler handler) {
        backStack.remove(handler);
    }
}
