/*
 * Pairs two objects: either a ByteArrayOutputStream with a 512-byte starting buffer and a
 * DataOutputStream writing into it, or a given source with a BuilderUtils.create() result.
 */
package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.OutputStream;

public final class ByteBufferDataWriter {

    public final Object primary;
    public final Object secondary;

    public ByteBufferDataWriter() {
        primary = new ByteArrayOutputStream(512);
        secondary = new DataOutputStream((OutputStream) primary);
    }

    public ByteBufferDataWriter(DataSourceRef source) {
        secondary = BuilderUtils.create();
        this.primary = source;
    }
}
