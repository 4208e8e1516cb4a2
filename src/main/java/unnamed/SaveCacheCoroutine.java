/*
 * Suspend block that saves zipData under cacheKey through CdnZipHelper and never suspends. It does
 * nothing when CdnZipHelper is disabled or when the same key is already in the shared pendingKeys
 * list, which stops two saves of one key from running at once. Each access to that list in this
 * class holds the list's lock.
 */
package unnamed;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlinx.coroutines.CoroutineScope;

import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.Continuation;

import com.fenririx.accelerator.cdnCache.CdnZipData;

import j$.util.Objects;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import org.jetbrains.annotations.NotNull;

@DebugMetadata(c = "com.fenririx.accelerator.cdnCache.CdnZipHelper$saveCache$1", f = "CdnZipHelper.kt", l = {}, m = "invokeSuspend")
public final class SaveCacheCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final String cacheKey;
    public final CdnZipData zipData;

    public SaveCacheCoroutine(String cacheKey, CdnZipData zipData, Continuation<? super SaveCacheCoroutine> continuation) {
        super(2, (Continuation) continuation);
        this.cacheKey = cacheKey;
        this.zipData = zipData;
    }

    @Override
    @NotNull
    public final Continuation<Unit> create(Object value, @NotNull Continuation<?> continuation) {
        // The first argument is ignored; each copy saves the same key and data.
        return (Continuation<Unit>) (Continuation) new SaveCacheCoroutine(cacheKey, zipData, (Continuation) continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        // Each invoke builds a fresh copy and runs it to completion with Unit as the resume value.
        return ((SaveCacheCoroutine) (Object) create((CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(@NotNull Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the incoming result is a failure.
        ExceptionUtils.throwOnFailure(result);
        if (CdnZipHelper.isDisabled()) {
            return Unit.INSTANCE;
        }
        CdnZipHelper.init();
        ArrayList pendingKeys = CdnZipHelper.pendingKeys;
        String key = this.cacheKey;
        // Check and add happen under one lock, so of two saves for the same key only the first
        // runs, and the second returns without saving.
        synchronized (pendingKeys) {
            if (pendingKeys.contains(key)) {
                return Unit.INSTANCE;
            }
            pendingKeys.add(key);
        }
        Objects.toString(zipData);
        // The save runs outside the lock, so saves for other keys are not blocked meanwhile; if it
        // throws, the key stays listed and later saves for it return early.
        CdnZipHelper.save(this.cacheKey, zipData);
        String key1 = this.cacheKey;
        synchronized (pendingKeys) {
            // Removing the key lets a later call save it again.
            pendingKeys.remove(key1);
        }
        Objects.toString(zipData);
        return Unit.INSTANCE;
    }
}
