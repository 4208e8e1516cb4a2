package unnamed;

/**
 * A list row's data that plays while its row is the active one: the list pauses it when another
 * row becomes active and resumes it when it is active again.
 */
public interface RecordingControl {
    void pauseRecording();

    void resumeRecording();
}
