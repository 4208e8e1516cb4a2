package unnamed;

import android.os.Bundle;

import androidx.navigation.NavArgs;

import java.lang.reflect.Method;

import org.jetbrains.annotations.NotNull;

/**
 * Shared reflection data: a single-entry parameter list for Bundle-taking methods, and a method
 * cache keyed by args class.
 */
public final class ReflectionCache
{
    @NotNull
    public static final Class<Bundle>[] BUNDLE_ARGS;
    @NotNull
    public static final ArrayMapCache<ClassKey<? extends NavArgs>, Method> METHOD_CACHE;

    static {
        BUNDLE_ARGS = new Class[] { Bundle.class };
        METHOD_CACHE = new ArrayMapCache<ClassKey<? extends NavArgs>, Method>();
    }
}
