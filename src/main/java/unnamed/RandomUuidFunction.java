/*
 * A Kotlin function reference to UUID.randomUUID: each invoke returns a new random UUID.
 * RANDOM_UUID is one shared instance that describes the target with arity 0, owner UUID, and the
 * method's name and JVM signature.
 */
package unnamed;

import kotlin.jvm.internal.AdaptedFunctionReference;

import java.util.UUID;

import kotlin.jvm.functions.Function0;

public final class RandomUuidFunction extends AdaptedFunctionReference implements Function0 {
    public static final RandomUuidFunction RANDOM_UUID = new RandomUuidFunction(0, UUID.class, "randomUUID", "randomUUID()Ljava/util/UUID;", 0);

    public RandomUuidFunction(int arity, Class owner, String name, String signature, int flags) {
        super(arity, owner, name, signature, flags);
    }

    @Override
    public final Object invoke() {
        return UUID.randomUUID();
    }
}
