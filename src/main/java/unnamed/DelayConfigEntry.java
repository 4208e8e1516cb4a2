package unnamed;

/**
 * A task-panel channel that counts once its page has stayed open for delaySeconds.
 */
public class DelayConfigEntry extends IdentifiedJsonEntry {
    public final int delaySeconds;

    public DelayConfigEntry(int id, int delaySeconds) {
        super(id);
        this.delaySeconds = delaySeconds;
    }
}
