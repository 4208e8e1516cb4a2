package unnamed;

/** The ids of one shown ad that ViewActionTask kind 0 reports as an impression. */
public class ImpressionInfo {
    public final String requestId;
    public final String playlistId;
    public final String creativeId;

    public ImpressionInfo(String requestId, String playlistId, String creativeId) {
        this.requestId = requestId;
        this.playlistId = playlistId;
        this.creativeId = creativeId;
    }
}
