package unnamed;

import android.os.ConditionVariable;

import java.util.concurrent.atomic.AtomicReference;

public final class ResultCallback3 implements Consumer2 {
    public final int kind;
    public final Object target;
    public final Object extra;

    public ResultCallback3(int kind, Object target, Object extra) {
        this.kind = kind;
        this.target = target;
        this.extra = extra;
    }

    @Override
    public final void accept(Object result) {
        switch (this.kind) {
            default:
                ((AtomicReference) this.target).set((byte[]) result);
                ((ConditionVariable) this.extra).open();
                return;
        }
    }
}
