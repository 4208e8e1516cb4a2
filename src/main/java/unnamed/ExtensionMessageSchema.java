/*
 * Implements MessageCodec for a message whose contents are held as unknown fields plus optional
 * extensions, handing unknown fields to a FieldParser and extensions to an ExtensionSupport. The
 * hasExtensions flag is fixed at construction from the default instance, and it decides whether
 * equality, hashing, sizing and merging also look at extensions. Parsing goes through parseFrom,
 * which feeds each tag to parseField. Message-set groups and matching extension fields go to the
 * extension side, and everything else lands in an unknown-fields builder that is stored on the
 * message at the end.
 */
package unnamed;

import java.io.IOException;
import java.util.Iterator;
import java.util.Map;

public final class ExtensionMessageSchema<T> implements MessageCodec<T> {

    public final ProtoMessage defaultInstance;
    public final FieldParser<?, ?> unknownFieldSchema;
    public final boolean hasExtensions;
    public final ExtensionSupport<?> extensionSchema;

    /**
     * hasExtensions is decided once here, so every message handled by this schema is treated
     * alike.
     */
    public ExtensionMessageSchema(FieldParser<?, ?> parser, ExtensionSupport<?> extensionSchema, ProtoMessage defaultInstance) {
        this.unknownFieldSchema = parser;
        this.hasExtensions = extensionSchema.supportsExtensions(defaultInstance);
        this.extensionSchema = extensionSchema;
        this.defaultInstance = defaultInstance;
    }

    @Override
    public final boolean equalsMessages(GeneratedProto message, Object other) {
        FieldParser<?, ?> unknownFieldSchema = this.unknownFieldSchema;
        boolean equals = unknownFieldSchema.unknownFieldsOf(message).equals(unknownFieldSchema.unknownFieldsOf(other));
        if (!equals) {
            return false;
        }
        if (hasExtensions) {
            ExtensionSupport<?> extensionSchema = this.extensionSchema;
            return extensionSchema.extensionsOf(message).equals(extensionSchema.extensionsOf(other));
        }
        return true;
    }

    @Override
    public final int getSerializedSize(AbstractProto message) {
        FieldParser<?, ?> unknownFieldSchema = this.unknownFieldSchema;
        int serializedSize = ((FieldParser) unknownFieldSchema).sizeOf(unknownFieldSchema.unknownFieldsOf(message));
        if (hasExtensions) {
            EntryMap data = extensionSchema.extensionsOf(message).fields;
            if (data.entries.size() > 0) {
                ExtensionSet.checkEntry(data.entryAt(0));
                throw null;
            }
            Iterator iterator = data.overflowEntries().iterator();
            if (iterator.hasNext()) {
                ExtensionSet.checkEntry((Map.Entry) iterator.next());
                throw null;
            }
        }
        return serializedSize;
    }

    @Override
    public final int hashCodeOf(GeneratedProto message) {
        int hashCode = unknownFieldSchema.unknownFieldsOf(message).hashCode();
        if (hasExtensions) {
            return (hashCode * 53) + extensionSchema.extensionsOf(message).fields.hashCode();
        }
        return hashCode;
    }

    @Override
    public final boolean isInitialized(T message) {
        extensionSchema.extensionsOf(message).checkInitialized();
        return true;
    }

    @Override
    public final void makeImmutable(T message) {
        unknownFieldSchema.freeze(message);
        extensionSchema.freezeExtensions(message);
    }

    @Override
    public final void mergeFrom(T message, T other) {
        Class<?> cls = SchemaUtils.messageClass;
        FieldParser<?, ?> unknownFieldSchema = this.unknownFieldSchema;
        ((FieldParser) unknownFieldSchema).store(message, unknownFieldSchema.merge(unknownFieldSchema.unknownFieldsOf(message), unknownFieldSchema.unknownFieldsOf(other)));
        if (hasExtensions) {
            SchemaUtils.mergeExtensions(extensionSchema, message, other);
        }
    }

