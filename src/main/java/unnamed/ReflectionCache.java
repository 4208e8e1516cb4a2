/*
 * Static reflection data shared across callers: a parameter-type array holding just Bundle, and a
 * map from a NavArgs class to its resolved Method.
 */
package unnamed;

import android.os.Bundle;

import androidx.collection.ArrayMap;
import androidx.navigation.NavArgs;

import java.lang.reflect.Method;

import kotlin.reflect.KClass;

import org.jetbrains.annotations.NotNull;

public final class ReflectionCache
{
    @NotNull
    public static final Class<Bundle>[] BUNDLE_ARGS;
    @NotNull
    public static final ArrayMap<KClass<? extends NavArgs>, Method> METHOD_CACHE;

    static {
        BUNDLE_ARGS = new Class[] { Bundle.class };
        METHOD_CACHE = new ArrayMap<KClass<? extends NavArgs>, Method>();
    }
}
