/*
 * Describes an operation as succeeded, in progress or failed with a cause. SUCCESS and IN_PROGRESS
 * are shared instances, while each Failure is created with its own Throwable.
 */
package unnamed;

import androidx.annotation.NonNull;

public interface ResultState {
    
    public static final State.Success SUCCESS = new State.Success();
    public static final State.InProgress IN_PROGRESS = new State.InProgress();
    
    public abstract class State {
        
        public static final class Success extends State {
            @Override
            @NonNull
            public final String toString() {
                return "SUCCESS";
            }
        }
        
        public static final class InProgress extends State {
            @Override
            @NonNull
            public final String toString() {
                return "IN_PROGRESS";
            }
        }
        
        public static final class Failure extends State {
            public final Throwable cause;
            
            public Failure(@NonNull Throwable th) {
                this.cause = th;
            }
            
            @Override
            @NonNull
            public final String toString() {
                // The cause's message may be null, in which case this reads "FAILURE (null)".
                return "FAILURE (" + this.cause.getMessage() + ")";
            }
        }
    }
}
