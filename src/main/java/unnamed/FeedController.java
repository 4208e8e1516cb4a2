package unnamed;

/**
 * A feed page that can load its feed again (DelegatingClickListener kind 2: its retry button
 * forces a refresh).
 */
public interface FeedController {
    void refresh(boolean force);
}
