/*
 * Round-trips objects through standard Java serialization using in-memory byte arrays, closing the
 * object stream quietly on both success and failure.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

public final class SerializationUtils {
    @Nullable
    public static <T> T deserialize(@NonNull byte[] serialized) throws IOException {
        ObjectInputStream objIn = null;
        try {
            objIn = new ObjectInputStream(new ByteArrayInputStream(serialized));
            Object object = objIn.readObject();
            // The cast is unchecked: a wrong T is not detected here but fails with
            // ClassCastException where the caller uses the value.
            return (T) object;
        } catch (ClassNotFoundException e) {
            throw new IOException(e);
        } catch (Exception e) {
            if (e instanceof NoSuchMethodException || e instanceof ReflectiveOperationException) {
                throw new IOException(e);
            }
            throw e;
        } catch (Throwable e) {
            throw new IOException(e);
        } finally {
            IoUtils.closeQuietly(objIn);
        }
    }
    @NonNull
    public static byte[] serialize(@NonNull Serializable object) throws IOException {
        ObjectOutputStream objOut = null;
        try {
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            objOut = new ObjectOutputStream(bos);
            objOut.writeObject(object);
            // Flushing pushes the stream's buffered block data into the byte array stream; without
            // it toByteArray could miss the tail of the object.
            objOut.flush();
            // The array is taken before the finally block closes the stream.
            return bos.toByteArray();
        } finally {
            IoUtils.closeQuietly(objOut);
        }
    }
}
