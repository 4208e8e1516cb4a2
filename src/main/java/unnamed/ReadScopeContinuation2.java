/*
 * Saved state of a suspended readScope call on an Okio storage connection. It keeps the scope
 * owner, lock holder and closed flag between suspension points, and invokeSuspend re-enters
 * readScope with this object on resume.
 */
package unnamed;

import androidx.datastore.core.okio.OkioStorageConnection;
import kotlin.coroutines.jvm.internal.DebugMetadata;

import org.jetbrains.annotations.NotNull;

@DebugMetadata(c = "androidx.datastore.core.okio.OkioStorageConnection", f = "OkioStorage.kt", l = 113, m = "readScope")
public final class ReadScopeContinuation2<R> extends ContinuationImpl {
    public Object result;
    public int state;
    public ReadScopeContinuation2(OkioStorageConnection owner, ContinuationImpl completion) {
        super(completion);
        this.owner = owner;
    }
    public final OkioStorageConnection<Object> owner;
	public OkioStorageConnection scopeOwner;
    public LockHolder lockHolder;
    public boolean closed;

	@Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
	public final Object invokeSuspend(@NotNull Object result) {
		this.result = result;
		// The sign bit marks a resumption, as Kotlin suspend state machines expect.
		this.state = Integer.MIN_VALUE | this.state;
		return this.owner.readScope(null, this);
	}
}
