package unnamed;

/**
 * A list row's data that plays while its row is the active one: told when its row becomes the
 * active one (pauseRecording) and when it no longer is (resumeRecording). KeyedEntry marks itself
 * playing and stopped.
 */
public interface RecordingControl {
    void pauseRecording();

    void resumeRecording();
}
