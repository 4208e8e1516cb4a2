package unnamed;

/** Posted on the event bus when the user opens their red packet balance; source 0 is the Me page's balance entry. */
public final class MyBalanceEvent {
    public final int source;

    public MyBalanceEvent(int source) {
        this.source = source;
    }
}
