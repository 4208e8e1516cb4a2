/*
 * Continuation that holds the suspended state of FileStorageConnection.writeScope. label records
 * the resume point, and the L$ fields hold values kept across suspensions. When resumed,
 * invokeSuspend stores the result and calls writeScope again with itself.
 */
package unnamed;

import androidx.datastore.core.FileStorageConnection;

import kotlin.coroutines.jvm.internal.DebugMetadata;

import org.jetbrains.annotations.NotNull;

@DebugMetadata(c = "androidx.datastore.core.FileStorageConnection", f = "FileStorage.kt", l = {213, 118}, m = "writeScope")
public final class WriteScopeContinuation extends ContinuationImpl {
    public FileStorageConnection L$0;
    public Object L$1;
    public Object L$2;
    public b14 L$3;
    public int label;
    public Object result;
    public final FileStorageConnection<Object> this$0;

    public WriteScopeContinuation(FileStorageConnection connection, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = connection;
    }

    @Override
    public final Object invokeSuspend(@NotNull Object result) {
        // writeScope reads the result from here to continue after the suspension point that label
        // names.
        this.result = result;
        // The high bit tells writeScope(...) this is a resume carrying a result rather than a fresh call.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.writeScope(null, this);
    }
}
