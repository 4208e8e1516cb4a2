package unnamed;

/** The load-more request of a podcast playlist page: told after each page whether another may follow. */
public interface PlaylistPageRequest {
    void setHasMore(boolean hasMore);
}