    @Override
    public final T newInstance() {
        ProtoMessage instance = defaultInstance;
        if (instance instanceof GeneratedProto) {
            return (T) ((GeneratedProto) instance).newMutableInstance();
        }
        return (T) instance.newBuilder().buildPartial();
    }

    @Override
    public final void parseFrom(Object message, ProtoReader input, ExtensionRegistry extensionRegistry) throws IOException {
        FieldParser<?, ?> parser = this.unknownFieldSchema;
        UnknownFields unknownFields = parser.builderOf(message);
        ExtensionSupport<?> extensionSchema = this.extensionSchema;
        ExtensionSet<?> extensions = extensionSchema.mutableExtensionsOf(message);
        try {
            while (input.nextField() != Integer.MAX_VALUE && parseField(input, extensionRegistry, extensionSchema, extensions, parser, unknownFields)) {}
        } finally {
            ((FieldParser) parser).storeBuilder(message, unknownFields);
        }
    }

    /**
     * Tags are field<<3 | wire type: 11 starts a group for field 1 (a message-set item) and 12
     * ends it. Other length-delimited tags (wire type 2) are looked up as extensions by field
     * number; for example, tag 42 is field 5. Unmatched ones go to unknown fields, and tags with
     * other wire types are skipped.
     */
    public final boolean parseField(ProtoReader input, ExtensionRegistry extensionRegistry, ExtensionSupport extensionSchema, ExtensionSet extensions, FieldParser parser, Object unknownFields) throws IOException {
        int i = input.tag;
        ProtoMessage defaultInstance = this.defaultInstance;
        if (i != 11) {
            if ((i & 7) != 2) {
                return input.skipField();
            }
            GeneratedProto.Extension extension = extensionSchema.findExtension(extensionRegistry, defaultInstance, i >>> 3);
            if (extension == null) {
                return parser.mergeField(unknownFields, input);
            }
            extensionSchema.parseItem(extension);
            throw null;
        }
        // message set item: type id (tag 16) and payload (tag 26) inside a group
        int i2 = 0;
        GeneratedProto.Extension itemExtension = null;
        ByteData bytes = null;
        while (true) {
            if (input.nextField() == Integer.MAX_VALUE) {
                break;
            }
            int i3 = input.tag;
            if (i3 == 16) {
                input.requireWireType(0);
                i2 = input.stream.readUInt32();
                itemExtension = extensionSchema.findExtension(extensionRegistry, defaultInstance, i2);
            } else if (i3 == 26) {
                // A payload seen before its type id is kept as raw bytes until the group ends.
                if (itemExtension != null) {
                    extensionSchema.parseItem(itemExtension);
                    throw null;
                }
                bytes = input.readBytes();
            } else if (!input.skipField()) {
                break;
            }
        }
        // Anything other than the group's end tag here means the group was malformed.
        if (input.tag != 12) {
            throw new InvalidProtocolException("Protocol message end-group tag did not match expected tag.");
        }
        // Bytes whose type id matched no extension become an unknown message-set item under that
        // id, which stays 0 if no id was read.
        if (bytes != null) {
            if (itemExtension != null) {
                extensionSchema.parseItemBytes(itemExtension);
                throw null;
            }
            parser.addBytes(unknownFields, i2, bytes);
        }
        return true;
    }

    @Override
    public final void writeTo(T message, ProtoWriter writer) throws IOException {
        Iterator it = extensionSchema.extensionsOf(message).iterator();
        if (it.hasNext()) {
            ((ExtensionSet.Descriptor) ((Map.Entry) it.next()).getKey()).getLiteJavaType();
            throw null;
        }
        FieldParser<?, ?> parser = this.unknownFieldSchema;
        ((FieldParser) parser).writeFields(parser.unknownFieldsOf(message), writer);
    }
}
