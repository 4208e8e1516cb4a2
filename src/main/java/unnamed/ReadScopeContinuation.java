/*
 * Kotlin coroutine state for the suspending readScope call of a file storage connection. It holds
 * the values that must survive a suspension and re-enters readScope when resumed.
 */
package unnamed;

import androidx.datastore.core.FileReadScope;

import androidx.datastore.core.FileStorage;
import androidx.datastore.core.FileStorageConnection;

import kotlin.coroutines.jvm.internal.DebugMetadata;

import org.jetbrains.annotations.NotNull;

@DebugMetadata(c = "androidx.datastore.core.FileStorageConnection", f = "FileStorage.kt", l = 101, m = "readScope")
public final class ReadScopeContinuation<R> extends ContinuationImpl {
    public FileStorage savedStorage;
    public FileReadScope savedScope;
    public boolean savedFlag;
    public Object result;
    public int label;
    public final FileStorageConnection<Object> storage;

    public ReadScopeContinuation(FileStorageConnection storage, ContinuationImpl continuation) {
        super(continuation);
        this.storage = storage;
    }

    @Override
    public final Object invokeSuspend(@NotNull Object result) {
        this.result = result;
        // Setting the sign bit of label marks the call as a resumption, so readScope continues
        // from its saved label instead of starting over with a new continuation.
        this.label |= Integer.MIN_VALUE;
        return this.storage.readScope(null, this);
    }
}
