package unnamed;

import androidx.annotation.NonNull;

/** The messages a push connection delivers. */
public final class PushMessages {
    private PushMessages() {
    }

    /** New contents of a shared buffer: its id, the state it is in, its version and its bytes. */
    public static final class BufferMessage {
        public final int bufferId;
        public final int stateKey;
        public final int version;
        @NonNull
        public final byte[] data;

        public BufferMessage(int bufferId, int stateKey, int version, @NonNull byte[] data) {
            this.bufferId = bufferId;
            this.stateKey = stateKey;
            this.version = version;
            this.data = data;
        }
    }
}
