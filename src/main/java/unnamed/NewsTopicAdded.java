package unnamed;

/** Event: a news topic was added. */
public final class NewsTopicAdded {
    public final String topic;

    public NewsTopicAdded(String topic) {
        this.topic = topic;
    }
}
