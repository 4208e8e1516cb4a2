// Stand-in for firebase-encoders-proto's map-entry field descriptors (ProtobufDataEncoderContext's, private in 16.0.0).
package unnamed;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.proto.AtProtobuf;

/**
 * The two fields of an encoded map entry: a protobuf map entry is a message whose key is field 1 and value field 2.
 */
public final class MapEntryDescriptors {
    public static final FieldDescriptor KEY_DESCRIPTOR =
            FieldDescriptor.builder("key").withProperty(AtProtobuf.builder().tag(1).build()).build();
    public static final FieldDescriptor VALUE_DESCRIPTOR =
            FieldDescriptor.builder("value").withProperty(AtProtobuf.builder().tag(2).build()).build();

    private MapEntryDescriptors() {
    }
}
