package unnamed;

import java.util.ArrayList;

import org.jetbrains.annotations.NotNull;

public final class SubscriptionNode implements Linkable {

  public final int id;
  @NotNull public final ArrayList listeners;
  public StubTextHolder previous;
  public StubTextHolder next;

  public SubscriptionNode(
      int id,
      @NotNull ArrayList listeners ) {
    super();
    this.id = id;
    this.listeners = listeners;
    this.previous = null;
    this.next = null;
  }

    @Override
    public final boolean isLinked() {
        // Linked means the listeners list contains this node; contains compares with equals, which
        // is not overridden here.
        return listeners.contains(this);
    }

}
