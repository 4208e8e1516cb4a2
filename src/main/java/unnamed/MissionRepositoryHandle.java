package unnamed;

/**
 * A handle of the mission repository.
 */
public final class MissionRepositoryHandle {
    public final MissionRepository repository;

    public MissionRepositoryHandle(MissionRepository repository) {
        this.repository = repository;
    }
}
