package unnamed;

/** The reader's article share: 0 none, 1 a share under way, 2 shared (set when the share dialog reports it). */
public final class ShareState {
    public int state;
}
