/*
 * Consumes a value according to its type code. Type 0 casts the value to a string and returns.
 * Every other type applies a pushed buffer message to the notification card repository. If the
 * buffer exists with the same state, it is updated in place. Otherwise it is created or refreshed,
 * its focus flag is set from how it compares with other sources of the same kind, and a new buffer
 * is added to the repository. Every buffer message ends with a change notification.
 */
package unnamed;

import com.opera.android.App;

import java.util.ArrayList;

public final class MessageConsumer implements Consumer2 {
    public final int type;

    public MessageConsumer(int type) {
        this.type = type;
    }

    @Override
    public final void accept(Object value) {
        switch (this.type) {
            case 0:
                String str = (String) value;
                int i = AdResponse.MAX_FETCH_INTERVAL_SECONDS;
                return;
            default:
                PushMessages.BufferMessage message = (PushMessages.BufferMessage) value;
                CardRepository repository = App.notifications();
                int bufferId = message.bufferId;
                int state = JsonItemParser.findKey(message.stateKey);
                SharedBuffer buffer = repository.findBuffer(bufferId);
                byte[] data = message.data;
                int version = message.version;
                // Same buffer and same state: the new version and data are applied, the focus
                // check is skipped and nothing is added.
                if (buffer != null && buffer.state == state) {
                    buffer.update(state, version, data);
                } else {
                    boolean focused = true;
                    SharedBuffer target;
                    if (buffer == null) {
                        target = new SharedBuffer(1, bufferId, true, true);
                    } else {
                        target = buffer;
                    }
                    target.update(state, version, data);
                    // A null decoded source leaves focused at true.
                    SourceInfo source = repository.sourceResolver.decodeSportData(target);
                    if (source != null) {
                        boolean isSport = source instanceof SportSource;
                        // mode stays 0 for a source that is neither a sport nor an RSS source, and
                        // 0 skips the focus scan.
                        int mode = 0;
                        if (isSport) {
                            mode = ((SportSource) source).status;
                        } else if (source instanceof RssSource) {
                            mode = ((RssSource) source).status;
                        }
                        if (mode != 0) {
                            for (SourceInfo other : repository.getSources(true)) {
                                if (other.getClass() != source.getClass()) {
                                    continue;
                                }
                                boolean otherIsSport = other instanceof SportSource;
                                int otherId = otherIsSport ? ((SportSource) other).id : other instanceof RssSource ? ((RssSource) other).id : -1;
                                int sourceId = isSport ? ((SportSource) source).id : source instanceof RssSource ? ((RssSource) source).id : -1;
                                if (otherId == sourceId) {
                                    continue;
                                }
                                int otherMode = otherIsSport ? ((SportSource) other).status : other instanceof RssSource ? ((RssSource) other).status : 0;
                                // Another source of the same class with a different id clears
                                // focus only when its status is nonzero and the two statuses are
                                // not the pair 1 and 2. For example, mode 1 against 2 is skipped,
                                // while mode 1 against 1 clears focus.
                                if (otherMode == 0 || mode == 2 && otherMode == 1 || mode == 1 && otherMode == 2) {
                                    continue;
                                }
                                focused = false;
                                break;
                            }
                        }
                    }
                    target.setFocused(focused);
                    // Only a newly created buffer is added and announced; an existing one came
                    // from findBuffer, so it is not added again.
                    if (buffer == null) {
                        repository.buffers.add(target);
                        repository.onBufferAdded(target);
                    }
                }
                App.notifications().notifyChanged();
                return;
        }
    }
}
