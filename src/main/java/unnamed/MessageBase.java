package unnamed;

import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.MessageLite;
import com.google.protobuf.Parser;

public abstract class MessageBase<MessageType extends MessageLite> implements Parser<MessageType> {
    static {
        // Runs once, on first initialization of this class or any subclass: loads the empty extension registry.
        ExtensionRegistryLite.getEmptyRegistry();
    }
}
