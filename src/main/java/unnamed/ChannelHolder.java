/*
 * Holds one ChannelRegistry.Channel reference, set at construction.
 */
package unnamed;

public final class ChannelHolder {
    public final ChannelRegistry.Channel channel;

    public ChannelHolder(ChannelRegistry.Channel channel) {
        this.channel = channel;
    }
}
