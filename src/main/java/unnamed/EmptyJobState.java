/*
 * Config state that has no handle list and a fixed active flag. toString puts Active or New inside
 * Empty{...}, depending on that flag.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;

public final class EmptyJobState implements Config {
    public final boolean active;

    public EmptyJobState(boolean active) {
        this.active = active;
    }

    @Override
    public final JobHandle getList() {
        return null;
    }

    @Override
    public final boolean isActive() {
        return this.active;
    }

    @Override
    @NotNull
    public final String toString() {
        return StringBuilders.appendAndBuild(new StringBuilder("Empty{"), active ? "Active" : "New", '}');
    }
}
