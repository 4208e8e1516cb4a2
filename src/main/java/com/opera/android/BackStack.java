package com.opera.android;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Stack;

/**
 * A stack of back handlers.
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

    @Override
    public void register(@NonNull BackHandlerRegistry.BackHandler handle) {
        backStack.remove(handle);
        backStack.push(handle);
    }

    @Override
    public void unregister(@NonNull BackHandlerRegistry.BackHandler handler) {
        backStack.remove(handler);
    }
}
