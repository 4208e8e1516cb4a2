package com.opera.android;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Stack;

/**
 * A stack of back handlers.
 */
public final class BackStack {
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
}
