package unnamed;

/** A resource that ReleaseAction releases. */
public interface ResourceHandle2 {
    void release();
}
