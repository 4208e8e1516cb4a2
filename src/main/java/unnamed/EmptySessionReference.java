package unnamed;

/**
 * The DRM session reference of a format that needs no DRM session: it holds no session resources,
 * so releasing it frees nothing.
 */
public final class EmptySessionReference implements DrmSessionManager.DrmSessionReference {
    @Override
    public void release() {
        // Nothing was acquired for this reference.
    }
}
